/*
 * Runs when the consent form reports back. It reads the consent flag under its lock, then asks the
 * activity to show the consent form whatever the flag is.
 */
package app.premium;

import v2.h0_2;

import kotlin.jvm.internal.Intrinsics;

public final class ConsentFormCallback implements v3.a.a_2 {
    public final PremiumActivity owner;
    public ConsentFormCallback(PremiumActivity activity) {        owner = activity;
 }
    @Override public final void a() {
        PremiumActivity activity = owner;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        h0_2 consentInfo = activity.consentInformation;
        // consentInformation must be set before this runs, or the uninitialized-property exception
        // is thrown.
        if (consentInfo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("consentInformation");
            throw null;
        }
        boolean canRequestAds;
        synchronized (consentInfo.d) {
            canRequestAds = consentInfo.e;
        }

        if (canRequestAds) {
            // the stored status is read but not used
            consentInfo.a.b.getInt("consent_status", 0);
        }
        activity.showConsentForm();
    }
}
