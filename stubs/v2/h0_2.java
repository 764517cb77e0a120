// Stand-in for the UMP SDK's ConsentInformation (obfuscated v2.h0). consent_status lives in its
// SharedPreferences (a.b): 1 not required, 2 required, 3 obtained. An info update keeps an obtained consent and
// otherwise sets the status from the debug setting debugConsentRequired (a test sets it; default: not
// required), then marks the information known (e, read under the lock d) and tells the success listener on the
// main looper.
package v2;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.ump.ConsentRequestParameters;

public class h0_2 {
    public static boolean debugConsentRequired = false;
    public final Store a;
    public final Object d = new Object();
    public boolean e;

    public h0_2(Context context) {
        a = new Store(context.getApplicationContext().getSharedPreferences("ump_consent", Context.MODE_PRIVATE));
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
            OnConsentInfoUpdateSuccessListener onSuccess, v3.f_2 onFailure) {
        if (a.b.getInt("consent_status", 0) != 3) {
            a.b.edit().putInt("consent_status", debugConsentRequired ? 2 : 1).apply();
        }
        synchronized (d) {
            e = true;
        }
        I_2.a.post(onSuccess::onConsentInfoUpdateSuccess);
    }

    public static final class Store {
        public final SharedPreferences b;

        Store(SharedPreferences preferences) {
            b = preferences;
        }
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }
}
