/*
 * Keeps one SQLite file with two tables. tbl_HistoryConnection holds results, read back as
 * HistoryItem lists, and tbl_Hist_Connect holds network entries, written by saveConnection and
 * read as HistRecord. Readers map columns by position, so the column order in each CREATE must
 * match the indexes the readers use. Each read returns false, null or an empty list when nothing
 * matches or a step throws.
 */
package app.speedtest;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class HistoryDbHelper extends SQLiteOpenHelper {

    /**
     * Column order is the index order the readers use: 0 id, 1 name, 2 pox, 3 poy, 4 ssid, 5
     * password, 6 note.
     */
    public String createConnectTable = "CREATE TABLE tbl_Hist_Connect(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ,Connect_name TEXT ,Connect_pox TEXT ,Connect_poy TEXT ,Connect_ssid TEXT ,Connect_password TEXT ,Connect_note TEXT )";
    /**
     * Returns true when at least one row has this ssid. Rows are built into HistRecord objects
     * only to be counted, and an exception leaves the result false.
     */
    public Boolean hasSsid(String ssid){
        Boolean result = false;
        SQLiteDatabase db = getReadableDatabase();
        try {
            Cursor c = db.rawQuery("select * from tbl_Hist_Connect where Connect_ssid = ?", new String[]{ssid});
            c.moveToFirst();
            ArrayList<HistRecord> wifiList = new ArrayList<>();
            while (!c.isAfterLast()) {
                HistRecord r = new HistRecord();
                r.recordId = c.getInt(0);
                r.name = c.getString(1);
                r.posX = c.getString(2);
                r.posY = c.getString(3);
                r.ssid = c.getString(4);
                r.password = c.getString(5);
                r.note = c.getString(6);
                wifiList.add(r);
                c.moveToNext();
            }
            if(wifiList.size() > 0)
                result = true;
            c.close();
            db.close();
        }
        catch (Exception ignored){

        }
        return result;
    }
    /**
     * Uses the same column mapping as hasSsid but builds only one row.
     */
    public HistRecord latestConnection(String ssid){
        SQLiteDatabase db = getReadableDatabase();
        HistRecord r = null;
        Cursor c;
        try
        {
            // Newest row for the ssid, since id autoincrements; with no match null is returned.
            c = db.rawQuery("select * from tbl_Hist_Connect where Connect_ssid = ? ORDER BY id DESC LIMIT 1", new String[]{ssid});
            if (c.moveToFirst()) {
                r = new HistRecord();
                r.recordId = c.getInt(0);
                r.name = c.getString(1);
                r.posX = c.getString(2);
                r.posY = c.getString(3);
                r.ssid = c.getString(4);
                r.password = c.getString(5);
                r.note = c.getString(6);
            }
            c.close();
            db.close();
        }
        catch (Exception ignored){

        }
        return r;
    }
    /**
     * Saves a joined network in the table's column order; latestConnection reads it back by ssid.
     */
    public void saveConnection(String name, String posX, String posY, String ssid, String password, String note) {
        ContentValues values = new ContentValues();
        values.put("Connect_name", name);
        values.put("Connect_pox", posX);
        values.put("Connect_poy", posY);
        values.put("Connect_ssid", ssid);
        values.put("Connect_password", password);
        values.put("Connect_note", note);
        SQLiteDatabase db = getWritableDatabase();
        db.insert("tbl_Hist_Connect", null, values);
        db.close();
    }
    /**
     * Returns up to eight rows whose Type equals the argument, newest id first; in SQLite, ==
     * means the same as =.
     */
    public ArrayList<HistoryItem> getHistoryByType(String type) {
        ArrayList<HistoryItem> list = new ArrayList<>();

        SQLiteDatabase db = getReadableDatabase();
        Cursor c;
        try {
            c = db.rawQuery("select * from tbl_HistoryConnection where Type == ?  ORDER BY id DESC LIMIT 8", new String[]{type});
            c.moveToFirst();
            while (!c.isAfterLast()) {
                HistoryItem histItem = new HistoryItem();
                // Column 0 is the id, which is read but not stored.
                c.getInt(0);
                histItem.type = c.getString(1);
                histItem.connectionName = c.getString(2);
                histItem.speed = c.getString(3);
                histItem.ping = c.getString(4);
                histItem.upload = c.getString(5);
                histItem.download = c.getString(6);
                histItem.date = c.getString(7);
                histItem.time = c.getString(8);
                histItem.dbm = c.getString(9);
                list.add(histItem);
                c.moveToNext();
            }
            c.close();
            db.close();
        } catch (Exception e) {
        }
        return list;
    }
    /**
     * Keeps rows whose Type sorts after the argument, compared as text: the argument "a" matches a
     * row typed "b" but not one typed "a".
     */
    public ArrayList<HistoryItem> getHistoryAfterType(String type){
        ArrayList<HistoryItem> list = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor c;
        try{
            c = db.rawQuery("select * from tbl_HistoryConnection where Type > ?  ORDER BY id DESC LIMIT 8", new String[]{type});
            c.moveToFirst();
            while (!c.isAfterLast()) {
                HistoryItem histItem = new HistoryItem();
                c.getInt(0);
                histItem.type = c.getString(1);
                histItem.connectionName = c.getString(2);
                histItem.speed = c.getString(3);
                histItem.ping = c.getString(4);
                histItem.upload = c.getString(5);
                histItem.download = c.getString(6);
                histItem.date = c.getString(7);
                histItem.time = c.getString(8);
                histItem.dbm = c.getString(9);
                list.add(histItem);
                c.moveToNext();
            }
            c.close();
            db.close();
        }
        catch (Exception ignored){}
        return list;
    }
    /**
     * Opening a writable database here means onCreate runs during construction when the file is
     * new.
     */
    public HistoryDbHelper(Context context) {
        super(context, "my_database.sqlite", null, 1);
        getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Both CREATEs share one try, so if the first throws, the second is skipped and the error
        // is only printed.
        try {
            db.execSQL("CREATE TABLE tbl_HistoryConnection(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ,Type TEXT ,Connection_name TEXT ,Speed TEXT ,Ping TEXT ,Upload TEXT ,Dowload TEXT ,Date TEXT ,Time TEXT ,DBM TEXT )");
            db.execSQL(createConnectTable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only tbl_HistoryConnection is dropped. The CREATE for tbl_Hist_Connect then throws inside
     * onCreate's try because that table exists, so its rows stay.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS tbl_HistoryConnection");
        onCreate(db);
    }
}
