/*
 * On a failed ad load, removes the activity's native ad view from the holder. On success, lets the
 * holder's height wrap the ad and reruns the activity's ad visibility update.
 */
package app.premium

import ads.AdEventListener
import ads.AdLoadError
import android.view.ViewGroup
import android.widget.LinearLayout

class AdFailureCallback(
    private val controller: PremiumActivity,
    private val layoutHolder: LinearLayout
) : AdEventListener() {

    override fun onFailedToLoad(error: AdLoadError) {
        layoutHolder.removeView(controller.nativeAdView)
    }

    override fun onLoaded() {
        layoutHolder.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        controller.updateAdVisibility()
    }
}
