package app.premium

import android.view.View
import android.widget.RatingBar
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView

/**
 * Apply is enabled for a rating above 0; one placeholder shows per star up to three, the plus text above three,
 * and the radius text shows the rating.
 */
class RatingChangeListener(
    private val controller: PremiumActivity,
    private val applyButton: View?,
    private val placeholder1: ShapeableImageView?,
    private val placeholder2: ShapeableImageView?,
    private val placeholder3: ShapeableImageView?,
    private val plusText: MaterialTextView?,
    private val radiusText: MaterialTextView?
) : RatingBar.OnRatingBarChangeListener {
    override fun onRatingChanged(ratingBar: RatingBar?, rating: Float, fromUser: Boolean) {
        applyButton?.isEnabled = rating > 0
        placeholder1?.visibility = if (rating >= 1) View.VISIBLE else View.GONE
        placeholder2?.visibility = if (rating >= 2) View.VISIBLE else View.GONE
        placeholder3?.visibility = if (rating >= 3) View.VISIBLE else View.GONE
        plusText?.visibility = if (rating > 3) View.VISIBLE else View.GONE
        radiusText?.text = rating.toInt().toString()
    }
}
