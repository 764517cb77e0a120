/*
 * Robolectric checks of billing: connecting and ordering offered products, the slot sort in
 * CompositeCallback, purchase acknowledgment and the stored premium flag, product buttons that
 * launch the billing flow, the paths that query owned subscriptions again, destroy, and the
 * rewarded unlock. Products come from BillingClient.testProducts and ownedPurchases, filled in the
 * launch setup block.
 */
package com.solnerix.travel.philippines

import android.app.Activity
import android.view.View
import app.premium.CompositeCallback
import app.premium.PremiumActivity
import app.premium.PremiumBillingListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.google.android.gms.ads.rewarded.RewardedAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlin.jvm.internal.Ref

@RunWith(RobolectricTestRunner::class)
class BillingTest {
    /**
     * Prefs file PremiumMain, where premium state is stored.
     */
    private fun PhilippinesActivity.premiumFile() = getSharedPreferences("PremiumMain", 0)

    @Test
    fun setupConnectsAndListsTheOfferedProductsByTheirLeadingDigit() {
        val activity = launch {
            // The order follows the leading digit of the second argument, and not_offered does not
            // appear in the list.
            BillingClient.testProducts.addAll(listOf(product("premium_12month", "3Year"), product("premium_1month", "1Month"),
                product("subway_premium_3month", "2Quarter"), product("not_offered", "4Other")))
        }.get()
        assertTrue(PremiumActivity.isBillingConnecting)
        assertFalse(activity.controller.isBillingDisabled())
        assertEquals(listOf("1Month", "2Quarter", "3Year"), activity.controller.productDetailsList.map { it!!.f })
    }

    @Test
    fun sortProductsSlotsByDigitSkipsOtherNamesAndRebuildsOnAFailedAnswer() {
        val activity = launch().get()
        // Twenty empty slots that the callback fills by digit.
        val slots = Ref.ObjectRef<ArrayList<Any?>>().apply { element = ArrayList<Any?>(List(20) { null }) }
        val callback = CompositeCallback(slots, 0, activity.controller)
        // 5First lands in slot 5, then 5Second overwrites it. x1 and :9 start with no digit and
        // are skipped, and the bare 7 is dropped too. 0Zero and 9Last fill slots 0 and 9.
        callback.sortProducts(BillingResult(0, ""), arrayListOf(product("a", "5First"), product("b", "x1"),
            product("c", "7"), product("d", "5Second"), product("e", ":9"), product("f", "9Last"), product("g", "0Zero")))
        assertEquals(listOf("0Zero", "5Second", "9Last"), activity.controller.productDetailsList.map { it!!.f })
        activity.controller.productDetailsList.clear()
        // Code 6 is not OK, so the new product is ignored and the list is rebuilt from the slots
        // kept by the first call.
        callback.sortProducts(BillingResult(6, ""), arrayListOf(product("h", "1Ignored")))
        assertEquals(listOf("0Zero", "5Second", "9Last"), activity.controller.productDetailsList.map { it!!.f })
    }

    @Test
    fun aCompletedPurchaseIsAcknowledgedAndMakesTheUserPremium() {
        val activity = launch { BillingClient.testProducts.add(product("premium_1month", "1Month")) }.get()
        // The completed purchase is acknowledged and sets isPremium, writes 1 under isPremium, and
        // records the token and package name.
        val purchase = PremiumActivity.billingClient.completeTestPurchase("premium_1month")
        assertTrue(PremiumActivity.isPremium)
        assertTrue(purchase.isAcknowledged)
        assertEquals(1, activity.premiumFile().getInt("isPremium", 0))
        assertEquals("premium_1month", activity.controller.purchaseToken)
        assertEquals(activity.packageName, activity.controller.packageName)
    }

    @Test
    fun handlePurchasesIgnoresAFailedAnswerAndWritesOnlyAChange() {
        val activity = launch().get()
        val listener = PremiumBillingListener(activity.controller)
        // An OK answer with no purchases, while isPremium is already false, writes nothing; a
        // failed answer keeps isPremium true and writes nothing either.
        listener.handlePurchases(BillingResult(0, ""), emptyList<Purchase>())
        assertFalse(activity.premiumFile().contains("isPremium"))
        PremiumActivity.isPremium = true
        listener.handlePurchases(BillingResult(6, ""), emptyList<Purchase>())
        assertTrue(PremiumActivity.isPremium)
        assertFalse(activity.premiumFile().contains("isPremium"))
    }

    @Test
    fun theStoredPremiumIsReadAtSetupAndTheStoreAnswerReplacesIt() {
        // Stored isPremium 1 is read at setup, so no banner is built; then the store answer, with
        // no owned purchases, clears it and writes 0.
        val activity = launch(online = true) { it.getSharedPreferences("PremiumMain", 0).edit().putInt("isPremium", 1).commit() }.get()
        assertNull(activity.controller.adBannerView)
        assertFalse(PremiumActivity.isPremium)
        assertEquals(0, activity.premiumFile().getInt("isPremium", -1))
    }

    @Test
    fun aProductButtonBuysItsProductWithItsFirstOffer() {
        val activity = launch { BillingClient.testProducts.add(product("premium_3month", "3Months")) }.get()
        activity.switchLayout(1)
        // main_button_2 buys the only listed product, using the offer token asserted as offer-
        // plus its ID.
        activity.findViewById<View>(R.id.main_button_2).performClick()
        val bought = PremiumActivity.billingClient.lastBillingFlow.productDetailsParamsList.single()
        assertEquals("premium_3month", bought.productDetails.productId)
        assertEquals("offer-premium_3month", bought.offerToken)
    }

    @Test
    fun restoreResumeAndAReturnFromTheStoreQueryOwnedSubscriptionsAgain() {
        val controller = launch()
        val activity = controller.get()
        // One owned subscription serves three checks: the restore FAB, a pause and resume, and a
        // result from the activity the menu button starts each query owned purchases and set
        // isPremium again.
        BillingClient.ownedPurchases.add(Purchase(Purchase.PurchaseState.PURCHASED, "t", activity.packageName, listOf("premium_12month")))
        activity.findViewById<View>(R.id.fab_premium_restore).performClick()
        assertTrue(PremiumActivity.isPremium)
        PremiumActivity.isPremium = false
        controller.pause().resume()
        assertTrue(PremiumActivity.isPremium)
        PremiumActivity.isPremium = false
        activity.findViewById<View>(R.id.main_menu_button).performClick()
        // receiveResult delivers the started intent's result as if the user came back.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        assertTrue(PremiumActivity.isPremium)
    }

    @Test
    fun destroyEndsTheBillingConnection() {
        val controller = launch()
        val client = PremiumActivity.billingClient
        // After destroy, isBillingConnecting is false along with the client values asserted below.
        controller.pause().stop().destroy()
        assertEquals(3, client.s)
        assertFalse(PremiumActivity.isBillingConnecting)
        assertEquals(12, client.x.events.single().code)
        assertTrue(client.z.s)
    }

    @Test
    fun theRewardedUnlockHidesAdsOnceTheRewardIsEarned() {
        val activity = launch(online = true).get()
        activity.switchLayout(1)
        // The rewarded ad gets the activity as its reward listener; only grantReward sets
        // isSubscribed, disables ads and hides the banner container.
        activity.findViewById<View>(R.id.main_button_1).performClick()
        val ad = RewardedAd.lastShown
        assertSame(activity, ad.rewardListener)
        assertFalse(PremiumActivity.isSubscribed)
        ad.grantReward()
        assertTrue(PremiumActivity.isSubscribed)
        assertFalse(activity.controller.appManager!!.adsEnabled)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.rewardedAdContainer).visibility)
    }
}
