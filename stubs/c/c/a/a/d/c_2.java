// Stand-in for the chart library's description: g = text.
package c.c.a.a.d;

public class c_2 extends b_2 {
    public String g = "Description Label";
}
