/*
 * A LockableViewPager that keeps a lock flag next to the swipe setting so callers can read it
 * back.
 */
package com.valbezo.xoilac.base;

import android.content.Context;
import android.util.AttributeSet;

import com.valbezo.xoilac.LockableViewPager;

/**
 * The image viewer's pager: swiping stops while it is locked.
 */
public class HackyViewPager extends LockableViewPager {
    private boolean locked;

    /**
     * Views built in code start with swiping on.
     */
    public HackyViewPager(Context context) {
        super(context);
        setSwipeable(true);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Locking turns swiping off, and isLocked reports the last value set here.
     */
    public void setLocked(boolean locked) {
        this.locked = locked;
        setSwipeable(!locked);
    }

    public boolean isLocked() {
        return locked;
    }
}
