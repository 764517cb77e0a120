// Stand-in for the Maps SDK's map delegate: keeps the markers (id, position, title, icon), the camera target and
// the camera bounds, and clicks a marker through the listener set with setOnMarkerClickListener. Nothing is drawn.
package com.google.android.gms.maps.internal;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;

public final class IGoogleMapDelegate {
    public final ArrayList<MarkerDelegate> markers = new ArrayList<>();
    public LatLng cameraTarget;
    public LatLngBounds bounds;
    public OnMarkerClickListenerWrapper markerClickListener;

    /** The callback gets the map on the main looper. */
    public void getMapAsync(OnMapReadyCallbackWrapper callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.callback.onMapReady(new GoogleMap(this)));
    }

    /** Removes every marker. */
    public void clear() {
        markers.clear();
    }

    public void setOnMarkerClickListener(OnMarkerClickListenerWrapper listener) {
        markerClickListener = listener;
    }

    public MarkerDelegate addMarker(MarkerOptions options) {
        MarkerDelegate marker = new MarkerDelegate("m" + markers.size(), options.position, options.title, options.icon);
        markers.add(marker);
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
        cameraTarget = update.target;
    }

    public void setLatLngBoundsForCameraTarget(LatLngBounds latLngBounds) {
        bounds = latLngBounds;
    }

    /** A tap on the marker: the click listener gets it. */
    public void click(MarkerDelegate marker) {
        if (markerClickListener != null) {
            markerClickListener.listener.onMarkerClick(new Marker(marker));
        }
    }

    public static final class MarkerDelegate {
        public final String id;
        public final LatLng position;
        public final String title;
        public final BitmapDescriptor icon;

        MarkerDelegate(String id, LatLng position, String title, BitmapDescriptor icon) {
            this.id = id;
            this.position = position;
            this.title = title;
            this.icon = icon;
        }

        public String getId() {
            return id;
        }
    }
}
