// Stand-in for the HTTP client library's GET request.
package f.a.b.c0.k;

import java.net.URI;

public class c_2 extends f_2 {
    public c_2() {
    }

    public c_2(String uri) {
        this.g = URI.create(uri);
    }
}
