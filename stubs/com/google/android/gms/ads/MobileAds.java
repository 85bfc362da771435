/* Stand-in for the Google Mobile Ads (AdMob) SDK's MobileAds: start-up of an ad service that does nothing. */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, String applicationCode) {
    }
}
