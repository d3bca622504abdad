// Stand-in for the maps SDK's camera update factory: code 9 reads a LatLng and a zoom, code 7 a
// CameraPosition; each answers with the camera position to move to.
package c.d.b.a.h.h;

import android.os.Parcel;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public class j extends c.d.b.a.g.e.a_2 implements a_2 {
    @Override
    public Object answer(int code, Parcel data) {
        if (code == 9 && data.readInt() != 0) {
            LatLng target = LatLng.CREATOR.createFromParcel(data);
            return new CameraPosition(target, data.readFloat(), 0, 0);
        }
        if (code == 7 && data.readInt() != 0) {
            return CameraPosition.CREATOR.createFromParcel(data);
        }
        return null;
    }
}
