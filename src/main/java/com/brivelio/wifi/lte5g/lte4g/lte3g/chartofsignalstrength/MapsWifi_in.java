/*
 * Map screen that places a marker for each saved connection record and then points the camera at
 * the device's position. When the map fragment hands over the map, location permission is checked.
 * showMyLocation then requests location updates, reads the history table, adds the markers and
 * sends two camera updates. The map field is set in the ready callback, and every marker and
 * camera call depends on it. The location listener methods receive updates but ignore them.
 */
package com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.widget.Toast;

import app.speedtest.HistRecord;
import app.speedtest.HistoryDbHelper;

import c.d.b.a.g.e.f_2;
import c.d.b.a.h.c_2;
import c.d.b.a.h.e_2;
import c.d.b.a.h.h.j;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MapsWifi_in extends Activity implements LocationListener {


    public c_2 map;
    /**
     * Shown in onCreate and dismissed when the map arrives. Because it is cancelable, the user can
     * close it earlier.
     */
    public ProgressDialog progressDialog;

    /**
     * Back does not call super, so this screen is not finished; WifiMap is opened as a new
     * activity instead.
     */
    @Override
    public void onBackPressed() {

        Intent i = new Intent(this.getApplicationContext(), WifiMap.class);
        startActivity(i);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps_wifi_in);

        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Map Loading ...");
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(true);
        progressDialog.show();

        // Obtain the SupportMapFragment and get notified when the map is ready to be used.
        SupportMapFragment mapFragment = (SupportMapFragment) getFragmentManager().findFragmentById(R.id.map);

        // Only after this callback has stored map can showMyLocation be reached, and
        // showMyLocation relies on map for both markers and camera.
        mapFragment.a(new e_2() {

                          @Override
                          public void a(c_2 googleMap) {
                              map = googleMap;
                              progressDialog.dismiss();
                              if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                                  showMyLocation();
                              } else {
                                  checkLocationPermission();
                              }
                          }
                      }
        );
    }

    @Override
    public void onDestroy() {
        ((LocationManager) getSystemService(LOCATION_SERVICE)).removeUpdates(this);
        super.onDestroy();
    }

    public void onProviderDisabled(String provider) {

    }

    public void onProviderEnabled(String provider) {

    }

    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onLocationChanged(Location location) {
    }

    // Adds a marker with the Wi-Fi icon at the given position
    public c.d.b.a.h.i.b_2 addWifiMarker(double lat, double lng, String title) {
        // lat and lng become the marker position in that order, and title is the record name
        // passed from showMyLocation.
        c.d.b.a.h.i.c_2 markerOptions = new c.d.b.a.h.i.c_2();
        markerOptions.c_4 = new LatLng(lat, lng);
        markerOptions.g = 0.5f;
        markerOptions.h = 0.5f;
        markerOptions.d = title;
        markerOptions.e = "Wifi";
        c.d.b.a.h.i.a_2 icon = null;

        // The icon comes from the drawable i_location_wifi through a parcel call on the factory
        // held in b_2.b. requireNonNull throws a NullPointerException if that factory is unset,
        // and a RemoteException is rethrown unchecked, wrapped in d_2, so callers need not catch
        // it.
        try {
            c.d.b.a.g.e.d_2 bitmapDescriptorFactory = c.d.b.a.h.b_2.b;
            Objects.requireNonNull(bitmapDescriptorFactory, "IBitmapDescriptorFactory is not initialized");
            c.d.b.a.g.e.a_2 factory = (f_2) bitmapDescriptorFactory;
            Parcel obtain = factory.j();
            obtain.writeInt(R.drawable.i_location_wifi);
            Parcel reply = factory.a(1, obtain);
            c.d.b.a.e.b_2 wrapper = c.d.b.a.e.b_2.a_2.a(reply.readStrongBinder());
            reply.recycle();
            icon = new c.d.b.a.h.i.a_2(wrapper);
        } catch (RemoteException e) {
            throw new c.d.b.a.h.i.d_2(e);
        }
        markerOptions.f = icon;
        // showMyLocation ignores the returned marker.
        return map.a(markerOptions);
    }

    /**
     * From M on, both coarse and fine location must already be granted. If either is missing, it
     * asks for both with code 100 and returns, leaving showMyLocation to
     * onRequestPermissionsResult. Below M it goes straight on.
     */
    public final void checkLocationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 1) Check both location permissions.
            int hasCoarseLocationPermission = checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
            int hasFineLocationPermission = checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);


            if (hasCoarseLocationPermission != PackageManager.PERMISSION_GRANTED
                    || hasFineLocationPermission != PackageManager.PERMISSION_GRANTED
            ) {
                // 2) Always handle the case of the user denying permission.
                //    Request the permission.
                requestPermissions(
                        new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_FINE_LOCATION},
                        100
                );
                return;
            }
        }
        // Permission already granted.
        showMyLocation();
    }

    /**
     * Only code 100 is handled, and both results must be granted. An interrupted request gives an
     * empty array, which fails the length check and counts as denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {

            case 100: {
                if (grantResults.length > 1
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED
                ) {
                    // Permission granted
                    Toast.makeText(this, "Permission granted!", Toast.LENGTH_LONG).show();
                    showMyLocation();
                } else {
                    // Permission denied, Disable the functionality that depends on this permission.
                    Toast.makeText(this, "Permission denied!", Toast.LENGTH_LONG).show();
                }

                break;

            }


        }
    }

    /**
     * Stops early, with no markers and no camera moves, if no enabled provider exists or the
     * updates request is refused with a SecurityException.
     */
    public final void showMyLocation() {
        // Get Location Manager and pick the best enabled provider
        LocationManager locationManager = (LocationManager) this.getSystemService(LOCATION_SERVICE);

        // Getting the name of the provider that meets the criteria
        String provider = locationManager.getBestProvider(new Criteria(), true);

        // If no provider is enabled, getBestProvider can return null, which counts as none enabled.
        if (provider == null || !locationManager.isProviderEnabled(provider)) {
            Toast.makeText(this, "No location provider enabled!", Toast.LENGTH_LONG).show();
            Log.i("MYTAG", "No location provider enabled!");
            provider = null;
        }

        if (provider == null) {
            return;
        }

        try {
            // Updates every 1000 ms with no minimum distance. onLocationChanged ignores them, and
            // onDestroy removes the listener.
            locationManager.requestLocationUpdates(provider, 1000, 0, this);
        } catch (SecurityException e) {
            Toast.makeText(this, "Show My Location Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
            Log.e("MYTAG", "Show My Location Error:" + e.getMessage());
            e.printStackTrace();
            return;
        }

        // Create a database helper
        HistoryDbHelper dbHelper = new HistoryDbHelper(this);
        // Rows are read newest first by id. Columns are taken by position, so the table's column
        // order must be id, name, posX, posY, ssid, password, note.
        List<HistRecord> histRecordList = new ArrayList<HistRecord>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        try {
            String selectQuery = "select * from tbl_Hist_Connect ORDER BY id DESC";
            Cursor cursor = db.rawQuery(selectQuery, null);
            // looping through all rows and adding to list
            cursor.moveToFirst();
            // On an empty table, moveToFirst leaves the cursor after the last row, so the loop
            // body never runs.
            while (!cursor.isAfterLast()) {

                HistRecord histRecord = new HistRecord();
                histRecord.recordId = cursor.getInt(0);
                histRecord.name = cursor.getString(1);
                histRecord.posX = cursor.getString(2);
                histRecord.posY = cursor.getString(3);
                histRecord.ssid = cursor.getString(4);
                histRecord.password = cursor.getString(5);
                histRecord.note = cursor.getString(6);

                histRecordList.add(histRecord);
                cursor.moveToNext();
            }
            cursor.close();
        } catch (Exception e) {
        }

        // A read error inside the try is swallowed, and the rows added before it still get markers
        // below.
        db.close();
        if(histRecordList.size()>0){
            for (int i = 0; i < histRecordList.size(); i++) {
                // posX is used as latitude and posY as longitude. Double.valueOf throws on null or
                // non-numeric text, and nothing here catches it.
                addWifiMarker(Double.valueOf(histRecordList.get(i).posX), Double.valueOf(histRecordList.get(i).posY), histRecordList.get(i).name);
            }
        }

        // my location
        LocationHelper locationHelper = new LocationHelper(this);
        // LocationHelper supplies the camera target; the updates requested above are not used for
        // it.
        double latitude = locationHelper.getLatitude();
        double longitude = locationHelper.getLongitude();
        LatLng latLng = new LatLng(latitude, longitude);

        // Move the camera to the current position with zoom 13
        c.d.b.a.h.a_2 zoomUpdate;
        // Both camera updates are built the same way as the marker icon: a parcel call on the
        // factory in b_2.a, with any RemoteException rethrown wrapped in d_2.
        try {
            c.d.b.a.h.h.a_2 cameraUpdateFactory = c.d.b.a.h.b_2.a;
            Objects.requireNonNull(cameraUpdateFactory, "CameraUpdateFactory is not initialized");
            c.d.b.a.g.e.a_2 factory = (j) cameraUpdateFactory;
            Parcel obtain = factory.j();
            c.d.b.a.g.e.c_2.a(obtain, latLng);
            obtain.writeFloat(13.0f);
            Parcel reply = factory.a(9, obtain);
            c.d.b.a.e.b_2 wrapper = c.d.b.a.e.b_2.a_2.a(reply.readStrongBinder());
            reply.recycle();
            zoomUpdate = new c.d.b.a.h.a_2(wrapper);
        } catch (RemoteException e) {
            throw new c.d.b.a.h.i.d_2(e);
        }
        map.a(zoomUpdate);

        CameraPosition cameraPosition = new CameraPosition(
                latLng,
                15,   // zoom: 2 is the world, 20 is the building level
                40,    // tilt (for 3D view)
                90);   // bearing
        // This second update carries the full camera position and is passed to map.a right after
        // the first, so it is the later of the two.
        c.d.b.a.h.a_2 positionUpdate;
        try {
            c.d.b.a.h.h.a_2 cameraUpdateFactory = c.d.b.a.h.b_2.a;
            Objects.requireNonNull(cameraUpdateFactory, "CameraUpdateFactory is not initialized");
            c.d.b.a.g.e.a_2 factory = (j) cameraUpdateFactory;
            Parcel obtain = factory.j();
            c.d.b.a.g.e.c_2.a(obtain, cameraPosition);
            Parcel reply = factory.a(7, obtain);
            c.d.b.a.e.b_2 wrapper = c.d.b.a.e.b_2.a_2.a(reply.readStrongBinder());
            reply.recycle();
            positionUpdate = new c.d.b.a.h.a_2(wrapper);
        } catch (RemoteException e) {
            throw new c.d.b.a.h.i.d_2(e);
        }
        map.a(positionUpdate);
    }
}
