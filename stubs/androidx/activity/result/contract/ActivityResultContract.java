// Stand-in for AndroidX's ActivityResultContract: how a launcher starts its request.
package androidx.activity.result.contract;

import android.app.Activity;

public abstract class ActivityResultContract {
    public abstract void launch(Activity activity, int requestCode, Object input);
}
