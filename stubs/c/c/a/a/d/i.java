// Stand-in for the chart library's y axis; a_2 is the side a data set is plotted against.
package c.c.a.a.d;

public class i extends c.c.a.a.d.a_2 {
    public final a_2 side;

    public i(a_2 side) {
        this.side = side;
    }

    public enum a_2 {
        LEFT, RIGHT
    }
}
