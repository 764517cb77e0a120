/*
 * Any click, whatever the view, moves PhilippinesActivity to layout 2, the select layout used for
 * the bus guide.
 */
package listeners

import android.view.View
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.solnerix.travel.philippines.PhilippinesActivity
import kotlin.jvm.internal.Ref

/**
 * Shows the bus guide (the select layout).
 */
class BusGuideClickListener(
    private val activity: PhilippinesActivity,
    private val button: Ref.ObjectRef<ExtendedFloatingActionButton>
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Index 2 sits beside 0 (main) and 1 (list).
        activity.switchLayout(2)
    }
}
