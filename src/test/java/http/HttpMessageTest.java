/*
 * Tests parse HTTP messages from in-memory UTF-8 streams through HttpMessage.parseMessage. They
 * check status and request lines, header lookup, length-delimited and chunked bodies, the result
 * codes for bad frames, and that one stream can carry messages back to back. frame wraps text as a
 * stream and body decodes the collected body. HttpLineReader is tested on its own.
 */
package http;

import http.state.HttpParseResult;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class HttpMessageTest {

    public static InputStream frame(String text) {
        return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
    }

    public static String body(HttpMessage message) {
        // Decodes the body bytes as UTF-8; body.chunks holds the blocks they were read in.
        return new String(message.body.toByteArray(), StandardCharsets.UTF_8);
    }

    @Test
    public void responseWithLengthIsReadInBlocksUpToTheLength() throws Exception {
        StringBuilder payload = new StringBuilder();
        for (int i = 0; i < 5000; i++) {
            payload.append((char) ('a' + i % 26));
        }
        HttpMessage message = new HttpMessage();
        assertEquals(HttpParseResult.HTTP_FRAME_OK, message.parseMessage(frame("HTTP/1.1 200 OK\r\nContent-Length: 5000\r\nX-Extra: 1\r\n\r\n" + payload)));
        assertEquals(200, message.statusCode);
        // The header was sent as X-Extra but is found under its lower-case name.
        assertEquals("1", message.headers.get("x-extra"));
        // The count ties the test to the reader's block size: 5000 bytes must fill exactly two
        // blocks.
        assertEquals(2, message.body.chunks.size());
        assertEquals(payload.toString(), body(message));
    }

    @Test
    public void chunkedResponseJoinsItsChunks() throws Exception {
        HttpMessage message = new HttpMessage();
        // Chunk sizes are hex: 5 for "hello", 6 for " world" with its leading space, and 0 ends
        // the body.
        assertEquals(HttpParseResult.HTTP_FRAME_OK, message.parseMessage(frame("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n5\r\nhello\r\n6\r\n world\r\n0\r\n\r\n")));
        assertEquals("hello world", body(message));
    }

    @Test
    public void chunkedDataKeepsItsLineBreaksAndLeavesTheNextMessageInTheStream() throws Exception {
        // "c" is hex 12, and line1, CRLF, line2 is 5+2+5 bytes, so the inner CRLF is data. Reading
        // must stop after the 0 chunk and blank line so the 204 response is still in the stream.
        InputStream connection = frame("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\nc\r\nline1\r\nline2\r\n0\r\n\r\n"
                + "HTTP/1.1 204 No Content\r\n\r\n");
        HttpMessage first = new HttpMessage();
        assertEquals(HttpParseResult.HTTP_FRAME_OK, first.parseMessage(connection));
        assertEquals("line1\r\nline2", body(first));
        HttpMessage second = new HttpMessage();
        assertEquals(HttpParseResult.HTTP_FRAME_OK, second.parseMessage(connection));
        assertEquals(204, second.statusCode);
    }

    @Test
    public void writtenMessageCountsTheBodyBytesOnce() throws Exception {
        HttpMessage message = new HttpMessage();
        // Each é is two bytes in UTF-8, so two characters fill Content-Length 4.
        message.parseMessage(frame("POST /form HTTP/1.1\r\nContent-Length: 4\r\n\r\n\u00e9\u00e9"));
        String written = message.toString();
        // "ength:" matches the header whatever the case of its first letter; equal first and last
        // positions mean it was written once.
        assertEquals(written, written.indexOf("ength:"), written.lastIndexOf("ength:"));
        assertTrue(written, written.contains("content-length:  4\r\n"));
    }

    @Test
    public void badFramesAreRejected() throws Exception {
        // Five body bytes against a declared 10 fail in the body. A non-numeric status or a line
        // with no version is malformed. An unknown protocol name is a wrong version. An empty
        // stream fails to read.
        assertEquals(HttpParseResult.HTTP_BODY_PARSE_ERROR, new HttpMessage().parseMessage(frame("HTTP/1.1 200 OK\r\nContent-Length: 10\r\n\r\nshort")));
        assertEquals(HttpParseResult.MALFORMED_HTTP_FRAME, new HttpMessage().parseMessage(frame("HTTP/1.1 abc OK\r\n\r\n")));
        assertEquals(HttpParseResult.MALFORMED_HTTP_FRAME, new HttpMessage().parseMessage(frame("garbage line\r\n\r\n")));
        assertEquals(HttpParseResult.HTTP_WRONG_VERSION, new HttpMessage().parseMessage(frame("GET / XHTTP/1.1\r\n\r\n")));
        assertEquals(HttpParseResult.HTTP_READING_ERROR, new HttpMessage().parseMessage(frame("")));
    }

    @Test
    public void requestLineAndLineReaderEnds() throws Exception {
        HttpMessage request = new HttpMessage();
        assertEquals(HttpParseResult.HTTP_FRAME_OK, request.parseMessage(frame("POST /upload HTTP/1.0\r\nContent-Length: 2\r\n\r\nok")));
        assertEquals("POST", request.method);
        assertEquals("/upload", request.path);
        // HTTP/1.0 gives minor version 0.
        assertEquals(0, request.version.minor);
        InputStream lines = frame("one\r\ntwo");
        HttpLineReader reader = new HttpLineReader();
        // The last line needs no CRLF to be returned; after it, the end of the stream gives null.
        assertEquals("one", reader.readLine(lines));
        assertEquals("two", reader.readLine(lines));
        assertNull(reader.readLine(lines));
    }
}
