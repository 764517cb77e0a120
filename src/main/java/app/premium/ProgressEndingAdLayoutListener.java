/*
 * Does the same once-only exit banner setup as the plain progress listener, but attaches a
 * ProgressAdListener built from the activity, the progress indicator and the layout holder. The
 * holder itself is handed over, not its current element.
 */
package app.premium;

import ads.AdBannerView;

import android.view.ViewTreeObserver;

import com.google.android.gms.ads.AdRequest;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.solnerix.travel.philippines.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ProgressEndingAdLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final PremiumActivity owner;
    public final Ref.ObjectRef adEndingLayout;
    public final CircularProgressIndicator progressIndicator;
    public ProgressEndingAdLayoutListener(PremiumActivity activity, CircularProgressIndicator progressIndicator, Ref.ObjectRef adEndingLayout) {        owner = activity;
 this.adEndingLayout = adEndingLayout;
 this.progressIndicator = progressIndicator; }
    @Override public final void onGlobalLayout() {
        PremiumActivity activity = owner;
        Ref.ObjectRef objectRef = adEndingLayout;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(objectRef, "$adEndingLayout");
        // The other progress listener also checks isLoadingVisible, so whichever fires first on an
        // activity does the setup and the other does nothing.
        if (!activity.isLoadingVisible) {
            activity.isLoadingVisible = true;
            AdBannerView loadingAdView = activity.loadingAdView;
            if (loadingAdView != null) {
                // Size and unit id are set on the view before the listener and the request. A null
                // loadingAdView skips each view step, but the request is still built.
                loadingAdView.setAdSize(activity.getAdSize());
            }
            AdBannerView adViewID = activity.loadingAdView;
            if (adViewID != null) {
                adViewID.setAdUnitId(activity.requireActivity().getString(R.string.exit_ad_unit_id));
            }
            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest request = new AdRequest(builder);
            AdBannerView loadingAdViewListener = activity.loadingAdView;
            if (loadingAdViewListener != null) {
                loadingAdViewListener.setAdListener(new ProgressAdListener(activity, progressIndicator, objectRef));
            }
            AdBannerView loadingAdViewID = activity.loadingAdView;
            if (loadingAdViewID != null) {
                loadingAdViewID.b(request);
            }
        }
    }
}
