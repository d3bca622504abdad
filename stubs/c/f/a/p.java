// Stand-in for the image loader's memory policy; c is the policy's bit.
package c.f.a;

public enum p {
    NO_CACHE(1), NO_STORE(2);

    public final int c;

    p(int bit) {
        this.c = bit;
    }
}
