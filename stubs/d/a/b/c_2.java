// Stand-in for the speed-test socket library's progress task: every tick while the window is open
// it reports the rate so far to the listeners.
package d.a.b;

import java.util.TimerTask;

public class c_2 extends TimerTask {
    public final d_2 task;
    public final d.a.b.j.a_2 reportListener;

    public c_2(d_2 task, d.a.b.j.a_2 reportListener) {
        this.task = task;
        this.reportListener = reportListener;
    }

    @Override
    public void run() {
        if (task.d_4 || task.b || !task.h || task.c == 0) {
            return;
        }
        f_2 report = task.report();
        task.a.add(report);
        float percent = task.percent();
        for (d.a.b.j.b_2 listener : ((g) task.l).e) {
            listener.a(percent, report);
        }
        reportListener.a(report);
    }
}
