// Stand-in for the Maps SDK's wrapper that hands the ready map from the fragment's delegate to an
// OnMapReadyCallback.
package com.google.android.gms.maps.internal;

import com.google.android.gms.maps.OnMapReadyCallback;

public final class OnMapReadyCallbackWrapper {
    public final OnMapReadyCallback callback;

    public OnMapReadyCallbackWrapper(OnMapReadyCallback callback) {
        this.callback = callback;
    }
}
