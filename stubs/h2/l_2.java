// Stand-in for Play services' Preconditions (obfuscated h2.l).
package h2;

import android.os.Looper;

public final class l_2 {
    /** checkMainThread. */
    public static void d(String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }

    /** checkNotNull. */
    public static <T> T i(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }
}
