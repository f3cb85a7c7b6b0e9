/*
 * Shows an overlay explaining credits on top of the activity's content view; it fades in and, on
 * its close button, slides out and is removed 400 ms later.
 */
package com.app.poemify.helper;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.app.poemify.R;
import com.app.poemify.utils.Anims;

public class ExplainCreditsHelper {

    public static void show(Activity activity) {

        ViewGroup parentLayout = activity.getWindow().getDecorView().findViewById(android.R.id.content);

        View viewToBeAddedToParent = View.inflate(activity, R.layout.explain_credits_layout, null);

        parentLayout.addView(viewToBeAddedToParent);

        ScrollView mainCon = viewToBeAddedToParent.findViewById(R.id.mainCon);

        // The scroll container is hidden first so the fade-in reveals it.
        mainCon.setVisibility(View.GONE);

        View closeBtn = viewToBeAddedToParent.findViewById(R.id.closeBtn);

        Anims.on(mainCon).fadeIn();

        closeBtn.setOnClickListener(view -> close(parentLayout, viewToBeAddedToParent, mainCon));

    }

    /**
     * Removal is delayed 400 ms so the slide-out animation can run before the view leaves the
     * hierarchy.
     */
    private static void close(ViewGroup parentLayout, View viewToBeAddedToParent, ScrollView mainCon) {

        Anims.on(mainCon).slideOutDown();

        new Handler().postDelayed(() -> parentLayout.removeView(viewToBeAddedToParent), 400);

    }

}
