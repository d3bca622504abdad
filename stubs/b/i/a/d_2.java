// Stand-in for the support library's fragment activity; g() is its fragment manager, handed on to
// the platform's getFragmentManager().
package b.i.a;

import android.app.Fragment;
import android.app.FragmentManager;

public class d_2 extends b.b.k.l {

    public d_2.h g() {
        return new h(getFragmentManager());
    }

    public static class h {
        public final FragmentManager manager;

        public h(FragmentManager manager) {
            this.manager = manager;
        }

        public Fragment a(int id) {
            return manager.findFragmentById(id);
        }
    }
}
