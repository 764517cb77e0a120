/*
 * Robolectric checks of the ad views: which users get the portrait banner, the swap to an adaptive
 * ad in landscape, the promotion image and seasonal buttons, and ad views following the activity
 * lifecycle. Tests start through launch, passing online = true where ads should load, and read
 * results from activity.controller and view visibility.
 */
package com.solnerix.travel.philippines

import ads.AdLoadError
import android.content.res.Configuration
import android.view.View
import android.widget.ImageView
import app.premium.PremiumActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    /**
     * Maps each view ID to whether it is VISIBLE, in argument order, so one assertEquals checks
     * several views.
     */
    private fun PhilippinesActivity.shown(vararg ids: Int) = ids.map { findViewById<View>(it).visibility == View.VISIBLE }

    @Test
    fun anOnlineUserWithoutPremiumGetsTheBannerLoadedOnce() {
        val activity = launch(online = true).get()
        val banner = activity.controller.adBannerView!!
        val container = activity.findViewById<View>(R.id.rewardedAdContainer)
        assertSame(container, banner.parent)
        // The portrait banner has a 200-high size on the banner unit ID, is already loaded, and
        // ads stay enabled.
        assertEquals(200, banner.adSize.height)
        assertEquals(activity.getString(R.string.banner_ad_unit_id), banner.adUnitId)
        assertTrue(banner.loaded)
        assertTrue(activity.controller.appManager!!.adsEnabled)
        assertEquals(listOf(true, true, false), activity.shown(R.id.rewardedAdContainer, R.id.fab_premium_regenerate_layout, R.id.nativeAdContainer))
        // A layout pass plus idle must not request again, so requestCount stays 1.
        container.viewTreeObserver.dispatchOnGlobalLayout()
        idle()
        assertEquals(1, banner.requestCount)
        // A failed load detaches the banner from its container.
        banner.adListener.onFailedToLoad(AdLoadError(3, "no fill"))
        assertNull(banner.parent)
    }

    @Test
    fun offlineAndPremiumUsersSeeNoAds() {
        // Without online = true no banner is made and adsEnabled is false, and all four ad views
        // stay hidden.
        val offline = launch().get()
        assertNull(offline.controller.adBannerView)
        assertFalse(offline.controller.appManager!!.adsEnabled)
        assertEquals(listOf(false, false, false, false), offline.shown(R.id.rewardedAdContainer, R.id.nativeAdContainer,
            R.id.fab_premium_regenerate_layout, R.id.manage_subscription_fab))
        // isPromocode = 1 in PremiumMain, written with a synchronous commit, is enough to suppress
        // the banner for an online user.
        val premium = launch(online = true) { it.getSharedPreferences("PremiumMain", 0).edit().putInt("isPromocode", 1).commit() }.get()
        assertNull(premium.controller.adBannerView)
        assertEquals(listOf(false, false), premium.shown(R.id.rewardedAdContainer, R.id.manage_subscription_fab_layout))
    }

    @Test
    fun landscapeSwapsTheBannerForAnAdaptiveAdOnce() {
        val controller = launch(online = true)
        val activity = controller.get()
        // idle(100) lets the delayed landscape work run before the checks.
        controller.configurationChange(Configuration(activity.resources.configuration).apply { orientation = Configuration.ORIENTATION_LANDSCAPE })
        idle(100)
        val landscapeAd = activity.controller.nativeAdView!!
        assertEquals(listOf(true, true, false, false), activity.shown(R.id.nativeAdContainer, R.id.regenerate_fab_container,
            R.id.rewardedAdContainer, R.id.fab_premium_regenerate_layout))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.upgrade_fab).visibility)
        // The landscape ad has width -1, height 50 and the adaptive flag, on the landscape unit
        // ID.
        assertEquals(-1, landscapeAd.adSize.width)
        assertEquals(50, landscapeAd.adSize.height)
        assertTrue(landscapeAd.adSize.isAdaptive)
        assertEquals(activity.getString(R.string.landscape_ad_unit_id), landscapeAd.adUnitId)
        assertTrue(landscapeAd.loaded)
        activity.findViewById<View>(R.id.nativeAdContainer).viewTreeObserver.dispatchOnGlobalLayout()
        assertEquals(1, landscapeAd.requestCount)
        // Back in portrait the adaptive container hides, the banner container shows and the
        // upgrade FAB returns.
        controller.configurationChange(Configuration(activity.resources.configuration).apply { orientation = Configuration.ORIENTATION_PORTRAIT })
        assertEquals(listOf(false, true), activity.shown(R.id.nativeAdContainer, R.id.rewardedAdContainer))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.upgrade_fab).visibility)
    }

    @Test
    fun thePromotionImageAndTheSeasonalButtonsFollowTheirCalls() {
        val activity = launch().get()
        // loadImage with true shows the promotion image, its layout and the progress bar, and sets
        // a drawable.
        PremiumActivity.loadImage(activity, true)
        assertEquals(listOf(true, true, true), activity.shown(R.id.manage_subscription_fab, R.id.manage_subscription_fab_layout, R.id.progress_bar))
        assertNotNull(activity.findViewById<ImageView>(R.id.manage_subscription_fab).drawable)
        // hideButtons hides both seasonal package views.
        activity.controller.hideButtons()
        assertEquals(List(2) { false }, activity.shown(R.id.seasonal_package_one_year_button, R.id.seasonal_package_five_years_text))
    }

    @Test
    fun adViewsPauseResumeAndGoWithTheActivity() {
        val controller = launch(online = true)
        val banner = controller.get().controller.adBannerView!!
        // pause and resume reach the banner, and destroying the activity destroys it.
        controller.pause()
        assertTrue(banner.paused)
        controller.resume()
        assertFalse(banner.paused)
        controller.pause().stop().destroy()
        assertTrue(banner.destroyed)
    }
}
