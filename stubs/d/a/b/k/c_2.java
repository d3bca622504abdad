// Stand-in for the speed-test socket library's error kinds.
package d.a.b.k;

public enum c_2 {
    CONNECTION_ERROR, SOCKET_TIMEOUT, INVALID_HTTP_RESPONSE, UNSUPPORTED_PROTOCOL
}
