// Stand-in for AndroidX's ContextCompat (obfuscated E.a): permission check and drawable lookup on the framework.
package E;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class a {
    public static int a(Context context, String permission) {
        return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
    }

    public static final class b_2 {
        public static Drawable b(Context context, int id) {
            return context.getDrawable(id);
        }
    }
}
