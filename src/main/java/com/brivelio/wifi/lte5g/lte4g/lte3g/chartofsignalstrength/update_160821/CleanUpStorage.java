/*
 * Reads the primary external storage's block counts once in onCreate through StatFs and shows the
 * total, used and free sizes, formatted by Formatter.formatFileSize. Nothing refreshes afterwards,
 * so the figures reflect the moment the screen opened.
 */
package com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength.update_160821;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength.MainActivity;
import com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength.R;

/**
 * Shows the external storage's total, used and free space.
 */
public class CleanUpStorage extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clean_up_storage);
        findViewById(R.id.imageView15).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMainActivity();
            }
        });
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // Sizes are block counts times the block size in bytes; for example, 1000 blocks of 4096
        // bytes make 4,096,000 bytes.
        long total = stat.getBlockCountLong() * stat.getBlockSizeLong();
        // Available blocks are those usable by apps, which can be fewer than all free blocks, so
        // the used figure also counts reserved space.
        long free = stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
        long used = total - free;
        ((TextView) findViewById(R.id.textView17)).setText("Total : " + Formatter.formatFileSize(this, total));
        ((TextView) findViewById(R.id.textView18)).setText("Used : " + Formatter.formatFileSize(this, used));
        ((TextView) findViewById(R.id.textView19)).setText("free : " + Formatter.formatFileSize(this, free));
    }

    @Override
    public void onBackPressed() {
        openMainActivity();
    }

    public final void openMainActivity() {
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
    }
}
