// Stand-in for AndroidX's OnBackPressedCallback: a back-press handler that AppCompatActivity calls while it is enabled.
package androidx.activity;

public abstract class OnBackPressedCallback {
    public boolean enabled;

    public OnBackPressedCallback(boolean enabled) {
        this.enabled = enabled;
    }

    /** Handles one back press. */
    public abstract void handleOnBackPressed();
}
