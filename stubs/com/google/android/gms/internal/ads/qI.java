// Stand-in for the Mobile Ads SDK's shared client (obfuscated qI); nothing is called on it.
package com.google.android.gms.internal.ads;

public final class qI {
}
