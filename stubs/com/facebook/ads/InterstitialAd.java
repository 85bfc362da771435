/* Stand-in for the Facebook Audience Network SDK's InterstitialAd: an ad service that has no ads to give. */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /** There is no ad: the listener's onError(this, "No fill") is posted on the main thread. */
    public void loadAd() {
        NoFill.report(this, listener);
    }

    /** Nothing is ever loaded, so nothing is shown. */
    public boolean show() {
        return false;
    }

    public void destroy() {
        listener = null;
    }
}
