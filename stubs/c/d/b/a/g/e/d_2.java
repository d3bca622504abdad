// Stand-in for the maps SDK's bitmap descriptor factory interface.
package c.d.b.a.g.e;

public interface d_2 {
}
