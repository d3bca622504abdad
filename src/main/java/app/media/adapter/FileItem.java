/*
 * Row model for a file: display strings, an optional thumbnail, a byte size and a selection flag.
 */
package app.media.adapter;

import android.graphics.Bitmap;

public class FileItem {
    public String name = null;

    public String location = null;

    public String modified = null;
    public Bitmap thumbnail = null;

    public String date;
    public long size = 0;

    public int selected = 0;
}
