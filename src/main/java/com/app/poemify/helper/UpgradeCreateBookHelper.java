/*
 * Shows an upgrade prompt as an overlay on the activity's content view and reports the user's
 * choice through the callback. Tapping the upgrade button reports true, and tapping the background
 * reports false. In both cases the callback runs first, and then close slides the panel out and
 * removes the overlay after 400ms.
 */
package com.app.poemify.helper;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.poemify.R;
import com.app.poemify.interfaces.PostTaskListener;
import com.app.poemify.main.MainActivity;
import com.app.poemify.utils.Anims;

public class UpgradeCreateBookHelper {

    public static void show(MainActivity activity, PostTaskListener<Boolean> callBack) {
        ViewGroup rootView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        View wrapper = View.inflate(activity, R.layout.upgrade_create_book_helper, null);
        rootView.addView(wrapper);

        RelativeLayout mainCon = wrapper.findViewById(R.id.mainCon);
        TextView mainTxt = wrapper.findViewById(R.id.mainTxt);
        TextView buttonTxt = wrapper.findViewById(R.id.buttonTxt);

        mainCon.setVisibility(View.GONE);
        Anims.on(mainCon).slideInUp();

        wrapper.findViewById(R.id.upgradeBtn).setOnClickListener(view -> {
            callBack.onPostTask(true);
            close(rootView, wrapper, mainCon);
        });

        wrapper.findViewById(R.id.background).setOnClickListener(view -> {
            callBack.onPostTask(false);
            close(rootView, wrapper, mainCon);
        });
    }

    /**
     * Removal waits 400ms so the slide-out animation can run while the view is still attached.
     */
    private static void close(ViewGroup rootView, View wrapper, RelativeLayout mainCon) {
        Anims.on(mainCon).slideOutDown();
        new Handler().postDelayed(() -> rootView.removeView(wrapper), 400);
    }

}
