// Stand-in for the HTTP client library's entity-enclosing request: j = the body.
package f.a.b.c0.k;

import org.apache.http.HttpEntity;

public class b_2 extends f_2 {
    public HttpEntity j;
}
