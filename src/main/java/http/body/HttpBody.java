package http.body;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 * Body of an HTTP frame, kept as the blocks it was read in.
 */
public class HttpBody {
    public ArrayList<byte[]> chunks = new ArrayList<>();

    public HttpBody() {
    }

    /**
     * Joins the chunks in list order into one new array; an empty list gives an empty array.
     */
    public byte[] toByteArray() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] chunk : chunks) {
            out.write(chunk, 0, chunk.length);
        }
        return out.toByteArray();
    }
}
