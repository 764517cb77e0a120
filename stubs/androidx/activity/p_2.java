// Stand-in for AndroidX's OnBackPressedCallback under its obfuscated name; the work is in OnBackPressedCallback.
package androidx.activity;

public abstract class p_2 extends OnBackPressedCallback {
    public p_2(boolean enabled) {
        super(enabled);
    }
}
