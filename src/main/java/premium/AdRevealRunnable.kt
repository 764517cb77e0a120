/*
 * Posted to run later, it brings back the exit ad's menu and map buttons.
 */
package premium

import android.view.View
import android.widget.LinearLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlin.jvm.internal.Ref

/**
 * While the exit ad still shows, its two buttons appear again.
 */
class AdRevealRunnable(
    private val exitAdView: Ref.ObjectRef<LinearLayout>,
    private val menuButton: MaterialButton,
    private val adMapButton: FloatingActionButton
) : Runnable {
    override fun run() {
        // Checked when the runnable runs, not when it was posted, so an exit ad closed in the
        // meantime keeps both buttons hidden.
        if (exitAdView.element.visibility == View.VISIBLE) {
            menuButton.visibility = View.VISIBLE
            adMapButton.visibility = View.VISIBLE
        }
    }
}
