// Stand-in for Play services' object wrapper (obfuscated Zm): a bitmap descriptor or a reward item.
package com.google.android.gms.internal.ads;

public final class Zm {
    public final Object a;

    public Zm(Object value) {
        a = value;
    }
}
