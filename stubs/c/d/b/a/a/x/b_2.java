// Stand-in for the mobile ads SDK's interstitial load callback.
package c.d.b.a.a.x;

import c.d.b.a.a.k;

public abstract class b_2 {
    public void a(a_2 ad) {
    }

    public void a(k error) {
    }
}
