// Stand-in for the Maps SDK's map fragment delegate (obfuscated A2.j): holds the map's delegate (b).
package A2;

import com.google.android.gms.maps.internal.IGoogleMapDelegate;

public final class j_2 {
    public final IGoogleMapDelegate b = new IGoogleMapDelegate();
}
