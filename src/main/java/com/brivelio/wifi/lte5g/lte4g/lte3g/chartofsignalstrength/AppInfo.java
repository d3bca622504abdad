/*
 * Asks the package manager for the activities that answer a main launcher intent and wraps each
 * one as an AppItem holding its label, package and icon. The items are shown in a grid through
 * AppGridAdapter. A click looks up apps by grid position, which relies on the grid showing apps in
 * list order. The back button and the header image both start MainActivity, leaving this activity
 * on the back stack.
 */
package com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import app.media.adapter.AppGridAdapter;
import app.media.adapter.AppItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the installed apps that have a launcher entry; a tap opens the app's system details.
 */
public class AppInfo extends Activity {
    public ArrayList<AppItem> apps;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_info);
        findViewById(R.id.imageView12).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMainActivity();
            }
        });
        apps = new ArrayList<>();
        PackageManager packageManager = getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> entries = packageManager.queryIntentActivities(launcher, 0);
        // An app with several launcher activities appears once for each activity, every time with
        // the same package name.
        for (ResolveInfo entry : entries) {
            AppItem item = new AppItem();
            item.label = String.valueOf(entry.loadLabel(packageManager));
            item.packageName = entry.activityInfo.packageName;
            item.icon = entry.loadIcon(packageManager);
            apps.add(item);
        }
        GridView grid = (GridView) findViewById(R.id.gridview);
        grid.setAdapter(new AppGridAdapter(this, apps));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent details = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The package-scheme URI tells the details settings screen which app to open.
                details.setData(Uri.fromParts("package", apps.get(position).packageName, null));
                startActivity(details);
            }
        });
    }

    @Override
    public void onBackPressed() {
        openMainActivity();
    }

    /**
     * Starts a new MainActivity each time, without finishing this one or clearing the stack.
     */
    public final void openMainActivity() {
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
    }
}
