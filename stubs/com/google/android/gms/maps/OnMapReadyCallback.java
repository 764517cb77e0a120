// Stand-in for the Maps SDK's OnMapReadyCallback: onMapReady(map) runs when the map is ready.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
