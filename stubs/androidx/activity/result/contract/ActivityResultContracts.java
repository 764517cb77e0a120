// Stand-in for AndroidX's ActivityResultContracts: starting an Intent for a result, and asking for a runtime
// permission.
package androidx.activity.result.contract;

import android.app.Activity;
import android.content.Intent;

public final class ActivityResultContracts {
    /** Starts the given Intent for a result. */
    public static final class StartActivityForResult extends ActivityResultContract {
        @Override
        public void launch(Activity activity, int requestCode, Object input) {
            activity.startActivityForResult((Intent) input, requestCode);
        }
    }

    /** Asks for the given runtime permission. */
    public static final class RequestPermission extends ActivityResultContract {
        @Override
        public void launch(Activity activity, int requestCode, Object input) {
            activity.requestPermissions(new String[] {(String) input}, requestCode);
        }
    }
}
