/*
 * Plain holder for an app's label, package name and icon.
 */
package app.media.adapter;

import android.graphics.drawable.Drawable;

public class AppItem {
    public String label = null;
    public String packageName = null;
    public Drawable icon = null;
}
