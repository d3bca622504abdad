// Stand-in for the maps SDK's marker options: position c_4, title d, snippet e, icon f, anchor g/h.
package c.d.b.a.h.i;

import com.google.android.gms.maps.model.LatLng;

public class c_2 {
    public LatLng c_4;
    public String d;
    public String e;
    public a_2 f;
    public float g;
    public float h;
}
