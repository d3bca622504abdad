package http.state;

/**
 * Outcome of parsing one HTTP frame.
 */
public enum HttpParseResult {
    HTTP_STATE_NONE,
    HTTP_FRAME_OK,
    HTTP_READING_ERROR,
    HTTP_WRONG_VERSION,
    MALFORMED_HTTP_FRAME,
    HTTP_BODY_PARSE_ERROR,
    SOCKET_ERROR
}
