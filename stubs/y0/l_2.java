// Stand-in for AndroidX's TransitionManager under its obfuscated name; a() is beginDelayedTransition.
package y0;

import android.transition.Transition;
import android.view.ViewGroup;

public class l_2 extends androidx.transition.TransitionManager {
    public static void a(ViewGroup sceneRoot, Transition transition) {
        beginDelayedTransition(sceneRoot, transition);
    }
}
