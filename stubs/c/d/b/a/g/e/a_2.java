// Stand-in for the maps SDK's binder proxy base. j() gives a request Parcel; a(code, data) answers
// with a reply Parcel holding a binder that carries what the code asks for (see answer).
package c.d.b.a.g.e;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class a_2 {

    public Parcel j() {
        return Parcel.obtain();
    }

    public Parcel a(int code, Parcel data) throws RemoteException {
        data.setDataPosition(0);
        Object value = answer(code, data);
        data.recycle();
        if (value == null) {
            throw new RemoteException("Unknown transaction code " + code);
        }
        Parcel reply = Parcel.obtain();
        reply.writeStrongBinder(new c.d.b.a.e.b_2.a_2(value));
        reply.setDataPosition(0);
        return reply;
    }

    public abstract Object answer(int code, Parcel data);
}
