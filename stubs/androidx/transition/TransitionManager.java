// Stand-in for AndroidX's TransitionManager: hands on to the framework's android.transition.TransitionManager.
package androidx.transition;

import android.transition.Transition;
import android.view.ViewGroup;

public class TransitionManager {
    public static void beginDelayedTransition(ViewGroup sceneRoot, Transition transition) {
        android.transition.TransitionManager.beginDelayedTransition(sceneRoot, transition);
    }
}
