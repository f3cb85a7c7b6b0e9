/*
 * Shows a song options sheet over the activity's content view and reports the chosen option to the
 * caller as one of the OPTION_ codes. Each option button reports its code and then closes the
 * sheet. Tapping the background closes it without reporting anything. close slides the panel out,
 * fades the background and removes the view after 400 ms.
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

public class MelodifySongOptionsViewHelper {
    /**
     * Codes 1 to 5 passed to onPostTask; these five are the only values the sheet sends.
     */
    public final static int OPTION_CHANGE_TITLE = 1;
    public final static int OPTION_DELETE = 2;
    public final static int OPTION_SAVE_AUDIO = 3;
    public final static int OPTION_SAVE_VIDEO = 4;
    public final static int OPTION_SHOW_LYRICS = 5;

    public static void show(MainActivity activity, PostTaskListener<Integer> listener) {
        ViewGroup mainViewGroup =
                activity.getWindow().getDecorView().findViewById(android.R.id.content);
        View view = View.inflate(activity, R.layout.melodify_song_options_view_helper, null);
        mainViewGroup.addView(view);

        // The background is animated apart from the panel: it fades while mainCons slides.
        RelativeLayout background = view.findViewById(R.id.background);
        RelativeLayout mainCons = view.findViewById(R.id.mainCon);
        mainCons.setVisibility(View.GONE);

        Anims.on(mainCons).slideInUp();
        Anims.on(background).fadeIn();


        view.findViewById(R.id.changeTitleBtn).setOnClickListener(v -> {
            // The listener runs before the close animation starts, so the caller acts while the
            // sheet is still attached.
            listener.onPostTask(OPTION_CHANGE_TITLE);
            close(mainViewGroup, view, mainCons, background);
        });
        view.findViewById(R.id.deleteBtn).setOnClickListener(v -> {
            listener.onPostTask(OPTION_DELETE);
            close(mainViewGroup, view, mainCons, background);
        });
        view.findViewById(R.id.saveAudioBtn).setOnClickListener(v -> {
            listener.onPostTask(OPTION_SAVE_AUDIO);
            close(mainViewGroup, view, mainCons, background);
        });
        view.findViewById(R.id.saveVideoBtn).setOnClickListener(v -> {
            listener.onPostTask(OPTION_SAVE_VIDEO);
            close(mainViewGroup, view, mainCons, background);
        });
        view.findViewById(R.id.showLyricsBtn).setOnClickListener(v -> {
            listener.onPostTask(OPTION_SHOW_LYRICS);
            close(mainViewGroup, view, mainCons, background);
        });


        // Dismissing through the background sends no option, so the listener is not called.
        view.findViewById(R.id.background).setOnClickListener(v -> close(mainViewGroup, view,
                mainCons, background));


    }

    private static void close(ViewGroup mainViewGroup, View view, RelativeLayout mainCons,
                              RelativeLayout background) {
        Anims.on(mainCons).slideOutDown();
        Anims.on(background).fadeOut();
        // Removal waits 400 ms so both the slide and the fade can play before the view is
        // detached.
        new Handler().postDelayed(() -> {
            mainViewGroup.removeView(view);
        }, 400);
    }


}
