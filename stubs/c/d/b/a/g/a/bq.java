// Stand-in for the mobile ads SDK's initialiser: bq.c().a(...) reports initialised at once.
package c.d.b.a.g.a;

import android.content.Context;

import c.d.b.a.a.v.b_2;
import c.d.b.a.a.v.c_2;

public class bq {
    public static final bq instance = new bq();

    public static bq c() {
        return instance;
    }

    public void a(Context context, Object options, c_2 listener) {
        if (listener != null) {
            listener.a(new b_2());
        }
    }
}
