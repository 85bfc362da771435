/*
 * Re-exports the CustomFontTextView attribute array from R for other code.
 */
package com.valbezo.xoilac;

public final class AppResources {
    public static final class Styleables {
        public static final int[] CustomFontTextView = R.styleable.CustomFontTextView;
    }
}
