// Stand-in for the maps SDK's map-ready callback.
package c.d.b.a.h;

public interface e_2 {
    void a(c_2 map);
}
