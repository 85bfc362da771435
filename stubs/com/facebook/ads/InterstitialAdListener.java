/* Stand-in for the Facebook Audience Network SDK's InterstitialAdListener: an AdListener for full-screen ads. */
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
