// Stand-in for the speed-test socket library's download task: a small working HTTP client on a
// plain socket that reads each response with the project's own http.HttpMessage and counts the
// bytes as they arrive. With a window f (ms) set, finished downloads go only to the repeat
// listener a_2, and the timer tasks b_2 / c_2 report; without one, every listener gets each result.
// Fields: h = progress reports on, j = repeat asked, d_4 = window closed, k = failed,
// g = downloads done, i = bytes moved, c = start time, b = final report sent,
// e = bytes of the current download, a = reports made, m = timer, l = the owning socket g.
package d.a.b;

import http.HttpMessage;
import http.state.HttpParseResult;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class d_2 {
    public Object l;
    public boolean h = true, j, d_4, k, b;
    public int g, f;
    public BigDecimal i = BigDecimal.ZERO;
    public long c, e;
    public List<f_2> a = new ArrayList<>();
    public Timer m = new Timer(true);
    public volatile Socket current;

    public d_2(g socket) {
        this.l = socket;
    }

    public void a(String uri) {
        if (c == 0) {
            c = System.currentTimeMillis();
        }
        do {
            j = false;
            e = 0;
            try {
                download(uri);
            } catch (IOException ex) {
                if (!d_4) {
                    fail(ex.toString());
                }
                return;
            }
            g++;
            f_2 report = report();
            for (d.a.b.j.b_2 listener : ((g) l).e) {
                if (f == 0 || listener instanceof a_2) {
                    listener.a(report);
                }
            }
        } while (j && !d_4);
    }

    public void download(String uri) throws IOException {
        URI target = URI.create(uri);
        Socket socket = new Socket(target.getHost(), target.getPort() > 0 ? target.getPort() : 80);
        current = socket;
        try {
            if (((g) l).l > 0) {
                socket.setSoTimeout(((g) l).l);
            }
            String path = target.getRawPath() == null || target.getRawPath().isEmpty() ? "/" : target.getRawPath();
            OutputStream out = socket.getOutputStream();
            out.write(("GET " + path + " HTTP/1.1\r\nHost: " + target.getHost() + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            out.flush();
            InputStream counted = new FilterInputStream(socket.getInputStream()) {
                @Override
                public int read(byte[] buffer, int offset, int length) throws IOException {
                    int n = super.read(buffer, offset, length);
                    if (n > 0) {
                        moved(n);
                    }
                    return n;
                }
            };
            HttpMessage response = new HttpMessage();
            HttpParseResult result = response.parseMessage(new BufferedInputStream(counted));
            if (result != HttpParseResult.HTTP_FRAME_OK || response.statusCode != 200) {
                throw new IOException("Download failed: " + result + " " + response.statusCode);
            }
        } finally {
            current = null;
            socket.close();
        }
    }

    public synchronized void moved(int bytes) {
        e += bytes;
        i = i.add(BigDecimal.valueOf(bytes));
    }

    public synchronized f_2 report() {
        return new f_2(i.longValue(), System.currentTimeMillis() - c);
    }

    public float percent() {
        if (f <= 0) {
            return 0f;
        }
        return Math.min(100f, (System.currentTimeMillis() - c) * 100f / f);
    }

    public void fail(String message) {
        k = true;
        m.cancel();
        if (!b) {
            b = true;
            for (d.a.b.j.b_2 listener : ((g) l).e) {
                listener.a(d.a.b.k.c_2.CONNECTION_ERROR, message);
            }
        }
    }

    public void close() {
        d_4 = true;
        Socket socket = current;
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }
}
