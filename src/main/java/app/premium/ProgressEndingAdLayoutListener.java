package app.premium;

import android.view.ViewTreeObserver;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Same one-shot loading of activity.loadingAdView as ProgressAdLayoutListener, but results go to a
 * ProgressAdListener that also receives the activity.
 */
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
        // Shares isLoadingVisible with ProgressAdLayoutListener. Only the first of the two to run
        // sends a request; the other returns without effect.
        if (!activity.isLoadingVisible) {
            activity.isLoadingVisible = true;
            G1.i loadingAdView = activity.loadingAdView;
            if (loadingAdView != null) {
                // The size is set first, then the unit id and listener, and the request is sent
                // last.
                loadingAdView.setAdSize(activity.getAdSize());
            }
            G1.i adViewID = activity.loadingAdView;
            if (adViewID != null) {
                adViewID.setAdUnitId(activity.requireActivity().getString(2131886118));
            }
            G1.e_2.a builder = new G1.e_2.a();
            G1.e_2 request = new G1.e_2(builder);
            G1.i loadingAdViewListener = activity.loadingAdView;
            if (loadingAdViewListener != null) {
                loadingAdViewListener.setAdListener(new ProgressAdListener(activity, progressIndicator, objectRef));
            }
            G1.i loadingAdViewID = activity.loadingAdView;
            if (loadingAdViewID != null) {
                loadingAdViewID.b(request);
            }
        }
    }
}
