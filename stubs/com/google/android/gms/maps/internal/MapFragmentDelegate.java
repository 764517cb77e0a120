// Stand-in for the Maps SDK's map fragment delegate: holds the map's delegate.
package com.google.android.gms.maps.internal;

public final class MapFragmentDelegate {
    public final IGoogleMapDelegate mapDelegate = new IGoogleMapDelegate();
}
