package http.body;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Body of an HTTP frame, kept as the blocks it was read in.
 */
public class HttpBody {
    public ArrayList<byte[]> chunks = new ArrayList<>();

    public HttpBody() {
    }

    public HttpBody(String text) {
        chunks.add(text.getBytes(StandardCharsets.UTF_8));
    }

    public byte[] toByteArray() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] chunk : chunks) {
            out.write(chunk, 0, chunk.length);
        }
        return out.toByteArray();
    }
}
