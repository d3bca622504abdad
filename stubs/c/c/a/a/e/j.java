// Stand-in for the chart library's line data set: its points and the style the screens set.
package c.c.a.a.e;

import java.util.List;

public class j implements c.c.a.a.h.b.e_2 {
    public final List<h> values;
    public final String label;
    public int color;
    public int circleColor;
    public float lineWidth;
    public int fillColor;
    public int highlightColor;
    public a_2 F = a_2.LINEAR;
    public boolean l;
    public c.c.a.a.d.i.a_2 d = c.c.a.a.d.i.a_2.LEFT;

    public j(List<h> values, String label) {
        this.values = values;
        this.label = label;
    }

    public void c(int color) {
        this.color = color;
    }

    public void g(int color) {
        this.circleColor = color;
    }

    public void b(float width) {
        this.lineWidth = width;
    }

    public void f(int color) {
        this.fillColor = color;
    }

    public void d(int color) {
        this.highlightColor = color;
    }

    public enum a_2 {
        LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER
    }
}
