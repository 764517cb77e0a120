/*
 * Robolectric checks of back handling and consent: closing the bottom sheet ad before leaving a
 * layout, the exit ad shown to online non-premium users with its timed show and hide steps, the
 * two-press exit window, and the consent form shown once only when required.
 */
package com.solnerix.travel.philippines

import ads.AdLoadError
import android.view.View
import app.premium.PremiumBillingListener
import com.google.android.material.progressindicator.CircularProgressIndicator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BackAndConsentTest {
    /**
     * Shorthand for a view's raw visibility constant.
     */
    private fun PhilippinesActivity.visibility(id: Int) = findViewById<View>(id).visibility

    @Test
    fun backClosesTheBottomSheetAdThenReturnsToTheMainLayout() {
        val activity = launch().get()
        activity.findViewById<View>(R.id.bottom_sheet_ad_view).visibility = View.VISIBLE
        activity.switchLayout(1)
        // The first back closes the bottom sheet ad and leaves the list shown; the second returns
        // to the main layout, and neither one finishes the activity.
        activity.onBackPressed()
        assertEquals(View.GONE, activity.visibility(R.id.bottom_sheet_ad_view))
        assertEquals(View.VISIBLE, activity.visibility(R.id.main_list_layout))
        activity.onBackPressed()
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(R.id.main_linear_layout, R.id.main_list_layout).map { activity.visibility(it) })
        assertFalse(activity.isFinishing)
    }

    @Test
    fun onlineUsersWithoutPremiumGetTheExitAdInsteadOfLeaving() {
        val activity = launch(online = true).get()
        activity.onBackPressed()
        // The exit layout and loading image show at once, while the menu button waits as
        // INVISIBLE.
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.INVISIBLE), listOf(R.id.bottom_sheet_exit_ad_layout, R.id.bottom_sheet_ad_view_image,
            R.id.ad_menu_button).map { activity.visibility(it) })
        idle()
        val exitAd = activity.controller.loadingAdView!!
        assertSame(activity.findViewById(R.id.bottom_sheet_ad_view_ad), exitAd.parent)
        assertEquals(activity.getString(R.string.exit_ad_unit_id), exitAd.adUnitId)
        assertEquals(500, exitAd.adSize.width)
        activity.onBackPressed() // busy: ignored
        assertEquals(View.VISIBLE, activity.visibility(R.id.bottom_sheet_exit_ad_layout))
        // At 800 ms the reveal step brings back both buttons; by 1200 ms the loading image is gone
        // and back is taken again.
        idle(800)
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), listOf(R.id.ad_menu_button, R.id.ad_bus_guide_button).map { activity.visibility(it) })
        idle(400)
        assertEquals(View.GONE, activity.visibility(R.id.bottom_sheet_ad_view_image))
        // Back hides the exit ad; after 300 ms of the hide step another back shows it again on the
        // same view with a second request.
        activity.onBackPressed()
        assertEquals(View.GONE, activity.visibility(R.id.bottom_sheet_exit_ad_layout))
        idle(300)
        activity.onBackPressed()
        assertEquals(View.VISIBLE, activity.visibility(R.id.bottom_sheet_exit_ad_layout))
        assertSame(exitAd, activity.controller.loadingAdView)
        assertEquals(2, exitAd.requestCount)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun aFailedExitAdLetsTheNextExitTryAgain() {
        val activity = launch(online = true).get()
        activity.onBackPressed()
        idle()
        // A failed exit ad clears isLoadingVisible and hides the progress indicator, so the next
        // back requests again.
        assertTrue(activity.controller.isLoadingVisible)
        activity.controller.loadingAdView!!.adListener.onFailedToLoad(AdLoadError(3, "no fill"))
        assertFalse(activity.controller.isLoadingVisible)
        assertEquals(View.GONE, activity.findViewById<CircularProgressIndicator>(R.id.bottom_sheet_ad_view_progress).visibility)
    }

    @Test
    fun withoutTheExitAdASecondBackWithinThreeSecondsLeaves() {
        val activity = launch().get()
        idle(3001) // the device has been up for longer than the window
        activity.onBackPressed()
        idle()
        assertEquals("Press back again to exit.", ShadowToast.getTextOfLatestToast())
        // The first press comes at 3001 ms. The next, at 6002 ms, is 3001 ms later and outside the
        // window, so it only warns again. The third, at 9001 ms, is 2999 ms later and finishes.
        idle(3001)
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
        idle(2999)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun requiredConsentShowsTheFormOnceUntilTheUserAnswers() {
        // debugConsentRequired is set before launch, so the dialog is already showing after
        // startup.
        val activity = launch(online = true) { v2.h0_2.debugConsentRequired = true }.get()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val form = activity.controller.consentForm as v2.o_2
        // Handing the form to the listener keeps the same dialog attached.
        PremiumBillingListener(activity.controller).d(form)
        assertSame(dialog, form.f)
        // The consent button closes the dialog and stores consent_status 3 in ump_consent, and no
        // second dialog is ever shown.
        form.g.consentButton.performClick()
        idle()
        assertFalse(dialog.isShowing)
        assertEquals(3, activity.getSharedPreferences("ump_consent", 0).getInt("consent_status", 0))
        assertEquals(1, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun consentThatIsNotRequiredShowsNoForm() {
        val activity = launch(online = true).get()
        // Without the debug flag consent_status is 1 and no dialog appears.
        assertEquals(1, activity.controller.consentInformation!!.a.b.getInt("consent_status", 0))
        assertFalse(activity.controller.consentForm!!.let { (it as v2.o_2).h.get() })
        assertNull(ShadowDialog.getLatestDialog())
    }
}
