// Stand-in for the Maps SDK's fragment lifecycle delegate (obfuscated A2.k): the map fragment delegate once
// created (a), and the map-ready callbacks that wait for it (h).
package A2;

import java.util.ArrayList;

public final class k_2 {
    public Object a;
    public final ArrayList<e_2> h = new ArrayList<>();

    /** Creates the delegate and asks it for the map for every waiting callback. */
    public void create() {
        if (a == null) {
            j_2 delegate = new j_2();
            a = delegate;
            for (e_2 callback : h) {
                delegate.b.z3(new i(callback));
            }
            h.clear();
        }
    }
}
