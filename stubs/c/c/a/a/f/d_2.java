// Stand-in for the chart library's axis value formatter.
package c.c.a.a.f;

public abstract class d_2 {
    public abstract String a(float value, c.c.a.a.d.a_2 axis);
}
