// Stand-in for AndroidX's ActivityResultLauncher: A(input) starts the contract's request for its activity.
package androidx.activity.result;

import android.app.Activity;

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

    public void A(Object input) {
        contract.launch(activity, requestCode, input);
    }
}
