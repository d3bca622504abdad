// Stand-in for the HTTP client library's POST request.
package f.a.b.c0.k;

import java.net.URI;

public class e_2 extends b_2 {
    public e_2(String uri) {
        this.g = URI.create(uri);
    }
}
