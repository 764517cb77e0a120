/*
 * Sets up the portrait banner once the ad container has been laid out. onGlobalLayout can fire
 * many times, so a static flag on PremiumActivity lets the setup run only on the first pass. The
 * owning activity supplies the banner view, the unit id string and the app manager. Size, unit id
 * and an AdLoadListener bound to the same layout and activity are attached before the request goes
 * to the view's b method, and the app manager is told afterwards.
 */
package app.premium;

import ads.AdBannerView;
import ads.AdSizeInfo;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.solnerix.travel.philippines.R;

import kotlin.jvm.internal.Intrinsics;
import unnamed.CrispyAppManager;

public final class AdLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final PremiumActivity owner;
    public final LinearLayout adLayout;
    public AdLayoutListener(LinearLayout layout, PremiumActivity activity) {        owner = activity;
 adLayout = layout; }
    @Override public final void onGlobalLayout() {
        PremiumActivity activity = owner;
        LinearLayout layout = adLayout;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(layout, "$adLayout");
        // isTrialActive is static, so once any instance sets it, every PremiumActivity skips this
        // block until something clears it.
        if (!PremiumActivity.isTrialActive) {
            PremiumActivity.isTrialActive = true;
            AdBannerView bannerView;
            AdSizeInfo adSize;
            // The size argument is 60 when isAdRequested is set and 200 otherwise.
            if (activity.isAdRequested) {
                bannerView = activity.adBannerView;
                if (bannerView != null) {
                    adSize = AdSizeInfo.fullWidth(60);
                    bannerView.setAdSize(adSize);
                }
            } else {
                bannerView = activity.adBannerView;
                if (bannerView != null) {
                    adSize = AdSizeInfo.fullWidth(200);
                    bannerView.setAdSize(adSize);
                }
            }
            // Each step re-reads adBannerView and checks it for null. With no view, the view steps
            // are skipped, but the request is still built and the app manager is still notified.
            AdBannerView bannerViewID = activity.adBannerView;
            if (bannerViewID != null) {
                bannerViewID.setAdUnitId(activity.requireActivity().getString(R.string.banner_ad_unit_id));
            }
            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest request = new AdRequest(builder);
            AdBannerView bannerViewListener = activity.adBannerView;
            if (bannerViewListener != null) {
                bannerViewListener.setAdListener(new AdLoadListener(layout, activity));
            }
            AdBannerView adBannerViewRequest = activity.adBannerView;
            if (adBannerViewRequest != null) {
                adBannerViewRequest.b(request);
            }
            CrispyAppManager crispyAppManager = activity.appManager;
            if (crispyAppManager != null) {
                crispyAppManager.onBannerRequested();
            }
        }
    }
}
