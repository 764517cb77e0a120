// Stand-in for AndroidX's OnBackPressedDispatcher: hands a back press to the last added enabled callback.
package androidx.activity;

import java.util.ArrayList;

public final class OnBackPressedDispatcher {
    private final ArrayList<OnBackPressedCallback> callbacks = new ArrayList<>();

    /** Adds a callback for the given owner (the activity). */
    public void addCallback(Object owner, OnBackPressedCallback callback) {
        callbacks.add(callback);
    }

    /** Returns false when no enabled callback took the press. */
    public boolean dispatch() {
        for (int index = callbacks.size() - 1; index >= 0; index--) {
            if (callbacks.get(index).enabled) {
                callbacks.get(index).handleOnBackPressed();
                return true;
            }
        }
        return false;
    }
}
