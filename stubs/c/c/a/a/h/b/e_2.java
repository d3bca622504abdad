// Stand-in for the chart library's line data set interface.
package c.c.a.a.h.b;

public interface e_2 {
}
