/*
 * Stand-in for com.flask.colorpicker.slider.LightnessSlider (QuadFlask colorpicker), written for
 * this project: sets the lightness of a ColorPickerView, from black to the full colour.
 */
package com.flask.colorpicker.slider;

import android.content.Context;
import android.util.AttributeSet;

import com.flask.colorpicker.ColorPickerView;

public class LightnessSlider extends ColorSlider {

    public LightnessSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    int colorAt(ColorPickerView colorPicker, float value) {
        return colorPicker.getColor(value, 1f);
    }

    @Override
    float valueOf(ColorPickerView colorPicker) {
        return colorPicker.getLightness();
    }

    @Override
    void apply(ColorPickerView colorPicker, float value) {
        colorPicker.setLightness(value);
    }
}
