// Stand-in for AndroidX's ActivityCompat: asks the framework whether to show a rationale.
package androidx.core.app;

import android.app.Activity;

public final class ActivityCompat {
    public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
