// Stand-in for the UMP SDK's ConsentForm (obfuscated v2.o). Its view (g) is a message with one button; a click
// stores consent_status 3 (obtained), dismisses the dialog (f) and runs the dismissed callback (j).
package v2;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class o_2 implements v3.a {
    public final Application a;
    public final Host b = new Host();
    public Dialog f;
    public final FormView g;
    public final AtomicBoolean h = new AtomicBoolean(false);
    public final AtomicReference<v3.a.a_2> j = new AtomicReference<>();
    public final AtomicReference<m_2> k = new AtomicReference<>();
    public boolean l;
    private final h0_2 information;

    public o_2(Activity activity, h0_2 information) {
        this.a = activity.getApplication();
        this.information = information;
        this.g = new FormView(activity);
    }

    /** The activity the form shows over (a). */
    public static final class Host {
        public Activity a;
    }

    public final class FormView extends LinearLayout {
        public final Button consentButton;
        public String lastMessage;

        FormView(Context context) {
            super(context);
            setOrientation(VERTICAL);
            TextView text = new TextView(context);
            text.setText("This app asks for your consent to use your data for ads.");
            addView(text);
            consentButton = new Button(context);
            consentButton.setText("Consent");
            consentButton.setOnClickListener(view -> {
                information.a.b.edit().putInt("consent_status", 3).apply();
                if (f != null) {
                    f.dismiss();
                }
                v3.a.a_2 callback = j.getAndSet(null);
                if (callback != null) {
                    callback.a();
                }
            });
            addView(consentButton);
        }

        /** A message to the form's page. */
        public void a(String name, String value) {
            lastMessage = name;
        }
    }
}
