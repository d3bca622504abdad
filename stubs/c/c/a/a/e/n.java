// Stand-in for the chart library's pie data set: slices, slice spacing c, selection shift b, colors a.
package c.c.a.a.e;

import java.util.List;

public class n {
    public final List<o> values;
    public final String label;
    public float sliceSpace;
    public float selectionShift;
    public int[] colors;

    public n(List<o> values, String label) {
        this.values = values;
        this.label = label;
    }

    public void c(float space) {
        this.sliceSpace = space;
    }

    public void b(float shift) {
        this.selectionShift = shift;
    }

    public void a(int[] colors) {
        this.colors = colors;
    }
}
