// Stand-in for the chart library's entry: one point (x, y).
package c.c.a.a.e;

public class h {
    public final float x;
    public final float y;

    public h(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
