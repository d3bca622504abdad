// Stand-in for the maps SDK's factory holder: a is the camera update factory, b the bitmap
// descriptor factory; SupportMapFragment sets both when the map is ready.
package c.d.b.a.h;

public class b_2 {
    public static c.d.b.a.h.h.a_2 a;
    public static c.d.b.a.g.e.d_2 b;
}
