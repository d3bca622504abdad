// Stand-in for the maps SDK's map. It renders nothing but keeps the markers added and the camera.
package c.d.b.a.h;

import com.google.android.gms.maps.model.CameraPosition;

import java.util.ArrayList;

public class c_2 {
    public final ArrayList<c.d.b.a.h.i.b_2> markers = new ArrayList<>();
    public CameraPosition camera;

    public c.d.b.a.h.i.b_2 a(c.d.b.a.h.i.c_2 options) {
        c.d.b.a.h.i.b_2 marker = new c.d.b.a.h.i.b_2(options);
        markers.add(marker);
        return marker;
    }

    public void a(c.d.b.a.h.a_2 update) {
        camera = update.position();
    }

    public interface a_2 {
    }
}
