/*
 * Shared screen state and preference helpers for PremiumActivity, all bound to hostActivity, which
 * must be assigned before any method or the activity getter is used. finishSetup counts this app
 * start in prefs "Main", then lets the subclass apply its ad state through applyAdState, and only
 * after that marks the controller running. The birth-year spinner writes into the same prefs file,
 * and onActionButtonClick flips PhilippinesActivity between layout 0, the main layout, and layout
 * 1, the list.
 */
package app.premium

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import com.google.android.gms.internal.ads.Kr
import com.solnerix.travel.philippines.PhilippinesActivity
import com.solnerix.travel.philippines.R
import unnamed.CrispyAppManager

/**
 * The screen state PremiumActivity works on, for the activity set in hostActivity.
 */
abstract class ScreenController : AdapterView.OnItemSelectedListener {
    /**
     * Being lateinit, reading it before assignment throws UninitializedPropertyAccessException, so
     * every helper below depends on it being set first.
     */
    lateinit var hostActivity: Activity
    val activity: Activity
        get() = hostActivity
    var isLandscape = false
    var isInitialized = false
    var versionName = ""
    var versionText = ""
    lateinit var backPressedCallback: OnBackPressedCallback
    /**
     * openUrl starts its view intents through this launcher, so the launcher's result callback
     * runs when the user comes back.
     */
    lateinit var resultLauncher: ActivityResultLauncher
    lateinit var secondResultLauncher: ActivityResultLauncher
    @JvmField
    var appManager: CrispyAppManager? = null
    var ratingClient: Kr? = null
    var yearAdapter: ArrayAdapter<String>? = null
    val layoutViews = ArrayList<View?>()
    var isRunning = false
    var isShowing = false
    var isFirstLaunch = false
    var isFabEnabled = false
    var isLandscapeLayout = false
    @JvmField
    var isAdLoaded = false
    var fabId = 0
    var lastBackPressTime = 0L
    /**
     * App starts counted so far, this one included once setup has finished.
     */
    var openCount = 0
    val isNoteEnabled = true

    abstract fun applyAdState()

    fun requireActivity(): Activity = hostActivity

    fun isActivityFinishing(): Boolean = hostActivity.isFinishing

    fun isBillingDisabled(): Boolean = !PremiumActivity.hasBillingClient()

    fun finishSetup() {
        val mainFile = hostActivity.getSharedPreferences("Main", Context.MODE_PRIVATE)
        // A missing key reads as 0, so the first start stores 1; a stored 4 becomes 5.
        openCount = mainFile.getInt("OpenCount", 0) + 1
        mainFile.edit().putInt("OpenCount", openCount).apply()
        // applyAdState runs after openCount is updated and before isRunning is set, so it already
        // sees this start counted.
        applyAdState()
        isRunning = true
    }

    /**
     * Keeps the chosen birth year; the first entry is the prompt, not a year.
     */
    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        // Position 0 is the prompt entry, so only real years are written, as an Int under
        // BirthYear.
        if (position > 0) {
            hostActivity.getSharedPreferences("Main", Context.MODE_PRIVATE).edit()
                .putInt("BirthYear", parent.getItemAtPosition(position).toString().toInt()).apply()
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>) {}

    fun resetViews() {
        hostActivity.findViewById<View>(R.id.main_note_field)?.visibility = View.GONE
    }

    fun openUrl(url: String) {
        resultLauncher.launch(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * Shows the product list, or the main layout when the list already shows.
     */
    fun onActionButtonClick() {
        val listShows = hostActivity.findViewById<View>(R.id.main_list_layout).visibility == View.VISIBLE
        (hostActivity as PhilippinesActivity).switchLayout(if (listShows) 0 else 1)
    }
}
