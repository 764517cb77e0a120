// Stand-in for the Mobile Ads SDK's OnUserEarnedRewardListener (obfuscated G1.m).
package G1;

import com.google.android.gms.internal.ads.Zm;

public interface m_2 {
    void f(Zm reward);
}
