/*
 * Shows a card with two colour pickers, one for font colour and one for background colour, and
 * reports colour pairs to the caller as they change. The two current values sit in static fields
 * seeded by show, so each picker's listener can report its new colour together with the other's
 * latest value. Tab buttons switch which picker section and highlight are visible. OK reports the
 * current pair and cancel reports the pair given to show; both then slide the card out and remove
 * it.
 */
package com.app.poemify.helper;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.app.poemify.R;
import com.app.poemify.main.MainActivity;
import com.app.poemify.utils.Anims;
import com.app.poemify.utils.Print;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.slider.AlphaSlider;
import com.flask.colorpicker.slider.LightnessSlider;

public class SelectColorHelper {

    private static final int FONT_COLOR = 0;
    private static final int BG_COLOR = 1;

    /**
     * These are static, so they are shared by every sheet, and each call to show overwrites both.
     */
    private static int currentFontColor;
    private static int currentBgColor;

    public interface OnColorSelectedListener {
        void onColorSelected(int fontColor, int bgColor);
    }

    public static void show(MainActivity activity,  int fontColor, int bgColor, OnColorSelectedListener callback) {
        currentFontColor = fontColor;
        currentBgColor = bgColor;

        ViewGroup parentLayout = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        View popupView = View.inflate(activity, R.layout.select_color_layout, null);
        parentLayout.addView(popupView);

        CardView mainCon = popupView.findViewById(R.id.mainCon);
        mainCon.setVisibility(View.GONE);
        Anims.on(mainCon).slideInUp();


        ColorPickerView colorPickerFontView = popupView.findViewById(R.id.colorPickerFontView);
        LightnessSlider lightnessSliderFont = popupView.findViewById(R.id.lightnessSliderFont);
        AlphaSlider alphaSliderFont = popupView.findViewById(R.id.alphaSliderFont);

        ColorPickerView colorPickerBgView = popupView.findViewById(R.id.colorPickerBgView);
        LightnessSlider lightnessSliderBg = popupView.findViewById(R.id.lightnessSliderBg);
        AlphaSlider alphaSliderBg = popupView.findViewById(R.id.alphaSliderBg);

        RelativeLayout fontColorBg = popupView.findViewById(R.id.fontColorBg);
        RelativeLayout bgColorBg = popupView.findViewById(R.id.bgColorBg);

        LinearLayout fontColorCon = popupView.findViewById(R.id.fontColorCon);
        LinearLayout bgColorCon = popupView.findViewById(R.id.bgColorCon);



        // Each change is reported at once with the other colour unchanged. For example, moving the
        // font picker to red while the background is white sends (red, white). The caller
        // therefore receives every intermediate colour, not only the final one.
        colorPickerFontView.addOnColorChangedListener(color -> {
            Print.e("fontColor: " + color);
            currentFontColor = color;
            callback.onColorSelected(color,currentBgColor);
        });
        // The lightness and alpha sliders are attached to the font picker so they act on its
        // colour.
        lightnessSliderFont.setColorPicker(colorPickerFontView);
        alphaSliderFont.setColorPicker(colorPickerFontView);

        colorPickerBgView.addOnColorChangedListener(color -> {
            Print.e("bgColor: " + color);
            currentBgColor = color;
            callback.onColorSelected(currentFontColor,color);
        });
        lightnessSliderBg.setColorPicker(colorPickerBgView);
        alphaSliderBg.setColorPicker(colorPickerBgView);

        // Only visibility is switched, so both pickers keep their colours while hidden.
        popupView.findViewById(R.id.fontColorBtn).setOnClickListener(v -> {
            fontColorBg.setVisibility(View.VISIBLE);
            bgColorBg.setVisibility(View.GONE);

            fontColorCon.setVisibility(View.VISIBLE);
            bgColorCon.setVisibility(View.GONE);
        });

        popupView.findViewById(R.id.bgColorBtn).setOnClickListener(v -> {
            fontColorBg.setVisibility(View.GONE);
            bgColorBg.setVisibility(View.VISIBLE);

            fontColorCon.setVisibility(View.GONE);
            bgColorCon.setVisibility(View.VISIBLE);
        });

        popupView.findViewById(R.id.okBtn).setOnClickListener(v -> {
            callback.onColorSelected(currentFontColor,currentBgColor);
            close(parentLayout, popupView, mainCon);
        });

        popupView.findViewById(R.id.cancelBtn).setOnClickListener(v -> {
            // Reports the original pair passed to show, after whatever live updates the callback
            // has already received.
            callback.onColorSelected(fontColor,bgColor);
            close(parentLayout, popupView, mainCon);
        });
    }


    /**
     * Removal is scheduled 400 ms after the slide-out starts.
     */
    private static void close(ViewGroup parent, View child, CardView mainCon) {
        Anims.on(mainCon).slideOutDown();
        new Handler().postDelayed(() -> parent.removeView(child), 400);
    }
}
