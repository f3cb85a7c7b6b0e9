/*
 * Stand-in for com.flask.colorpicker.slider.AlphaSlider (QuadFlask colorpicker), written for this
 * project: sets the alpha of a ColorPickerView, from transparent to opaque.
 */
package com.flask.colorpicker.slider;

import android.content.Context;
import android.util.AttributeSet;

import com.flask.colorpicker.ColorPickerView;

public class AlphaSlider extends ColorSlider {

    public AlphaSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    int colorAt(ColorPickerView colorPicker, float value) {
        return colorPicker.getColor(colorPicker.getLightness(), value);
    }

    @Override
    float valueOf(ColorPickerView colorPicker) {
        return colorPicker.getAlphaValue();
    }

    @Override
    void apply(ColorPickerView colorPicker, float value) {
        colorPicker.setAlphaValue(value);
    }
}
