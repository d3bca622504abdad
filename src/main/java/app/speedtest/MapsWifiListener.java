/*
 * Holds the MapsWifi_in it was built with and adds no methods of its own.
 */
package app.speedtest;

import com.brivelio.wifi.lte5g.lte4g.lte3g.chartofsignalstrength.MapsWifi_in;

public class MapsWifiListener implements c.d.b.a.h.c_2.a_2 {
    public final MapsWifi_in wifi;

    public MapsWifiListener(MapsWifi_in wifi) {
        this.wifi = wifi;
    }
}
