/* Stand-in for the Facebook Audience Network SDK's NativeAdView: renders an ad that is never there as an empty view. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeAdView {
    public enum Type {
        HEIGHT_300,
        HEIGHT_400
    }

    private NativeAdView() {
    }

    /** Returns a plain, empty View. */
    public static View render(Context context, NativeAd nativeAd, Type type, NativeAdViewAttributes attributes) {
        return new View(context);
    }
}
