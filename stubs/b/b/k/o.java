// Stand-in for the app-compat library's helper holder: o.i.b is its not-null check.
package b.b.k;

public class o {
    public static class i {
        public static Object b(Object value, String message) {
            if (value == null) {
                throw new NullPointerException(message);
            }
            return value;
        }
    }
}
