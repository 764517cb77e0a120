// Stand-in for the Mobile Ads SDK's AdView under another obfuscated name (G1.g); the work is in G1.i.
package G1;

import android.content.Context;

public class g_2 extends i {
    public g_2(Context context) {
        super(context);
    }
}
