// Stand-in for the Maps SDK's factory holder (obfuscated n2.a): the bitmap descriptor factory (t) and the camera
// update factory (u), one object here.
package n2;

import android.graphics.Bitmap;

import com.google.android.gms.maps.model.LatLng;

public final class a {
    public static a t = new a();
    public static a u = t;

    /** fromBitmap: the descriptor is the bitmap itself. */
    public Object h2(Bitmap bitmap) {
        return bitmap;
    }

    /** newLatLng. */
    public o2.b_2 B2(LatLng target) {
        return new o2.b_2(target);
    }
}
