package app.speedtest;

/**
 * One scanned network; the four-argument constructor takes bssid, capabilities, name (the SSID)
 * and level in that order, not field order.
 */
public class ConnectionInfo {
    public String bssid;
    public String name;
    public String capabilities;
    public String level;

    public ConnectionInfo() {

    }
    public ConnectionInfo(String bssid, String capabilities, String name, String level) {
        this.bssid = bssid;
        this.capabilities = capabilities;
        this.name = name;
        this.level = level;
    }
}
