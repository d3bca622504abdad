// Stand-in for the speed-test socket library's window-end task: closes the download window, drops
// the repeat listener, and reports the whole window's transfer to every listener once.
package d.a.b;

import java.util.TimerTask;

public class b_2 extends TimerTask {
    public final d_2 task;
    public final a_2 repeatListener;
    public final d.a.b.j.a_2 reportListener;

    public b_2(d_2 task, a_2 repeatListener, d.a.b.j.a_2 reportListener) {
        this.task = task;
        this.repeatListener = repeatListener;
        this.reportListener = reportListener;
    }

    @Override
    public void run() {
        g socket = (g) task.l;
        socket.e.remove(repeatListener);
        task.close();
        task.m.cancel();
        if (task.b) {
            return;
        }
        task.b = true;
        f_2 report = task.report();
        task.a.add(report);
        for (d.a.b.j.b_2 listener : socket.e) {
            listener.a(report);
        }
        reportListener.a(report);
    }
}
