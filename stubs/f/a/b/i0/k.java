// Stand-in for the HTTP client library's name/value pair: the real BasicNameValuePair.
package f.a.b.i0;

import org.apache.http.message.BasicNameValuePair;

public class k extends BasicNameValuePair {
    public k(String name, String value) {
        super(name, value);
    }
}
