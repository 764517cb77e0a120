// Stand-in for AndroidX's ActivityResultCallback: receives what a launched contract returns.
package androidx.activity.result;

public interface ActivityResultCallback {
    /** An android.app.Instrumentation.ActivityResult for StartActivityForResult, a Boolean (granted) for RequestPermission. */
    void onActivityResult(Object result);
}
