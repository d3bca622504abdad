// Stand-in for the mobile ads SDK's ad size; a(Context, width) is the adaptive banner size.
package c.d.b.a.a;

import android.content.Context;

public class f_2 {
    public final int width;
    public final int height;

    public f_2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static f_2 a(Context context, int width) {
        return new f_2(width, 50);
    }
}
