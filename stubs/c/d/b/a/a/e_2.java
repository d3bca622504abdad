// Stand-in for the mobile ads SDK's ad request, built from its builder a_2.
package c.d.b.a.a;

public class e_2 {
    public final a_2 builder;

    public e_2(a_2 builder) {
        this.builder = builder;
    }

    public static class a_2 {
    }
}
