// Stand-in for the Maps SDK's OnMarkerClickListener wrapper (obfuscated A2.g).
package A2;

public final class g_2 {
    public final b_2.a a;

    public g_2(b_2.a listener) {
        a = listener;
    }
}
