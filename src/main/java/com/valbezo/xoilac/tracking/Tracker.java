package com.valbezo.xoilac.tracking;

/**
 * Holds the installed tracker; nothing is tracked.
 */
public class Tracker {
    private static Tracker installed;
    public final TrackerConfig config;

    public Tracker(TrackerConfig config) {
        this.config = config;
    }

    public static void install(Tracker tracker) {
        installed = tracker;
    }
}
