package app.premium

import android.view.View

/**
 * Restores purchases: owned subscriptions are queried again.
 */
class RestoreClickListener(private val rootView: View, private val controller: PremiumActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        controller.queryOwnedPurchases()
    }
}
