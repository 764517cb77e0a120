package app.premium

import android.view.View
import android.widget.RatingBar

/**
 * Hands the chosen rating to the review client.
 */
class RatingSubmitListener(private val slider: View?, private val controller: PremiumActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        controller.ratingClient?.launchReviewFlow((slider as RatingBar).rating)
    }
}
