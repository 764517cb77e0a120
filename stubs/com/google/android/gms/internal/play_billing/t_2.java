// Stand-in for Play Billing's logger (obfuscated t): writes to the Android log.
package com.google.android.gms.internal.play_billing;

import android.util.Log;

public final class t_2 {
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void f(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }
}
