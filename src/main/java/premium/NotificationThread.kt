/*
 * Runs off the main thread to post one reminder that opens
 * MyFirebaseMessagingService.launchActivity, then stores the current epoch time in milliseconds as
 * LastNotiTimeA in prefs "Main". When notifications are not enabled it returns at once and stores
 * nothing.
 */
package premium

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.app.Notification
import app.premium.PremiumActivity
import com.solnerix.crispylib.MyFirebaseMessagingService
import com.solnerix.travel.philippines.R
import java.util.Date

/**
 * Posts one reminder, when notifications are allowed, and records its time as LastNotiTimeA in prefs "Main".
 */
class NotificationThread(private val controller: PremiumActivity) : Thread() {
    override fun run() {
        // notificationsEnabled is volatile, so a grant set on the main thread is visible to this
        // thread.
        if (!ActivityHelper.notificationsEnabled) return
        val context = controller.requireActivity().applicationContext
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Creating a channel whose ID already exists adds no second channel, so every run may
        // repeat this.
        manager.createNotificationChannel(
            NotificationChannel(CHANNEL_ID, context.getString(R.string.notification_channel), NotificationManager.IMPORTANCE_DEFAULT)
        )
        // NEW_TASK is needed because the activity is started from the application context.
        val intent = Intent(context, MyFirebaseMessagingService.launchActivity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val notification = Notification.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_baseline_add_location_24)
            .setContentTitle(context.getString(R.string.app_name))
            .setContentText(context.getString(R.string.notification_reminder))
            .setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE))
            .setAutoCancel(true)
            .build()
        // The fixed ID 1 makes a new reminder replace a shown one rather than add another.
        manager.notify(NOTIFICATION_ID, notification)
        context.getSharedPreferences("Main", Context.MODE_PRIVATE).edit().putLong("LastNotiTimeA", Date().time).apply()
    }

    companion object {
        const val CHANNEL_ID = "reminder"
        const val NOTIFICATION_ID = 1
    }
}
