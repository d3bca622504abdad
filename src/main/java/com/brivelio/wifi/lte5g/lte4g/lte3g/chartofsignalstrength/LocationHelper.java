/*
 * Scans the enabled providers once, in the constructor, and keeps the fix with the largest
 * timestamp. No updates are ever requested, so the latitude and longitude stay fixed after
 * construction.
 */
package com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * Gives the newest last known location over the enabled providers; 0, 0 when there is none.
 */
public class LocationHelper {
    public Location location;

    public LocationHelper(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            // A SecurityException, raised when location permission is missing, ends the scan and
            // leaves location as it was at that point.
            for (String provider : manager.getProviders(true)) {
                Location last = manager.getLastKnownLocation(provider);
                // A strictly later time is required, so on a tie the fix from the provider listed
                // first is kept.
                if (last != null && (location == null || last.getTime() > location.getTime())) {
                    location = last;
                }
            }
        } catch (SecurityException e) {
        }
    }

    public double getLatitude() {
        return location != null ? location.getLatitude() : 0;
    }

    public double getLongitude() {
        return location != null ? location.getLongitude() : 0;
    }
}
