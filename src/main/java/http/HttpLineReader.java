package http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads one CRLF-terminated line of an HTTP frame, byte by byte so that the body that follows is
 * left unread in the stream.
 */
public class HttpLineReader {

    // Returns the line without its line break, or null when the stream ends before any byte
    public String readLine(InputStream input) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b = input.read();
        // Null only when the very first read hits end of stream; an end after some bytes returns
        // the bytes read so far.
        if (b < 0) {
            return null;
        }
        // A CR anywhere is dropped and a bare LF also ends the line, so "a\rb\r\n" gives "ab".
        while (b >= 0 && b != '\n') {
            if (b != '\r') {
                line.write(b);
            }
            b = input.read();
        }
        return line.toString("UTF-8");
    }
}
