// Stand-in for AndroidX's BuildCompat: isAtLeastT() tells whether the device runs API 33 or later.
package androidx.core.os;

import android.os.Build;

public final class BuildCompat {
    public static boolean isAtLeastT() {
        return Build.VERSION.SDK_INT >= 33;
    }
}
