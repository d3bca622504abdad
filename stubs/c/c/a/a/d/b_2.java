// Stand-in for the chart library's component base: a = enabled.
package c.c.a.a.d;

public class b_2 {
    public boolean a = true;
}
