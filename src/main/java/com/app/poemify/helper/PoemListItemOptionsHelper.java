/*
 * Shows an options sheet for a poem list item and reports the chosen action as an integer. Copy
 * poem, copy prompt and delete report OPTION_COPY_POEM (1), OPTION_COPY_PROMPT (2) and
 * OPTION_DELETE (3) through the callback, and the caller decides what each does. Every button and
 * the background close the sheet, but only the buttons call back.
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

public class PoemListItemOptionsHelper {
  public static final int OPTION_COPY_POEM = 1;
  public static final int OPTION_DELETE = 3;
  public static final int OPTION_COPY_PROMPT = 2;

  public static void show(MainActivity activity,
                          PostTaskListener<Integer> callback) {
    ViewGroup parentView = (ViewGroup) activity.getWindow().getDecorView()
      .findViewById(android.R.id.content);
    View view = View.inflate(activity, R.layout.poem_list_item_options, null);
    parentView.addView(view);
    RelativeLayout background = view.findViewById(R.id.background);
    RelativeLayout mainCon = view.findViewById(R.id.mainCon);
    mainCon.setVisibility(View.GONE);
    Anims.on(mainCon).slideInUp();
    Anims.on(background).fadeIn();

    view.findViewById(R.id.copyPoemBtn).setOnClickListener(v -> {
        // The callback runs before close(), while the sheet is still attached, so the caller acts
        // on the choice at once and the sheet animates away afterwards.
        callback.onPostTask(OPTION_COPY_POEM);
        close(parentView, view, mainCon, background);
      }
    );

    view.findViewById(R.id.deleteBtn).setOnClickListener(v -> {
        callback.onPostTask(OPTION_DELETE);
        close(parentView, view, mainCon, background);
      }
    );

    view.findViewById(R.id.copyPromptBtn).setOnClickListener(v -> {
        callback.onPostTask(OPTION_COPY_PROMPT);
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
    // Removal waits 400 ms so the slide-down and fade-out finish first.
    new Handler().postDelayed(() -> parentView.removeView(view), 400);
  }
}
