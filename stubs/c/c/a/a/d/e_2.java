// Stand-in for the chart library's legend: k vertical, j horizontal alignment, l orientation,
// m drawn inside, A word wrap.
package c.c.a.a.d;

public class e_2 extends b_2 {
    public boolean A;
    public e_3 k = e_3.BOTTOM;
    public c_2 j = c_2.LEFT;
    public d_2 l = d_2.HORIZONTAL;
    public boolean m;

    public enum c_2 {
        LEFT, CENTER, RIGHT
    }

    public enum d_2 {
        HORIZONTAL, VERTICAL
    }

    public enum e_3 {
        TOP, CENTER, BOTTOM
    }
}
