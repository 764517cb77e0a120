package premium

import android.view.View
import app.premium.PremiumActivity
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardedAd

/**
 * Unlocks with a rewarded ad: the activity hears of the reward.
 */
class PurchaseClickListener(private val kind: Int, private val controller: PremiumActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        val activity = controller.requireActivity()
        RewardedAd.load(activity).show(activity, activity as OnUserEarnedRewardListener)
    }
}
