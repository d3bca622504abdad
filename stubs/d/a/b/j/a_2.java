// Stand-in for the speed-test socket library's report listener.
package d.a.b.j;

public interface a_2 {
    void a(d.a.b.f_2 report);
}
