/*
 * Sets up the exit banner once its container has been laid out, and the activity's
 * isLoadingVisible flag makes repeated layout passes do nothing. The activity supplies the ad
 * view, its size from getAdSize and the unit id resource. An AdLoadCallback gets the LinearLayout
 * from the holder and the progress indicator before the request goes to the view's b method.
 */
package app.premium;

import ads.AdBannerView;

import android.view.ViewTreeObserver;

import com.google.android.gms.ads.AdRequest;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.solnerix.travel.philippines.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ProgressAdLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final PremiumActivity owner;
    /**
     * The holder's element is read and cast to LinearLayout when the listener fires, not when this
     * object is built.
     */
    public final Ref.ObjectRef adEndingLayout;
    public final CircularProgressIndicator progressIndicator;
    public ProgressAdLayoutListener(PremiumActivity activity, CircularProgressIndicator progressIndicator, Ref.ObjectRef adEndingLayout) {        owner = activity;
 this.adEndingLayout = adEndingLayout;
 this.progressIndicator = progressIndicator; }
    @Override public final void onGlobalLayout() {
        PremiumActivity activity = owner;
        Ref.ObjectRef objectRef = adEndingLayout;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(objectRef, "$adEndingLayout");
        // The flag belongs to each activity instance and is also checked by the other progress
        // listener, so only the first of them to fire does this setup.
        if (!activity.isLoadingVisible) {
            activity.isLoadingVisible = true;
            AdBannerView loadingAdView = activity.loadingAdView;
            if (loadingAdView != null) {
                loadingAdView.setAdSize(activity.getAdSize());
            }
            AdBannerView loadingID = activity.loadingAdView;
            if (loadingID != null) {
                loadingID.setAdUnitId(activity.requireActivity().getString(R.string.exit_ad_unit_id));
            }
            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest request = new AdRequest(builder);
            AdBannerView loadingListener = activity.loadingAdView;
            if (loadingListener != null) {
                loadingListener.setAdListener(new AdLoadCallback((android.widget.LinearLayout) objectRef.element, progressIndicator));
            }
            AdBannerView adLoadingViewRequest = activity.loadingAdView;
            if (adLoadingViewRequest != null) {
                adLoadingViewRequest.b(request);
            }
        }
    }
}
