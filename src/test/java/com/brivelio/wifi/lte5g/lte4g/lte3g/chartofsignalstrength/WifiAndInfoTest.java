/*
 * Robolectric tests drive the app's screens against shadowed system services: the wifi list with
 * its join dialog, the map of joined networks, the wifi and cell info lists, and the Bluetooth
 * scan screen. Static helpers build scan results, switch location and both of its providers
 * together, render one list row to read a TextView, and look up a saved network by its quoted
 * SSID. Services come from Devices.context(), so what one step writes (saved networks, scan
 * results, the last fix) is what later steps and freshly built screens read. The long wifi test
 * relies on its steps running in the order written.
 */
package com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength;

import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.DhcpInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import app.speedtest.HistoryDbHelper;
import app.speedtest.KeyValuePair;
import c.d.b.a.h.i.b_2;
import com.google.android.gms.maps.model.CameraPosition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WifiAndInfoTest {

    /**
     * Only the four fields the screens read are filled; every other ScanResult field keeps its
     * default.
     */
    public static ScanResult scan(String ssid, String bssid, String capabilities, int level) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        result.BSSID = bssid;
        result.capabilities = capabilities;
        result.level = level;
        return result;
    }

    public static WifiManager wifiManager() {
        return (WifiManager) Devices.context().getSystemService(WifiManager.class);
    }

    /**
     * The overall switch and both the GPS and network providers get the same value, so "off"
     * leaves no provider a screen could fall back on; the shadowed manager is returned for further
     * setup.
     */
    public static LocationManager location(boolean on) {
        LocationManager manager = Devices.context().getSystemService(LocationManager.class);
        shadowOf(manager).setLocationEnabled(on);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, on);
        return manager;
    }

    /**
     * The row is rendered afresh with no view to reuse, so it shows the adapter's data at call
     * time rather than a recycled view.
     */
    public static String row(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    /**
     * Saved networks hold the SSID wrapped in double quotes, so "Cafe" matches the stored quoted
     * form; null means not saved, which the tests use both as an assertion and as a wait
     * condition.
     */
    public static WifiConfiguration configured(String ssid) {
        for (WifiConfiguration conf : wifiManager().getConfiguredNetworks()) {
            if (conf.SSID.equals("\"" + ssid + "\"")) {
                return conf;
            }
        }
        return null;
    }

    // Waits for the join to the network to end, letting the device reach `reached` (null: it stays put)
    public static void waitForJoin(String network, String reached) throws Exception {
        // The dialog is captured before waiting because a later dialog could replace it as the
        // latest. The network must first be saved; only then, if reached is given, is the
        // connection switched to it. Either way the dialog must close.
        final AlertDialog waiting = (AlertDialog) ShadowDialog.getLatestDialog();
        Devices.runUntil(() -> configured(network) != null, 5000);
        if (reached != null) {
            Devices.wifi(reached, -70, 54);
        }
        Devices.runUntil(() -> !waiting.isShowing(), 5000);
    }

    @Test
    public void wifiListJoinsThroughThePasswordDialogSavesTheNetworkForTheMapAndReconnectsWithoutIt() throws Exception {
        // Location is switched on first; with it off the screen opens a Location off dialog
        // instead, as wifiListWithLocationOffAsksToTurnItOn shows.
        LocationManager manager = location(true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(48.85);
        here.setLongitude(2.35);
        here.setTime(1000);
        // This fix is where the map later places Cafe: 48.85, 2.35.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        // Home is saved and enabled, and the current connection carries its network id, so row 0
        // can be marked connected and the failed Library join can be checked to leave Home
        // enabled.
        WifiConfiguration home = new WifiConfiguration();
        home.SSID = "\"Home\"";
        int homeId = wifiManager().addNetwork(home);
        wifiManager().enableNetwork(homeId, false);
        shadowOf(Devices.wifi("Home", -50, 72)).setNetworkId(homeId);
        // Rows come out in this order, Home, Cafe, Library at positions 0 to 2. Library is the one
        // WEP network, and its join is later checked for a WEP key; Cafe's join is checked for a
        // pre-shared key.
        shadowOf(wifiManager()).setScanResults(Arrays.asList(scan("Home", "aa:aa", "[WPA2-PSK-CCMP]", -50),
                scan("Cafe", "bb:bb", "[WPA2-PSK-CCMP]", -70), scan("Library", "cc:cc", "[WEP]", -80)));
        WifiMap screen = Robolectric.buildActivity(WifiMap.class).setup().get();
        ListView list = screen.findViewById(R.id.listview);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Cafe", row(list, 1, R.id.textViewName));
        assertEquals("-70 dBm", row(list, 1, R.id.textViewLevel));
        // Only the row of the current connection, Home, shows the connected marker.
        assertEquals(View.VISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.textViewConnected).getVisibility());
        assertEquals(View.GONE, list.getAdapter().getView(1, null, list).findViewById(R.id.textViewConnected).getVisibility());

        // Tapping Cafe and dismissing with textView17 must close the dialog without saving a
        // configuration.
        list.performItemClick(list, 1, 1);
        AlertDialog cancelled = (AlertDialog) ShadowDialog.getLatestDialog();
        cancelled.findViewById(R.id.textView17).performClick();
        assertTrue(!cancelled.isShowing());
        assertNull(configured("Cafe"));

        // a join that never reaches the network saves nothing and leaves Home enabled
        list.performItemClick(list, 2, 2);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editText)).setText("wepkey1");
        // textView16 submits the key; reached is null, so the device never gets onto Library.
        dialog.findViewById(R.id.textView16).performClick();
        waitForJoin("Library", null);
        // The configuration is still written, with the key in quotes; what stays empty is the
        // history, queried by the BSSID cc:cc.
        assertEquals("\"wepkey1\"", configured("Library").wepKeys[0]);
        assertTrue(shadowOf(wifiManager()).isNetworkEnabled(homeId));
        assertFalse(new HistoryDbHelper(Devices.context()).hasSsid("cc:cc"));
        assertNull(new HistoryDbHelper(Devices.context()).latestConnection("cc:cc"));

        list.performItemClick(list, 1, 1);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog repeats the tapped network's SSID.
        assertEquals("Cafe", ((TextView) dialog.findViewById(R.id.textView14)).getText().toString());
        EditText password = dialog.findViewById(R.id.editText);
        password.setText("secret");
        ((CheckBox) dialog.findViewById(R.id.checkBox)).setChecked(true);
        // Checking the box shows the password in clear text, which leaves the field with no
        // transformation method.
        assertNull(password.getTransformationMethod());
        dialog.findViewById(R.id.textView16).performClick();
        // This time the device reaches Cafe, so the join completes and row 1 turns connected.
        waitForJoin("Cafe", "Cafe");
        assertEquals("\"secret\"", configured("Cafe").preSharedKey);
        assertEquals(View.VISIBLE, list.getAdapter().getView(1, null, list).findViewById(R.id.textViewConnected).getVisibility());

        // the map shows the joined network where the device was
        screen.findViewById(R.id.imageView2).performClick();
        // The tap must start MapsWifi_in. The test then builds that screen itself, granting both
        // location permissions first, so it does not ask for them the way
        // mapWithoutLocationPermissionOrAProviderSaysSo shows.
        assertEquals(".MapsWifi_in", MainActivityTest.started(screen));
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<MapsWifi_in> mapScreen = Robolectric.buildActivity(MapsWifi_in.class).setup();
        MapsWifi_in map = mapScreen.get();
        List<b_2> markers = map.map.markers;
        // Only Cafe gets a marker: Library's join never reached the network, and Home was not
        // joined here. The marker is matched against the SSID, the 48.85/2.35 fix and the wifi
        // drawable.
        assertEquals(1, markers.size());
        assertEquals("Cafe", markers.get(0).options.d);
        assertEquals(48.85, markers.get(0).options.c_4.latitude, 1e-9);
        assertEquals(2.35, markers.get(0).options.c_4.longitude, 1e-9);
        assertEquals(R.drawable.i_location_wifi, markers.get(0).options.f.wrapper.get());
        // The camera is centred on the same fix, at zoom 15 and tilt 40.
        CameraPosition camera = map.map.camera;
        assertEquals(48.85, camera.target.latitude, 1e-9);
        assertEquals(15f, camera.zoom, 0);
        assertEquals(40f, camera.tilt, 0);
        map.onBackPressed();
        assertEquals(".WifiMap", MainActivityTest.started(map));
        // The live map screen holds one location listener; pause, stop and destroy must remove it,
        // taking the count from 1 to 0.
        assertEquals(1, shadowOf(manager).getLocationUpdateListeners().size());
        mapScreen.pause().stop().destroy();
        assertEquals(0, shadowOf(manager).getLocationUpdateListeners().size());

        // back on Home, with Cafe forgotten by the system, a tap joins it with the saved password
        Devices.wifi("Home", -50, 72);
        // Removing Cafe from the system's saved networks means the next join cannot reuse the
        // system's copy.
        wifiManager().removeNetwork(configured("Cafe").networkId);
        WifiMap again = Robolectric.buildActivity(WifiMap.class).setup().get();
        ListView list2 = again.findViewById(R.id.listview);
        list2.performItemClick(list2, 1, 1);
        // The dialog shown has no password field, so the key can only come from what was saved at
        // the first join.
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.editText));
        waitForJoin("Cafe", null);
        // The restored configuration has the same quoted key as before.
        assertEquals("\"secret\"", configured("Cafe").preSharedKey);

        shadowOf(wifiManager()).setScanResults(Arrays.asList(scan("Home", "aa:aa", "[WPA2-PSK-CCMP]", -50)));
        // imageView7 rereads the scan results, so the list shrinks from 3 rows to 1.
        again.findViewById(R.id.imageView7).performClick();
        assertEquals(1, list2.getAdapter().getCount());
        again.onBackPressed();
        assertEquals(".MainActivity", MainActivityTest.started(again));
    }

    @Test
    public void wifiListWithLocationOffAsksToTurnItOn() {
        location(false);
        WifiMap screen = Robolectric.buildActivity(WifiMap.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Location off", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets work queued by the click run before the started intent is
        // checked.
        ShadowLooper.idleMainLooper();
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", MainActivityTest.started(screen));
    }

    @Test
    public void mapWithoutLocationPermissionOrAProviderSaysSo() {
        location(true);
        MapsWifi_in screen = Robolectric.buildActivity(MapsWifi_in.class).setup().get();
        // Location is on but no permission has been granted, so setup starts an activity for
        // result with request code 100 and places no marker.
        assertEquals(100, shadowOf(screen).getNextStartedActivityForResult().requestCode);
        String[] asked = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        // The result is delivered by calling the callback directly with code 100; denial shows a
        // toast and leaves the map empty.
        screen.onRequestPermissionsResult(100, asked, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("Permission denied!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, screen.map.markers.size());

        location(false);
        // Now granted, but with location off, the screen reports that no provider is enabled and
        // still places no marker.
        screen.onRequestPermissionsResult(100, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals("No location provider enabled!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, screen.map.markers.size());
    }

    @Test
    public void wifiInfoListsElevenRowsOfTheConnection() {
        // The connection is Home at -50. Row 4 shows this as the text -50, and the SSID row keeps
        // its quotes.
        Devices.wifi("Home", -50, 72);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.gateway = 0x0101A8C0;
        dhcp.leaseDuration = 3600;
        shadowOf(wifiManager()).setDhcpInfo(dhcp);
        WifiInfo screen = Robolectric.buildActivity(WifiInfo.class).setup().get();
        ListView list = screen.findViewById(R.id.listview_info_wifi);
        assertEquals(11, list.getAdapter().getCount());
        KeyValuePair name = (KeyValuePair) list.getAdapter().getItem(0);
        assertEquals("\"Home\"", name.value);
        assertEquals("-50", ((KeyValuePair) list.getAdapter().getItem(4)).value);
        assertEquals("\"Home\"", row(list, 0, R.id.textViewValue));
        assertEquals("192.168.1.1", ((KeyValuePair) list.getAdapter().getItem(9)).value);
        assertEquals("3600", ((KeyValuePair) list.getAdapter().getItem(10)).value);
        screen.findViewById(R.id.imageView12).performClick();
        assertEquals(".MainActivity", MainActivityTest.started(screen));
    }

    @Test
    public void cellInfoListsTheSimAndNetworkOrSaysThereIsNoSim() {
        TelephonyManager tel = Devices.context().getSystemService(TelephonyManager.class);
        // With a ready SIM the screen fills five rows: operator name at 0, network type name at 3
        // and its generation at 4, where HSPA gives 3G.
        shadowOf(tel).setSimState(TelephonyManager.SIM_STATE_READY);
        shadowOf(tel).setNetworkOperatorName("Carrier");
        shadowOf(tel).setSimCountryIso("fr");
        shadowOf(tel).setSimOperatorName("CarrierSim");
        Devices.mobile(TelephonyManager.NETWORK_TYPE_HSPA, "HSPA");
        CellPhoneInfo screen = Robolectric.buildActivity(CellPhoneInfo.class).setup().get();
        ListView list = screen.findViewById(R.id.listview_info_cell);
        assertEquals(5, list.getAdapter().getCount());
        assertEquals("Carrier", ((KeyValuePair) list.getAdapter().getItem(0)).value);
        assertEquals("HSPA", ((KeyValuePair) list.getAdapter().getItem(3)).value);
        assertEquals("3G", ((KeyValuePair) list.getAdapter().getItem(4)).value);

        shadowOf(tel).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        // A new screen is built to read the changed SIM state. An absent SIM leaves the list empty
        // and shows textView30 instead.
        CellPhoneInfo noSim = Robolectric.buildActivity(CellPhoneInfo.class).setup().get();
        assertEquals(0, ((ListView) noSim.findViewById(R.id.listview_info_cell)).getAdapter().getCount());
        assertEquals(View.VISIBLE, noSim.findViewById(R.id.textView30).getVisibility());
    }

    @Test
    public void bluetoothAsksForAccessThenListsEachFoundDeviceWithItsSignalOrSaysItIsOff() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        String[] access = {Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};
        BluetoothSignal refused = Robolectric.buildActivity(BluetoothSignal.class).setup().get();
        // With Bluetooth on, the screen asks for scan and connect access in that order. Refusal
        // shows the status text and never starts discovery.
        ShadowActivity.PermissionsRequest asked = shadowOf(refused).getLastRequestedPermission();
        assertEquals(Arrays.asList(access), Arrays.asList(asked.requestedPermissions));
        refused.onRequestPermissionsResult(asked.requestCode, access, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("Allow Bluetooth access!", refused.statusText.getText().toString());
        assertFalse(adapter.isDiscovering());

        BluetoothSignal screen = Robolectric.buildActivity(BluetoothSignal.class).setup().get();
        assertFalse(adapter.isDiscovering());
        // The second screen does not discover before the grant. The permissions are granted on the
        // application as well as reported through the callback.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(access);
        screen.onRequestPermissionsResult(shadowOf(screen).getLastRequestedPermission().requestCode, access,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertTrue(adapter.isDiscovering());
        BluetoothDevice headset = adapter.getRemoteDevice("00:11:22:33:AA:BB");
        shadowOf(headset).setName("Headset");
        BluetoothDevice unnamed = adapter.getRemoteDevice("00:11:22:33:CC:DD");
        // Headset is found twice and the unnamed device once, yet only two rows result: a repeat
        // is not listed again. A device without a name is listed by its address.
        for (BluetoothDevice device : new BluetoothDevice[]{headset, unnamed, headset}) {
            Intent found = new Intent(BluetoothDevice.ACTION_FOUND);
            found.putExtra(BluetoothDevice.EXTRA_DEVICE, device);
            // The RSSI extra is a short: -60 for Headset and -85 for the other device.
            found.putExtra(BluetoothDevice.EXTRA_RSSI, (short) (device == headset ? -60 : -85));
            Devices.context().sendBroadcast(found);
        }
        // Idling the main looper delivers the broadcasts to the screen's receiver before the list
        // is read.
        ShadowLooper.idleMainLooper();
        ListView list = screen.findViewById(R.id.listview);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Headset", row(list, 0, R.id.textViewKey));
        assertEquals("-60 dBm", row(list, 0, R.id.textViewValue));
        assertEquals("00:11:22:33:CC:DD", row(list, 1, R.id.textViewKey));

        shadowOf(adapter).setEnabled(false);
        // A screen built with the adapter off shows the off text instead of scanning.
        BluetoothSignal off = Robolectric.buildActivity(BluetoothSignal.class).setup().get();
        assertEquals("Bluetooth is off", off.statusText.getText().toString());
    }
}
