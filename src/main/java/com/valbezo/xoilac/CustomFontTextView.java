/*
 * Gives a TextView the RobotoCondensed.ttf typeface from the app's assets. Every constructor
 * passes its attributes, or null, to applyCustomFont, which loads that same asset whether or not
 * XML attributes were given.
 */
package com.valbezo.xoilac;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomFontTextView extends TextView {

    public CustomFontTextView(Context context) {
        super(context);
        applyCustomFont(null);
    }

    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(attrs);
    }

    public CustomFontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyCustomFont(attrs);
    }

    /**
     * In the layout editor the view keeps its default typeface. At runtime a new Typeface is
     * created from the asset on each call, so each instance loads the file again.
     */
    private void applyCustomFont(AttributeSet attrs) {
        // Prevent setting the font in edit mode
        if (isInEditMode()) {
            return;
        }

        if (attrs != null) {
            // The styled attributes are read with no default style, and the finally block recycles
            // the TypedArray even if loading the font throws.
            TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, AppResources.Styleables.CustomFontTextView, 0, 0);
            try {
                Integer req =  a.getInteger(0, 10);

                Typeface regularTypeface;

                regularTypeface = Typeface.createFromAsset(getContext().getAssets(), "RobotoCondensed.ttf");


                setTypeface(regularTypeface);
            } finally {
                a.recycle();
            }
        } else {
            Typeface regularTypeface;

            regularTypeface = Typeface.createFromAsset(getContext().getAssets(), "RobotoCondensed.ttf");


            setTypeface(regularTypeface);
        }
    }
}
