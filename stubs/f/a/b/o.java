// Stand-in for the HTTP client library's response type (see i0.g).
package f.a.b;

public class o {
}
