/* Stand-in for the Google Mobile Ads (AdMob) SDK's AdView: a banner view that never shows an ad. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows nothing: there is no ad service and no network use. */
    public void loadAd(AdRequest request) {
    }
}
