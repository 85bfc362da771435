/* Part of the Facebook Audience Network SDK stand-in: reports "no ad" to a listener on the main thread. */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

final class NoFill {
    static final String MESSAGE = "No fill";

    private NoFill() {
    }

    /** Posts listener.onError(ad, "No fill") on the main thread; does nothing when listener is null. */
    static void report(final Ad ad, final AdListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(ad, new AdError(MESSAGE));
            }
        });
    }
}
