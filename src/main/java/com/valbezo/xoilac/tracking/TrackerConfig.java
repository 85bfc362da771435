/*
 * Carries the Context that a Tracker is built with.
 */
package com.valbezo.xoilac.tracking;

import android.content.Context;

public class TrackerConfig {
    public final Context context;

    public TrackerConfig(Context context) {
        this.context = context;
    }
}
