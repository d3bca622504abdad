// Stand-in for the maps SDK's map fragment: a platform Fragment showing a plain grey panel. a(callback)
// sets the SDK's factories and hands a map that keeps markers and camera to the callback.
package com.google.android.gms.maps;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SupportMapFragment extends Fragment {
    public c.d.b.a.h.c_2 map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View panel = new View(inflater.getContext());
        panel.setBackgroundColor(Color.rgb(200, 215, 200));
        return panel;
    }

    public void a(c.d.b.a.h.e_2 callback) {
        c.d.b.a.h.b_2.a = new c.d.b.a.h.h.j();
        c.d.b.a.h.b_2.b = new c.d.b.a.g.e.f_2();
        if (map == null) {
            map = new c.d.b.a.h.c_2();
        }
        // The callback runs at once here, unlike the SDK's map fragment, which calls back later.
        callback.a(map);
    }
}
