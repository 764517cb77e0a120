// Stand-in for FirebaseApp (obfuscated D3.e): the default app, initialised with the application context.
package D3;

import android.content.Context;

public final class e_2 {
    private static e_2 defaultApp;
    public final Context a;

    private e_2(Context context) {
        a = context;
    }

    public static synchronized e_2 initializeApp(Context context) {
        if (defaultApp == null) {
            defaultApp = new e_2(context.getApplicationContext());
        }
        return defaultApp;
    }

    /** The default app; throws while it is not initialised. */
    public static synchronized e_2 b() {
        if (defaultApp == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
        }
        return defaultApp;
    }

    /** Checks that the app is usable (it is never deleted here). */
    public void a() {
    }
}
