package listeners

import android.app.AlertDialog
import android.view.View
import com.google.android.gms.maps.model.Marker
import com.google.android.material.appbar.MaterialToolbar
import com.solnerix.travel.philippines.PhilippinesActivity

/**
 * Shows the description of the clicked marker's place, titled like the app bar; nothing for an unknown marker.
 */
class PlaceDetailClickListener(
    private val activity: PhilippinesActivity,
    private val appBarTitle: MaterialToolbar,
    private val marker: Marker
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val place = activity.places.firstOrNull { it.markerId == marker.delegate.getId() } ?: return
        AlertDialog.Builder(activity)
            .setTitle(appBarTitle.title)
            .setMessage(place.description)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
