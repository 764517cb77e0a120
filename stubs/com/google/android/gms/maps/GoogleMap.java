// Stand-in for the Maps SDK's GoogleMap: a wrapper around the map's delegate.
package com.google.android.gms.maps;

import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.Marker;

public final class GoogleMap {
    public final IGoogleMapDelegate delegate;

    public GoogleMap(IGoogleMapDelegate delegate) {
        this.delegate = delegate;
    }

    public interface OnMarkerClickListener {
        void onMarkerClick(Marker marker);
    }
}
