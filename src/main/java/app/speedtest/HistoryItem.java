/*
 * Plain holder for one saved test result. Every value is kept as a String, numbers included. type
 * holds a code that SpeedHistoryAdapter maps to an icon: 1 is Wi-Fi, 2 to 4 are generations, and
 * anything else is shown as 5G.
 */
package app.speedtest;

/**
 * One row of tbl_HistoryConnection, its fields in the table's column order.
 */
public class HistoryItem {
    public String type;
    public String connectionName;
    public String speed;
    public String ping;
    public String upload;
    public String download;
    public String date;
    public String time;
    public String dbm;

    public String getType() {
        return type;
    }

    public String getSpeed() {
        return speed;
    }

    public String getPing() {
        return ping;
    }

    public String getUpload() {
        return upload;
    }

    public String getDownload() {
        return download;
    }

    public String getTime() {
        return time;
    }
}
