package com.valbezo.xoilac;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A {@link ViewPager} whose swiping can be turned on and off.
 */
public class LockableViewPager extends ViewPager {

	/**
	 * The one-argument constructor leaves this false, so a pager created in code does not swipe
	 * until setSwipeable(true). The XML constructor enables it.
	 */
	private boolean swipeEnabled;

	/**
	 * Default class constructor
	 *
	 * @param context the current Context
	 */
	public LockableViewPager(Context context) {
		super(context);
	}

	/**
	 * Class constructor taking only a Context and AttributeSet
	 *
	 * @param context the current Context
	 * @param attrs   an AttributeSet
	 */
	public LockableViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		swipeEnabled = true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only handle touch events while swiping is enabled
		return swipeEnabled && super.onTouchEvent(event);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Returning false while disabled lets child views receive every touch.
		return swipeEnabled && super.onInterceptTouchEvent(event);
	}

	public void setSwipeable(boolean isSwipeable) {
		this.swipeEnabled = isSwipeable;
	}

}
