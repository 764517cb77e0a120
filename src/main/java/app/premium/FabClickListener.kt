package app.premium

import android.view.View
import android.widget.LinearLayout
import com.solnerix.travel.philippines.R

/**
 * While the FAB is enabled, shows or hides the rating panel and updates the ads around it.
 */
class FabClickListener(private val controller: PremiumActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (controller.isFabEnabled) {
            val panel = controller.activity.findViewById<LinearLayout>(R.id.fab_regenerate_layout)
            panel.visibility = if (panel.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            controller.updateAdVisibility()
        }
    }
}
