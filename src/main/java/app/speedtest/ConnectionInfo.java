package app.speedtest;

/**
 * Saved network details; the four-argument constructor takes ssid, password, name, note in that
 * order, not field order.
 */
public class ConnectionInfo {
    public String ssid;
    public String name;
    public String password;
    public String note;

    public ConnectionInfo() {

    }
    public ConnectionInfo(String ssid, String password, String name, String note) {
        this.ssid = ssid;
        this.password = password;
        this.name = name;
        this.note = note;
    }
}
