// Stand-in for the chart library's chart data: the list of data sets.
package c.c.a.a.e;

import java.util.ArrayList;

public class f_2<T> {
    public final ArrayList<T> sets = new ArrayList<>();

    public void a(T set) {
        sets.add(set);
    }
}
