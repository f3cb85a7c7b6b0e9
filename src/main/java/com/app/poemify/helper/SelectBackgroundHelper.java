/*
 * Shows a sliding panel backed by an adapter over BackgroundImage.IMAGES_ID_LIST, with
 * selectedImageId passed to the adapter. Picking an item passes its Integer value to the caller's
 * callback and then closes the panel. The close button closes without calling back.
 */
package com.app.poemify.helper;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.app.poemify.R;
import com.app.poemify.adapters.SelectBackgroundAdapter;
import com.app.poemify.customviews.AdvancedRecyclerView;
import com.app.poemify.interfaces.PostTaskListener;
import com.app.poemify.main.MainActivity;
import com.app.poemify.model.BackgroundImage;
import com.app.poemify.utils.Anims;

public class SelectBackgroundHelper {

    public static void show(MainActivity activity, String selectedImageId, PostTaskListener<Integer> callback) {

        ViewGroup parentLayout = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        View popupView = View.inflate(activity, R.layout.select_background_helper_view, null);
        parentLayout.addView(popupView);

        LinearLayout mainCon = popupView.findViewById(R.id.mainCon);
        mainCon.setVisibility(View.GONE);
        Anims.on(mainCon).slideInUp();

        AdvancedRecyclerView advancedRecyclerView = popupView.findViewById(R.id.advancedRecyclerView);
        // The callback runs before close starts, so the caller gets the choice while the panel is
        // still animating out.
        SelectBackgroundAdapter adapter = new SelectBackgroundAdapter(activity, BackgroundImage.IMAGES_ID_LIST, selectedImageId, backgroundImage -> {
            callback.onPostTask(backgroundImage);
            close(parentLayout, popupView, mainCon);
        });
        advancedRecyclerView.set(adapter, null, 1, false, 3);


        popupView.findViewById(R.id.closeBtn).setOnClickListener(v -> {
            close(parentLayout, popupView, mainCon);
        });

    }


    /**
     * The slide-out lasts 100 * 2 = 200 ms, and removal is scheduled for the same 200 ms. The view
     * is therefore taken away as the animation ends.
     */
    private static void close(ViewGroup parent, View child, LinearLayout mainCon) {
        Anims.on(mainCon).duration(100 * 2L).slideOutLeft();
        new Handler().postDelayed(() -> {
            parent.removeView(child);
        }, 100 * 2L);
    }

}
