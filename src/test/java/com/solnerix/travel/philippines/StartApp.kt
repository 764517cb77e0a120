/*
 * Builds PhilippinesActivity through setup and drains the main looper. It then prints the places,
 * markers, camera target and visible layouts, and draws the decor view into a bitmap.
 */
package com.solnerix.travel.philippines

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/**
 * Starts the app as Android would, prints what the screen shows and writes it to target/screen.png.
 * Run with: mvn test -Dtest=StartApp (not part of the test suite).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        // Uses Robolectric directly rather than launch(), so the static flags and network state
        // are whatever the JVM already holds.
        val activity = Robolectric.buildActivity(PhilippinesActivity::class.java).setup().get()
        // Runs everything queued on the main looper, so posted work has finished before anything
        // is read.
        shadowOf(Looper.getMainLooper()).idle()
        println("Version: " + activity.controller.versionText)
        println("Places (${activity.places.size}):")
        activity.places.forEach { println("  ${it.englishName} / ${it.koreanName} at ${it.latitude}, ${it.longitude}") }
        val map = activity.googleMap!!.delegate
        println("Markers (${map.markers.size}):")
        map.markers.forEach { println("  ${it.id} '${it.title}' at ${it.position.latitude}, ${it.position.longitude}") }
        println("Camera at ${map.cameraTarget!!.latitude}, ${map.cameraTarget!!.longitude}")
        val shown = listOf(R.id.main_linear_layout to "main", R.id.main_list_layout to "product list", R.id.main_select_layout to "bus guide")
            .filter { activity.findViewById<View>(it.first).visibility == View.VISIBLE }.map { it.second }
        println("Visible layout: " + shown.joinToString())
        val root = activity.window.decorView
        // The bitmap takes the decor view's laid-out size, and createBitmap throws if either size
        // is zero. NATIVE graphics mode is what lets draw produce real pixels.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory, and FileOutputStream fails if its target
        // folder doesn't exist. PNG is lossless, so the quality value 100 has no effect.
        val file = File("target/screen.png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen written to " + file.absolutePath)
    }
}
