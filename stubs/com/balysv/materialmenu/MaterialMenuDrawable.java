/*
 * Stand-in for the material-menu library's MaterialMenuDrawable: the toolbar's menu icon, drawn as a
 * burger (three lines) or a left-pointing arrow.
 * Its static fields c_3 and b_3 are settings of the app (paths on the backend), not decoded strings.
 */
package com.balysv.materialmenu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class MaterialMenuDrawable extends Drawable {
    /** Setting: the address of the category pages on the backend. */
    public static final String c_3 = MaterialMenuView.b_3 + "/category/";
    /** Setting: the path of the category list on the backend (any path at that address). */
    public static final String b_3 = "/";

    /** Line thickness. */
    public enum Stroke {
        THIN(2f),
        REGULAR(3f),
        EXTRA_THIN(1f);

        final float widthDp;

        Stroke(float widthDp) {
            this.widthDp = widthDp;
        }
    }

    /** What the icon shows. */
    public enum IconState {
        BURGER,
        ARROW
    }

    private static final int SIZE_DP = 24;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int sizePx;
    private IconState state = IconState.BURGER;

    public MaterialMenuDrawable(Context context, int color, Stroke stroke) {
        float density = context.getResources().getDisplayMetrics().density;
        sizePx = Math.round(SIZE_DP * density);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth((stroke == null ? Stroke.THIN : stroke).widthDp * density);
    }

    /** Shows the given state and redraws. */
    public void setIconState(IconState newState) {
        state = newState == null ? IconState.BURGER : newState;
        invalidateSelf();
    }

    /** The state shown. */
    public IconState getIconState() {
        return state;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect r = getBounds();
        float w = r.width();
        float h = r.height();
        float left = r.left + w * 0.125f;
        float right = r.right - w * 0.125f;
        float midY = r.top + h * 0.5f;
        if (state == IconState.ARROW) {
            float head = w * 0.3f;
            canvas.drawLine(left, midY, right, midY, paint);
            canvas.drawLine(left, midY, left + head, midY - head, paint);
            canvas.drawLine(left, midY, left + head, midY + head, paint);
        } else {
            float gap = h * 0.25f;
            canvas.drawLine(left, midY - gap, right, midY - gap, paint);
            canvas.drawLine(left, midY, right, midY, paint);
            canvas.drawLine(left, midY + gap, right, midY + gap, paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return sizePx;
    }

    @Override
    public int getIntrinsicHeight() {
        return sizePx;
    }
}
