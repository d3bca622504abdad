// Stand-in for the HTTP client library's basic response: status code and entity f.
package f.a.b.i0;

import org.apache.http.HttpEntity;

public class g extends f.a.b.o {
    public final int statusCode;
    public final HttpEntity f;

    public g(int statusCode, HttpEntity entity) {
        this.statusCode = statusCode;
        this.f = entity;
    }
}
