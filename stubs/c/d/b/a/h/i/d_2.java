// Stand-in for the maps SDK's unchecked remote exception.
package c.d.b.a.h.i;

public class d_2 extends RuntimeException {
    public d_2(Throwable cause) {
        super(cause);
    }
}
