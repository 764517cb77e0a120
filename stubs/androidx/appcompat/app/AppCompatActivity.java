// Stand-in for AndroidX's AppCompatActivity: a framework Activity that routes back presses to the callbacks added
// through getOnBackPressedDispatcher().addCallback(owner, cb), delivers activity and permission results to the
// callbacks given to registerForActivityResult(...), and finds fragments through getSupportFragmentManager().
package androidx.appcompat.app;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.Instrumentation;
import android.content.Intent;
import android.util.SparseArray;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;

public class AppCompatActivity extends Activity {
    private final OnBackPressedDispatcher backDispatcher = new OnBackPressedDispatcher();
    private final SparseArray<ActivityResultLauncher> launchers = new SparseArray<>();

    public OnBackPressedDispatcher getOnBackPressedDispatcher() {
        return backDispatcher;
    }

    public ActivityResultLauncher registerForActivityResult(ActivityResultContract contract, ActivityResultCallback callback) {
        // Request codes run 1, 2, 3 in order; AndroidX picks random ones.
        ActivityResultLauncher launcher = new ActivityResultLauncher(this, launchers.size() + 1, contract, callback);
        launchers.put(launcher.requestCode, launcher);
        return launcher;
    }

    /** The activity's fragments, including those inflated from layouts. */
    public FragmentManager getSupportFragmentManager() {
        // Gives the framework FragmentManager, not AndroidX's own fragment manager.
        return getFragmentManager();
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
            // Passes a framework Instrumentation.ActivityResult, where AndroidX passes its own
            // ActivityResult.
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
}
