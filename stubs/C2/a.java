// Stand-in for the Maps SDK's Marker (obfuscated C2.a): a wrapper around the marker's delegate (a).
package C2;

import com.google.android.gms.maps.internal.IGoogleMapDelegate;

public final class a {
    public final IGoogleMapDelegate.Marker a;

    public a(IGoogleMapDelegate.Marker delegate) {
        a = delegate;
    }
}
