package c.a.a.a.util;

import android.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import c.d.b.a.a.e_2;
import c.d.b.a.a.g;

/**
 * Small shared helpers for display metrics, ad requests and dialog layouts.
 */
public class CommonUtils {

    public static DisplayMetrics getDisplayMetrics(Display display) {
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        return metrics;
    }

    // Sets the banner's unit id and returns a fresh request builder for it
    public static e_2.a_2 createAdRequest(g adView, String unitId) {
        // The unit id goes on the given view first; each call returns a new, empty builder.
        adView.setAdUnitId(unitId);
        return new e_2.a_2();
    }

    // Inflates the layout, sets it as the builder's view and returns it
    public static View inflateDialogView(LayoutInflater inflater, int layout, ViewGroup root, AlertDialog.Builder builder) {
        // With a non-null root, inflate attaches the view and returns the root, so the builder
        // gets the root.
        View view = inflater.inflate(layout, root);
        builder.setView(view);
        return view;
    }
}
