// Stand-in for the Maps SDK's OnMapReadyCallback wrapper (obfuscated A2.i).
package A2;

public final class i {
    public final e_2 a;

    public i(e_2 callback) {
        a = callback;
    }
}
