// Stand-in for the speed-test socket library's repeat listener: while the download window of its
// task is open, each finished download asks the task for the next one.
package d.a.b;

public class a_2 implements d.a.b.j.b_2 {
    public final d_2 task;
    public final String uri;

    public a_2(d_2 task, String uri) {
        this.task = task;
        this.uri = uri;
    }

    @Override
    public void a(float percent, f_2 report) {
    }

    @Override
    public void a(f_2 report) {
        if (!task.d_4) {
            task.j = true;
        }
    }

    @Override
    public void a(d.a.b.k.c_2 error, String message) {
    }
}
