// Stand-in for the Mobile Ads SDK's RewardedAd: load gives an ad, show keeps the reward listener. No ad is
// fetched or shown; the reward is granted only through a test's own call (grantReward).
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.OnUserEarnedRewardListener;

public final class RewardedAd {
    /** The ad shown last, for a test to grant its reward. */
    public static RewardedAd lastShown;
    public OnUserEarnedRewardListener rewardListener;

    public static RewardedAd load(Context context) {
        return new RewardedAd();
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        rewardListener = listener;
        lastShown = this;
    }

    /** A test's own call: the user watched the ad to the end. */
    public void grantReward() {
        rewardListener.onUserEarnedReward(new RewardItem(1));
    }
}
