// Stand-in for the Maps SDK's wrapper that hands marker clicks from the map's delegate to an OnMarkerClickListener.
package com.google.android.gms.maps.internal;

import com.google.android.gms.maps.GoogleMap;

public final class OnMarkerClickListenerWrapper {
    public final GoogleMap.OnMarkerClickListener listener;

    public OnMarkerClickListenerWrapper(GoogleMap.OnMarkerClickListener listener) {
        this.listener = listener;
    }
}
