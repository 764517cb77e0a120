/*
 * Sets up the landscape banner once its container has been laid out. The activity's isAdLoaded
 * flag makes repeated layout passes do the work only once. The size is derived from the screen
 * extent in dp and the unit id comes from a string resource. An AdFailureCallback gets the
 * activity and the LinearLayout in the shared holder, and the request goes to the view's b method
 * last.
 */
package app.premium;

import ads.AdBannerView;
import ads.AdSizeInfo;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.ViewTreeObserver;

import com.google.android.gms.ads.AdRequest;
import com.solnerix.travel.philippines.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class LandscapeAdLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final PremiumActivity owner;
    /**
     * This is a holder rather than the layout itself. Its element is read only when the listener
     * fires, and it must then be a LinearLayout or null.
     */
    public final Ref.ObjectRef adLayoutLandscape;
    public LandscapeAdLayoutListener(PremiumActivity activity, Ref.ObjectRef adLayoutLandscape) {        owner = activity;
 this.adLayoutLandscape = adLayoutLandscape; }
    @Override public final void onGlobalLayout() {
        PremiumActivity activity = owner;
        Ref.ObjectRef adLayoutLandscape = this.adLayoutLandscape;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(adLayoutLandscape, "$adLayoutLandscape");
        if (!activity.isAdLoaded) {
            activity.isAdLoaded = true;
            AdBannerView nativeAdView = activity.nativeAdView;
            if (nativeAdView != null) {
                Context context = activity.requireActivity();
                AdSizeInfo adSize;
                // The application context is used when present; otherwise the activity context
                // itself is used.
                Context context2 = context.getApplicationContext() != null ? context.getApplicationContext() : context;
                Resources resources = context2.getResources();
                // screen extent in dp along the current orientation, or -1 if unknown
                int sizeDp = -1;
                if (resources != null) {
                    DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                    if (displayMetrics != null) {
                        Configuration configuration = resources.getConfiguration();
                        if (configuration != null) {
                        // Pixels are divided by density and rounded: a 1080-pixel width at density
                        // 2.75 is 392.7, which gives 393 dp.
                        sizeDp = Math.round((Configuration.ORIENTATION_LANDSCAPE == configuration.orientation ? displayMetrics.heightPixels : displayMetrics.widthPixels) / displayMetrics.density);
                    }
                    }
                }
                // Missing resources, metrics or configuration fall back to the preset size
                // AdSizeInfo.INVALID.
                if (sizeDp == -1) {
                    adSize = AdSizeInfo.INVALID;
                } else {
                    // Takes fifteen percent of the extent, capped at 90: 393 dp gives 59, while
                    // 700 dp gives 105, which is capped to 90.
                    int min = Math.min(90, Math.round(sizeDp * 0.15f));
                    int max = Math.max(Math.min(Math.round(-1 / 320.0f * 50.0f), min), 50);
                    adSize = new AdSizeInfo(-1, max);
                }
                adSize.isAdaptive = true; 
                nativeAdView.setAdSize(adSize);
            }
            // Unit id, listener and request each re-read nativeAdView, so each is skipped when it
            // is null, while the request object is still built.
            AdBannerView adViewID = activity.nativeAdView;
            if (adViewID != null) {
                adViewID.setAdUnitId(activity.requireActivity().getString(R.string.landscape_ad_unit_id));
            }
            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest request = new AdRequest(builder);
            AdBannerView bannerViewListener = activity.nativeAdView;
            if (bannerViewListener != null) {
                bannerViewListener.setAdListener(new AdFailureCallback(activity, (android.widget.LinearLayout) adLayoutLandscape.element));
            }
            AdBannerView bannerViewID = activity.nativeAdView;
            if (bannerViewID != null) {
                bannerViewID.b(request);
            }
        }
    }
}
