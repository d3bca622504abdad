// Stand-in for the mobile ads SDK's ad listener; f() means an ad was loaded.
package c.d.b.a.a;

public abstract class c_2 {
    public void f() {
    }
}
