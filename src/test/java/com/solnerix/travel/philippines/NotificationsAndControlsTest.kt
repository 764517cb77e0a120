/*
 * Checks the notification permission answer, the reminder posted when the activity is destroyed,
 * and the rating panel, birth-year spinner and action buttons. Every test starts through launch(),
 * which clears the static premium and notification flags, so a flag such as
 * PremiumActivity.isSubscribed set in one test doesn't reach the next. A reminder is detected by
 * watching the LastNotiTimeA preference change after destroy.
 */
package com.solnerix.travel.philippines

import android.app.NotificationManager
import android.view.View
import android.widget.RatingBar
import android.widget.Spinner
import android.widget.TextView
import app.premium.PremiumActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import premium.ActivityHelper
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class NotificationsAndControlsTest {
    /**
     * One hour in milliseconds, used to put the last reminder 1 or 25 hours back.
     */
    private val hour = 3_600_000L

    private fun PhilippinesActivity.answerPermission(granted: Boolean) {
        // Answers the activity's last permission request with 0 (PERMISSION_GRANTED) or -1
        // (PERMISSION_DENIED) as its single result.
        val request = shadowOf(this).lastRequestedPermission
        onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(if (granted) 0 else -1))
    }

    /** Destroys the activity and tells whether a reminder was recorded within a second. */
    private fun destroyAndAwaitReminder(before: (PhilippinesActivity) -> Unit = {}, lastTime: Long? = null): Boolean {
        // A given lastTime is committed before setup, so the activity finds it when it starts.
        val controller = launch { if (lastTime != null) it.getSharedPreferences("Main", 0).edit().putLong("LastNotiTimeA", lastTime).commit() }
        controller.get().answerPermission(true)
        before(controller.get())
        val preferences = controller.get().getSharedPreferences("Main", 0)
        // This is the value before destroy; a reminder counts as recorded only once the value
        // differs from it.
        val recorded = preferences.getLong("LastNotiTimeA", 0)
        controller.pause().stop().destroy()
        // Polls 20 times at 50 ms, about one second, so a write that lands after destroy returns
        // is still seen.
        repeat(20) {
            if (preferences.getLong("LastNotiTimeA", 0) != recorded) return true
            Thread.sleep(50)
        }
        return false
    }

    @Test
    fun thePermissionAnswerDecidesWhetherNotificationsAreEnabled() {
        // Denial leaves the flag false and a grant sets it. Each launch resets it to false first,
        // so the grant alone turns it on.
        launch().get().answerPermission(false)
        assertFalse(ActivityHelper.notificationsEnabled)
        launch().get().answerPermission(true)
        assertTrue(ActivityHelper.notificationsEnabled)
    }

    @Test
    fun leavingWithoutPremiumPostsOneReminderThatOpensTheMap() {
        assertTrue(destroyAndAwaitReminder())
        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        // single() also fails unless exactly one notification was posted.
        val reminder = shadowOf(manager).allNotifications.single()
        assertEquals(PhilippinesActivity::class.java.name, shadowOf(reminder.contentIntent).savedIntent.component!!.className)
    }

    @Test
    fun aReminderComesAtMostOnceADayAndNeverToPremiumUsers() {
        val now = System.currentTimeMillis()
        // One hour since the last reminder is under a day, so no reminder. 25 hours is over a day,
        // so one. A subscriber gets none even with no earlier reminder.
        assertFalse(destroyAndAwaitReminder(lastTime = now - hour))
        assertTrue(destroyAndAwaitReminder(lastTime = now - 25 * hour))
        assertFalse(destroyAndAwaitReminder(before = { PremiumActivity.isSubscribed = true }))
    }

    @Test
    fun theFabTogglesTheRatingPanelWhileEnabled() {
        // online = true gives the active network a Wi-Fi transport. The FAB flips the panel and
        // the rewarded ad container in opposite directions, and does nothing once isFabEnabled is
        // false.
        val activity = launch(online = true).get()
        val panel = activity.findViewById<View>(R.id.fab_regenerate_layout)
        activity.findViewById<View>(R.id.fab_regenerate).performClick()
        assertEquals(View.VISIBLE, panel.visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.rewardedAdContainer).visibility)
        activity.findViewById<View>(R.id.fab_regenerate).performClick()
        assertEquals(View.GONE, panel.visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.rewardedAdContainer).visibility)
        activity.controller.isFabEnabled = false
        activity.findViewById<View>(R.id.fab_regenerate).performClick()
        assertEquals(View.GONE, panel.visibility)
    }

    @Test
    fun theRatingShowsItsStarsAndApplyHandsItToTheReviewClient() {
        val activity = launch().get()
        val rating = activity.findViewById<RatingBar>(R.id.ad_adjustment_slider)
        val apply = activity.findViewById<View>(R.id.ad_adjustment_apply_button)
        fun shown() = listOf(R.id.ad_adjustment_image_placeholder, R.id.ad_adjustment_image_placeholder_one,
            R.id.ad_adjustment_image_placeholder_two, R.id.ad_adjustment_plus_text).map { activity.findViewById<View>(it).visibility == View.VISIBLE }
        // At 4 stars all three images and the plus text show and the count reads 4; at 2 stars
        // only the first two images show. Any rating above zero enables apply, which hands the
        // rating to the client; 0 disables it.
        rating.rating = 4f
        assertEquals(listOf(true, true, true, true), shown())
        assertEquals("4", activity.findViewById<TextView>(R.id.ad_adjustment_radius_text).text.toString())
        rating.rating = 2f
        assertEquals(listOf(true, true, false, false), shown())
        assertTrue(apply.isEnabled)
        apply.performClick()
        assertEquals(listOf(2f), activity.controller.ratingClient!!.ratings)
        rating.rating = 0f
        assertFalse(apply.isEnabled)
    }

    @Test
    fun theChosenBirthYearIsKept() {
        val activity = launch().get()
        val spinner = activity.findViewById<Spinner>(R.id.spinner)
        // Entry 2 maps to the current year minus 1. idle() runs the pending main-looper work, so
        // the selection has been saved before the preference is read.
        spinner.setSelection(2)
        idle()
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) - 1, activity.getSharedPreferences("Main", 0).getInt("BirthYear", 0))
    }

    @Test
    fun theActionButtonsOpenTheListGoBackAndOpenTheSubscriptionPage() {
        val activity = launch().get()
        fun listShows() = activity.findViewById<View>(R.id.main_list_layout).visibility == View.VISIBLE
        // Download opens the list and close hides it. The premium FAB and then the promo button
        // leave the list hidden, and the no button opens the subscriptions page.
        activity.findViewById<View>(R.id.download_fab).performClick()
        assertTrue(listShows())
        activity.findViewById<View>(R.id.main_close_button).performClick()
        assertFalse(listShows())
        activity.findViewById<View>(R.id.fab_premium_purchase).performClick()
        activity.findViewById<View>(R.id.promo_button).performClick()
        assertFalse(listShows())
        activity.findViewById<View>(R.id.no_button).performClick()
        assertTrue(shadowOf(activity).nextStartedActivityForResult.intent.dataString!!.startsWith("https://play.google.com/store/account/subscriptions"))
    }
}
