// Stand-in for the mobile ads SDK's full-screen content callback: b() shown, a() dismissed,
// a(a_2) failed to show.
package c.d.b.a.a;

public abstract class j {
    public void a() {
    }

    public void b() {
    }

    public void a(a_2 adError) {
    }
}
