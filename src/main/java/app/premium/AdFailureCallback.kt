package app.premium

import ads.AdEventListener
import ads.AdLoadError
import android.view.ViewGroup
import android.widget.LinearLayout

class AdFailureCallback(
    private val PremiumAct: PremiumActivity,
    private val layoutHolder: LinearLayout
) : AdEventListener() {

    override fun onFailedToLoad(error: AdLoadError) {
        layoutHolder.removeView(PremiumAct.nativeAdView)
    }

    override fun onLoaded() {
        layoutHolder.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        PremiumAct.updateAdVisibility()
    }
}
