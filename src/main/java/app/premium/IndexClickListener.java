/*
 * A click handler tied to one product position: each click passes that stored position to the
 * owning activity's launchPurchase.
 */
package app.premium;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class IndexClickListener implements View.OnClickListener {
    public final PremiumActivity owner;
    public final int position;
    public IndexClickListener(PremiumActivity activity, int index) {        owner = activity;
 position = index; }
    @Override public final void onClick(View view) {
        PremiumActivity activity = owner;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.launchPurchase(position);
    }
}
