/*
 * Drives a premium and ad screen. It decides from the shared premium flags and the current network
 * whether ads appear, places a banner in portrait or a second ad view in landscape, and uses
 * Google Play Billing to load subscription products, launch purchases and acknowledge them. setup
 * must run first: it reads the stored premium flags, requests consent, creates the banner, wires
 * click and rating listeners, starts billing and fills the year spinner and layoutViews.
 * updateAdVisibility is the central method that settles which ad containers are visible, and
 * applyAdState, hideAds, updateOrientation and AdFailureCallback call into it. Premium and billing
 * state live in the companion, so every instance and the listener classes share one billingClient
 * and one set of flags.
 */
package app.premium

import ads.AdBannerView
import ads.AdSizeInfo
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.Spinner
import androidx.transition.TransitionManager
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.internal.ads.Kr
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.textview.MaterialTextView
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.solnerix.travel.philippines.R
import consent.ConsentUpdateListener
import nativead.NativeAdData
import service.ContextService
import unnamed.CrispyAppManager
import java.util.Calendar
import kotlin.jvm.internal.Ref

class PremiumActivity : ScreenController() {
    var isAdShown = false
    @JvmField
    var isLoadingVisible = false
    @JvmField
    var adBannerView: AdBannerView? = null
    @JvmField
    var nativeAdView: AdBannerView? = null
    @JvmField
    var loadingAdView: AdBannerView? = null
    var adLoader: NativeAdData? = null
    @JvmField
    var isAdRequested = false
    /**
     * Records the orientation the last getAdSize call sized for. It is compared with
     * isLandscapeLayout to detect that the loading ad view must be rebuilt.
     */
    var isLandscapeAdSize = false
    @JvmField
    var consentInformation: ConsentInformation? = null
    @JvmField
    var consentForm: ConsentForm? = null
    var selectedIndex = 0
    /**
     * Checked by applyAdState so that no views are touched once this flag is set.
     */
    var isDestroyed = false
    @JvmField
    val productDetailsList = ArrayList<ProductDetails?>()
    /**
     * These are two separate listener instances. This one receives purchase updates from the
     * client built in startBillingConnection, and the next one receives owned-purchase query
     * results.
     */
    val purchaseUpdatesListener = PremiumBillingListener(this)
    val billingClientListener = PremiumBillingListener(this)
    var canShowAds = true
    @JvmField
    var packageName = ""
    @JvmField
    var purchaseToken = ""

    val stateHolder = StateHolder()

    override fun applyAdState() {
        if (!isDestroyed) {
            val rootView = activity.window.decorView.rootView
            // Starts a delayed transition on the root so the visibility changes below animate on
            // the next frame. It has to come before those changes to capture the starting state.
            TransitionManager.beginDelayedTransition(rootView as ViewGroup, null)

            val premiumRegenerateFab = activity.findViewById<ImageView>(R.id.fab_premium_regenerate)
            val manageSubscriptionButton = activity.findViewById<LinearLayout>(R.id.manage_subscription_button)

            premiumRegenerateFab?.visibility = View.GONE
            manageSubscriptionButton?.visibility = View.GONE

            // fab_regenerate_layout is hidden before updateAdVisibility runs because that method
            // ends by calling hideAdViews while the layout is visible, which would hide the ads it
            // had just shown.
            if (!PremiumHelper.isPremium()) {
                val regenerateFab = activity.findViewById<LinearLayout>(R.id.fab_regenerate_layout)
                regenerateFab?.visibility = View.GONE
                updateAdVisibility()
            }
        }
    }

    /**
     * Launches the Play purchase flow for the product at index, always with its first subscription
     * offer. For example, index 2 with three loaded products buys the third product; with only two
     * loaded, nothing happens and no feedback is given.
     */
    fun launchPurchase(index: Int) {
        if (productDetailsList.size > index) {
            val productDetails = productDetailsList[index]
            val offers = productDetails?.subscriptionOfferDetails

            if (offers != null) {
                val selectedOfferToken = offers[0]?.offerToken

                if (selectedOfferToken != null) {
                    // Prepare the billing flow
                    val paramsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetailsList[index]!!)

                    // Subscription products in Play Billing need an offer token, which picks the
                    // offer that is bought.
                    paramsBuilder.setOfferToken(selectedOfferToken)

                    val billingFlowParams = BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(listOf(paramsBuilder.build()))
                        .build()

                    // Launch the purchase
                    val result = billingClient.launchBillingFlow(activity, billingFlowParams)
                }
            }
        }
    }

    /**
     * Must run after the activity's views exist. The non-null casts below throw if no_button,
     * download_fab or rewardedAdContainer (online path) are missing.
     */
    fun setup(appManager: CrispyAppManager) {
        this.appManager = appManager
        val mainFile = activity.getSharedPreferences("PremiumMain", Context.MODE_PRIVATE)

        // The flags are stored as ints, so any nonzero value counts as true and a missing key
        // reads as 0, meaning false. Both land in the shared companion fields that
        // PremiumHelper.isPremium() combines.
        isPremium = mainFile.getInt("isPremium", 0) != 0
        isPromoUnlocked = mainFile.getInt("isPromocode", 0) != 0

        // Premium users have ads hidden right away; hideAds also runs updateAdVisibility.
        if (PremiumHelper.isPremium()) {
            hideAds()
        }

        var noButton = activity.findViewById<View>(R.id.no_button) as MaterialButton
        noButton.setOnClickListener(ClickDispatcher(this, 1))

        // Ads are only requested for non-premium users with a cellular or Wi-Fi connection
        var isOnline = false
        if (!PremiumHelper.isPremium()) {
            isOnline = true
            // activeNetwork needs API 23, so on older devices non-premium users are treated as
            // online. On newer ones, a device connected only by Ethernet reports neither transport
            // and counts as offline.
            if (Build.VERSION.SDK_INT >= 23) {
                val connectivityManager =
                    activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkCapabilities =
                    connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                isOnline = networkCapabilities != null &&
                    (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))
            }
        }

        // Consent, the banner and its layout listener are set up only on this online path.
        // Otherwise ads are hidden and disabled in the app manager.
        if (isOnline) {
            val consentRequestParameters = ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false) // Set tag for under age of consent
                .build()

            val consent = UserMessagingPlatform.getConsentInformation(activity)
            // Kept in a field for use after the asynchronous update below has finished.
            consentInformation = consent

            // The update result arrives later, in ConsentUpdateListener on success or
            // ConsentErrorListener on error.
            consent.requestConsentInfoUpdate(
                activity, consentRequestParameters, ConsentUpdateListener(1, this),
                ConsentErrorListener(1)
            )

            // The banner view is created and attached before the container is measured.
            // AdLayoutListener is registered on the container's global layout, which fires once
            // layout has run.
            adBannerView = AdBannerView(activity)
            val adContainer = activity.findViewById<View>(R.id.rewardedAdContainer) as LinearLayout
            adContainer.addView(adBannerView)
            val adContainerListener = AdLayoutListener(adContainer, this)
            adContainer.viewTreeObserver.addOnGlobalLayoutListener(adContainerListener)
            updateAdVisibility()
        } else {
            hideAds()
            appManager?.adsEnabled = false
        }

        isFirstLaunch = true
        isFabEnabled = true
        // FabId
        fabId = R.id.fab_regenerate

        // The safe call lets setup continue on a layout without fab_regenerate.
        activity.findViewById<FloatingActionButton>(R.id.fab_regenerate)?.setOnClickListener(FabClickListener(this))

        val applicationContext = activity.applicationContext
        val context = applicationContext ?: activity
        // Falls back to the activity only when applicationContext is null.
        ratingClient = Kr(ContextService(context))

        var adAdjustmentSlider = activity.findViewById<View>(R.id.ad_adjustment_slider)
        val placeholder1 = activity.findViewById<ShapeableImageView>(R.id.ad_adjustment_image_placeholder)
        val placeholder2 = activity.findViewById<ShapeableImageView>(R.id.ad_adjustment_image_placeholder_one)
        val placeholder3 = activity.findViewById<ShapeableImageView>(R.id.ad_adjustment_image_placeholder_two)
        val plusText = activity.findViewById<MaterialTextView>(R.id.ad_adjustment_plus_text)
        val radiusText = activity.findViewById<MaterialTextView>(R.id.ad_adjustment_radius_text)
        var adAdjustmentApplyButton = activity.findViewById<View>(R.id.ad_adjustment_apply_button)

        (adAdjustmentSlider as RatingBar?)?.setOnRatingBarChangeListener(
            RatingChangeListener(this, adAdjustmentApplyButton, placeholder1, placeholder2, placeholder3, plusText, radiusText)
        )
        (adAdjustmentApplyButton as MaterialButton?)?.setOnClickListener(RatingSubmitListener(adAdjustmentSlider, this))
        (activity.findViewById<View>(R.id.download_fab) as FloatingActionButton).setOnClickListener(ClickDispatcher(this, 0))

        // Starts connecting to Google Play Billing. Results come back asynchronously through the
        // billing listeners.
        startBillingConnection()

        val rootView = activity.window.decorView.rootView

        // These lookups go through the decor view's root and use safe calls, so missing buttons
        // are skipped.
        var promoButton = rootView.findViewById<ImageButton>(R.id.promo_button)
        promoButton?.setOnClickListener(ClickDispatcher(this, 2))
        var premiumPurchaseFab = rootView.findViewById<ExtendedFloatingActionButton>(R.id.fab_premium_purchase)
        premiumPurchaseFab?.setOnClickListener(ClickDispatcher(this, 0))
        var premiumRestoreFab = rootView.findViewById<ExtendedFloatingActionButton>(R.id.fab_premium_restore)
        premiumRestoreFab?.setOnClickListener(RestoreClickListener(rootView, this))

        var spinner = activity.findViewById<Spinner>(R.id.spinner)

        // Holds a text header followed by the years from the current year down to 100 years back.
        // With current year Y, the list has 102 items, with Y at position 1 and Y-100 at position
        // 101.
        val years = ArrayList<String>().apply {
            add("태어난 연도")
            val currentYear = Calendar.getInstance().get(Calendar.YEAR)
            for (year in currentYear downTo currentYear - 100) {
                add(year.toString())
            }
        }

        // The same spinner_item layout serves both the closed spinner and its drop-down rows.
        yearAdapter = ArrayAdapter(activity.applicationContext, R.layout.spinner_item, years).apply {
            setDropDownViewResource(R.layout.spinner_item)
        }

        spinner?.adapter = yearAdapter
        // Item selections are reported to this controller.
        spinner?.onItemSelectedListener = this

        // Clearing first keeps a repeated setup call from adding the same views twice.
        layoutViews.apply {
            clear() // Clear the list before populating
            add(activity.findViewById(R.id.full_frame_layout))
            add(activity.findViewById(R.id.fragment_centered_container))
            add(activity.findViewById(R.id.ad_adjustment_recycler_view))
            add(activity.findViewById(2131296619))
            add(activity.findViewById(2131296626))
            add(activity.findViewById(2131296627))
            add(activity.findViewById(2131296628))
            add(activity.findViewById(2131296629))
            add(activity.findViewById(2131296630))
            add(activity.findViewById(2131296587))
            add(activity.findViewById(2131296588))
            add(activity.findViewById(2131296589))
            add(activity.findViewById(2131296590))
            add(activity.findViewById(2131296591))
            add(activity.findViewById(2131296592))
            add(activity.findViewById(2131296593))
            add(activity.findViewById(2131296594))
            add(activity.findViewById(2131296595))
            add(activity.findViewById(2131296596))
            add(activity.findViewById(2131296598))
            add(activity.findViewById(2131296599))
            add(activity.findViewById(2131296600))
            add(activity.findViewById(2131296601))
            add(activity.findViewById(2131296602))
            add(activity.findViewById(2131296603))
            add(activity.findViewById(2131296604))
            add(activity.findViewById(2131296605))
            add(activity.findViewById(2131296606))
            add(activity.findViewById(2131296607))
            add(activity.findViewById(2131296609))
            add(activity.findViewById(2131296610))
            add(activity.findViewById(2131296611))
            add(activity.findViewById(2131296612))
            add(activity.findViewById(2131296613))
            add(activity.findViewById(2131296614))
            add(activity.findViewById(2131296615))
            add(activity.findViewById(2131296616))
            add(activity.findViewById(2131296617))
            add(activity.findViewById(2131296618))
            add(activity.findViewById(2131296620))
            add(activity.findViewById(2131296621))
            add(activity.findViewById(2131296622))
            add(activity.findViewById(2131296623))
            add(activity.findViewById(2131296624))
            add(activity.findViewById(R.id.frame_layout_container))
        }

        // Runs last, after every listener, the spinner and the layoutViews list are in place.
        finishSetup()
    }

    /**
     * Hides the portrait banner and its container in every case. The landscape ad view and its
     * container are hidden only when the activity is not locked to portrait.
     */
    fun hideAdViews() {
        val adContainer = activity.findViewById<LinearLayout>(R.id.rewardedAdContainer)
        adBannerView?.visibility = View.GONE

        if (activity.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            nativeAdView?.visibility = View.GONE

            val nativeAdContainer = activity.findViewById<LinearLayout>(R.id.nativeAdContainer)
            nativeAdContainer?.visibility = View.GONE
        }

        // adContainer is used without a null check, so rewardedAdContainer must exist in the
        // layout.
        adContainer.visibility = View.GONE
    }

    /**
     * Hides the five seasonal package buttons and their five labels. Each lookup is cast without a
     * null check, and all lookups happen before any hiding, so one missing view throws before
     * anything is hidden.
     */
    fun hideButtons() {
        val seasonalPackageOneYearButton = activity.findViewById<View>(R.id.seasonal_package_one_year_button) as MaterialButton
        val seasonalPackageTwoYearsButton = activity.findViewById<View>(R.id.seasonal_package_two_years_button) as MaterialButton
        val seasonalPackageThreeYearsButton = activity.findViewById<View>(R.id.seasonal_package_three_years_button) as MaterialButton
        val seasonalPackageFourYearsButton = activity.findViewById<View>(R.id.seasonal_package_four_years_button) as MaterialButton
        val seasonalPackageFiveYearsButton = activity.findViewById<View>(R.id.seasonal_package_five_years_button) as MaterialButton
        val seasonalPackageOneYearTextView = activity.findViewById<View>(R.id.seasonal_package_one_year_text) as MaterialTextView
        val seasonalPackageTwoYearsTextView = activity.findViewById<View>(R.id.seasonal_package_two_years_text) as MaterialTextView
        val seasonalPackageThreeYearsTextView = activity.findViewById<View>(R.id.seasonal_package_three_years_text) as MaterialTextView
        val seasonalPackageFourYearsTextView = activity.findViewById<View>(R.id.seasonal_package_four_years_text) as MaterialTextView
        val seasonalPackageFiveYearsTextView = activity.findViewById<View>(R.id.seasonal_package_five_years_text) as MaterialTextView

        seasonalPackageOneYearButton.visibility = View.GONE
        seasonalPackageTwoYearsButton.visibility = View.GONE
        seasonalPackageThreeYearsButton.visibility = View.GONE
        seasonalPackageFourYearsButton.visibility = View.GONE
        seasonalPackageFiveYearsButton.visibility = View.GONE
        seasonalPackageOneYearTextView.visibility = View.GONE
        seasonalPackageTwoYearsTextView.visibility = View.GONE
        seasonalPackageThreeYearsTextView.visibility = View.GONE
        seasonalPackageFourYearsTextView.visibility = View.GONE
        seasonalPackageFiveYearsTextView.visibility = View.GONE
    }

    /**
     * Recomputes which ad views show from premium status, network, layout orientation and the
     * regenerate layout. When the orientation changed since the loading ad view was sized, it also
     * rebuilds that view.
     */
    fun updateAdVisibility() {
        val rootView = activity.window.decorView.rootView
        TransitionManager.beginDelayedTransition(rootView as ViewGroup, null)

        // These two casts require rewardedAdContainer and fab_premium_regenerate_layout to exist,
        // while the other two lookups may return null.
        val adContainer = activity.findViewById<View>(R.id.rewardedAdContainer) as LinearLayout
        val premiumRegenerateFabContainer = activity.findViewById<View>(R.id.fab_premium_regenerate_layout) as LinearLayout
        val regenerateFabContainer = activity.findViewById<LinearLayout>(R.id.regenerate_fab_container)
        val nativeAdContainer = activity.findViewById<LinearLayout>(R.id.nativeAdContainer)

        // Ads are only shown to non-premium users with a cellular or Wi-Fi connection
        var isOnline = false
        if (!PremiumHelper.isPremium()) {
            isOnline = true
            if (Build.VERSION.SDK_INT >= 23) {
                val connectivityManager =
                    activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkCapabilities =
                    connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                isOnline = networkCapabilities != null &&
                    (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))
            }
        }

        if (isOnline) {
            // True only after an orientation change. getAdSize, called below, updates
            // isLandscapeAdSize, so the next call finds the values equal and skips the rebuild.
            if (isLandscapeAdSize != isLandscapeLayout) {
                val loadingBar = activity.findViewById<LinearLayout>(R.id.bannerContainerProgress)
                if (loadingAdView != null) {
                    val loadingProgress = activity.findViewById<CircularProgressIndicator>(R.id.ad_loading_progress_view)
                    loadingProgress.visibility = View.VISIBLE

                    // The old view is detached and destroyed before the new one is added, so the
                    // container holds only one loading ad view.
                    loadingBar.removeView(loadingAdView)
                    loadingAdView?.destroy()

                    val newAdSize = AdBannerView(activity)
                    loadingAdView = newAdSize
                    loadingBar.addView(newAdSize)
                    isLoadingVisible = false
                    // Sizes are converted from dp to pixels, rounding to the nearest pixel. For
                    // example, a width of 200 at density 2.75 gives 200 × 2.75 + 0.5 = 550.5,
                    // which toInt truncates to 550.
                    val scale = activity.resources.displayMetrics.density

                    loadingBar.layoutParams?.width = (getAdSize().width * scale + 0.5f).toInt()
                    loadingBar.layoutParams?.height = (getAdSize().height * scale + 0.5f).toInt()

                    // The container is wrapped in a Ref.ObjectRef and handed to the listener
                    // together with the progress indicator made visible above. The listener is
                    // registered after the new sizes are set.
                    val adListener = ProgressAdLayoutListener(this, loadingProgress, Ref.ObjectRef<LinearLayout>().apply { element = loadingBar })
                    loadingBar.viewTreeObserver.addOnGlobalLayoutListener(adListener)
                }
            }

            // Runs on every online call, whether or not the view was just rebuilt.
            loadingAdView?.visibility = View.VISIBLE
            // Landscape shows the second ad view, its container and the regenerate FAB container,
            // and hides the banner side. Portrait does the reverse.
            if (isLandscapeLayout) {
                // The view is built only while nativeAdView is null, so later calls just toggle
                // its visibility.
                if (nativeAdView == null && activity.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT && nativeAdContainer != null) {
                    val newNativeAdView = AdBannerView(activity)
                    nativeAdView = newNativeAdView
                    nativeAdContainer.addView(newNativeAdView)
                    val layoutListener = LandscapeAdLayoutListener(this, Ref.ObjectRef<LinearLayout>().apply { element = nativeAdContainer })
                    nativeAdContainer.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
                }

                nativeAdContainer?.visibility = View.VISIBLE
                nativeAdView?.visibility = View.VISIBLE
                regenerateFabContainer?.visibility = View.VISIBLE

                adContainer.visibility = View.GONE
                premiumRegenerateFabContainer.visibility = View.GONE
                adBannerView?.visibility = View.GONE
            } else {
                nativeAdContainer?.visibility = View.GONE
                nativeAdView?.visibility = View.GONE
                regenerateFabContainer?.visibility = View.GONE

                adContainer.visibility = View.VISIBLE
                premiumRegenerateFabContainer.visibility = View.VISIBLE
                adBannerView?.visibility = View.VISIBLE
            }
        } else {
            // Premium or offline: every ad view and container is hidden, and loadImage(false)
            // turns off the manage subscription image.
            adContainer.visibility = View.GONE
            premiumRegenerateFabContainer.visibility = View.GONE
            regenerateFabContainer?.visibility = View.GONE
            nativeAdContainer?.visibility = View.GONE
            adBannerView?.visibility = View.GONE
            nativeAdView?.visibility = View.GONE
            loadingAdView?.visibility = View.GONE

            PremiumHelper.loadImage(activity, false)
        }

        // Runs after all branches, so a visible fab_regenerate_layout overrides them and hides the
        // ad views. The cast requires that layout to exist.
        if ((activity.findViewById<View>(R.id.fab_regenerate_layout) as LinearLayout).visibility == View.VISIBLE) {
            hideAdViews()
        }
    }

    /**
     * Hides the manage subscription views and disables ads in the app manager, then lets
     * updateAdVisibility apply its premium and network rule. For a non-premium user who is online,
     * that rule shows the ad containers again; only these views and adsEnabled stay off.
     */
    fun hideAds() {
        activity.findViewById<ImageView>(R.id.manage_subscription_fab).visibility = View.GONE
        activity.findViewById<FrameLayout>(R.id.manage_subscription_fab_layout).visibility = View.GONE
        appManager?.adsEnabled = false
        updateAdVisibility()
    }

    /**
     * Static state shared by every PremiumActivity and by the listener classes. Its values last
     * for the whole process, not only for one screen.
     */
    companion object PremiumHelper {
        @JvmField
        var isPremiumChecked = false

        @JvmField
        var isPremium = false

        @JvmField
        var isSubscribed = false

        @JvmField
        var isPromoUnlocked = false

        /**
         * lateinit: reading it before startBillingConnection assigns it throws, and
         * hasBillingClient checks for that.
         */
        lateinit var billingClient: BillingClient

        /**
         * Set when a connection attempt starts and cleared only in onBillingServiceDisconnected.
         * startBillingConnection builds a new client only while it is false.
         */
        @JvmField
        var isBillingConnecting = false

        @JvmField
        var isTrialActive = false

        fun hasBillingClient(): Boolean = ::billingClient.isInitialized

        /**
         * Any one of the three flags grants premium. For example, a promo code unlock alone makes
         * this true with no purchase at all.
         */
        fun isPremium(): Boolean {
            return isPremium || isSubscribed || isPromoUnlocked
        }

        /**
         * Shows or hides the manage subscription image and its frame. Returns at once when the
         * image view is absent, leaving the other views untouched.
         */
        fun loadImage(acti: Activity, visible: Boolean) {
            val textButton = acti.findViewById<FrameLayout>(R.id.manage_subscription_fab_layout)
            val imageView = acti.findViewById<ImageView>(R.id.manage_subscription_fab)
            val progressBar = acti.findViewById<LinearProgressIndicator>(R.id.progress_bar)
            if (imageView == null) {
                return
            } else {
                if (visible) {
                    // Glide is given the application context, so this load is bound to the
                    // application's lifecycle rather than the activity's.
                    Glide.with(acti.applicationContext)
                        .load(R.raw.manage_subscription_image)
                        .into(imageView)
                    imageView.visibility = View.VISIBLE
                    textButton?.visibility = View.VISIBLE
                    progressBar?.visibility = View.VISIBLE
                } else {
                    // Hiding leaves the progress bar as it is; only the visible branch changes it.
                    imageView.visibility = View.GONE
                    textButton?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Returns the ad size for the current layout and, as a side effect, records that layout in
     * isLandscapeAdSize for the change check in updateAdVisibility. Landscape asks for width 200
     * and portrait for 500.
     */
    fun getAdSize(): AdSizeInfo {
        val adWidth: Int
        if (isLandscapeLayout) {
            isLandscapeAdSize = true
            adWidth = 200
        } else {
            isLandscapeAdSize = false
            adWidth = 500
        }

        return AdSizeInfo.forWidth(adWidth)
    }

    fun acknowledgePurchase(purchase: Purchase) {
        // Does nothing once the activity is finishing, so a late billing callback leaves premium
        // state unchanged.
        if (isActivityFinishing()) {
            return
        }

        // Only a completed purchase grants premium; pending or unspecified states change nothing.
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            isPremium = true
            if (!purchase.isAcknowledged) {
                val params = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()

                // The acknowledgement result is ignored. The premium flag was already set above,
                // whatever the outcome.
                billingClient.acknowledgePurchase(params) { }
            }

            // purchaseToken receives the first entry of purchase.products, which is a product ID.
            // A purchase with no products keeps the previous value.
            packageName = purchase.packageName
            if (purchase.products.size > 0) {
                this.purchaseToken = purchase.products[0]
            }
        }
    }

    fun showConsentForm() {
        val activity = activity
        // PremiumBillingListener receives the loaded form, and a load failure is dropped without
        // any action.
        val onConsentFormLoadSuccessListener = PremiumBillingListener(this)
        val onConsentFormLoadFailureListener = UserMessagingPlatform.OnConsentFormLoadFailureListener { }

        // Load a consent form.
        UserMessagingPlatform.loadConsentForm(
            activity,
            onConsentFormLoadSuccessListener,
            onConsentFormLoadFailureListener
        )
    }

    /**
     * Creates the billing client and connects it, at most once while isBillingConnecting is set.
     * On success it queries the owned subscriptions and then the product catalog.
     */
    fun startBillingConnection() {
        if (isActivityFinishing()) {
            return
        }

        if (!isBillingConnecting) {
            isBillingConnecting = true

            val applicationContext = activity
            // Purchase updates from launchBillingFlow reach purchaseUpdatesListener.
            // enablePendingPurchases turns on support for pending purchases, which
            // acknowledgePurchase does not count as premium.
            billingClient = BillingClient.newBuilder(applicationContext)
                .setListener(purchaseUpdatesListener)
                .enablePendingPurchases()
                .build()

            val startConnectionListener = object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    // For any other response code nothing is queried, and isBillingConnecting
                    // stays true until a disconnect.
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        val params = QueryPurchasesParams.newBuilder().setProductType("subs").build()
                        // Owned subscriptions are queried before the finishing check, so this
                        // query is sent even while the activity is finishing.
                        billingClient.queryPurchasesAsync(params, billingClientListener)

                        if (!isActivityFinishing()) {
                            // Fifteen subscription IDs from five product families are requested in
                            // a single query.
                            val productIds = arrayOf(
                                "premium_1month", "premium_3month", "premium_12month",
                                "whitenoise_premium_1month", "whitenoise_premium_3month",
                                "whitenoise_premium_12month", "subway_premium_1month", "subway_premium_3month",
                                "subway_premium_12month", "realtor_premium_1month", "realtor_premium_3month",
                                "realtor_premium_12month", "studynote_1month", "studynote_3month",
                                "studynote_1year"
                            )
                            val productList = ArrayList<QueryProductDetailsParams.Product>()
                            for (productId in productIds) {
                                productList.add(
                                    QueryProductDetailsParams.Product.newBuilder()
                                        .setProductType("subs")
                                        .setProductId(productId)
                                        .build()
                                )
                            }
                            val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                                .setProductList(productList)
                                .build()

                            // One slot per offered product, filled in by the callback
                            val productSlots = ArrayList<ProductDetails?>()
                            for (slot in 0 until 20) {
                                productSlots.add(null)
                            }

                            // CompositeCallback receives the slot list by reference, a start value
                            // of 0 and this activity.
                            billingClient.queryProductDetailsAsync(
                                queryProductDetailsParams,
                                CompositeCallback(Ref.ObjectRef<ArrayList<ProductDetails?>>().apply { element = productSlots }, 0, this@PremiumActivity)
                            )
                        }
                    }
                }

                override fun onBillingServiceDisconnected() {
                    // Clearing the flag lets the next startBillingConnection call build and
                    // connect a new client.
                    isBillingConnecting = false
                }
            }

            billingClient.startConnection(startConnectionListener)
        }
    }

    /**
     * Queries the owned subscriptions again while billing is connected; handlePurchases gets the answer.
     */
    fun queryOwnedPurchases() {
        // isBillingConnecting is set only just before billingClient is assigned, so this check
        // also keeps the lateinit field from being read uninitialized.
        if (!isBillingDisabled() && isBillingConnecting) {
            billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("subs").build(), billingClientListener)
        }
    }

    /**
     * Sends a new request for the exit ad when it was built before.
     */
    fun reloadExitAd() {
        loadingAdView?.b(AdRequest(AdRequest.Builder()))
    }

    fun updateOrientation(value: Boolean) {
        // The layout flag must be set before updateAdVisibility, which reads it both to pick the
        // layout and to detect a size change. The upgrade FAB is then shown only in portrait.
        isLandscapeLayout = value
        updateAdVisibility()

        val upgradeFab: ShapeableImageView? = activity.findViewById(R.id.upgrade_fab)
        if (value) {
            upgradeFab?.visibility = View.GONE
        } else {
            upgradeFab?.visibility = View.VISIBLE
        }
    }

    class StateHolder
}
