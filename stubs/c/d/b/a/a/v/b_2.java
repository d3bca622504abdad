// Stand-in for the mobile ads SDK's initialisation status.
package c.d.b.a.a.v;

public class b_2 {
}
