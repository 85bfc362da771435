/* Stand-in for the Facebook Audience Network SDK's NativeAd: an ad service that has no ads to give. */
package com.facebook.ads;

import android.content.Context;

public class NativeAd implements Ad {
    private NativeAdListener listener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /** There is no ad: the listener's onError(this, "No fill") is posted on the main thread. */
    public void loadAd() {
        NoFill.report(this, listener);
    }
}
