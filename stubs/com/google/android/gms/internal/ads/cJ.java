// Stand-in for Play services' RuntimeRemoteException (obfuscated cJ): a RemoteException rethrown unchecked.
package com.google.android.gms.internal.ads;

public final class cJ extends RuntimeException {
    public cJ(Throwable cause) {
        super(cause);
    }
}
