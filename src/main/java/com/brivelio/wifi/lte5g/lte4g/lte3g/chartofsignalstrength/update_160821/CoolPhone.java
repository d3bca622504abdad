/*
 * Reads the sticky battery broadcast once in onCreate to get the temperature, which is shown with
 * one decimal. The button runs DialogUtils.cleanMemory and then opens Finish_Cooler, passing the
 * temperature as a long under the temp_cpu extra. The reading is not refreshed while the screen is
 * open.
 */
package com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength.update_160821;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.speedtest.DialogUtils;

import com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength.MainActivity;
import com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength.R;

/**
 * Shows the device temperature from the battery broadcast; cooling cleans memory and opens
 * Finish_Cooler with the temperature in whole degrees.
 */
public class CoolPhone extends Activity {
    public float temperature = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cool_phone);
        findViewById(R.id.imageView15).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMainActivity();
            }
        });
        // A null receiver only returns the last sticky ACTION_BATTERY_CHANGED intent and registers
        // nothing, so no unregister is needed.
        Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // Without that intent, temperature stays 0 and shows as 0.0 °C. The text uses the default
        // locale, so some locales show 36,5 rather than 36.5.
        if (battery != null) {
            // The extra is in tenths of a degree: 365 is 36.5 °C
            temperature = battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f;
        }
        ((TextView) findViewById(R.id.textView15)).setText(String.format("%.1f", temperature) + " \u00B0C");
        findViewById(R.id.button2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.cleanMemory(getApplicationContext());
                Intent finish = new Intent(getApplicationContext(), Finish_Cooler.class);
                // The cast truncates toward zero, so 36.9 becomes 36.
                finish.putExtra("temp_cpu", (long) temperature);
                startActivity(finish);
            }
        });
    }

    @Override
    public void onBackPressed() {
        openMainActivity();
    }

    public final void openMainActivity() {
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
    }
}
