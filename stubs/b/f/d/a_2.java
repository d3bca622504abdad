// Stand-in for the support library's ActivityCompat.requestPermissions: hands on to the platform.
package b.f.d;

import android.app.Activity;

public class a_2 {
    public static void a(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
