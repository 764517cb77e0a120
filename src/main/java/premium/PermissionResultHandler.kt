package premium

import androidx.activity.result.ActivityResultCallback
import app.premium.PremiumActivity

/**
 * The answer to the notification permission request: granted enables notifications.
 */
class PermissionResultHandler(private val kind: Int, private val controller: PremiumActivity) : ActivityResultCallback {
    override fun onActivityResult(result: Any?) {
        if (result == true) {
            ActivityHelper.enableNotifications()
        }
    }
}
