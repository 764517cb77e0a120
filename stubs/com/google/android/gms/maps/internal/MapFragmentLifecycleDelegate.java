// Stand-in for the Maps SDK's fragment lifecycle delegate: the map fragment delegate once created, and the
// map-ready callbacks that wait for it.
package com.google.android.gms.maps.internal;

import com.google.android.gms.maps.OnMapReadyCallback;

import java.util.ArrayList;

public final class MapFragmentLifecycleDelegate {
    public Object delegate;
    public final ArrayList<OnMapReadyCallback> pendingCallbacks = new ArrayList<>();

    /** Creates the delegate and asks it for the map for every waiting callback. */
    public void create() {
        if (delegate == null) {
            MapFragmentDelegate fragmentDelegate = new MapFragmentDelegate();
            delegate = fragmentDelegate;
            for (OnMapReadyCallback callback : pendingCallbacks) {
                fragmentDelegate.mapDelegate.getMapAsync(new OnMapReadyCallbackWrapper(callback));
            }
            pendingCallbacks.clear();
        }
    }
}
