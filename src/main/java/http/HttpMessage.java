/*
 * Reads one HTTP request or response from an InputStream into public fields, and renders a message
 * back to text in toString. parseMessage clears every field, then, while holding the stream's
 * monitor, runs parseStartLine, parseHeaders, and either its own chunked decoder or parseBody. It
 * returns the first result other than HTTP_FRAME_OK. Header names are stored in lowercase, which
 * getContentLength and the chunked check rely on. The body is kept as a list of byte arrays in
 * HttpBody, and toString joins them.
 */
package http;

import http.body.HttpBody;
import http.state.HttpParseResult;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.StringTokenizer;

public class HttpMessage {
    /**
     * -1 until a status line is parsed; request messages keep -1.
     */
    public int statusCode = -1;
    public String statusMessage = "";
    public HttpLineReader lineReader = new HttpLineReader();
    public HttpBody body = new HttpBody();
    /**
     * Keys are lowercased by parseHeaders; a repeated header keeps only its last value.
     */
    public HashMap<String, String> headers = new HashMap<>();
    public String method = "";
    public String path = "";
    /**
     * Defaults to 1.1 and is reset to it by parseMessage; a parsed start line overwrites it.
     */
    public HttpVersion version = new HttpVersion(1, 1);

    public HttpMessage() {
        this.lineReader = new HttpLineReader();
    }

    // Reads the body in blocks of 4089 bytes, the last block holding the remainder
    public HttpParseResult parseBody(InputStream input) throws IOException {
        int blockSize = 4089;
        int block = getContentLength();
        int total = block;
        // Example: Content-Length 10000 gives count 1822 and fullBlocks 2, so total becomes 3
        // blocks of 4089, 4089 and 1822 bytes; 8178 gives count 0 and exactly 2 full blocks.
        int count = total % blockSize;
        int fullBlocks = total / blockSize;
        if (count != 0) {
            total = fullBlocks + 1;
        }else {
            total = fullBlocks;
        }

        // A missing, non-numeric, zero or negative length gives an empty body without reading from
        // the stream.
        if (block > 0) {

            HttpBody blocks = new HttpBody();
            for (int i = 0; i < total; i++) {
                if (count == 0 || i != total - 1) {
                    byte[] blockBytes = new byte[blockSize];
                    int j = 0;
                    while (j < blockBytes.length) {
                        // Bytes are read one at a time, so the end of the stream before a block
                        // fills is caught at once and fails the whole body.
                        int b = input.read();
                        if (b < 0) {
                            return HttpParseResult.HTTP_BODY_PARSE_ERROR;
                        }
                        blockBytes[j] = (byte) b;
                        j++;
                    }
                    blocks.chunks.add(blockBytes);
                } else {
                    // i * blockSize is the byte count already read, so this last block holds
                    // exactly the remainder.
                    byte[] bytes = new byte[(block - (i * blockSize))];
                    int j = 0;
                    while (j < bytes.length) {
                        int b = input.read();
                        if (b < 0) {
                            return HttpParseResult.HTTP_BODY_PARSE_ERROR;
                        }
                        bytes[j] = (byte) b;
                        j++;
                    }
                    blocks.chunks.add(bytes);
                }
            }
            // The CRLF after a body is probed only when available reports waiting bytes.
            if (input.available() > 0) {
                // mark(2) lets reset give back both probed bytes; a stream without mark support
                // cannot be rewound, so that case is a parse error.
                input.mark(2);
                if (input.read() != '\r' || input.read() != '\n') {
                    // not the CRLF that toString writes after a body: the bytes start the next message
                    if (!input.markSupported()) {
                        return HttpParseResult.HTTP_BODY_PARSE_ERROR;
                    }
                    input.reset();
                }
            }
            // Assigned only after every block is read, so a failed read leaves the empty body
            // parseMessage set.
            this.body = blocks;
        } else {
            this.body = new HttpBody();
        }
        return HttpParseResult.HTTP_FRAME_OK;
    }

    /**
     * Reads lines until an empty line or the end of the stream; it only ever returns
     * HTTP_FRAME_OK, so callers cannot tell the two endings apart.
     */
    public HttpParseResult parseHeaders(InputStream input) throws IOException {
        while (true) {
            String line = this.lineReader.readLine(input);
            if (line == null || line.length() == 0) {
                return HttpParseResult.HTTP_FRAME_OK;
            }
            int delimiterIndex = line.indexOf(":");
            // Splits at the first colon, so "Host: a:8080" keeps "a:8080" as its value; lines with
            // no colon, or one at the start, are dropped.
            if (delimiterIndex > 0) {
                this.headers.put(line.substring(0, delimiterIndex).trim().toLowerCase(), line.substring(delimiterIndex + 1).trim());
            }
        }
    }

    /**
     * Accepts a request line such as "GET /a HTTP/1.1", filling method, path and version, or a
     * status line such as "HTTP/1.1 404 Not Found", filling version, statusCode and statusMessage.
     */
    public HttpParseResult parseStartLine(InputStream input) throws IOException {
        String startLineStr = this.lineReader.readLine(input);
        if (startLineStr == null) {
            return HttpParseResult.HTTP_READING_ERROR;
        }

        // A quick first filter: the text HTTP may appear anywhere in the line.
        if (!startLineStr.contains("HTTP")) {
            return HttpParseResult.MALFORMED_HTTP_FRAME;
        }
        // Runs of spaces count as one separator; tabs stay inside tokens.
        StringTokenizer startLineTokenizer = new StringTokenizer(startLineStr, " ");
        String firstToken = startLineTokenizer.nextToken();
        // Only these five methods are recognized; any other first token not starting with HTTP/
        // makes the frame malformed.
        if (firstToken.equals("POST") || firstToken.equals("GET") || firstToken.equals("OPTIONS") || firstToken.equals("DELETE") || firstToken.equals("PUT")) {
            this.method = firstToken;
            if (!startLineTokenizer.hasMoreTokens()) {
                return HttpParseResult.MALFORMED_HTTP_FRAME;
            }
            this.path = startLineTokenizer.nextToken();
            if (!startLineTokenizer.hasMoreTokens()) {
                return HttpParseResult.MALFORMED_HTTP_FRAME;
            }
            String versionToken = startLineTokenizer.nextToken();
            if (!versionToken.startsWith("HTTP/")) {
                return HttpParseResult.HTTP_WRONG_VERSION;
            }
            this.version = new HttpVersion(versionToken);
        } else if (firstToken.startsWith("HTTP/")) {
            this.version = new HttpVersion(firstToken);
            // HttpVersion leaves major at 0 for "HTTP/0.9" and for tokens of seven characters or
            // fewer, such as "HTTP/1", so both are rejected here.
            if (this.version.major == 0) {
                return HttpParseResult.HTTP_WRONG_VERSION;
            }
            if (!startLineTokenizer.hasMoreTokens()) {
                return HttpParseResult.MALFORMED_HTTP_FRAME;
            }
            String statusCodeStr = startLineTokenizer.nextToken();
            boolean isNumber = false;
            // Checks for an optional leading minus followed by one or more digits; the characters
            // between '/' and ':' are exactly '0' to '9'.
            if (!(statusCodeStr == null || statusCodeStr.length() == 0)) {
                int chLen = statusCodeStr.length();

                int i;
                if (statusCodeStr.charAt(0) != '-') {
                    i = 0;
                } else if (chLen == 1) {
                    // a lone minus sign is not a number
                    i = -1;
                } else {
                    i = 1;
                }
                // Trace for "200": i runs 0, 1, 2, then reaches 3 == chLen and sets isNumber;
                // "2x0" breaks at i = 1 and stays false.
                while (i >= 0) {
                    if (i < chLen) {
                        if (!(statusCodeStr.charAt(i) > '/' && statusCodeStr.charAt(i) < ':')) {
                            break;
                        }
                        i++;
                    } else {
                        isNumber = true;
                        break;
                    }
                }
            }
            if (!isNumber) {
                return HttpParseResult.MALFORMED_HTTP_FRAME;
            }
            // A digit string beyond the int range passes the check above, but parseInt then throws
            // NumberFormatException, which parseMessage does not catch.
            this.statusCode = Integer.parseInt(statusCodeStr);
            if (!startLineTokenizer.hasMoreTokens()) {
                return HttpParseResult.MALFORMED_HTTP_FRAME;
            }
            // nextToken("") switches to an empty delimiter set, so the rest of the line comes back
            // as one token and trim drops its leading space; "Not Found" stays whole, and a status
            // line with no reason phrase is malformed.
            this.statusMessage = startLineTokenizer.nextToken("").trim();
        } else {
            return HttpParseResult.MALFORMED_HTTP_FRAME;
        }
        return HttpParseResult.HTTP_FRAME_OK;
    }


    /**
     * Clears every field first so a reused object keeps nothing from an earlier message, then
     * parses inside synchronized(input) so two parseMessage calls on the same stream do not
     * interleave their reads.
     */
    public HttpParseResult parseMessage(InputStream input) throws IOException {
        try {
            HttpParseResult result = HttpParseResult.HTTP_STATE_NONE;
            this.version = new HttpVersion(1, 1);
            this.headers = new HashMap();
            this.method = "";
            this.path = "";
            this.body = new HttpBody();
            this.statusCode = -1;
            this.statusMessage = "";
            synchronized (input){
                result = parseStartLine(input);
                if (result != HttpParseResult.HTTP_FRAME_OK) {
                    return result;
                }
                result = parseHeaders(input);
                // The value must equal "chunked" exactly; a list such as "gzip, chunked", or a
                // different case, goes to parseBody instead.
                if (result == HttpParseResult.HTTP_FRAME_OK && this.headers.containsKey("Transfer-Encoding".toLowerCase()) && this.headers.get("Transfer-Encoding".toLowerCase()).toString().equals("chunked")) {
                    boolean firstChunk = false;
                    int chunkLength = 0;
                    // Chunked body: a hex size line, then that many bytes of data and the CRLF after them
                    while (true) {
                        String text = this.lineReader.readLine(input);
                        // If the stream ends before the zero-size chunk, decoding stops with the
                        // chunks collected so far and the result is still HTTP_FRAME_OK.
                        if (text == null){
                            break;
                        }
                        boolean canRead = false;

                        if (!firstChunk || chunkLength == 0) {
                            try {
                                // The size is hex, so "1a" and "1A" both give 26; a size line with
                                // an extension such as ";name=x" fails to parse and ends the loop,
                                // keeping the chunks already read.
                                chunkLength = (int) Long.parseLong(text.toUpperCase(), 16);
                                if (chunkLength == 0){
                                    // the trailer, up to the empty line that ends the message
                                    parseHeaders(input);
                                    // Any trailer fields are now merged into headers alongside the
                                    // message headers.
                                    break;
                                }

                                if (!firstChunk) {
                                    firstChunk = true;

                                }
                                canRead = true;

                            } catch (NumberFormatException e){
                                break;
                            }
                        }

                        if(canRead){
                            // read by its byte count, so line breaks in the data are kept
                            byte[] data = new byte[chunkLength];
                            for (int j = 0; j < data.length; j++) {
                                int b = input.read();
                                if (b < 0) {
                                    return HttpParseResult.HTTP_BODY_PARSE_ERROR;
                                }
                                data[j] = (byte) b;
                            }
                            this.body.chunks.add(data);
                            // Consumes the CRLF that follows the chunk data.
                            this.lineReader.readLine(input);
                            // the next line is read as a chunk size again
                            chunkLength = 0;
                        }


                    }

                } else if (result != HttpParseResult.HTTP_FRAME_OK) {
                    return result;
                }else{
                    result = parseBody(input);
                }
            }
            return result;
        } catch (SocketTimeoutException e) {
            // Only a read timeout becomes a result; other IOExceptions reach the caller.
            return HttpParseResult.SOCKET_ERROR;
        }
    }


    public String toString() {
        // The method and its trailing space appear only when method is non-empty.
        String request = !this.method.equals("") ? new StringBuilder(String.valueOf(this.method)).append(" ").toString() : "";
        request = new StringBuilder(String.valueOf(request)).append(this.path).append(" ").append(this.version.toString()).append("\r\n").toString();
        // Adds Content-Length under the mixed-case key, changing headers as a side effect, only
        // when neither spelling is present and the body has data; it counts bytes, so a 3-byte
        // UTF-8 character adds 3.
        if (!this.headers.containsKey("Content-Length") && !this.headers.containsKey("Content-Length".toLowerCase()) && this.body.chunks.size() > 0) {
            this.headers.put("Content-Length", String.valueOf(this.body.toByteArray().length));
        }
        for (Object key : this.headers.keySet()) {
            // Lines follow HashMap iteration order, each written as name, colon, two spaces and
            // value.
            request = request + key.toString() + ": " + " " + this.headers.get(key).toString() + "\r\n";
        }
        String message = request + "\r\n";
        try {
            // The body is decoded as UTF-8; the CRLF added after it is the one parseBody accepts
            // after a body.
            message = message + new String(this.body.toByteArray(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return message + "\r\n";
    }

    public int getContentLength() {
        // Looks up the lowercased key that parseHeaders writes; a missing or non-numeric value
        // gives 0, while a negative one is returned as is and parseBody treats it as no body.
        if (this.headers.containsKey("Content-Length".toLowerCase())) {
            try {
                return Integer.parseInt(this.headers.get("Content-Length".toLowerCase()));
            } catch (NumberFormatException e) {
                return 0;
            }
        } else {
            return 0;
        }
    }
}
