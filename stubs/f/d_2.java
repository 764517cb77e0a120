// Stand-in for AndroidX's StartActivityForResult contract: starts the given Intent for a result.
package f;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResultContract;

public final class d_2 extends ActivityResultContract {
    @Override
    public void launch(Activity activity, int requestCode, Object input) {
        activity.startActivityForResult((Intent) input, requestCode);
    }
}
