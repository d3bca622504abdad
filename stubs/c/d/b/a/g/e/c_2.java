// Stand-in for the maps SDK's parcel helper: writes a Parcelable behind a presence flag.
package c.d.b.a.g.e;

import android.os.Parcel;
import android.os.Parcelable;

public class c_2 {
    public static void a(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        value.writeToParcel(parcel, 0);
    }
}
