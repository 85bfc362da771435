/*
 * Holds a display name paired with a Drawable icon in a mutable object; the constructor sets both
 * fields, and the setters can replace either one later.
 */
package com.valbezo.xoilac;

import android.graphics.drawable.Drawable;

public class NamedDrawable {
    private String name;
    private Drawable icon;

    public NamedDrawable(String name, Drawable icon){
        this.name = name;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }
}
