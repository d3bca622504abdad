/*
 * Fills a list with the Bluetooth devices that discovery finds, each shown as a KeyValuePair of
 * name and RSSI through an AnalysisAdapter that keeps the devices list reference. onCreate builds
 * the list, then stops with a status message when there is no adapter, Bluetooth is off or access
 * is missing. Otherwise startDiscovery registers foundReceiver and starts the search. devices and
 * addresses grow in step, and onDestroy unregisters the receiver and cancels discovery.
 */
package com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.speedtest.AnalysisAdapter;
import app.speedtest.KeyValuePair;

import java.util.ArrayList;

/**
 * Lists the Bluetooth devices that discovery finds nearby, each with its signal in dBm.
 */
public class BluetoothSignal extends Activity {
    public ArrayList<KeyValuePair> devices;
    /**
     * Parallel to devices: the hardware address of each listed row, kept so that a device reported
     * again is not added twice.
     */
    public ArrayList<String> addresses;
    public AnalysisAdapter adapter;
    public TextView statusText;
    /**
     * Null on hardware without Bluetooth; onCreate then returns before any discovery.
     */
    public BluetoothAdapter bluetoothAdapter;

    /**
     * Adds each found device once, shown by its name or, without one, its address.
     */
    public BroadcastReceiver foundReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
                return;
            }
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            // Keyed by address, not name, so two devices that share a name both appear.
            if (device == null || addresses.contains(device.getAddress())) {
                return;
            }
            // Short.MIN_VALUE, -32768, is the fallback when the broadcast has no RSSI, so such a
            // device shows as -32768 dBm.
            short rssi = intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, Short.MIN_VALUE);
            String name = device.getName() != null ? device.getName() : device.getAddress();
            addresses.add(device.getAddress());
            devices.add(new KeyValuePair(name, rssi + " dBm"));
            // A receiver registered without a handler runs on the main thread, so the list can be
            // changed and redrawn here directly.
            adapter.notifyDataSetChanged();
            // For example, the third new device sets the text to "3 devices found".
            statusText.setText(devices.size() + " devices found");
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth_signal);
        findViewById(R.id.imageView12).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMainActivity();
            }
        });
        statusText = (TextView) findViewById(R.id.textView30);
        devices = new ArrayList<>();
        addresses = new ArrayList<>();
        // The adapter keeps this list reference, so rows the receiver adds appear after
        // notifyDataSetChanged.
        adapter = new AnalysisAdapter(this, devices);
        ((ListView) findViewById(R.id.listview)).setAdapter(adapter);

        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            statusText.setText("Bluetooth is not available");
            return;
        }
        if (!bluetoothAdapter.isEnabled()) {
            statusText.setText("Bluetooth is off");
            return;
        }
        // From Android 12 scanning, and reading a found device's name, need access granted at run time
        if (Build.VERSION.SDK_INT >= 31
                && (checkSelfPermission(Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED
                || checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED)) {
            statusText.setText("Allow Bluetooth access!");
            // Request code 100 ties the answer to the check in onRequestPermissionsResult.
            requestPermissions(new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}, 100);
            // The search starts in onRequestPermissionsResult once both are granted.
            return;
        }
        startDiscovery();
    }

    public final void startDiscovery() {
        // Registered before the search starts so that no ACTION_FOUND broadcast is missed.
        registerReceiver(foundReceiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));
        try {
            // Discovery runs asynchronously, and its results arrive only through foundReceiver.
            bluetoothAdapter.startDiscovery();
            statusText.setText("Searching...");
        } catch (SecurityException e) {
            // The system can still refuse the scan here, which leaves the receiver registered but
            // no search running.
            statusText.setText("Allow Bluetooth access!");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // grantResults follows the order of the request, BLUETOOTH_SCAN then BLUETOOTH_CONNECT,
        // and can be empty if the request was interrupted, hence the length check below.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both must be granted; refused, the screen keeps asking for access
        if (requestCode == 100 && grantResults.length > 1
                && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            startDiscovery();
        }
    }

    @Override
    public void onBackPressed() {
        openMainActivity();
    }

    @Override
    public void onDestroy() {
        // Throws when the receiver was never registered (Bluetooth absent, off or not allowed)
        try {
            unregisterReceiver(foundReceiver);
            // Discovery belongs to the adapter, not this activity, so a search still running would
            // go on after the screen closes.
            bluetoothAdapter.cancelDiscovery();
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    public final void openMainActivity() {
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
    }
}
