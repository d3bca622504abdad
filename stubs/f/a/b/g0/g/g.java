// Stand-in for the HTTP client library's default client: hands each request on to the real
// DefaultHttpClient of httpclient 4.5.14 and returns its status and entity.
package f.a.b.g0.g;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;

import f.a.b.c0.k.b_2;
import f.a.b.c0.k.f_2;

public class g {
    public final DefaultHttpClient client;

    public g() {
        client = new DefaultHttpClient();
    }

    public g(f.a.b.j0.b_2 params) {
        client = new DefaultHttpClient(params.params);
    }

    public f.a.b.o a(f_2 request) throws IOException {
        HttpUriRequest real;
        if (request instanceof b_2) {
            HttpPost post = new HttpPost(request.g);
            post.setEntity(((b_2) request).j);
            real = post;
        } else {
            real = new HttpGet(request.g);
        }
        HttpResponse response = client.execute(real);
        return new f.a.b.i0.g(response.getStatusLine().getStatusCode(), response.getEntity());
    }
}
