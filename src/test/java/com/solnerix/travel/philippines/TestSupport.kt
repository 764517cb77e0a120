/*
 * Holds shared helpers for the Robolectric tests. launch clears static state and sets the network,
 * runs an optional setup on the application context, builds the activity and drains the looper.
 * idle advances the main looper. product builds a ProductDetails with one offer and one price.
 */
package com.solnerix.travel.philippines

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import app.premium.PremiumActivity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.google.android.gms.ads.rewarded.RewardedAd
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities
import premium.ActivityHelper
import java.time.Duration

/** Clears what stays in static fields between tests, then starts the app as Android would. */
fun launch(online: Boolean = false, before: (Context) -> Unit = {}): ActivityController<PhilippinesActivity> {
    // These statics outlive a single activity, so each launch clears them; otherwise one test's
    // purchase, consent or permission would carry into the next.
    PremiumActivity.isPremium = false
    PremiumActivity.isSubscribed = false
    PremiumActivity.isPromoUnlocked = false
    PremiumActivity.isBillingConnecting = false
    PremiumActivity.isTrialActive = false
    BillingClient.testProducts.clear()
    BillingClient.ownedPurchases.clear()
    v2.h0_2.debugConsentRequired = false
    ActivityHelper.notificationsEnabled = false
    RewardedAd.lastShown = null
    val context = RuntimeEnvironment.getApplication()
    val manager = context.getSystemService(ConnectivityManager::class.java)
    // A new capabilities object has no transport, so the app sees itself offline unless online
    // adds Wi-Fi. It is set on the active network before setup reads it.
    val capabilities = ShadowNetworkCapabilities.newInstance()
    if (online) shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
    shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    // before runs after the reset but before the activity is built, so preferences or test
    // products it sets are in place for onCreate.
    before(context)
    val controller = Robolectric.buildActivity(PhilippinesActivity::class.java).setup()
    idle()
    return controller
}

fun idle(millis: Long = 0) {
    // With the default 0 ms it runs only tasks already due; a larger value also runs tasks delayed
    // up to that time.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
}

/**
 * The title is "Premium <id> (Philippines Travel Map)", the one offer is "offer-<id>", and the
 * price defaults to PHP 99.00.
 */
fun product(id: String, name: String, price: String = "PHP 99.00") = ProductDetails(
    id, "Premium $id (Philippines Travel Map)", name,
    listOf(com.android.billingclient.api.d_2.d_3("offer-$id", com.android.billingclient.api.d_2.c_3(
        listOf(com.android.billingclient.api.d_2.b_2(price)))))
)
