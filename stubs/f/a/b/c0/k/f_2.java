// Stand-in for the HTTP client library's request base: g = the request URI.
package f.a.b.c0.k;

import java.net.URI;

public class f_2 {
    public URI g;
}
