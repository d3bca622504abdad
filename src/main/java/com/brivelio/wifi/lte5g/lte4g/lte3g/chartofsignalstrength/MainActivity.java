/*
 * Home screen that keeps a live connection icon and label up to date and sends each tile tap to
 * another screen. A self-reposting Runnable on a main-thread Handler refreshes the icon once a
 * second. Every tile that leaves the screen stops that loop first, and onRestart starts it again.
 * Each tile stores its destination in nextIntent, and showInterstitialOrStart reads it later,
 * either at once or after a storage permission step whose answer arrives in
 * onRequestPermissionsResult or onActivityResult. The ad objects are set up at the end of
 * onCreate, and adView's methods are called from onPause, onResume and onDestroy.
 */
package com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.speedtest.DialogUtils;
import app.speedtest.MainAdLoader;

import c.d.b.a.a.c_2;
import c.d.b.a.a.e_2;
import c.d.b.a.a.f_2;
import c.d.b.a.a.g;

import com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength.update_160821.CleanJunkFile;
import com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength.update_160821.CleanUpStorage;
import com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength.update_160821.ClearCache;
import com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength.update_160821.CoolPhone;
import com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength.update_160821.DuplicateAudio;
import com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength.update_160821.DuplicateDoc;
import com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength.update_160821.DuplicateImage;
import com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength.update_160821.DuplicateVideo;
import com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength.update_160821.FreeUpRam;
import com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength.update_160821.LargeFile;
import com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength.update_160821.OtherFile;

public class MainActivity extends Activity {

    /**
     * Created in onCreate on the main thread, so refreshRunnable always runs on that thread's
     * queue, and removeCallbacks clears that same queue.
     */
    public Handler handler;
    public ImageView signalImage;
    public TextView statusText;
    /**
     * Milliseconds between two runs of refreshRunnable; 1000 gives one update per second.
     */
    public long refreshDelay = 1000;
    /**
     * Set only by permission results with request code 200, but read on every result. It starts
     * false, so a result with another code before any code-200 result shows the refusal toast.
     */
    public boolean permissionGranted = false;
    /**
     * Requested together under code 200 from M up to, but not including, R. Only index 0, the
     * write permission, decides the outcome.
     */
    public String[] storagePermission = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CLEAR_APP_CACHE"};
    /**
     * Requested under code 200 at startup. Because the storage request uses the same code, one
     * branch of onRequestPermissionsResult judges both.
     */
    public String[] locationPermission = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};
    public g adView;
    public c.d.b.a.a.x.a_2 interstitialAd;
    /**
     * Hand-off between a tile and the code that finally starts it. Each tap overwrites it, so a
     * later tap replaces a destination that is still waiting for a permission answer.
     */
    public Intent nextIntent;

    /**
     * Asks for location, starts the refresh loop and then wires the tiles. The first refresh runs
     * synchronously inside startRefresh, so signalImage and statusText must be looked up before
     * it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        requestLocationPermission();
        signalImage = findViewById(R.id.imageView);
        statusText = findViewById(R.id.textView4);
        handler = new Handler();
        startRefresh();
        findViewById(R.id.imageView28).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Polling stops before leaving this screen; onRestart starts it again on return.
                stopRefresh();
                nextIntent = new Intent(getApplicationContext(), Internett_speedCheck.class);
                showInterstitialOrStart();
            }
        });
        findViewById(R.id.imageView34).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the speed test checks connectivity before leaving. With no connection it
                // shows a toast, and the refresh loop keeps running.
                if (DialogUtils.isConnected(MainActivity.this)) {
                    stopRefresh();
                    nextIntent = new Intent(getApplicationContext(), Speedtest.class);
                    showInterstitialOrStart();
                } else {
                    Toast.makeText(MainActivity.this, "" + getResources().getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
                }
            }
        });
        findViewById(R.id.imageView31).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopRefresh();
                nextIntent = new Intent(getApplicationContext(), HistoryConnection.class);
                showInterstitialOrStart();
            }
        });
        findViewById(R.id.imageView311).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopRefresh();
                nextIntent = new Intent(getApplicationContext(), WifiMap.class);
                showInterstitialOrStart();
            }
        });
        findViewById(R.id.imageView301).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopRefresh();
                nextIntent = new Intent(getApplicationContext(), ChartSignalMobile.class);
                showInterstitialOrStart();
            }
        });
        findViewById(R.id.imageView30).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopRefresh();
                nextIntent = new Intent(getApplicationContext(), ChartSignal_Wifi.class);
                showInterstitialOrStart();
            }
        });
        findViewById(R.id.imageView281).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopRefresh();
                nextIntent = new Intent(getApplicationContext(), BluetoothSignal.class);
                showInterstitialOrStart();
            }
        });
        findViewById(R.id.textView5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopRefresh();
                nextIntent = new Intent(getApplicationContext(), AppInfo.class);
                showInterstitialOrStart();
            }
        });
        findViewById(R.id.imageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wi-Fi is tested here the same way updateSignalIcon tests it. Every other value,
                // including the no-connection case, opens the cell info screen.
                if (DialogUtils.getConnectionType(getApplicationContext()) == ConnectivityManager.TYPE_WIFI) {
                    stopRefresh();
                    nextIntent = new Intent(getApplicationContext(), WifiInfo.class);
                } else {
                    stopRefresh();
                    nextIntent = new Intent(getApplicationContext(), CellPhoneInfo.class);
                }
                showInterstitialOrStart();
            }
        });

        // The storage tiles only store their destination here. The refresh loop keeps running
        // until checkStoragePermissionAndStart or a permission callback actually proceeds.
        findViewById(R.id.imageView19).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextIntent = new Intent(MainActivity.this.getApplicationContext(), CleanUpStorage.class);
                checkStoragePermissionAndStart();
            }
        });
        findViewById(R.id.imageView35).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextIntent = new Intent(MainActivity.this.getApplicationContext(), CoolPhone.class);
                checkStoragePermissionAndStart();
            }
        });
        findViewById(R.id.imageView36).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextIntent = new Intent(MainActivity.this.getApplicationContext(), CleanJunkFile.class);
                checkStoragePermissionAndStart();
            }
        });
        findViewById(R.id.imageView37).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextIntent = new Intent(MainActivity.this.getApplicationContext(), FreeUpRam.class);
                checkStoragePermissionAndStart();
            }
        });
        findViewById(R.id.imageView38).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextIntent = new Intent(MainActivity.this.getApplicationContext(), ClearCache.class);
                checkStoragePermissionAndStart();
            }
        });
        findViewById(R.id.imageView39).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextIntent = new Intent(MainActivity.this.getApplicationContext(), LargeFile.class);
                checkStoragePermissionAndStart();
            }
        });
        findViewById(R.id.imageView40).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextIntent = new Intent(MainActivity.this.getApplicationContext(), DuplicateVideo.class);
                checkStoragePermissionAndStart();
            }
        });
        findViewById(R.id.imageView41).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextIntent = new Intent(MainActivity.this.getApplicationContext(), DuplicateAudio.class);
                checkStoragePermissionAndStart();
            }
        });
        findViewById(R.id.imageView42).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextIntent = new Intent(MainActivity.this.getApplicationContext(), DuplicateImage.class);
                checkStoragePermissionAndStart();
            }
        });
        findViewById(R.id.imageView43).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextIntent = new Intent(MainActivity.this.getApplicationContext(), DuplicateDoc.class);
                checkStoragePermissionAndStart();
            }
        });

        findViewById(R.id.imageView45).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextIntent = new Intent(MainActivity.this.getApplicationContext(), OtherFile.class);
                checkStoragePermissionAndStart();
            }
        });


        e_2.a_2 interstitialRequestBuilder = new e_2.a_2();
        e_2 interstitialRequest = new e_2(interstitialRequestBuilder);

        // Load the interstitial ad shown before opening the next screen
        c.d.b.a.a.x.a_2.a(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", interstitialRequest, new MainAdLoader(this));

        // Adaptive banner ad sized to the screen width
        adView = new g(this);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The width passed is in density-independent pixels. For example, 1080 pixels at density
        // 2.625 gives 411.43, which the cast truncates to 411.
        adView.setAdSize(f_2.a(this, (int) (metrics.widthPixels / metrics.density)));
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        e_2.a_2 bannerRequestBuilder = new e_2.a_2();
        e_2 bannerRequest = new e_2(bannerRequestBuilder);
        adView.a(bannerRequest);
        adView.setAdListener(new c_2() {
            /**
             * Called to notify that an ad has been received.
             */
            @Override
            public void f() {
                RelativeLayout re_ads = findViewById(R.id.re_ads);
                // re_ads is cleared before adding because a view can have only one parent. If the
                // callback fires again, adding adView while it is still attached would throw.
                if (re_ads != null) {
                    re_ads.removeAllViews();
                    re_ads.addView(adView);
                }
            }
        });
    }

    // Shows the interstitial ad if one is loaded, otherwise opens the next screen directly
    public final void showInterstitialOrStart() {
        // When interstitialAd is set, this method calls only its a method and does not start
        // nextIntent itself. Otherwise nextIntent must be non-null, and every caller sets or
        // checks it first.
        if (interstitialAd != null) {
            interstitialAd.a(MainActivity.this);
        } else {
            startActivity(nextIntent);
        }
    }

    /**
     * Handles both the startup location answer and the storage answer, since both use code 200. If
     * no tile has set nextIntent yet, a grant does nothing and a refusal shows the toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 200) {
            // Only the first result is checked. For the location array that is the coarse
            // permission, and for the storage array it is write access. A request that was
            // interrupted brings no results and counts as refused.
            permissionGranted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        }
        // Codes other than 200 leave permissionGranted unchanged, so this branch then repeats the
        // last code-200 outcome.
        if (!permissionGranted) {
            Toast.makeText(this, "Allow permission access!", Toast.LENGTH_SHORT).show();
        } else {
            if (nextIntent != null) {
                // stopRefresh runs here because the storage tiles did not stop the loop when
                // tapped.
                try {
                    stopRefresh();
                    showInterstitialOrStart();
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Chooses one of three paths by platform level. From R on, it needs all-files access, which is
     * granted in system settings and reported back through onActivityResult with code 2296. From M
     * to below R, it asks for the runtime storage permissions. Below M, it proceeds at once.
     */
    public final void checkStoragePermissionAndStart() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                if (!Environment.isExternalStorageManager()) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setData(Uri.parse(String.format("package:%s", getApplicationContext().getPackageName())));
                    startActivityForResult(intent, 2296);
                } else {
                    // All-files access already granted
                    if (nextIntent != null) {
                        try {
                            stopRefresh();
                            showInterstitialOrStart();
                        } catch (Exception e) {

                        }
                    }
                }
            } catch (Exception e) {
                // Any exception from the access check or from launching the settings screen ends
                // here, for example when no activity handles the intent, and nothing is opened.
                Toast.makeText(this, "Allow permission for storage access!", Toast.LENGTH_SHORT).show();
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Phiên bản hiện tại là Marshmallow hoặc cao hơn
            requestPermissions(this.storagePermission, 200);
        } else {
            if (nextIntent != null) {
                try {
                    stopRefresh();
                    showInterstitialOrStart();
                } catch (Exception e) {

                }
            }
        }
    }


    public void requestLocationPermission() {
        requestPermissions(
                locationPermission,
                200);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is ignored and access is read again from
        // Environment.isExternalStorageManager, so backing out of settings after granting still
        // proceeds.
        if (requestCode == 2296) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    // All-files access granted
                    if (nextIntent != null) {
                        try {
                            stopRefresh();
                            showInterstitialOrStart();
                        } catch (Exception e) {

                        }
                    }
                } else {
                    Toast.makeText(this, "Allow permission for storage access!", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Each run schedules the next one in finally, so the chain continues even if updateSignalIcon
     * throws. removeCallbacks in stopRefresh is the only thing that ends it.
     */
    public Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                updateSignalIcon();
            } finally {
                handler.postDelayed(refreshRunnable, refreshDelay);
            }
        }
    };

    /**
     * Chooses the icon and label from the current connection. Wi-Fi shows the SSID as getSSID
     * returns it, mobile shows the network subtype name, and no connection shows a fixed text.
     */
    public void updateSignalIcon() {
        try {
            if (DialogUtils.isConnected(getApplicationContext())) {
                if (DialogUtils.getConnectionType(getApplicationContext()) == ConnectivityManager.TYPE_WIFI) {
                    WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
                    android.net.wifi.WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    statusText.setText(wifiInfo.getSSID());
                    signalImage.setImageDrawable(getResources().getDrawable(R.drawable.i_wifi));
                } else {
                    NetworkInfo networkInfo;
                    // Generation 0 also uses the 2G icon. Any value other than 0, 2, 3 or 4 leaves
                    // the previous icon in place. getMobileGeneration may be called up to four
                    // times per refresh.
                    if (DialogUtils.getMobileGeneration(getApplicationContext()) == 2) {
                        signalImage.setImageDrawable(getResources().getDrawable(R.drawable.i_2g));
                    } else if (DialogUtils.getMobileGeneration(getApplicationContext()) == 3) {
                        signalImage.setImageDrawable(getResources().getDrawable(R.drawable.i_3g));

                    } else if (DialogUtils.getMobileGeneration(getApplicationContext()) == 4) {
                        signalImage.setImageDrawable(getResources().getDrawable(R.drawable.i_4g));

                    } else if (DialogUtils.getMobileGeneration(getApplicationContext()) == 0) {
                        signalImage.setImageDrawable(getResources().getDrawable(R.drawable.i_2g));
                    }
                    ConnectivityManager conManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                    networkInfo = conManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                    // If the mobile lookup throws, the catch below swallows it, the icon set above
                    // stays, and the label keeps its previous text.
                    statusText.setText("" + (networkInfo.getSubtypeName()));
                }
            } else {
                statusText.setText("No connection");
                signalImage.setImageDrawable(getResources().getDrawable(R.drawable.i_no_connect));
            }

        } catch (Exception e) {
        }
    }


    /**
     * Runs the first update synchronously on the caller's thread, and later runs follow every
     * refreshDelay ms. Calling it while a run is still pending would start a second chain, which
     * is why onRestart stops first.
     */
    public void startRefresh() {
        refreshRunnable.run();
    }

    public void stopRefresh() {
        try {
            handler.removeCallbacks(refreshRunnable);
        } catch (Exception e) {

        }
    }

    /**
     * Back does not call super, so this activity is not finished. ExitApp is opened instead, and
     * the refresh loop is stopped first.
     */
    @Override
    public void onBackPressed() {
        stopRefresh();
        startActivity(new Intent(this.getApplicationContext(), ExitApp.class));
    }

    @Override
    public void onDestroy() {
        if (this.adView != null) {
            this.adView.a();
        }
        // Stopping the loop here keeps the Handler from running refreshRunnable against a
        // destroyed activity.
        stopRefresh();

        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (this.adView != null) {
            this.adView.b();
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.adView != null) {
            this.adView.c();
        }

    }

    @Override
    public void onRestart() {
        super.onRestart();
        // A tile stops the refresh loop before it opens its screen; coming back starts it again,
        // as one chain.
        stopRefresh();
        startRefresh();
    }
}
