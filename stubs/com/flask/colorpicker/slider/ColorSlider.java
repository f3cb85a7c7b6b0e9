/*
 * Part of the stand-in for the sliders of com.flask.colorpicker (QuadFlask colorpicker), written
 * for this project: a horizontal bar showing the range of one value of a ColorPickerView, set by
 * touch.
 */
package com.flask.colorpicker.slider;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.flask.colorpicker.ColorPickerView;

public abstract class ColorSlider extends View {

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float handleRadius;
    private ColorPickerView colorPicker;

    ColorSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        handleRadius = 8 * getResources().getDisplayMetrics().density;
        handlePaint.setStyle(Paint.Style.STROKE);
        handlePaint.setStrokeWidth(handleRadius / 4);
        handlePaint.setColor(Color.GRAY);
    }

    /**
     * Ties the slider to the picker: it shows the picker's colour and sets its value.
     */
    public void setColorPicker(ColorPickerView colorPicker) {
        this.colorPicker = colorPicker;
        colorPicker.addOnColorChangedListener(color -> invalidate());
        invalidate();
    }

    /**
     * The picker's colour at the given value (0 to 1) of this slider.
     */
    abstract int colorAt(ColorPickerView colorPicker, float value);

    abstract float valueOf(ColorPickerView colorPicker);

    abstract void apply(ColorPickerView colorPicker, float value);

    @Override
    protected void onDraw(Canvas canvas) {
        if (colorPicker == null) return;
        float left = handleRadius;
        float right = getWidth() - handleRadius;
        float centerY = getHeight() / 2f;
        barPaint.setShader(new LinearGradient(left, 0, right, 0,
                colorAt(colorPicker, 0f), colorAt(colorPicker, 1f), Shader.TileMode.CLAMP));
        canvas.drawRect(left, centerY - handleRadius / 2, right, centerY + handleRadius / 2, barPaint);
        canvas.drawCircle(left + valueOf(colorPicker) * (right - left), centerY, handleRadius, handlePaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (colorPicker == null) return false;
        float width = getWidth() - 2 * handleRadius;
        float value = width <= 0 ? 0f : (event.getX() - handleRadius) / width;
        apply(colorPicker, Math.max(0f, Math.min(1f, value)));
        return true;
    }
}
