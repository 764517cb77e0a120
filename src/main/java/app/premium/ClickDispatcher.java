/*
 * One click handler picks its action from the mode given at construction. Mode 0 runs the
 * activity's action button handler, mode 1 opens the Play Store subscription page for the stored
 * purchase, and any other value runs the host's back-pressed callback.
 */
package app.premium;

import android.view.View;

import androidx.activity.OnBackPressedCallback;

import kotlin.jvm.internal.Intrinsics;

public final class ClickDispatcher implements View.OnClickListener {
    public final int mode;
    public final ScreenController target;
    /**
     * The host is stored as a ScreenController, and modes 0 and 1 cast it back to PremiumActivity.
     */
    public ClickDispatcher(PremiumActivity host, int mode) {        this.mode = mode;
        this.target = host;
    }

    @Override public final void onClick(View view) {
        switch (mode) {
            case 0: {
                Object host = target;
                Intrinsics.checkNotNullParameter((PremiumActivity) host, "this$0");
                ((PremiumActivity) host).onActionButtonClick();
                return;
            }
            case 1: {
                Object host = target;
                Intrinsics.checkNotNullParameter((PremiumActivity) host, "this$0");
                PremiumActivity activity = (PremiumActivity) host;
                // The query carries the purchase token as sku and the activity's package name as
                // package, both appended without escaping.
                StringBuilder sb = new StringBuilder("https://play.google.com/store/account/subscriptions?sku=");
                sb.append(activity.purchaseToken);
                sb.append("&package=");
                sb.append(activity.packageName);
                activity.openUrl(sb.toString());
                return;
            }
            default: {
                Object host = target;
                Intrinsics.checkNotNullParameter((ScreenController) host, "this$0");
                OnBackPressedCallback callback = ((ScreenController) host).backPressedCallback;
                // backPressedCallback must be set before a click in this mode, or the
                // uninitialized-property exception is thrown.
                if (callback == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("backPressedCallback");
                    throw null;
                }
                callback.handleOnBackPressed();
            }
        }
    }
}
