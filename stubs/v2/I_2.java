// Stand-in for the UMP SDK's main-thread handler holder (obfuscated v2.I).
package v2;

import android.os.Handler;
import android.os.Looper;

public final class I_2 {
    public static final Handler a = new Handler(Looper.getMainLooper());
}
