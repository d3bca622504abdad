// Stand-in for the HTTP client library's parameters: hands on to the real BasicHttpParams.
package f.a.b.j0;

import org.apache.http.params.BasicHttpParams;

public class b_2 {
    public final BasicHttpParams params = new BasicHttpParams();

    public void b(String name, int value) {
        params.setIntParameter(name, value);
    }

    public void a() {
        params.clear();
    }
}
