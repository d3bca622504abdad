// Stand-in for the maps SDK's bitmap descriptor: wraps the icon its factory made.
package c.d.b.a.h.i;

public class a_2 {
    public final c.d.b.a.e.b_2 wrapper;

    public a_2(c.d.b.a.e.b_2 wrapper) {
        this.wrapper = wrapper;
    }
}
