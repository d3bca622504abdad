/*
 * Holds an HTTP major and minor version and prints it as HTTP/major.minor.
 */
package http;

public class HttpVersion {
    public int major;
    public int minor;

    public HttpVersion(int major, int minor) {
        this.major = major;
        this.minor = minor;
    }

    public HttpVersion(String versionString) {
        // Takes single digits after '/': "HTTP/1.1" gives 1 and 1; seven characters or fewer leave
        // both 0.
        if (versionString.startsWith("HTTP/") && versionString.length() > 7) {
            this.major = Integer.parseInt(versionString.substring(versionString.indexOf('/') + 1, versionString.indexOf('/') + 2));
            this.minor = Integer.parseInt(versionString.substring(versionString.indexOf('/') + 3, versionString.indexOf('/') + 4));
        }
    }

    public String toString() {
        return "HTTP/" + this.major + "." + this.minor;
    }
}
