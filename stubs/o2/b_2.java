// Stand-in for the Maps SDK's CameraUpdate (obfuscated o2.b): moves the camera to a target.
package o2;

import com.google.android.gms.maps.model.LatLng;

public final class b_2 {
    public final LatLng a;

    public b_2(LatLng target) {
        a = target;
    }
}
