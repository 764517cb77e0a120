/*
 * Launches PhilippinesActivity through launch() and drives its map delegate and layout buttons.
 * Marker clicks select a place and title the toolbar. The bus guide and product list switch which
 * of the main, list and select layouts is visible. Products placed in BillingClient.testProducts
 * before setup become the list's buttons. Locale.setDefault lasts for the whole JVM, not one test,
 * so the @After hook restores the locale captured when the test instance was built.
 */
package com.solnerix.travel.philippines

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.premium.PremiumActivity
import com.google.android.material.appbar.MaterialToolbar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class MapAndLayoutTest {
    private val english = Locale.getDefault()

    @After
    fun restoreLocale() = Locale.setDefault(english)

    /**
     * True only for VISIBLE; INVISIBLE and GONE both count as hidden.
     */
    private fun PhilippinesActivity.visible(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun mapReadyAddsAMarkerPerPlaceAndBoundsTheCamera() {
        val activity = launch().get()
        val map = activity.googleMap!!.delegate
        // There is one marker per place, in list order, titled with the English name, and each
        // place keeps its marker's id in the same order.
        assertEquals(activity.places.map { it.englishName }, map.markers.map { it.title })
        assertEquals(map.markers.map { it.id }, activity.places.map { it.markerId })
        // latitudes 7.1907 (Davao) to 17.5747 (Vigan), longitudes 119.4075 (El Nido) to 125.4553 (Davao)
        assertEquals((7.1907 + 17.5747) / 2, map.cameraTarget!!.latitude, 1e-9)
        assertEquals((119.4075 + 125.4553) / 2, map.cameraTarget!!.longitude, 1e-9)
        // The bounds widen the span of all places by 0.25 degrees on each side, so south 7.1907
        // becomes 6.9407 and east 125.4553 becomes 125.7053; the camera aims at the span's middle,
        // 12.3827, 122.4314.
        assertEquals(7.1907 - 0.25, map.bounds!!.southwest.latitude, 1e-9)
        assertEquals(119.4075 - 0.25, map.bounds!!.southwest.longitude, 1e-9)
        assertEquals(17.5747 + 0.25, map.bounds!!.northeast.latitude, 1e-9)
        assertEquals(125.4553 + 0.25, map.bounds!!.northeast.longitude, 1e-9)
    }

    @Test
    fun koreanDevicesGetKoreanTitles() {
        // Under the Korean locale the markers and the toolbar take the Korean names, so clicking
        // markers[1] titles the toolbar with the second place's Korean name.
        Locale.setDefault(Locale.KOREA)
        val activity = launch().get()
        assertEquals(activity.places.map { it.koreanName }, activity.googleMap!!.delegate.markers.map { it.title })
        activity.googleMap!!.delegate.click(activity.googleMap!!.delegate.markers[1])
        assertEquals("세부", activity.findViewById<MaterialToolbar>(R.id.main_app_bar_title).title)
    }

    @Test
    fun markerClickNamesThePlaceAndItsButtonShowsTheDescription() {
        val activity = launch().get()
        val map = activity.googleMap!!.delegate
        // Clicking the third marker shows the app bar, titles it Boracay and records index 2. The
        // app bar button then opens a dialog with that name and the place's description.
        map.click(map.markers[2])
        assertEquals(true, activity.visible(R.id.main_app_bar_layout))
        assertEquals("Boracay", activity.findViewById<MaterialToolbar>(R.id.main_app_bar_title).title)
        assertEquals(2, activity.selectedIndex)
        activity.findViewById<View>(R.id.main_app_bar_button).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Boracay", shadowOf(dialog).title)
        assertEquals(activity.places[2].description, shadowOf(dialog).message)
    }

    @Test
    fun aMarkerOfNoPlaceChangesNothingAndShowsNoDetails() {
        val activity = launch().get()
        val map = activity.googleMap!!.delegate
        // markers[5] selects Baguio at index 5. The marker added afterwards matches no place, so
        // the title and index stay as they were, and the button opens no new dialog.
        map.click(map.markers[5])
        val stranger = map.addMarker(com.google.android.gms.maps.model.MarkerOptions().apply { title = "Elsewhere" })
        map.click(stranger)
        assertEquals("Baguio", activity.findViewById<MaterialToolbar>(R.id.main_app_bar_title).title)
        assertEquals(5, activity.selectedIndex)
        val before = ShadowAlertDialog.getLatestAlertDialog()
        activity.findViewById<View>(R.id.main_app_bar_button).performClick()
        assertEquals(before, ShadowAlertDialog.getLatestAlertDialog())
    }

    @Test
    fun busGuideShowsTheSelectLayoutAndMainMenuOpensTheSubscriptionPage() {
        val activity = launch().get()
        activity.googleMap!!.delegate.click(activity.googleMap!!.delegate.markers[0])
        // The bus guide shows the select layout alone and hides the app bar, even though a place
        // is selected.
        activity.findViewById<View>(R.id.main_bus_guide_button).performClick()
        assertEquals(listOf(false, false, true, false), listOf(R.id.main_linear_layout, R.id.main_list_layout,
            R.id.main_select_layout, R.id.main_app_bar_layout).map { activity.visible(it) })
        // With nothing owned, the menu opens the subscriptions page with both sku and package
        // empty.
        activity.findViewById<View>(R.id.main_menu_button).performClick()
        val intent = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://play.google.com/store/account/subscriptions?sku=&package=", intent.dataString)
        activity.switchLayout(0)
        assertEquals(listOf(true, false, false), listOf(R.id.main_linear_layout, R.id.main_list_layout,
            R.id.main_select_layout).map { activity.visible(it) })
    }

    @Test
    fun productListShowsTheUnlockButtonAndOneButtonPerProduct() {
        // Products are added before setup, so the activity's billing query sees them. Button 2
        // shows premium_1month although it was added second. A button's text is the product title
        // cut before its parenthesis, leaving a trailing space, then a newline and the price. Its
        // title is the name without its leading digit: "1Month premium" becomes "Month premium".
        val activity = launch {
            com.android.billingclient.api.BillingClient.testProducts.addAll(listOf(
                product("premium_3month", "3Months premium", "PHP 249.00"), product("premium_1month", "1Month premium")))
        }.get()
        activity.switchLayout(1)
        fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
        assertEquals(listOf(false, true, false), listOf(R.id.main_linear_layout, R.id.main_list_layout,
            R.id.main_select_layout).map { activity.visible(it) })
        assertEquals("Watch an ad", text(R.id.main_button_1))
        assertEquals("Premium premium_1month \nPHP 99.00", text(R.id.main_button_2))
        assertEquals("Month premium", text(R.id.main_button_title_2))
        assertEquals("Premium premium_3month \nPHP 249.00", text(R.id.main_button_3))
        assertEquals("Months premium", text(R.id.main_button_title_3))
        // Buttons 4 and 5 stay hidden with two products. The note field stays hidden because this
        // launch comes before the third open.
        assertEquals(listOf(false, false), listOf(R.id.main_button_4, R.id.main_button_5).map { activity.visible(it) })
        assertEquals(false, activity.visible(R.id.main_note_field))
    }

    @Test
    fun aSingleOwnedProductTurnsTheThirdButtonIntoUpdate() {
        val activity = launch { com.android.billingclient.api.BillingClient.testProducts.add(product("premium_1month", "1Month")) }.get()
        // Owning the only product turns button 3 into Update with no title, and its click opens
        // the subscriptions page for that sku and this package.
        PremiumActivity.billingClient.completeTestPurchase("premium_1month")
        activity.switchLayout(1)
        val update = activity.findViewById<TextView>(R.id.main_button_3)
        assertEquals("Update", update.text.toString())
        assertEquals(false, activity.visible(R.id.main_button_title_3))
        update.performClick()
        assertEquals("https://play.google.com/store/account/subscriptions?sku=premium_1month&package=" +
            activity.packageName, shadowOf(activity).nextStartedActivityForResult.intent.dataString)
    }

    @Test
    fun theNoteFieldShowsFromTheThirdOpenAndKeepsItsText() {
        // OpenCount is committed as 2 before setup, so this launch is the third open and shows the
        // note field. Typed text is in the Note preference right after it is set, and layout 2
        // hides the field again.
        val activity = launch { it.getSharedPreferences("Main", 0).edit().putInt("OpenCount", 2).commit() }.get()
        activity.switchLayout(1)
        val note = activity.findViewById<TextView>(R.id.main_note_field)
        assertEquals(View.VISIBLE, note.visibility)
        note.text = "Bring sunscreen"
        assertEquals("Bring sunscreen", activity.getSharedPreferences("Main", 0).getString("Note", null))
        activity.switchLayout(2)
        assertEquals(View.GONE, note.visibility)
    }
}
