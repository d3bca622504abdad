/*
 * One row of tbl_Hist_Connect, filled by HistoryDbHelper in column order.
 */
package app.speedtest;

public class HistRecord {
    public int recordId;
    public String name;
    public String posX;
    public String posY;
    public String ssid;
    public String password;
    public String note;
}
