// Stand-in for the maps SDK's marker: keeps the options it was added with.
package c.d.b.a.h.i;

public class b_2 {
    public final c_2 options;

    public b_2(c_2 options) {
        this.options = options;
    }
}
