// Stand-in for the play-services object wrapper: a_2 is a local binder that carries one object.
package c.d.b.a.e;

import android.os.Binder;
import android.os.IBinder;

public interface b_2 {
    Object get();

    class a_2 extends Binder implements b_2 {
        public final Object value;

        public a_2(Object value) {
            this.value = value;
        }

        @Override
        public Object get() {
            return value;
        }

        public static b_2 a(IBinder binder) {
            return (b_2) binder;
        }
    }
}
