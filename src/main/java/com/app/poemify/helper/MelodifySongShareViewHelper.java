/*
 * Shows a bottom sheet over the current screen offering to share a song as MP3 or video. show()
 * inflates the sheet, adds it after the existing children of the activity's content view and
 * animates it in. Each share button reports its option constant through the callback and then
 * closes the sheet, while a tap on the background closes it without calling back. close() plays
 * the exit animations and removes the view 400 ms later.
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

public class MelodifySongShareViewHelper {


  public static final int OPTION_SHARE_VIDEO = 2;

  public static final int OPTION_SHARE_MP3 = 1;

  public static void show(MainActivity activity, PostTaskListener<Integer> callback) {
    ViewGroup parentView = (ViewGroup) activity.getWindow().getDecorView()
      .findViewById(android.R.id.content);
    View view = View.inflate(activity, R.layout.melodify_song_share_view_helper, null);
    parentView.addView(view);
    RelativeLayout background = view.findViewById(R.id.background);
    RelativeLayout mainCon = view.findViewById(R.id.mainCon);
    mainCon.setVisibility(View.GONE);
    Anims.on(mainCon).slideInUp();
    Anims.on(background).fadeIn();

    view.findViewById(R.id.shareMp3Btn).setOnClickListener(v -> {
        callback.onPostTask(OPTION_SHARE_MP3);
        close(parentView, view, mainCon, background);
      }
    );

    view.findViewById(R.id.shareVideoBtn).setOnClickListener(v -> {
        callback.onPostTask(OPTION_SHARE_VIDEO);
        close(parentView, view, mainCon, background);
      }
    );

    view.findViewById(R.id.background)
      .setOnClickListener(v -> close(parentView, view, mainCon, background));
  }

  private static void close(ViewGroup parentView, View view, RelativeLayout mainCon,
                            RelativeLayout background) {
    Anims.on(mainCon).slideOutDown();
    Anims.on(background).fadeOut();
    // The 400 ms delay leaves time for the slide-out and fade-out to play before the sheet is
    // detached from the content view.
    new Handler().postDelayed(() -> parentView.removeView(view), 400);
  }
}
