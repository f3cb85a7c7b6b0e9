/*
 * Shows a mode-picker overlay and reports the chosen mode to a listener as one of the integer
 * constants. show() inflates the layout, slides the card in and dims the backdrop. Each button
 * calls the listener with its own constant and then closes the overlay. Tapping the backdrop
 * closes without calling the listener. close() slides the card out and removes the overlay from
 * the content view 400 ms later.
 */
package com.app.poemify.helper;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import com.app.poemify.R;
import com.app.poemify.interfaces.PostTaskListener;
import com.app.poemify.main.MainActivity;
import com.app.poemify.utils.Anims;

public class SelectModeHelper {
    /**
     * Codes sent to the listener. They do not follow the order in which the buttons are wired
     * below: melodify is wired third but sends 5.
     */
    public static final int POEMIFY_MODE = 0,
            IMAGIFY_MODE = 1,
            ENHANCE_MODE = 2,
            EXTEND_MODE = 3,
            ANALYZE_MODE = 4,
            MELODIFY_MODE = 5,
            THESAURIZE_MODE = 6;

    public static void show(MainActivity activity, PostTaskListener<Integer> listener) {
        var contentView = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        var view = View.inflate(activity, R.layout.select_mode_helper, null);
        contentView.addView(view);
        var mainCon = (CardView) view.findViewById(R.id.mainCon);
        mainCon.setVisibility(View.GONE);
        Anims.on(mainCon).slideInUp();
        // Sets the backdrop to 0.3 alpha through Anims, so the content behind stays faintly
        // visible.
        Anims.on(view.findViewById(R.id.backCon)).alpha(0.3F);
        var poemifyBtn = view.findViewById(R.id.poemifyBtn);
        // Each button reports before close() starts, so the listener runs while the overlay is
        // still attached.
        poemifyBtn.setOnClickListener(v -> {
            listener.onPostTask(POEMIFY_MODE);
            close(contentView, view, mainCon);
        });
        var imagifyBtn = view.findViewById(R.id.imagifyBtn);
        imagifyBtn.setOnClickListener(v -> {
            listener.onPostTask(IMAGIFY_MODE);
            close(contentView, view, mainCon);
        });
        var melodifyBtn = view.findViewById(R.id.melodifyBtn);
        melodifyBtn.setOnClickListener(v -> {
            listener.onPostTask(MELODIFY_MODE);
            close(contentView, view, mainCon);
        });
        var enhanceBtn = view.findViewById(R.id.enhanceBtn);
        enhanceBtn.setOnClickListener(v -> {
            listener.onPostTask(ENHANCE_MODE);
            close(contentView, view, mainCon);
        });
        var extendBtn = view.findViewById(R.id.extendBtn);
        extendBtn.setOnClickListener(v -> {
            listener.onPostTask(EXTEND_MODE);
            close(contentView, view, mainCon);
        });
        var analyzeBtn = view.findViewById(R.id.analyzeBtn);
        analyzeBtn.setOnClickListener(v -> {
            listener.onPostTask(ANALYZE_MODE);
            close(contentView, view, mainCon);
        });
        var thesaurizeBtn = view.findViewById(R.id.thesaurizeBtn);
        thesaurizeBtn.setOnClickListener(v -> {
            listener.onPostTask(THESAURIZE_MODE);
            close(contentView, view, mainCon);
        });
        // Dismissing through the backdrop only closes, so the listener hears no value in that
        // case.
        view.findViewById(R.id.backCon).setOnClickListener(v ->
                close(contentView, view, mainCon));
    }

    /**
     * Slides the card out, then detaches the whole inflated view 400 ms later so the animation has
     * time to run.
     */
    private static void close(ViewGroup contentView, View view, CardView mainCon) {
        Anims.on(mainCon).slideOutDown();
        new Handler().postDelayed(() -> contentView.removeView(view),
                400);
    }
}
