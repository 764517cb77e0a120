// Stand-in for the Maps SDK's MarkerOptions (obfuscated C2.b): position (r), title (s) and icon (u).
package C2;

import com.google.android.gms.internal.ads.Zm;
import com.google.android.gms.maps.model.LatLng;

public final class b_2 {
    public LatLng r;
    public String s;
    public Zm u;
}
