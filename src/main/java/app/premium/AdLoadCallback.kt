/*
 * Ends the loading state of an ad container whichever way the load goes. Failure and success both
 * reset the holder's width and height to wrap content and hide the circular progress indicator. If
 * the holder has no layout params, the size change is skipped but the indicator is still hidden.
 */
package app.premium

import ads.AdEventListener
import ads.AdLoadError
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.google.android.material.progressindicator.CircularProgressIndicator

class AdLoadCallback(
    private val layoutHolder: LinearLayout,
    private val progressIndicator: CircularProgressIndicator
) : AdEventListener() {

    override fun onFailedToLoad(error: AdLoadError) {
        layoutHolder.layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutHolder.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        progressIndicator.visibility = View.GONE
    }

    override fun onLoaded() {
        layoutHolder.layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutHolder.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        progressIndicator.visibility = View.GONE
    }
}
