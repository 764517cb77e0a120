// Stand-in for the Maps SDK's GoogleMap (obfuscated A2.b): a wrapper around the map's delegate (a).
package A2;

import com.google.android.gms.maps.internal.IGoogleMapDelegate;

public final class b_2 {
    public final IGoogleMapDelegate a;

    public b_2(IGoogleMapDelegate delegate) {
        a = delegate;
    }

    /** OnMarkerClickListener. */
    public interface a {
        void e(C2.a marker);
    }
}
