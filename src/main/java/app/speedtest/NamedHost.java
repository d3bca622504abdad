/*
 * Mutable record of a name, host and port; the three-argument constructor sets all three.
 */
package app.speedtest;

public class NamedHost {
    public String name;
    public String host;
    public int port;

    public NamedHost() {

    }

    public NamedHost(String name, String host, int port) {
        this.name = name;
        this.host = host;
        this.port = port;
    }
}
