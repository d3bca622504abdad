// Stand-in for the image loader's entry point: a(Context) gives the loader, a(File) a request.
// Loading is handed on to Picasso 2.5.2.
package c.f.a;

import android.content.Context;

import java.io.File;

public class t {
    public final Context context;

    public t(Context context) {
        this.context = context;
    }

    public static t a(Context context) {
        return new t(context.getApplicationContext());
    }

    public x a(File file) {
        return new x(context, file);
    }
}
