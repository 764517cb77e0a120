/*
 * Launches the app once and checks its start state. It expects eight places from Manila to Vigan
 * with coordinates and text, the version label, the main layout shown, the notification permission
 * requested, the analytics instance set and the controller running.
 */
package com.solnerix.travel.philippines

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun startShowsTheMainScreenWithEveryPlaceAndAsksForNotifications() {
        val activity = launch().get()
        assertEquals(8, activity.places.size)
        with(activity.places.first()) {
            assertEquals("마닐라", koreanName)
            assertEquals("Manila", englishName)
            assertEquals(14.5995, latitude, 1e-9)
            assertEquals(120.9842, longitude, 1e-9)
            assertTrue(description.startsWith("Capital of the Philippines, with"))
        }
        assertEquals("Vigan", activity.places.last().englishName)
        assertEquals("(1.0.0) Philippines Travel Map", activity.controller.versionText)
        assertEquals(android.view.View.VISIBLE, activity.findViewById<android.view.View>(R.id.main_linear_layout).visibility)
        // The permission is requested at start, before any answer is given.
        assertTrue(shadowOf(activity).lastRequestedPermission.requestedPermissions.contains("android.permission.POST_NOTIFICATIONS"))
        assertNotNull(J3.a.a)
        assertTrue(activity.controller.isRunning)
        // The birth-year adapter holds 102 entries.
        assertEquals(102, activity.controller.yearAdapter!!.count)
    }
}
