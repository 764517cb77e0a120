// Stand-in for Firebase Analytics' instance holder (obfuscated J3.a): the shared instance and its lock.
package J3;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class a {
    public static FirebaseAnalytics a;
    public static final Object b = new Object();
}
