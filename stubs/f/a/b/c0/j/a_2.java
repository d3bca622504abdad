// Stand-in for the HTTP client library's form entity: the real UrlEncodedFormEntity.
package f.a.b.c0.j;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.client.entity.UrlEncodedFormEntity;

public class a_2 extends UrlEncodedFormEntity {
    public a_2(List<f.a.b.i0.k> pairs) throws UnsupportedEncodingException {
        super(pairs);
    }
}
