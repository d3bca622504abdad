// Stand-in for the chart library's line data.
package c.c.a.a.e;

public class i extends f_2<c.c.a.a.h.b.e_2> {
}
