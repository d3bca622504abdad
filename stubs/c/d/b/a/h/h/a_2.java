// Stand-in for the maps SDK's camera update factory interface.
package c.d.b.a.h.h;

public interface a_2 {
}
