// Stand-in for the maps SDK's bitmap descriptor factory: code 1 reads a drawable resource id and
// answers with it.
package c.d.b.a.g.e;

import android.os.Parcel;

public class f_2 extends a_2 implements d_2 {
    @Override
    public Object answer(int code, Parcel data) {
        if (code == 1) {
            return data.readInt();
        }
        return null;
    }
}
