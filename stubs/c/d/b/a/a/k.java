// Stand-in for the mobile ads SDK's load error.
package c.d.b.a.a;

public class k extends a_2 {
    public k(int code, String message) {
        super(code, message);
    }
}
