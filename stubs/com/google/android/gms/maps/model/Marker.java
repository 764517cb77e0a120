// Stand-in for the Maps SDK's Marker: a wrapper around the marker's delegate.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.internal.IGoogleMapDelegate;

public final class Marker {
    public final IGoogleMapDelegate.MarkerDelegate delegate;

    public Marker(IGoogleMapDelegate.MarkerDelegate delegate) {
        this.delegate = delegate;
    }
}
