package app.premium

import ads.AdEventListener
import ads.AdLoadError
import android.view.ViewGroup
import android.widget.LinearLayout

/**
 * The banner's listener: a failed banner leaves its layout, a loaded one gets its height and the ads are shown.
 */
class AdLoadListener(
    private val layoutHolder: LinearLayout,
    private val controller: PremiumActivity
) : AdEventListener() {

    override fun onFailedToLoad(error: AdLoadError) {
        layoutHolder.removeView(controller.adBannerView)
    }

    override fun onLoaded() {
        layoutHolder.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        controller.updateAdVisibility()
    }
}
