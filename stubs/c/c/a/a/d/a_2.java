// Stand-in for the chart library's axis base: t = granularity on, v = zero line drawn, g = the value
// formatter for the labels.
package c.c.a.a.d;

public class a_2 extends b_2 {
    public boolean t;
    public boolean v;
    public c.c.a.a.f.d_2 g;
}
