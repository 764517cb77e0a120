// Stand-in for the Maps SDK's BitmapDescriptor: a marker image.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    public final Object image;

    public BitmapDescriptor(Object image) {
        this.image = image;
    }
}
