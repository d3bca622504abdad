// Stand-in for the support library's ContextCompat.checkSelfPermission: hands on to the platform.
package b.f.e;

import android.content.Context;

public class a_2 {
    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
