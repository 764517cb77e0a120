package premium

import androidx.activity.result.ActivityResultCallback
import app.premium.PremiumActivity

/**
 * Back from a started page (the store's subscription page among them): owned subscriptions are queried again.
 */
class ActivityResultHandler(private val controller: PremiumActivity) : ActivityResultCallback {
    override fun onActivityResult(result: Any?) {
        controller.queryOwnedPurchases()
    }
}
