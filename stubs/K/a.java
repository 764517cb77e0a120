// Stand-in for AndroidX's BuildCompat (obfuscated K.a): a() tells whether the device runs API 33 or later.
package K;

import android.os.Build;

public final class a {
    public static boolean a() {
        return Build.VERSION.SDK_INT >= 33;
    }
}
