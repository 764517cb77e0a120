// Stand-in for AndroidX's AppCompatActivity (obfuscated h.g): a framework Activity that routes back presses to
// the callbacks added through a().a(owner, cb), delivers activity and permission results to the callbacks
// given to p(...), and finds fragments through J.a.v.x(id) as the fragment controller does.
package h;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.util.SparseArray;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultContract;
import androidx.activity.result.ActivityResultLauncher;

public class g_2 extends Activity {
    public final FragmentController J = new FragmentController(this);
    private final OnBackPressedDispatcher backDispatcher = new OnBackPressedDispatcher();
    private final SparseArray<ActivityResultLauncher> launchers = new SparseArray<>();

    public OnBackPressedDispatcher a() {
        return backDispatcher;
    }

    public ActivityResultLauncher p(ActivityResultCallback callback, ActivityResultContract contract) {
        ActivityResultLauncher launcher = new ActivityResultLauncher(this, launchers.size() + 1, contract, callback);
        launchers.put(launcher.requestCode, launcher);
        return launcher;
    }

    @Override
    public void onBackPressed() {
        if (!backDispatcher.dispatch()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        ActivityResultLauncher launcher = launchers.get(requestCode);
        if (launcher != null) {
            launcher.callback.onActivityResult(new Instrumentation.ActivityResult(resultCode, data));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ActivityResultLauncher launcher = launchers.get(requestCode);
        if (launcher != null) {
            launcher.callback.onActivityResult(grantResults.length > 0 && grantResults[0] == 0);
        }
    }

    public static final class FragmentController {
        public final FragmentHost a;

        FragmentController(Activity activity) {
            a = new FragmentHost(activity);
        }
    }

    public static final class FragmentHost {
        public final FragmentManager v;

        FragmentHost(Activity activity) {
            v = new FragmentManager(activity);
        }
    }

    public static final class FragmentManager {
        private final Activity activity;

        FragmentManager(Activity activity) {
            this.activity = activity;
        }

        /** findFragmentById on the activity's fragments, including those inflated from layouts. */
        public Object x(int id) {
            return activity.getFragmentManager().findFragmentById(id);
        }
    }
}
