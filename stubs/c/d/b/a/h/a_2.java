// Stand-in for the maps SDK's camera update: wraps the camera position its factory made.
package c.d.b.a.h;

import com.google.android.gms.maps.model.CameraPosition;

public class a_2 {
    public final c.d.b.a.e.b_2 wrapper;

    public a_2(c.d.b.a.e.b_2 wrapper) {
        this.wrapper = wrapper;
    }

    public CameraPosition position() {
        return (CameraPosition) wrapper.get();
    }
}
