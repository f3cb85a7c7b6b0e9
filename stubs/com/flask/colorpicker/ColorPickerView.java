/*
 * Stand-in for com.flask.colorpicker.ColorPickerView (QuadFlask colorpicker), written for this
 * project: a colour wheel (hue round it, saturation out from its centre) that picks the colour
 * under the finger. Its lightness and alpha come from the sliders in
 * com.flask.colorpicker.slider. It starts at opaque white.
 */
package com.flask.colorpicker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ColorPickerView extends View {

    /**
     * Hue, saturation and value (the lightness), each as Color.HSVToColor takes them.
     */
    private final float[] hsv = {0f, 0f, 1f};
    private float alpha = 1f;
    private final List<OnColorChangedListener> listeners = new ArrayList<>();
    private final Paint wheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float centerX;
    private float centerY;
    private float radius;

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        markerPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void addOnColorChangedListener(OnColorChangedListener listener) {
        listeners.add(listener);
    }

    /**
     * The picked colour with the given lightness and alpha (both 0 to 1).
     */
    public int getColor(float lightness, float alpha) {
        return Color.HSVToColor(Math.round(alpha * 255), new float[]{hsv[0], hsv[1], lightness});
    }

    public int getSelectedColor() {
        return getColor(hsv[2], alpha);
    }

    public float getLightness() {
        return hsv[2];
    }

    public void setLightness(float lightness) {
        hsv[2] = lightness;
        changed();
    }

    public float getAlphaValue() {
        return alpha;
    }

    public void setAlphaValue(float alpha) {
        this.alpha = alpha;
        changed();
    }

    private void changed() {
        invalidate();
        int color = getSelectedColor();
        for (OnColorChangedListener listener : new ArrayList<>(listeners)) {
            listener.onColorChanged(color);
        }
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        centerX = width / 2f;
        centerY = height / 2f;
        radius = Math.max(1f, Math.min(width, height) / 2f - markerPaint.getStrokeWidth() * 4);
        int[] hues = new int[7];
        for (int i = 0; i < hues.length; i++) {
            hues[i] = Color.HSVToColor(new float[]{i * 60f % 360f, 1f, 1f});
        }
        wheelPaint.setShader(new ComposeShader(
                new SweepGradient(centerX, centerY, hues, null),
                new RadialGradient(centerX, centerY, radius, Color.WHITE, 0x00FFFFFF, Shader.TileMode.CLAMP),
                PorterDuff.Mode.SRC_OVER));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(centerX, centerY, radius, wheelPaint);
        // Darkens the wheel as the lightness goes down.
        shadePaint.setColor(Color.argb(Math.round((1 - hsv[2]) * 255), 0, 0, 0));
        canvas.drawCircle(centerX, centerY, radius, shadePaint);
        double angle = Math.toRadians(hsv[0]);
        float distance = hsv[1] * radius;
        markerPaint.setColor(hsv[2] > 0.5f ? Color.BLACK : Color.WHITE);
        canvas.drawCircle(centerX + (float) Math.cos(angle) * distance,
                centerY + (float) Math.sin(angle) * distance, markerPaint.getStrokeWidth() * 4, markerPaint);
    }

    /**
     * The angle of the touch round the centre gives the hue, its distance from the centre the
     * saturation (full at the rim and beyond).
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - centerX;
        float dy = event.getY() - centerY;
        hsv[0] = (float) ((Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360);
        hsv[1] = Math.min(1f, (float) Math.hypot(dx, dy) / radius);
        changed();
        return true;
    }
}
