// Stand-in for the UMP SDK's form lifecycle watcher (obfuscated v2.m): the form's dialog goes when its activity
// is destroyed.
package v2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class m_2 implements Application.ActivityLifecycleCallbacks {
    private final o_2 form;
    private final Activity host;

    public m_2(o_2 form, Activity host) {
        this.form = form;
        this.host = host;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity == host && form.f != null) {
            form.f.dismiss();
            form.a.unregisterActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
