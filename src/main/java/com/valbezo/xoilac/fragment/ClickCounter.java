/*
 * Holds one app-wide static count, starting at zero.
 */
package com.valbezo.xoilac.fragment;

public class ClickCounter {
    public static int count;
}
