package http;

import c.a.a.a.util.CommonUtils;

import http.body.HttpBody;
import http.state.HttpParseResult;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.StringTokenizer;

public class HttpMessage {
    public int statusCode = -1;
    public String statusMessage = "";
    public HttpLineReader lineReader = new HttpLineReader();
    public HttpBody body = new HttpBody();
    public HashMap<String, String> headers = new HashMap<>();
    public String method = "";
    public String path = "";
    public HttpVersion version = new HttpVersion(1, 1);

    public HttpMessage() {
        this.lineReader = new HttpLineReader();
    }

    // Reads the body in blocks of 4089 bytes, the last block holding the remainder
    public HttpParseResult parseBody(InputStream input) throws IOException {
        int byteN = 4089;
        int block = getContentLength();
        int total = block;
        int count = total % byteN;
        int total2 = total / byteN;
        if (count != 0) {
            total = total2 + 1;
        }else {
            total = total2;
        }

        if (block > 0) {

            HttpBody blocks = new HttpBody();
            for (int i = 0; i < total; i++) {
                if (count == 0 || i != total - 1) {
                    byte[] bytes2 = new byte[byteN];
                    int j = 0;
                    while (j < bytes2.length) {
                        int b = input.read();
                        if (b < 0) {
                            return HttpParseResult.HTTP_BODY_PARSE_ERROR;
                        }
                        bytes2[j] = (byte) b;
                        j++;
                    }
                    blocks.chunks.add(bytes2);
                } else {
                    byte[] bytes = new byte[(block - (i * byteN))];
                    int j2 = 0;
                    while (j2 < bytes.length) {
                        int b = input.read();
                        if (b < 0) {
                            return HttpParseResult.HTTP_BODY_PARSE_ERROR;
                        }
                        bytes[j2] = (byte) b;
                        j2++;
                    }
                    blocks.chunks.add(bytes);
                }
                blocks.chunks.size();
            }
            if (input.available() > 0) {
                input.mark(2);
                if (input.read() != '\r' || input.read() != '\n') {
                    // not the CRLF that toString writes after a body: the bytes start the next message
                    if (!input.markSupported()) {
                        return HttpParseResult.HTTP_BODY_PARSE_ERROR;
                    }
                    input.reset();
                }
            }
            this.body = blocks;
        } else {
            this.body = new HttpBody();
        }
        return HttpParseResult.HTTP_FRAME_OK;
    }

    public HttpParseResult parseHeaders(InputStream input) throws IOException {
        while (true) {
            String line = this.lineReader.readLine(input);
            if (line == null || line.length() == 0) {
                if (this.headers.containsKey("Host".toLowerCase())) {
                    this.headers.get("Host".toLowerCase()).toString();
                }
                return HttpParseResult.HTTP_FRAME_OK;
            }
            int delimiterIndex = line.indexOf(":");
            if (delimiterIndex > 0) {
                this.headers.put(line.substring(0, delimiterIndex).trim().toLowerCase(), line.substring(delimiterIndex + 1).trim());
            }
        }
    }

    public HttpParseResult parseStartLine(InputStream input) throws IOException {
        String startLineStr = this.lineReader.readLine(input);
        if (startLineStr == null) {
            return HttpParseResult.HTTP_READING_ERROR;
        }

        if (!startLineStr.contains("HTTP")) {
            return HttpParseResult.MALFORMED_HTTP_FRAME;
        }
        StringTokenizer startLineTokenizer = new StringTokenizer(startLineStr, " ");
        String token1 = startLineTokenizer.nextToken();
        if (token1.equals("POST") || token1.equals("GET") || token1.equals("OPTIONS") || token1.equals("DELETE") || token1.equals("PUT")) {
            this.method = token1;
            if (!startLineTokenizer.hasMoreTokens()) {
                return HttpParseResult.MALFORMED_HTTP_FRAME;
            }
            this.path = startLineTokenizer.nextToken();
            if (!startLineTokenizer.hasMoreTokens()) {
                return HttpParseResult.MALFORMED_HTTP_FRAME;
            }
            String tok2 = startLineTokenizer.nextToken();
            if (!tok2.startsWith("HTTP/")) {
                return HttpParseResult.HTTP_WRONG_VERSION;
            }
            this.version = new HttpVersion(tok2);
        } else if (token1.startsWith("HTTP/")) {
            this.version = new HttpVersion(token1);
            if (this.version.major == 0) {
                return HttpParseResult.HTTP_WRONG_VERSION;
            }
            if (!startLineTokenizer.hasMoreTokens()) {
                return HttpParseResult.MALFORMED_HTTP_FRAME;
            }
            String statusCodeStr = startLineTokenizer.nextToken();
            boolean isNumber = false;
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
            this.statusCode = Integer.parseInt(statusCodeStr);
            if (!startLineTokenizer.hasMoreTokens()) {
                return HttpParseResult.MALFORMED_HTTP_FRAME;
            }
            this.statusMessage = startLineTokenizer.nextToken("").trim();
        } else {
            return HttpParseResult.MALFORMED_HTTP_FRAME;
        }
        return HttpParseResult.HTTP_FRAME_OK;
    }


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
                if (result == HttpParseResult.HTTP_FRAME_OK && this.headers.containsKey("Transfer-Encoding".toLowerCase()) && this.headers.get("Transfer-Encoding".toLowerCase()).toString().equals("chunked")) {
                    boolean firstChunk = false;
                    int len2 = 0;
                    // Chunked body: a hex size line, then that many bytes of data and the CRLF after them
                    while (true) {
                        String text = this.lineReader.readLine(input);
                        if (text == null){
                            break;
                        }
                        boolean canRead = false;

                        if (!firstChunk || len2 == 0) {
                            try {
                                len2 = (int) Long.parseLong(text.toUpperCase(), 16);
                                if (len2 == 0){
                                    // the trailer, up to the empty line that ends the message
                                    parseHeaders(input);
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
                            byte[] data = new byte[len2];
                            for (int j = 0; j < data.length; j++) {
                                int b = input.read();
                                if (b < 0) {
                                    return HttpParseResult.HTTP_BODY_PARSE_ERROR;
                                }
                                data[j] = (byte) b;
                            }
                            this.body.chunks.add(data);
                            this.lineReader.readLine(input);
                            // the next line is read as a chunk size again
                            len2 = 0;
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
            return HttpParseResult.SOCKET_ERROR;
        }
    }


    public String toString() {
        String request = !this.method.equals("") ? new StringBuilder(String.valueOf(this.method)).append(" ").toString() : "";
        request = new StringBuilder(String.valueOf(request)).append(this.path).append(" ").append(this.version.toString()).append("\r\n").toString();
        if (!this.headers.containsKey("Content-Length") && !this.headers.containsKey("Content-Length".toLowerCase()) && this.body.chunks.size() > 0) {
            this.headers.put("Content-Length", String.valueOf(this.body.toByteArray().length));
        }
        for (Object key : this.headers.keySet()) {
            request = CommonUtils.newStringBuilder(request).append(key.toString()).append(": ").append(" ").append(this.headers.get(key).toString()).append("\r\n").toString();
        }
        String request2 = CommonUtils.concat(request, "\r\n");
        try {
            request2 = request2 + new String(this.body.toByteArray(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return CommonUtils.concat(request2, "\r\n");
    }

    public int getContentLength() {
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
