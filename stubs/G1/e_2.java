// Stand-in for the Mobile Ads SDK's AdRequest (obfuscated G1.e) and its builder (a).
package G1;

public final class e_2 {
    public e_2(a builder) {
    }

    public static final class a {
    }
}
