/*
 * Handles two flows for the activity: d receives a loaded consent form and may show it, and both
 * purchase callbacks funnel into handlePurchases. d stores the form on the activity and reads the
 * consent flag under its lock. It shows the form only when that flag is set and the stored
 * consent_status is 2. handlePurchases resets the static premium flag, passes every returned
 * purchase to acknowledgePurchase, and saves the flag only when it ended up different.
 */
package app.premium;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.view.WindowManager;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import v2.g0_2;
import v2.h0_2;
import v2.m_2;
import v2.o_2;

public final class PremiumBillingListener implements v3.g_2, PurchasesUpdatedListener, PurchasesResponseListener {
    public final PremiumActivity owner;
    public PremiumBillingListener(PremiumActivity activity) {
        owner = activity;
    }

    @Override
    public final void d(o_2 form) {
        PremiumActivity activity = owner;
        Intrinsics.checkNotNullParameter(activity, "this$0");

        v3.a consentForm2 = form;
        if (consentForm2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("consentForm");
            throw null;
        }
        activity.consentForm = consentForm2;

        h0_2 consentInfo = activity.consentInformation;
        if (consentInfo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("consentInformation");
            throw null;
        }
        boolean canRequestAds;
        synchronized (consentInfo.d) {
            canRequestAds = consentInfo.e;
        }
        // Both conditions must hold; otherwise nothing is shown and the callback does not run.
        if (canRequestAds && consentInfo.a.b.getInt("consent_status", 0) == 2) {
            v3.a consentFormToShow = activity.consentForm;
            if (consentFormToShow == null) {
                Intrinsics.throwUninitializedPropertyAccessException("consentForm");
                throw null;
            }
            Activity host = activity.requireActivity();
            ConsentFormCallback callback = new ConsentFormCallback(activity);
            o_2 formToShow = (o_2) consentFormToShow;
            Handler mainHandler = v2.I_2.a;
            // Showing must happen on the main thread. Any other thread gets an
            // IllegalStateException before any state changes.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new IllegalStateException("Method must be call on main thread.");
            }
            // compareAndSet lets only the first call show the form. Later calls report an error
            // and run the callback at once, with a different message while l is set.
            if (formToShow.h.compareAndSet(false, true)) {
                m_2 lifecycleCallbacks = new m_2(formToShow, host);
                formToShow.a.registerActivityLifecycleCallbacks(lifecycleCallbacks);
                formToShow.k.set(lifecycleCallbacks);
                formToShow.b.a = host;
                // A full-screen translucent dialog hosts the form. It is not cancelable, so the
                // back key does not dismiss it.
                Dialog dialog = new Dialog(host, android.R.style.Theme_Translucent_NoTitleBar);
                dialog.setContentView(formToShow.g);
                dialog.setCancelable(false);
                Window window = dialog.getWindow();
                g0_2 error;
                // A null window cannot host the form, so the error is reported and the callback
                // runs straight away.
                if (window == null) {
                    error = new g0_2(3, "Activity with null windows is passed in.");
                    error.a();
                    callback.a();
                } else {
                    // The -1 values fill the window in both dimensions, and the transparent
                    // background lets the translucent theme show through. The callback is stored
                    // in j before the dialog is shown.
                    window.setLayout(-1, -1);
                    window.setBackgroundDrawable(new ColorDrawable(0));
                    window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
                    formToShow.j.set(callback);
                    dialog.show();
                    formToShow.f = dialog;
                    formToShow.g.a("UMP_messagePresented", "");
                }
            } else {
                String str = "ConsentForm#show can only be invoked once.";
                if (true == formToShow.l) {
                    str = "Privacy options form is being loading. Please try again later.";
                }
                g0_2 error = new g0_2(3, str);
                error.a();
                callback.a();
            }
        }
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        handlePurchases(billingResult, purchases);
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List purchases) {
        handlePurchases(billingResult, purchases);
    }

    public final void handlePurchases(BillingResult billingResult, List purchases) {
        PremiumActivity activity = owner;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // The premium state is touched only when a_4 is 0; any other result leaves the flag and
        // the preferences unchanged.
        if (billingResult.a_4 == 0) {
            boolean wasPremium = PremiumActivity.isPremium;
            // The flag starts false, so after the loop it is true only if acknowledgePurchase sets
            // it. A null list counts as no purchases.
            PremiumActivity.isPremium = false;
            if (purchases != null) {
                for (Object o : purchases) {
                    Intrinsics.checkNotNull((Purchase) o);
                    activity.acknowledgePurchase((Purchase) o);
                }
            }
            // Preferences are written only on a change. For example, true before with no purchases
            // returned stores 0 under isPremium in PremiumMain. apply saves the change in the
            // background.
            if (wasPremium != PremiumActivity.isPremium) {
                SharedPreferences sharedPreferences = activity.requireActivity().getSharedPreferences("PremiumMain", 0);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                int b = PremiumActivity.isPremium ? 1 : 0;
                editor.putInt("isPremium", b);
                editor.apply();
            }
        }
    }
}
