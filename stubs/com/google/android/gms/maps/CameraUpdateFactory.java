// Stand-in for the Maps SDK's CameraUpdateFactory: its delegate, which makes camera updates.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {
    public static Delegate delegate = new Delegate();

    public static final class Delegate {
        public CameraUpdate newLatLng(LatLng target) {
            return new CameraUpdate(target);
        }
    }
}
