// Stand-in for the mobile ads SDK's banner view (see i).
package c.d.b.a.a;

import android.content.Context;

public class g extends i {
    public g(Context context) {
        super(context);
    }
}
