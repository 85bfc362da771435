/*
 * Stand-in for the SlidingMenu library's SlidingMenu: a FrameLayout holding the activity's content and,
 * over its left 80%, a menu view that is shown (VISIBLE) when open and hidden (GONE) when closed.
 * While sliding is enabled, a horizontal fling of more than 100 px opens (to the right) or closes
 * (to the left) the menu.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
    /** Told when the menu opens. */
    public interface OnOpenListener {
        void onOpen();
    }

    /** Told when the menu closes. */
    public interface OnCloseListener {
        void onClose();
    }

    static final float MENU_WIDTH_FRACTION = 0.8f;
    static final float MIN_FLING_DISTANCE_PX = 100f;

    private View content;
    private View menu;
    private boolean menuShowing;
    private boolean slidingEnabled = true;
    private OnOpenListener openListener;
    private OnCloseListener closeListener;
    private final GestureDetector gestureDetector;
    private MotionEvent lastIntercepted;

    public SlidingMenu(Context context) {
        super(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return onSwipe(e1, e2);
            }
        });
    }

    /** Puts the view under the menu, filling this layout; replaces any earlier content. */
    public void setContent(View view) {
        if (content != null) {
            removeView(content);
        }
        content = view;
        if (view != null) {
            detach(view);
            addView(view, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /** Puts the menu view over the left 80% of this layout; replaces any earlier menu. */
    public void setMenu(View view) {
        if (menu != null) {
            removeView(menu);
        }
        menu = view;
        if (view != null) {
            detach(view);
            view.setVisibility(menuShowing ? VISIBLE : GONE);
            addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                    Gravity.START | Gravity.TOP));
        }
    }

    public View getContent() {
        return content;
    }

    /** Opens the menu when it is closed and closes it when it is open. */
    public void toggle() {
        if (menuShowing) {
            hideMenu();
        } else {
            showMenu();
        }
    }

    public boolean isMenuShowing() {
        return menuShowing;
    }

    public void setSlidingEnabled(boolean enabled) {
        slidingEnabled = enabled;
    }

    public boolean isSlidingEnabled() {
        return slidingEnabled;
    }

    public void setOnOpenListener(OnOpenListener listener) {
        openListener = listener;
    }

    public void setOnCloseListener(OnCloseListener listener) {
        closeListener = listener;
    }

    private void showMenu() {
        menuShowing = true;
        if (menu != null) {
            menu.setVisibility(VISIBLE);
            menu.bringToFront();
        }
        if (openListener != null) {
            openListener.onOpen();
        }
    }

    private void hideMenu() {
        menuShowing = false;
        if (menu != null) {
            menu.setVisibility(GONE);
        }
        if (closeListener != null) {
            closeListener.onClose();
        }
    }

    private boolean onSwipe(MotionEvent start, MotionEvent end) {
        if (!slidingEnabled || start == null || end == null) {
            return false;
        }
        float dx = end.getX() - start.getX();
        float dy = end.getY() - start.getY();
        if (Math.abs(dx) <= MIN_FLING_DISTANCE_PX || Math.abs(dx) <= Math.abs(dy)) {
            return false;
        }
        if (dx > 0 && !menuShowing) {
            showMenu();
            return true;
        }
        if (dx < 0 && menuShowing) {
            hideMenu();
            return true;
        }
        return false;
    }

    /** Watches every touch passing to the children for a swipe; never takes the touch from them. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        lastIntercepted = ev;
        gestureDetector.onTouchEvent(ev);
        return false;
    }

    /** Touches no child takes come here; they are watched for a swipe as well while sliding is enabled. */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean alreadySeen = ev == lastIntercepted;
        lastIntercepted = null;
        if (!slidingEnabled) {
            return super.onTouchEvent(ev);
        }
        if (!alreadySeen) {
            gestureDetector.onTouchEvent(ev);
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (menu != null) {
            // Set the field directly: setLayoutParams() would ask for another layout pass.
            menu.getLayoutParams().width = (int) (MeasureSpec.getSize(widthMeasureSpec) * MENU_WIDTH_FRACTION);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
