// Stand-in for the speed-test socket library's report: a = transfer rate in bytes per second,
// b = bytes moved, c = milliseconds taken.
package d.a.b;

public class f_2 {
    public final float a;
    public final long b;
    public final long c;

    public f_2(long bytes, long millis) {
        this.b = bytes;
        this.c = millis;
        this.a = millis > 0 ? bytes * 1000f / millis : 0f;
    }
}
