// Stand-in for the speed-test socket library's upload task: c(uri, bytes) posts that many bytes on a
// plain socket, reports progress every 100 ms while v is set, reads the answer with the project's
// own http.HttpMessage, then reports completion or the error to the socket's listeners.
package d.a.b;

import http.HttpMessage;
import http.state.HttpParseResult;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class h {
    public final g socket;
    public boolean v;
    public volatile boolean running;
    public volatile long sent;
    public long start;

    public h(g socket) {
        this.socket = socket;
    }

    public boolean e() {
        return running;
    }

    public void c(String uri, final int bytes) {
        running = true;
        sent = 0;
        start = System.currentTimeMillis();
        Timer timer = new Timer(true);
        if (v) {
            timer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    f_2 report = new f_2(sent, System.currentTimeMillis() - start);
                    for (d.a.b.j.b_2 listener : socket.e) {
                        listener.a(sent * 100f / bytes, report);
                    }
                }
            }, 100, 100);
        }
        URI target = URI.create(uri);
        try (Socket connection = new Socket(target.getHost(), target.getPort() > 0 ? target.getPort() : 80)) {
            connection.setSendBufferSize(16 * 1024);
            if (socket.l > 0) {
                connection.setSoTimeout(socket.l);
            }
            String path = target.getRawPath() == null || target.getRawPath().isEmpty() ? "/" : target.getRawPath();
            OutputStream out = connection.getOutputStream();
            out.write(("POST " + path + " HTTP/1.1\r\nHost: " + target.getHost() + "\r\nContent-Type: application/octet-stream\r\nContent-Length: "
                    + bytes + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            byte[] block = new byte[16 * 1024];
            new Random().nextBytes(block);
            while (sent < bytes) {
                int n = (int) Math.min(block.length, bytes - sent);
                out.write(block, 0, n);
                sent += n;
            }
            out.flush();
            HttpMessage response = new HttpMessage();
            HttpParseResult result = response.parseMessage(new BufferedInputStream(connection.getInputStream()));
            timer.cancel();
            if (result != HttpParseResult.HTTP_FRAME_OK || response.statusCode != 200) {
                throw new IOException("Upload failed: " + result + " " + response.statusCode);
            }
            f_2 report = new f_2(sent, System.currentTimeMillis() - start);
            for (d.a.b.j.b_2 listener : socket.e) {
                listener.a(report);
            }
        } catch (IOException ex) {
            timer.cancel();
            for (d.a.b.j.b_2 listener : socket.e) {
                listener.a(d.a.b.k.c_2.CONNECTION_ERROR, ex.toString());
            }
        } finally {
            running = false;
        }
    }
}
