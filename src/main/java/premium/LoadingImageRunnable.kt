package premium

import android.view.View
import android.widget.ImageView
import app.premium.PremiumActivity
import com.solnerix.travel.philippines.R

/**
 * Ends the exit ad's show step: the loading image goes and back presses are taken again.
 */
class LoadingImageRunnable(private val controller: PremiumActivity) : Runnable {
    override fun run() {
        controller.requireActivity().findViewById<ImageView>(R.id.bottom_sheet_ad_view_image).visibility = View.GONE
        controller.isDestroyed = false
    }
}
