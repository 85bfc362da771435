/* Stand-in for the Google Mobile Ads (AdMob) SDK's RewardItem: what a rewarded video gives. */
package com.google.android.gms.ads.reward;

public interface RewardItem {
    String getType();

    int getAmount();
}
