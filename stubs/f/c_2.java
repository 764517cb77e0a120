// Stand-in for AndroidX's RequestPermission contract: asks for the given runtime permission.
package f;

import android.app.Activity;

import androidx.activity.result.ActivityResultContract;

public final class c_2 extends ActivityResultContract {
    @Override
    public void launch(Activity activity, int requestCode, Object input) {
        activity.requestPermissions(new String[] {(String) input}, requestCode);
    }
}
