/*
 * Shows a map of destinations read from a bundled raw file, and hosts the premium, ad and exit
 * flows that run through a PremiumActivity controller. onCreate wires the controller, the
 * notification permission, analytics and the map request, then parses the comma-separated
 * destination file into places. onMapReady then turns each place into a marker, stores the
 * marker's id on the place, and centers and bounds the camera on the spread of places.
 * onMarkerClick matches a clicked marker back to its place by that id to fill the app bar. The
 * lifecycle callbacks forward to the controller's ad views and billing client, and the back
 * callback steps from the ad sheet, to the main screen, to an exit ad or a double-press exit.
 */
package com.solnerix.travel.philippines

import C0.z_2

import ads.AdBannerView

import android.app.Activity
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.BuildCompat
import androidx.transition.TransitionManager

import com.solnerix.crispylib.MyFirebaseMessagingService
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.play_billing.t_2
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.internal.MapFragmentDelegate
import com.google.android.gms.maps.internal.MapFragmentLifecycleDelegate
import com.google.android.gms.maps.internal.OnMapReadyCallbackWrapper
import com.google.android.gms.maps.internal.OnMarkerClickListenerWrapper
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView
import com.google.firebase.analytics.FirebaseAnalytics

import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.nio.charset.Charset
import java.util.ArrayList
import java.util.Date
import java.util.Locale

import kotlin.jvm.internal.Ref

import listeners.BusGuideClickListener
import listeners.PlaceDetailClickListener

import premium.ActivityHelper
import premium.ActivityResultHandler
import premium.AdHideRunnable
import premium.AdRevealRunnable
import app.premium.ClickDispatcher
import app.premium.IndexClickListener
import premium.LoadingImageRunnable
import premium.NoteTextWatcher
import premium.NotificationThread
import premium.PermissionResultHandler
import app.premium.PremiumActivity
import app.premium.ProgressEndingAdLayoutListener
import premium.PurchaseClickListener

import unnamed.CrispyAppManager

/**
 * The activity implements the map callbacks itself, so onMapReady and onMarkerClick arrive here
 * through the wrapper objects built in onCreate and onMapReady. The rewarded ad callback arrives
 * at onUserEarnedReward.
 */
class PhilippinesActivity : AppCompatActivity(), OnUserEarnedRewardListener, GoogleMap.OnMarkerClickListener, OnMapReadyCallback {

    /**
     * Null until the map callback onMapReady runs, which is why the marker and camera code goes through
     * ?.let.
     */
    var googleMap: GoogleMap? = null
    /**
     * Filled by the raw-file parse in onCreate, in file order. onMapReady and onMarkerClick both
     * work by index into this list, so selectedIndex is a position here.
     */
    val places: ArrayList<Place> = ArrayList()

    /**
     * -1 means no marker has matched a place yet; onMarkerClick sets it to the index of the
     * matching place.
     */
    var selectedIndex: Int = -1

    /**
     * One parsed record of the destinations file. The names, coordinates and description come from
     * the file. markerId stays empty until onMapReady adds the place's marker and stores the id
     * the map returns, which onMarkerClick later compares against.
     */
    class Place {
        var latitude: Double = 0.0
        var longitude: Double = 0.0
        var koreanName: String = ""
        var englishName: String = ""
        var description: String = ""
        var markerId: String = ""
    }

    /**
     * setContentView must run before the findViewById calls and the map fragment lookup below,
     * which would otherwise find no views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Orientation check
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
            // Only sets the flag when the activity starts in landscape; later orientation changes
            // go through onConfigurationChanged and updateOrientation.
            controller.isLandscape = true

        setContentView(R.layout.activity_main)

        // Attach the helper to this activity
        controller.hostActivity = this
        MyFirebaseMessagingService.launchActivity = PhilippinesActivity::class.java
        val context = applicationContext
        val sdkVersion: Int = Build.VERSION.SDK_INT
        val packageManager: PackageManager = context.packageManager
        val packageName: String = context.packageName
        // API 33 added the PackageInfoFlags overload of getPackageInfo, and older devices only
        // have the int-flags form, so the SDK check picks the one that exists; both pass no flags.
        val packageInfo: PackageInfo = if (sdkVersion >= 33)
            packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0))
        else
            packageManager.getPackageInfo(packageName, 0)
        val versionName: String = packageInfo.versionName
        controller.versionName = versionName
        // For example, versionName "2.1" gives "(2.1) " followed by the app_version_label string.
        controller.versionText = "($versionName) " + getString(R.string.app_version_label)
        controller.backPressedCallback = backPressedCallback
        // The launchers are registered during onCreate, before the activity is started, as the
        // Activity Result API requires. Each gets its own ActivityResultHandler bound to the
        // controller.
        if (controller.requireActivity() is AppCompatActivity) {
            controller.resultLauncher = (controller.requireActivity() as AppCompatActivity).registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(controller))
            controller.secondResultLauncher = (controller.requireActivity() as AppCompatActivity).registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(controller))
            // Notification permission is only a runtime permission from API 33, so older devices
            // go straight to enableNotifications in the else branch.
            if (sdkVersion >= 33) {
                // 0 is PackageManager.PERMISSION_GRANTED, so an already granted permission enables
                // notifications without a request.
                if (ContextCompat.checkSelfPermission(controller.requireActivity().applicationContext, "android.permission.POST_NOTIFICATIONS") == 0) {
                    ActivityHelper.enableNotifications()
                } else {
                    val permissionActivity: Activity = controller.requireActivity()
                    // The request is launched when the system reports that no rationale should be
                    // shown. When a rationale is expected, nothing is requested and
                    // enableNotifications is not called in this pass. The result goes to
                    // PermissionResultHandler.
                    if (!BuildCompat.isAtLeastT() && TextUtils.equals("android.permission.POST_NOTIFICATIONS",
                            "android.permission.POST_NOTIFICATIONS")
                        || (sdkVersion < 23 || !ActivityCompat.shouldShowRequestPermissionRationale(permissionActivity, "android.permission.POST_NOTIFICATIONS"))) {
                        (controller.requireActivity() as AppCompatActivity).registerForActivityResult(ActivityResultContracts.RequestPermission(), PermissionResultHandler(0, controller))
                            .launch("android.permission.POST_NOTIFICATIONS")
                    }
                }
            } else {
                ActivityHelper.enableNotifications()
            }
        }
        // Set only after the launchers and the permission flow are in place.
        controller.isInitialized = true
        // Registering with this activity as lifecycle owner ties the callback to the activity's
        // lifecycle, so it is removed when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        // Initialize the analytics instance
        if (J3.a.a == null) {
            // Double-checked locking: the outer test skips the lock once the instance exists, and
            // this inner test stops a thread that waited on the lock from creating it a second
            // time.
            synchronized(J3.a.b) {
                if (J3.a.a == null) {
                    val firebaseApp = D3.e_2.b()
                    firebaseApp.a()
                    J3.a.a = FirebaseAnalytics.getInstance(firebaseApp.a)
                }
            }
        }
        // Throws NullPointerException if the instance is still null at this point.
        J3.a.a!!

        // The cast requires the Application object to be the App class.
        val appManager: CrispyAppManager = (application as App).crispyAppManager
        controller.setup(appManager)

        // Uses ClickDispatcher with code 1, the same dispatcher and code as the update button in
        // switchLayout.
        findViewById<MaterialButton>(R.id.main_menu_button).setOnClickListener(ClickDispatcher(controller, 1))

        // Held in a Ref so the listener receives a shared holder of the button rather than the
        // bare view.
        val busGuideButton = Ref.ObjectRef<ExtendedFloatingActionButton>()
        busGuideButton.element = findViewById(R.id.main_bus_guide_button)
        busGuideButton.element.setOnClickListener(BusGuideClickListener(this, busGuideButton))

        // Request the map asynchronously
        val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        // Throws unless called on the main thread; onCreate runs there.
        Preconditions.checkMainThread("getMapAsync must be called on the main thread.")
        val mapFragmentDelegate: MapFragmentLifecycleDelegate = mapFragment.lifecycleDelegate
        val mapDelegate = mapFragmentDelegate.delegate
        // If the fragment's delegate already exists, the request goes straight to its map
        // delegate. Otherwise this activity is queued in pendingCallbacks until the delegate is
        // created. Either way onMapReady arrives later through OnMapReadyCallbackWrapper.
        if (mapDelegate != null) {
            try {
                (mapDelegate as MapFragmentDelegate).mapDelegate.getMapAsync(OnMapReadyCallbackWrapper(this))
            } catch (e: RemoteException) {
                // Wraps the checked binder exception in the maps library's unchecked
                // RuntimeRemoteException; every map call in this class follows the same pattern.
                throw RuntimeRemoteException(e)
            }
        } else {
            mapFragmentDelegate.pendingCallbacks.add(this)
        }

        // The screen starts with the controller's ad views hidden.
        controller.hideAdViews()

        if (places.size == 0) {
            val resources: Resources = resources
            val inputStream: InputStream = resources.openRawResource(R.raw.destinations)
            // available() may return 0 or an estimate, so at least 8192 bytes are reserved. The
            // stream still grows if the file is larger.
            val capacity: Int = Math.max(8192, inputStream.available())
            val dst = ByteArrayOutputStream(capacity)
            val buf = ByteArray(8192)
            // Copies the whole raw file into memory, 8192 bytes at a time, until read returns -1
            // at the end of the stream.
            while (true) {
                val len: Int = inputStream.read(buf)
                if (len < 0)
                    break
                dst.write(buf, 0, len)
            }
            inputStream.close()

            // Read binary file
            val destinationArray = dst.toByteArray()
            // Each record is one line of the form
            // koreanName,englishName,latitude,longitude,description ending in CR LF. For example,
            // "A,B,14.6,121.0,Old town\r\n" gives the names "A" and "B", latitude 14.6, longitude
            // 121.0 and the description "Old town". The first four fields cannot contain commas.
            // The description can, because it runs to the end of the line.
            var readIndex: Int = 0

            while (true) {
                // Start while for line read
                var commaIndex: Int = readIndex
                // Bytes are compared one at a time as chars. Multi-byte UTF-8 characters use only
                // bytes of 0x80 and above, which are negative here and never equal ',' (0x2C). So
                // a field is never split in the middle of a Korean character.
                while (destinationArray[commaIndex].toInt().toChar() != ',')
                    commaIndex++

                // Save Korean name
                var tempByte: ByteArray = destinationArray.copyOfRange(readIndex, commaIndex)
                // Decodes only this field's bytes as UTF-8; each field below is decoded the same
                // way.
                var tempString: String = String(tempByte, charset = Charset.forName("UTF-8"))
                val tempDestination: Place = Place()
                // Parsing stops only at a record whose first field is the literal "solnerix", so
                // the raw file must end with that marker. Without it, the comma scan runs past the
                // array end and throws ArrayIndexOutOfBoundsException.
                if (tempString == "solnerix") break
                tempDestination.koreanName = tempString

                // Steps past the comma so that readIndex is the start of the next field, and
                // restarts the scan there.
                readIndex = commaIndex + 1
                commaIndex = readIndex

                // Save English name
                while (destinationArray[commaIndex].toInt().toChar() != ',')
                    commaIndex++

                tempByte = destinationArray.copyOfRange(readIndex, commaIndex)
                tempString = String(tempByte, charset = Charset.forName("UTF-8"))
                tempDestination.englishName = tempString

                readIndex = commaIndex + 1
                commaIndex = readIndex

                // Save Latitude
                while (destinationArray[commaIndex].toInt().toChar() != ',')
                    commaIndex++

                tempByte = destinationArray.copyOfRange(readIndex, commaIndex)
                tempString = String(tempByte, charset = Charset.forName("UTF-8"))
                tempDestination.latitude = tempString.toDouble()

                readIndex = commaIndex + 1
                commaIndex = readIndex

                // Save Longitude
                while (destinationArray[commaIndex].toInt().toChar() != ',')
                    commaIndex++

                tempByte = destinationArray.copyOfRange(readIndex, commaIndex)
                tempString = String(tempByte, charset = Charset.forName("UTF-8"))
                tempDestination.longitude = tempString.toDouble()

                readIndex = commaIndex + 1
                commaIndex = readIndex

                // Save place description
                while (destinationArray[commaIndex].toInt().toChar() != '\r'
                        && destinationArray[commaIndex].toInt().toChar() != '\n')
                    commaIndex++

                tempByte = destinationArray.copyOfRange(readIndex, commaIndex)
                tempString = String(tempByte, charset = Charset.forName("UTF-8"))
                // The scan above stops at either CR or LF, so commas inside the description are
                // kept.
                tempDestination.description = tempString

                // Skips two bytes, the CR and LF that end the line. The file must use CRLF
                // endings: with a bare LF, the first byte of every following record would be
                // skipped.
                readIndex = commaIndex
                    .plus(2 /* read index for next line */)

                // Appended in file order; onMapReady adds markers in this same order.
                places.add(tempDestination)
            }
        }
    }

    /**
     * Releases the three ad views and ends the billing connection if one is flagged as connecting.
     * It then clears the controller's running flags and may start NotificationThread for users who
     * have not paid, before calling super.onDestroy last.
     */
    override fun onDestroy() {
        with (controller) {
            adBannerView?.a()
            nativeAdView?.a()
            loadingAdView?.a()

            // The connection is closed only when billing is enabled and flagged as connecting. The
            // flag is cleared afterwards, so onResume stops issuing its billing request.
            if (!isBillingDisabled() && PremiumActivity.isBillingConnecting) {
                // End the billing connection
                val client = PremiumActivity.billingClient
                client.x.d(z_2.w(12))
                try {
                    client.v.l()
                    if (client.z != null) {
                        val connection = client.z
                        val lock = connection.r
                        // Both fields change under the connection's own lock object, so code
                        // holding that lock sees the two changes together.
                        synchronized(lock) {
                            connection.t = null
                            connection.s = true
                        }
                    }
                    // Unbinds only when both references are set. The connection is nulled right
                    // after, so a later pass does not unbind it twice.
                    if (client.z != null && client.y != null) {
                        t_2.d("BillingClient", "Unbinding from service.")
                        client.w.unbindService(client.z)
                        client.z = null
                    }
                    client.y = null
                    val service = client.L
                    // If an executor is present, it is shut down and dropped.
                    if (service != null) {
                        service.shutdownNow()
                        client.L = null
                    }
                } catch (e: Exception) {
                    // A failure while closing is logged and swallowed so onDestroy can continue.
                    // The finally block stores 3 in the client's state field whether or not
                    // closing succeeded.
                    t_2.f("BillingClient", "There was an exception while ending connection!", e)
                } finally {
                    client.s = 3
                }
                PremiumActivity.isBillingConnecting = false
            }
            // isRunning gates the back handler, so a back press reaching the callback after this
            // does nothing.
            isRunning = false
            isShowing = false

            // Only users without premium, a subscription or a promo unlock are considered.
            if (!PremiumActivity.isPremium && !PremiumActivity.isSubscribed && !PremiumActivity.isPromoUnlocked) {
                val sharedPref: SharedPreferences = requireActivity().getSharedPreferences("Main", MODE_PRIVATE)

                val lastNotiTime: Long = sharedPref.getLong("LastNotiTimeA", 0)
                val elapsedTime: Long = Date().time - lastNotiTime
                // A stored 0 means no notification time was ever saved. 86,400,000 ms is 24 hours:
                // ten hours after the last time the gap is 36,000,000 and nothing starts, while
                // after 25 hours it is 90,000,000 and the thread starts.
                if (lastNotiTime == 0L || elapsedTime > 86400000L)
                // 24 hours
                    NotificationThread(this).start()
            }

            // Called after all the cleanup above; super refers to AppCompatActivity even inside
            // with(controller).
            super.onDestroy()
        }
    }

    /**
     * Forwards the pause to each ad view that exists and reloads the exit ad, then calls
     * super.onPause last.
     */
    override fun onPause() {
        with (controller) {
            adBannerView?.c()
            nativeAdView?.c()
            loadingAdView?.c()
            // reloadExitAd is also how the back handler refreshes the exit ad on every showing
            // after the first.
            reloadExitAd()
            super.onPause()
        }
    }

    /**
     * Here super.onResume runs first, unlike onPause, where super is called last.
     */
    override fun onResume() {
        super.onResume()
        with (controller) {
            adBannerView?.d()
            nativeAdView?.d()
            loadingAdView?.d()
            // While the billing connection is flagged, every resume sends the billing client a
            // request built with "subs", with billingClientListener as the callback.
            if (!isBillingDisabled() && PremiumActivity.isBillingConnecting) {
                val client = PremiumActivity.billingClient
                val paramsBuilder = P0.c_2.a()
                paramsBuilder.a = "subs"
                client.B(P0.c_2(paramsBuilder), billingClientListener)
            }
            // Reapplies ad visibility from the controller's current state after every resume.
            updateAdVisibility()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Orientation check
        super.onConfigurationChanged(newConfig)
        // Passes true for landscape and false for any other orientation.
        controller.updateOrientation(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
    }

    /**
     * Handles back navigation in steps, and only while controller.isRunning. An open ad sheet
     * closes first. Otherwise the list or select screen goes back to the main screen. On the main
     * screen, online users without premium get the exit ad, and everyone else exits with a second
     * press within 3 seconds.
     */
    val backPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            with (controller) {
                if (isRunning) {
                    val loadingImage: ImageView = requireActivity().findViewById(R.id.bottom_sheet_ad_view_image)
                    val adView: LinearLayout = requireActivity().findViewById(R.id.bottom_sheet_ad_view)

                    // First step: an open bottom-sheet ad view is closed with a transition, and
                    // nothing else happens on this press.
                    if (adView.visibility == View.VISIBLE) {
                        TransitionManager.beginDelayedTransition(requireActivity().window.decorView.rootView as ViewGroup, null)
                        adView.visibility = View.GONE
                        loadingImage.visibility = View.GONE
                        updateAdVisibility()
                    } else {
                        val createView = findViewById<View>(R.id.main_linear_layout) as LinearLayout
                        val listView = findViewById<View>(R.id.main_list_layout) as LinearLayout
                        val selectView = findViewById<View>(R.id.main_select_layout) as LinearLayout

                        hideAdViews()
                        listView.visibility = View.GONE
                        selectView.visibility = View.GONE
                        // Second step: from the list or select screen, the main layout is made
                        // visible again. Only when it was already visible does the press go on
                        // toward exiting.
                        if (createView.visibility == View.GONE)
                            createView.visibility = View.VISIBLE
                        else {
                            if (isRunning) {
                                val imageLayout: ImageView = requireActivity().findViewById(R.id.bottom_sheet_ad_view_image)
                                val exitAdView = Ref.ObjectRef<LinearLayout>()
                                exitAdView.element = requireActivity().findViewById<View>(R.id.bottom_sheet_exit_ad_layout) as LinearLayout

                                // Without premium and with a network, show the exit ad instead of exiting
                                run exitAdCheck@{
                                    // return@exitAdCheck leaves only this run block and falls
                                    // through to the double-press exit below. The plain return
                                    // statements leave handleOnBackPressed entirely, so the app
                                    // does not exit.
                                    if (!PremiumActivity.isPremium && !PremiumActivity.isSubscribed && !PremiumActivity.isPromoUnlocked) {
                                        val currentActivity: Activity = requireActivity()
                                        // Below API 23 the network is not checked, and the exit ad
                                        // path is taken directly.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                            val cm = currentActivity.getSystemService("connectivity") as ConnectivityManager
                                            val capabilities: NetworkCapabilities =
                                                cm.getNetworkCapabilities(cm.activeNetwork) ?: return@exitAdCheck
                                            // A network counts only if it has a cellular or Wi-Fi
                                            // transport. Any other transport alone, such as
                                            // Ethernet, takes the double-press exit.
                                            if (!capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                                                && !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))
                                                return@exitAdCheck
                                        }
                                        // The exit ad is already visible, so this press hides it
                                        // and its image. AdHideRunnable then runs 300 ms later.
                                        if (exitAdView.element.visibility == View.VISIBLE) {
                                            if (!isDestroyed) {
                                                exitAdView.element.visibility = View.GONE
                                                imageLayout.visibility = View.GONE
                                                // isDestroyed is set in both branches. While it
                                                // stays true, a back press on the main screen by an
                                                // online user without premium skips both branches
                                                // and just returns, never reaching the double-press
                                                // exit.
                                                isDestroyed = true
                                                Handler(Looper.getMainLooper()).postDelayed(AdHideRunnable(this), 300L)
                                                updateAdVisibility()
                                            }
                                            return
                                        }
                                        if (!isDestroyed) {
                                            // Only show ad loading view on first launch
                                            if (isFirstLaunch) {
                                                // The first showing creates the AdBannerView and
                                                // adds a layout listener that is given the progress
                                                // bar. Later showings reuse the view through
                                                // reloadExitAd.
                                                val progressBar = requireActivity().findViewById<CircularProgressIndicator>(R.id.bottom_sheet_ad_view_progress)
                                                loadingAdView = AdBannerView(requireActivity())
                                                val adContainer = Ref.ObjectRef<LinearLayout>()
                                                adContainer.element = requireActivity().findViewById(R.id.bottom_sheet_ad_view_ad)
                                                adContainer.element.addView(loadingAdView)
                                                adContainer.element.viewTreeObserver
                                                    .addOnGlobalLayoutListener(ProgressEndingAdLayoutListener(this, progressBar, adContainer))
                                                isFirstLaunch = false
                                            } else {
                                                reloadExitAd()
                                            }
                                            imageLayout.visibility = View.VISIBLE
                                            val menuButton = requireActivity().findViewById<MaterialButton>(R.id.ad_menu_button)
                                            val adMapButton = requireActivity().findViewById<FloatingActionButton>(R.id.ad_bus_guide_button)
                                            // The menu and bus-guide buttons become INVISIBLE, so
                                            // they keep their space while the exit ad shows.
                                            // AdRevealRunnable receives the ad layout and both
                                            // buttons 800 ms later, and LoadingImageRunnable runs
                                            // at 1200 ms.
                                            exitAdView.element.visibility = View.VISIBLE
                                            menuButton.visibility = View.INVISIBLE
                                            adMapButton.visibility = View.INVISIBLE
                                            isDestroyed = true
                                            // Ad loading delay
                                            Handler(Looper.getMainLooper())
                                                .postDelayed(AdRevealRunnable(exitAdView, menuButton, adMapButton), 800L)
                                            Handler(Looper.getMainLooper()).postDelayed(LoadingImageRunnable(this), 1200L)
                                        }
                                        return
                                    }
                                }

                                // A second press within 3000 ms of the last one finishes the
                                // activity. For example, presses at 10,000 and 11,500 ms differ by
                                // 1,500, so the activity closes; a press at 14,000 after one at
                                // 10,000 shows the snackbar again and restarts the timer.
                                // elapsedRealtime does not change when the wall clock is changed.
                                if (SystemClock.elapsedRealtime() - lastBackPressTime < 3000L) {
                                    requireActivity().finish()
                                } else {
                                    val snackbar = Snackbar.make(requireActivity(),
                                        requireActivity().window.decorView.rootView, requireActivity().getString(R.string.dialog_app_exit))
                                    // The snackbar is anchored to the view with the controller's
                                    // fabId.
                                    snackbar.setAnchorView(requireActivity().findViewById<View>(fabId))
                                    snackbar.show()
                                    lastBackPressTime = SystemClock.elapsedRealtime()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The backPressedCallback initializer above reads this field only inside handleOnBackPressed,
     * which runs after construction, so the field is set by the time it is used.
     */
    val controller: PremiumActivity = PremiumActivity()
    /**
     * Kept so switchLayout can remove the previous watcher before adding a new one. Without that,
     * each visit to the premium list would stack another watcher on the note field.
     */
    private var noteWatcher: NoteTextWatcher? = null

    /**
     * layoutType 1 shows the premium list with its purchase buttons, 2 shows the select layout,
     * and any other value returns to the main layout. Each call first resets views, hides the
     * place app bar and hides the ad views.
     */
    fun switchLayout(layoutType: Int) {
        with (controller) {
            resetViews()
            val createView = findViewById<View>(R.id.main_linear_layout) as LinearLayout
            val listView = findViewById<View>(R.id.main_list_layout) as LinearLayout
            val selectView = findViewById<View>(R.id.main_select_layout) as LinearLayout

            findViewById<AppBarLayout>(R.id.main_app_bar_layout).visibility = View.GONE

            hideAdViews()

            if (layoutType == 1) { // Premium selection
                TransitionManager.beginDelayedTransition(window.decorView.rootView as ViewGroup, null)
                createView.visibility = View.GONE
                listView.visibility = View.VISIBLE
                selectView.visibility = View.GONE

                // Text field
                resetViews()
                // The note field is shown only once openCount reaches 3 and notes are enabled.
                if (openCount >= 3 && isNoteEnabled) {
                    val createInputView: TextInputEditText = requireActivity().findViewById(R.id.main_note_field)
                    createInputView.visibility = View.VISIBLE
                    createInputView.removeTextChangedListener(noteWatcher)
                    noteWatcher = NoteTextWatcher(this, createInputView)
                    createInputView.addTextChangedListener(noteWatcher)
                }

                val button1: MaterialButton = requireActivity().findViewById(R.id.main_button_1)
                val button2: MaterialButton = requireActivity().findViewById(R.id.main_button_2)
                val button3: MaterialButton = requireActivity().findViewById(R.id.main_button_3)
                val button4: MaterialButton = requireActivity().findViewById(R.id.main_button_4)
                val button5: MaterialButton = requireActivity().findViewById(R.id.main_button_5)

                val title1: MaterialTextView = requireActivity().findViewById(R.id.main_button_title_1)
                val title2: MaterialTextView = requireActivity().findViewById(R.id.main_button_title_2)
                val title3: MaterialTextView = requireActivity().findViewById(R.id.main_button_title_3)
                val title4: MaterialTextView = requireActivity().findViewById(R.id.main_button_title_4)
                val title5: MaterialTextView = requireActivity().findViewById(R.id.main_button_title_5)

                val closeButton: ImageButton? = requireActivity().findViewById(R.id.main_close_button)

                closeButton?.setOnClickListener(ClickDispatcher(this, 0))

                // Initialize
                button1.visibility = View.GONE
                // All five buttons and titles are hidden first, so only those filled below become
                // visible and no entries from an earlier call remain.
                button2.visibility = View.GONE
                button3.visibility = View.GONE
                button4.visibility = View.GONE
                button5.visibility = View.GONE
                title1.visibility = View.GONE
                title2.visibility = View.GONE
                title3.visibility = View.GONE
                title4.visibility = View.GONE
                title5.visibility = View.GONE

                // Premium
                button1.text = requireActivity().getString(R.string.dialog_premium_unlock)
                // Button 1 is always the unlock option, wired to PurchaseClickListener with index
                // 0.
                title1.text = requireActivity().getString(R.string.dialog_premium_unlock_subtitle)
                button1.visibility = View.VISIBLE
                title1.visibility = View.VISIBLE
                button1.setOnClickListener(PurchaseClickListener(0, this))
                // Products fill buttons 2 to 5 in list order, so product i goes to button i + 2. A
                // product past the fourth gets no button.
                for (i in productDetailsList.indices) {
                    var buttonTitle: String
                    if (productDetailsList.size > i) {
                        buttonTitle = productDetailsList[i]?.e.toString()

                        // Cut off the additional info in parentheses
                        val bracketIndex: Int = buttonTitle.indexOfFirst { c -> c == '(' }
                        // The label is cut before the first '(': "Pro (Travel Guide)" becomes "Pro
                        // ", keeping its trailing space. Text without a '(' is kept whole.
                        if (bracketIndex >= 0)
                            buttonTitle = buttonTitle.substring(0 /* First letter */, bracketIndex)

                        // When the product's first nested entry holds at least one element, that
                        // element's text is added on a second line under the label.
                        if (productDetailsList[i]?.i!!.size > 0) {
                            if ((productDetailsList[i]?.i!![0] as com.android.billingclient.api.d_2.d_3).b.a.size > 0)
                                buttonTitle = "$buttonTitle\n${
                                    ((productDetailsList[i]?.i!![0] as com.android.billingclient.api.d_2.d_3).b.a[0]
                                            as com.android.billingclient.api.d_2.b_2).a.toString()
                                }"
                        }
                    } else
                        buttonTitle = ""

                    when (i) {
                        0 -> {
                            button2.text = buttonTitle
                            // The subtitle drops the first character of its source text, so
                            // "xMonthly" becomes "Monthly".
                            title2.text =
                                if (productDetailsList.size <= i)
                                    ""
                                else
                                    productDetailsList[i]?.f.toString().substring(1 /* First letter */)
                            button2.visibility = View.VISIBLE
                            title2.visibility = View.VISIBLE

                            // IndexClickListener receives i, so each click identifies the product
                            // by its position in productDetailsList.
                            button2.setOnClickListener(IndexClickListener(this, i))
                        }
                        1 -> {
                            button3.text = buttonTitle
                            title3.text =
                                if (productDetailsList.size <= i)
                                    ""
                                else
                                    productDetailsList[i]?.f.toString().substring(1 /* First letter */)
                            button3.visibility = View.VISIBLE
                            title3.visibility = View.VISIBLE

                            button3.setOnClickListener(IndexClickListener(this, i))
                        }
                        2 -> {
                            button4.text = buttonTitle
                            title4.text =
                                if (productDetailsList.size <= i)
                                    ""
                                else
                                    productDetailsList[i]?.f.toString().substring(1 /* First letter */)
                            button4.visibility = View.VISIBLE
                            title4.visibility = View.VISIBLE

                            button4.setOnClickListener(IndexClickListener(this, i))
                        }
                        3 -> {
                            button5.text = buttonTitle
                            title5.text =
                                if (productDetailsList.size <= i)
                                    ""
                                else
                                    productDetailsList[i]?.f.toString().substring(1 /* First letter */)
                            button5.visibility = View.VISIBLE
                            title5.visibility = View.VISIBLE

                            button5.setOnClickListener(IndexClickListener(this, i))
                        }
                        else -> {}
                    }
                }
                // With exactly one product, that product sits on button 2 and button 3 is free.
                // For premium users, button 3 becomes an update button using the same dispatcher
                // code 1 as the main menu button.
                if (productDetailsList.size == 1 && PremiumActivity.isPremium) {
                    button3.text = requireActivity().getString(R.string.common_update)
                    title3.text = ""
                    button3.visibility = View.VISIBLE
                    title3.visibility = View.GONE

                    button3.setOnClickListener(ClickDispatcher(this, 1))
                }
            } else if (layoutType == 2) {
                TransitionManager.beginDelayedTransition(window.decorView.rootView as ViewGroup, null)
                createView.visibility = View.GONE
                listView.visibility = View.GONE
                selectView.visibility = View.VISIBLE
            } else {
                TransitionManager.beginDelayedTransition(window.decorView.rootView as ViewGroup, null)
                listView.visibility = View.GONE
                selectView.visibility = View.GONE
                createView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Finds the place whose stored markerId equals the clicked marker's id, shows the app bar and
     * records selectedIndex. The title is Korean when the device language is "ko" and English
     * otherwise. If no place matches, the title and selectedIndex keep their old values.
     */
    override fun onMarkerClick(marker: Marker) {
        val appBar = findViewById<AppBarLayout>(R.id.main_app_bar_layout)
        val appBarTitle = findViewById<MaterialToolbar>(R.id.main_app_bar_title)
        val appBarButton = findViewById<MaterialButton>(R.id.main_app_bar_button)

        val languageCode: String = Locale.getDefault().language
        val isKorean: Boolean = languageCode == "ko"

        for (i in places.indices) {
            val markerId: String? = try {
                marker.delegate.getId()
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
            if (places[i].markerId == markerId) {
                if (appBar.visibility == View.GONE)
                    appBar.visibility = View.VISIBLE
                appBarTitle.title = if (isKorean) {
                    places[i].koreanName
                } else { // English
                    places[i].englishName
                }
                selectedIndex = i
            }
        }

        // The details listener receives the toolbar and marker. It is replaced after the loop on
        // every click, even when no place matched.
        appBarButton.setOnClickListener(PlaceDetailClickListener(this, appBarTitle, marker))
    }

    /**
     * Runs once the map is ready. It clears the map, registers this activity for marker clicks,
     * adds one marker per parsed place and stores its id, then centers the camera on the places
     * and limits the camera target to their box plus a margin. Only places already in the list at
     * that moment get markers.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        try {
            // Clearing first keeps a repeated callback from leaving old markers beside the new
            // ones, so every stored markerId comes from this pass.
            googleMap.delegate.clear()
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        this.googleMap?.let { map ->
            try {
                map.delegate.setOnMarkerClickListener(OnMarkerClickListenerWrapper(this))
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        }

        // Read location data
        val languageCode: String = Locale.getDefault().language
        val isKorean: Boolean = languageCode == "ko"
        // mostX and mostY end up holding the smallest latitude and longitude, and leastX and
        // leastY the largest. The first place seeds all four.
        var mostX: Double = 0.0
        var leastX: Double = 0.0
        var mostY: Double = 0.0
        var leastY: Double = 0.0
        for (i in places.indices) {
            if (i == 0) {
                mostX = places[i].latitude
                mostY = places[i].longitude
                leastX = places[i].latitude
                leastY = places[i].longitude
            } else {
                if (mostX > places[i].latitude)
                    mostX = places[i].latitude

                if (mostY > places[i].longitude)
                    mostY = places[i].longitude

                if (leastX < places[i].latitude)
                    leastX = places[i].latitude

                if (leastY < places[i].longitude)
                    leastY = places[i].longitude
            }
            var placeTitle: String = places[i].koreanName
            if (!isKorean)
                placeTitle = places[i].englishName

            // Add marker
            val markerDrawable: Drawable? = ContextCompat.getDrawable(this, R.drawable.ic_baseline_add_location_24)
            // The drawable is drawn onto an ARGB_8888 bitmap of its intrinsic size, because the
            // descriptor factory takes bitmaps; a new icon is built for each place. The drawable
            // must resolve, or the !! below throws.
            val markerIcon: BitmapDescriptor? = if (markerDrawable != null) {
                markerDrawable.setBounds(0, 0, markerDrawable.intrinsicWidth, markerDrawable.intrinsicHeight)
                val bitmap: Bitmap = Bitmap.createBitmap(markerDrawable.intrinsicWidth, markerDrawable.intrinsicHeight,
                    Bitmap.Config.ARGB_8888)
                markerDrawable.draw(Canvas(bitmap))
                try {
                    val descriptorFactory = BitmapDescriptorFactory.delegate
                    // Throws if the maps library's descriptor factory is not set.
                    Preconditions.checkNotNull(descriptorFactory, "IBitmapDescriptorFactory is not initialized")
                    BitmapDescriptor(descriptorFactory.fromBitmap(bitmap))
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
            } else {
                null
            }
            val icon: BitmapDescriptor = markerIcon!!
            val position = LatLng(places[i].latitude, places[i].longitude)
            // Every place must get a marker: if addMarker returns null, markerId stays null and
            // the !! below throws.
            val createMarker: Marker? = this.googleMap?.let { map ->
                val markerOptions = MarkerOptions()
                markerOptions.position = position
                markerOptions.title = placeTitle
                markerOptions.icon = icon
                try {
                    val markerDelegate = map.delegate.addMarker(markerOptions)
                    if (markerDelegate != null) Marker(markerDelegate) else null
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
            }
            val markerId: String? = if (createMarker != null) {
                try {
                    createMarker.delegate.getId()
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
            } else {
                null
            }
            // Stored so onMarkerClick can map a clicked marker back to this place's index.
            places[i].markerId = markerId!!
        }

        // Move camera
        this.googleMap?.let { map ->
            val loc: LatLng = LatLng((mostX + leastX).times(0.5), (mostY + leastY).times(0.5))
            // The center is the midpoint of the extremes. With latitudes from 9.0 to 18.0 and
            // longitudes from 118.0 to 126.0 it is (13.5, 122.0). With no places, all four stay
            // 0.0 and the center is (0, 0).
            val cameraUpdate: CameraUpdate = try {
                val updateFactory = CameraUpdateFactory.delegate
                Preconditions.checkNotNull(updateFactory, "CameraUpdateFactory is not initialized")
                updateFactory.newLatLng(loc) ?: throw NullPointerException("null reference")
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
            try {
                map.delegate.moveCamera(cameraUpdate)
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        }

        // Set limitation in most places
        val southWest: LatLng = LatLng(mostX - 0.25, mostY - 0.25)
        val northEast: LatLng = LatLng(leastX + 0.25, leastY + 0.25)
        // Adds 0.25 degrees on every side, so the example above gives south-west (8.75, 117.75)
        // and north-east (18.25, 126.25). This limits where the camera target can go, not the
        // zoom.
        val bounds = LatLngBounds(southWest, northEast)
        this.googleMap?.let { map ->
            try {
                map.delegate.setLatLngBoundsForCameraTarget(bounds)
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        }
    }

    /**
     * Sets the static isSubscribed flag on PremiumActivity, which the back handler and onDestroy
     * check, and hides the ads. Nothing here writes the flag to preferences.
     */
    override fun onUserEarnedReward(reward: RewardItem) {
        PremiumActivity.isSubscribed = true
        controller.hideAds()
    }

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }
}
