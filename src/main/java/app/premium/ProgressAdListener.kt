package app.premium

import ads.AdEventListener
import ads.AdLoadError
import android.widget.LinearLayout
import com.google.android.material.progressindicator.CircularProgressIndicator
import kotlin.jvm.internal.Ref

/**
 * The exit ad's listener: as AdLoadCallback, and a failure lets the next exit send the request again.
 */
class ProgressAdListener(
    private val controller: PremiumActivity,
    progressIndicator: CircularProgressIndicator,
    layoutHolder: Ref.ObjectRef<*>
) : AdEventListener() {
    private val loadCallback = AdLoadCallback(layoutHolder.element as LinearLayout, progressIndicator)

    override fun onFailedToLoad(error: AdLoadError) {
        loadCallback.onFailedToLoad(error)
        controller.isLoadingVisible = false
    }

    override fun onLoaded() {
        loadCallback.onLoaded()
    }
}
