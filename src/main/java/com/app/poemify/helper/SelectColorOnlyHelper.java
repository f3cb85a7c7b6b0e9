/*
 * Shows a color-picker overlay on top of the activity's content and reports colors to a listener.
 * show() inflates the layout, slides the card in, and wires the picker so each change goes
 * straight to the listener. OK re-sends the latest color, and Cancel re-sends the color passed in,
 * so the caller ends on the original. Both buttons go through close(), which slides the card out
 * and removes the overlay after 400 ms.
 */
package com.app.poemify.helper;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import com.app.poemify.R;
import com.app.poemify.main.MainActivity;
import com.app.poemify.utils.Anims;
import com.app.poemify.utils.Print;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.slider.LightnessSlider;

public class SelectColorOnlyHelper {
    /**
     * Static, so it holds the last color of whichever picker was opened or changed most recently.
     */
    private static int currentColor;

    public static void show(MainActivity activity, int currentColor_, OnColorSelectedListener listener) {
        currentColor = currentColor_;
        var decorView = activity.getWindow().getDecorView();
        var contentView = (ViewGroup) decorView.findViewById(android.R.id.content);
        var view = View.inflate(activity,
                R.layout.select_color_only_layout, null);
        contentView.addView(view);
        var mainCon = (CardView) view.findViewById(R.id.mainCon);
        mainCon.setVisibility(View.GONE);
        Anims.on(mainCon).slideInUp();
        var colorPickerView =
                (ColorPickerView) view.findViewById(R.id.colorPickerView);
        var lightnessSlider = (LightnessSlider)
                view.findViewById(R.id.lightnessSliderFont);
        colorPickerView.addOnColorChangedListener(newColor -> {
            Print.e("color: " + newColor);
            currentColor = newColor;
            // The listener gets every intermediate color here, not only the one confirmed with OK.
            listener.onColorSelected(currentColor);
        });
        lightnessSlider.setColorPicker(colorPickerView);
        view.findViewById(R.id.okBtn).setOnClickListener(v -> {
            listener.onColorSelected(currentColor);
            close(contentView, view, mainCon);
        });
        view.findViewById(R.id.cancelBtn).setOnClickListener(v -> {
            // Cancel reports the opening color, undoing any changes the listener has already
            // received.
            listener.onColorSelected(currentColor_);
            close(contentView, view, mainCon);
        });
    }

    private static void close(ViewGroup contentView, View view, CardView mainCon) {
        Anims.on(mainCon).slideOutDown();
        // The removal waits 400 ms so the slide-out can play first; the Handler uses the looper of
        // the calling thread.
        new Handler().postDelayed(() -> contentView.removeView(view),
                400);
    }

    public interface OnColorSelectedListener {
        void onColorSelected(int newColor);
    }
}
