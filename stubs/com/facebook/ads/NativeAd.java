/* Stand-in for the Facebook Audience Network SDK's NativeAd: an ad service that has no ads to give. */
package com.facebook.ads;

import android.content.Context;

public class NativeAd extends NoFillAd {

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }
}
