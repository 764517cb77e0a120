// Stand-in for the Maps SDK's BitmapDescriptorFactory: its delegate, which makes descriptors from bitmaps.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {
    public static Delegate delegate = new Delegate();

    public static final class Delegate {
        /** The descriptor is the bitmap itself. */
        public Object fromBitmap(Bitmap bitmap) {
            return bitmap;
        }
    }
}
