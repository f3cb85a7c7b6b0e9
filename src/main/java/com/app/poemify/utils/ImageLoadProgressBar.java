/*
 * Replaces Fresco's default progress bar with a ring arc centered on the canvas. onLevelChange
 * stores the drawable level and requests a redraw, and draw turns that level into an arc whose
 * sweep is proportional to level out of maxLevel.
 */
package com.app.poemify.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.facebook.drawee.drawable.ProgressBarDrawable;

public class ImageLoadProgressBar extends ProgressBarDrawable {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mLevel = 0;
    private int maxLevel = 10000;

    @Override
    protected boolean onLevelChange(int level) {
        mLevel = level;
        invalidateSelf();
        // Returning true tells the Drawable framework that the level change altered the
        // appearance.
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        if (super.getHideWhenZero() && mLevel == 0) {
            return;
        }
        // The paint takes an ARGB value, not a resource id: this is R.color.blue_dodger's value.
        drawBar(canvas, mLevel, 0xFF1E90FF);
    }

    final RectF oval = new RectF();

    final int CIRCLE_RADIUS = 40;
    final int STROKE_WIDTH = 6;

    private void drawBar(Canvas canvas, int level, int color) {
        getBounds();
        final int width = canvas.getWidth();
        final int height = canvas.getHeight();

        final float x = width / 2f;
        final float y = height / 2f;

        final RectF oval = new RectF(x - CIRCLE_RADIUS, y - CIRCLE_RADIUS,
                x + CIRCLE_RADIUS, y + CIRCLE_RADIUS);

        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.STROKE);

        mPaint.setStrokeWidth(STROKE_WIDTH);
        if (level != 0) {
            // The sweep starts at 0 degrees (the 3 o'clock position) and grows clockwise; level
            // 2500 gives 2500 * 360 / 10000 = 90 degrees, a quarter ring. Integer math truncates,
            // and 10000 * 360 fits easily in an int.
            canvas.drawArc(oval, 0, ((level * 360) / maxLevel), false, mPaint);
        }
    }
}
