// Stand-in for the chart library's pie data; a(boolean) = draw values.
package c.c.a.a.e;

public class m {
    public final n set;
    public boolean drawValues = true;

    public m(n set) {
        this.set = set;
    }

    public void a(boolean drawValues) {
        this.drawValues = drawValues;
    }
}
