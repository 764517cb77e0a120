// Stand-in for AndroidX's ActivityCompat (obfuscated D.d): asks the framework whether to show a rationale.
package D;

import android.app.Activity;

public final class d_2 {
    public static final class b_2 {
        public static boolean c(Activity activity, String permission) {
            return activity.shouldShowRequestPermissionRationale(permission);
        }
    }
}
