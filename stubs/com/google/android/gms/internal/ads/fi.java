// Stand-in for the Mobile Ads SDK's client holder (obfuscated fi): the shared client (b).
package com.google.android.gms.internal.ads;

public final class fi {
    public static final qI b = new qI();
}
