/*
 * Stand-in for com.flask.colorpicker.OnColorChangedListener (QuadFlask colorpicker), written for
 * this project.
 */
package com.flask.colorpicker;

public interface OnColorChangedListener {

    /**
     * Called with the new colour (ARGB) each time it changes.
     */
    void onColorChanged(int selectedColor);
}
