// Stand-in for the UMP SDK's UserMessagingPlatform: the consent information of the app, and the consent form,
// loaded on the main looper.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

import v2.h0_2;
import v2.o_2;

public final class UserMessagingPlatform {
    public static h0_2 getConsentInformation(Context context) {
        return new h0_2(context);
    }

    public static void loadConsentForm(Activity activity, v3.g_2 onSuccess, OnConsentFormLoadFailureListener onFailure) {
        h0_2 information = getConsentInformation(activity);
        v2.I_2.a.post(() -> onSuccess.d(new o_2(activity, information)));
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(v3.e_2 error);
    }
}
