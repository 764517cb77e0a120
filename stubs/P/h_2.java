// Stand-in for AndroidX's PackageManagerCompat helper (obfuscated P.h): the API 33 package-info flags.
package P;

import android.content.pm.PackageManager;

public final class h_2 {
    public static PackageManager.PackageInfoFlags a() {
        return PackageManager.PackageInfoFlags.of(0);
    }
}
