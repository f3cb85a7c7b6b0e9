/*
 * Lets the user pick the ordering of the posts list from a bottom sheet laid over the activity
 * content. show() inflates and animates in the sheet and wires four buttons, each mapped to one
 * PostItem sort constant. close() slides the sheet down, fades its backdrop and detaches it after
 * 400 ms. The class keeps no state of its own between calls.
 */
package com.app.poemify.helper;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.app.poemify.R;
import com.app.poemify.interfaces.PostTaskListener;
import com.app.poemify.main.MainActivity;
import com.app.poemify.model.PostItem;
import com.app.poemify.utils.Anims;

/**
 * Sheet for choosing how posts are ordered. The callback receives PostItem.SORT_RECENT,
 * SORT_TRENDING, SORT_POPULAR or SORT_USER_POSTS (my posts). Tapping the background closes the
 * sheet without calling back.
 */
public class PostsSortOrderViewHelper {

  public static void show(MainActivity activity, PostTaskListener<Integer> callback) {
    ViewGroup parentView = (ViewGroup) activity.getWindow().getDecorView()
      .findViewById(android.R.id.content);
    View view = View.inflate(activity, R.layout.posts_sort_order_view_helper, null);
    parentView.addView(view);
    RelativeLayout background = view.findViewById(R.id.background);
    RelativeLayout mainCon = view.findViewById(R.id.mainCon);
    mainCon.setVisibility(View.GONE);
    Anims.on(mainCon).slideInUp();
    Anims.on(background).fadeIn();

    view.findViewById(R.id.recentBtn).setOnClickListener(v -> {
        // The chosen constant is delivered before close() starts, so the caller can act on it
        // while the sheet animates out.
        callback.onPostTask(PostItem.SORT_RECENT);
        close(parentView, view, mainCon, background);
      }
    );

    view.findViewById(R.id.trendingBtn).setOnClickListener(v -> {
        callback.onPostTask(PostItem.SORT_TRENDING);
        close(parentView, view, mainCon, background);
      }
    );

    view.findViewById(R.id.popularBtn).setOnClickListener(v -> {
        callback.onPostTask(PostItem.SORT_POPULAR);
        close(parentView, view, mainCon, background);
      }
    );

    view.findViewById(R.id.myPostsBtn).setOnClickListener(v -> {
        callback.onPostTask(PostItem.SORT_USER_POSTS);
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
    // Detaching after 400 ms gives the exit animations time to play, and the view stays in the
    // hierarchy until then.
    new Handler().postDelayed(() -> parentView.removeView(view), 400);
  }
}
