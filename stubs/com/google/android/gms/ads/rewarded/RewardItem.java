// Stand-in for the Mobile Ads SDK's RewardItem: the amount earned.
package com.google.android.gms.ads.rewarded;

public final class RewardItem {
    public final int amount;

    public RewardItem(int amount) {
        this.amount = amount;
    }
}
