// Stand-in for the chart library's x axis: O = label position, M = label rotation in degrees.
package c.c.a.a.d;

public class h extends c.c.a.a.d.a_2 {
    public a_2 O = a_2.TOP;
    public float M;

    public enum a_2 {
        TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE
    }
}
