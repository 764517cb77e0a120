// Stand-in for AndroidX's ActivityResultLauncher: launch(input) starts the contract's request for its activity.
package androidx.activity.result;

import android.app.Activity;

import androidx.activity.result.contract.ActivityResultContract;

/**
 * launch hands input straight to the contract; in AndroidX the registry starts it.
 */
public final class ActivityResultLauncher {
    public final Activity activity;
    public final int requestCode;
    public final ActivityResultContract contract;
    public final ActivityResultCallback callback;

    public ActivityResultLauncher(Activity activity, int requestCode, ActivityResultContract contract,
            ActivityResultCallback callback) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.contract = contract;
        this.callback = callback;
    }

    public void launch(Object input) {
        contract.launch(activity, requestCode, input);
    }
}
