// Stand-in for the speed-test socket library's socket: the listeners e, the download task h, the
// upload task i and the socket timeout l (-1 unset), set by a(int).
package d.a.b;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class g {
    public final List<d.a.b.j.b_2> e = new CopyOnWriteArrayList<>();
    public final d_2 h = new d_2(this);
    public final h i = new h(this);
    public int l = -1;

    public void a(int timeoutMillis) {
        this.l = timeoutMillis;
    }
}
