// Stand-in for the speed-test socket library's transfer listener: a(percent, report) progress,
// a(report) completion, a(error, message) failure.
package d.a.b.j;

public interface b_2 {
    void a(float percent, d.a.b.f_2 report);

    void a(d.a.b.f_2 report);

    void a(d.a.b.k.c_2 error, String message);
}
