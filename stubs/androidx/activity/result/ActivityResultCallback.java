// Stand-in for AndroidX's ActivityResultCallback: receives what a launched contract returns.
package androidx.activity.result;

public interface ActivityResultCallback {
    /** An android.app.Instrumentation.ActivityResult for f.d_2, a Boolean (granted) for f.c_2. */
    void onActivityResult(Object result);
}
