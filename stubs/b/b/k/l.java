// Stand-in for the app-compat library's activity base class: a plain platform Activity.
package b.b.k;

public class l extends android.app.Activity {
}
