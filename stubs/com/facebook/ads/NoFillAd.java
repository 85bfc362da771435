/* Part of the Facebook Audience Network SDK stand-in: an ad that the service has no fill for. */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

class NoFillAd implements Ad {
    AdListener listener;

    /** There is no ad: the listener's onError(this, "No fill") is posted on the main thread. */
    public void loadAd() {
        final AdListener target = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (target != null) {
                    target.onError(NoFillAd.this, new AdError("No fill"));
                }
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
