// Stand-in for the Maps SDK's map delegate: keeps the markers (id, position, title, icon), the camera target and
// the camera bounds, and clicks a marker through the listener set with Z2. Nothing is drawn.
package com.google.android.gms.maps.internal;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.ads.Zm;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;

public final class IGoogleMapDelegate {
    public final ArrayList<Marker> markers = new ArrayList<>();
    public LatLng cameraTarget;
    public LatLngBounds bounds;
    public A2.g_2 markerClickListener;

    /** getMapAsync: the callback gets the map on the main looper. */
    public void z3(A2.i callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.a.g(new A2.b_2(this)));
    }

    /** clear: removes every marker. */
    public void q1() {
        markers.clear();
    }

    /** setOnMarkerClickListener. */
    public void Z2(A2.g_2 listener) {
        markerClickListener = listener;
    }

    /** addMarker. */
    public Marker a3(C2.b_2 options) {
        Marker marker = new Marker("m" + markers.size(), options.r, options.s, options.u);
        markers.add(marker);
        return marker;
    }

    /** moveCamera. */
    public void U3(o2.b_2 update) {
        cameraTarget = update.a;
    }

    /** setLatLngBoundsForCameraTarget. */
    public void u1(LatLngBounds latLngBounds) {
        bounds = latLngBounds;
    }

    /** A tap on the marker: the click listener gets it. */
    public void click(Marker marker) {
        if (markerClickListener != null) {
            markerClickListener.a.e(new C2.a(marker));
        }
    }

    public static final class Marker {
        public final String id;
        public final LatLng position;
        public final String title;
        public final Zm icon;

        Marker(String id, LatLng position, String title, Zm icon) {
            this.id = id;
            this.position = position;
            this.title = title;
            this.icon = icon;
        }

        /** getId. */
        public String j() {
            return id;
        }
    }
}
