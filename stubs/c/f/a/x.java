// Stand-in for the image loader's request creator: the fields the caller sets (e placeholder
// allowed, f/j placeholder, g/k error image, b size and crop, h memory policy bits, l tag), then
// a(ImageView, callback) loads the file into the view through Picasso 2.5.2.
package c.f.a;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;

public class x {
    public final Context context;
    public final File file;
    public boolean e = true;
    public Drawable j;
    public int f;
    public Drawable k;
    public int g;
    public final w.b_2 b = new w.b_2();
    public int h;
    public Object l;

    public x(Context context, File file) {
        this.context = context;
        this.file = file;
    }

    public void a(ImageView target, Object callback) {
        RequestCreator request = Picasso.with(context).load(file);
        if (f != 0) {
            request.placeholder(f);
        }
        if (g != 0) {
            request.error(g);
        }
        if (b.width > 0 || b.height > 0) {
            request.resize(b.width, b.height);
        }
        if (b.f) {
            request.centerCrop();
        }
        if (b.g) {
            request.centerInside();
        }
        if ((h & p.NO_CACHE.c) != 0) {
            request.memoryPolicy(MemoryPolicy.NO_CACHE);
        }
        if ((h & p.NO_STORE.c) != 0) {
            request.memoryPolicy(MemoryPolicy.NO_STORE);
        }
        if (l != null) {
            request.tag(l);
        }
        request.into(target);
    }
}
