/*
 * Shows a share-options overlay and reports the chosen option to a listener as one of two integer
 * constants. show() inflates the layout, slides the card in and fades the backdrop in. Each option
 * button calls the listener and then close(), while tapping the backdrop closes without reporting.
 * close() disables the root view, animates both parts out and removes the overlay after 400 ms.
 * Because the option buttons check that flag, the listener is called at most once per overlay.
 */
package com.app.poemify.helper;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.app.poemify.R;
import com.app.poemify.interfaces.PostTaskListener;
import com.app.poemify.main.MainActivity;
import com.app.poemify.utils.Anims;

public class ShareContentOptionsViewHelper {
    /**
     * Codes start at 1, so the listener never receives 0 from this helper.
     */
    public static final int OPTION_PUBLISH_ON_POEMIFY = 1,
            OPTION_PUBLISH_EXTERNALLY = 2;

    public static void show(MainActivity activity,
                            PostTaskListener<Integer> listener) {
        var contentView = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        var view = View.inflate(activity,
                R.layout.share_content_options_view_helper, null);
        contentView.addView(view);
        var background = (RelativeLayout) view.findViewById(R.id.background);
        var mainCon = (RelativeLayout) view.findViewById(R.id.mainCon);
        mainCon.setVisibility(View.GONE);
        Anims.on(mainCon).slideInUp();
        Anims.on(background).fadeIn();
        var publishOnPoemifyBtn =
                view.findViewById(R.id.publishOnPoemifyBtn);
        publishOnPoemifyBtn.setOnClickListener(v -> {
            // Ignored once close() has disabled the root view, so a second tap during the
            // slide-out cannot report again.
            if (!view.isEnabled()) return;
            listener.onPostTask(OPTION_PUBLISH_ON_POEMIFY);
            close(contentView, view, mainCon, background);
        });
        view.findViewById(R.id.shareExternallyBtn).setOnClickListener(v -> {
            if (!view.isEnabled()) return;
            listener.onPostTask(OPTION_PUBLISH_EXTERNALLY);
            close(contentView, view, mainCon, background);
        });
        // Backdrop taps do not check the enabled flag, so a repeat tap reruns the closing
        // animations.
        view.findViewById(R.id.background).setOnClickListener(v ->
                close(contentView, view, mainCon, background));
    }

    private static void close(ViewGroup contentView, View view, RelativeLayout mainCon,
                              RelativeLayout background) {
        // Disabled first, at once, because the option handlers check this flag during the 400 ms
        // before removal.
        view.setEnabled(false);
        Anims.on(mainCon).slideOutDown();
        Anims.on(background).fadeOut();
        new Handler().postDelayed(() -> contentView.removeView(view),
                400);
    }
}
