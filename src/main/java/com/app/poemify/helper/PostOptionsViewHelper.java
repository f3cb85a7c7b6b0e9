/*
 * Shows a bottom sheet of actions for a community post, offering delete or report depending on the
 * option passed in. Delete asks for confirmation and, on success, reports true through the
 * callback. Report collects a reason through AddLongTextViewHelper and sends it with the post.
 * Both buttons close the sheet straight away while their follow-up dialogs keep running.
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
import com.app.poemify.shortcuts.S;
import com.app.poemify.shortcuts.V;
import com.app.poemify.utils.Anims;
import com.app.poemify.utils.Utils;
import com.balysv.materialripple.MaterialRippleLayout;

public class PostOptionsViewHelper {

  public static final int OPTION_REPORT = 2;
  public static final int OPTION_DELETE = 1;
  public static void show(MainActivity activity,
                          PostItem postItem,
                          int option,
                          PostTaskListener<Boolean> callback) {
    ViewGroup parentView = (ViewGroup) activity.getWindow().getDecorView()
      .findViewById(android.R.id.content);
    View view = View.inflate(activity, R.layout.post_options_view_helper, null);
    parentView.addView(view);
    RelativeLayout background = view.findViewById(R.id.background);
    RelativeLayout mainCon = view.findViewById(R.id.mainCon);
    mainCon.setVisibility(View.GONE);
    Anims.on(mainCon).slideInUp();
    Anims.on(background).fadeIn();

    MaterialRippleLayout deleteBtn = view.findViewById(R.id.deleteBtn);
    MaterialRippleLayout reportBtn = view.findViewById(R.id.reportBtn);

    // Each button is tied to one of the two constants, so OPTION_DELETE (1) and OPTION_REPORT (2)
    // make different conditions true, and any other value makes both false.
    V.c(deleteBtn, option == OPTION_DELETE);
    V.c(reportBtn, option == OPTION_REPORT);

    deleteBtn.setOnClickListener(v -> {
      // The sheet closes at once while the dialog stays up. The internet check and the delete
      // request run inside the dialog's callback, only after Delete is chosen.
      Utils.showAlertMessage(activity, "Are you sure you want to delete this post?", "Delete", "Cancel", confirmed -> {
        if (!confirmed || !Utils.checkInternet(activity)) return;
        postItem.removePost(deleted -> {
          // A failed removal only shows an error; the callback is called with true on success and
          // is never called with false.
          if (!deleted) {
            Utils.showAlertMessage(activity, R.string.delete_post_error);
          }
          else {
            callback.onPostTask(true);
          }
        });
      });
      close(parentView, view, mainCon, background);
    });

    reportBtn.setOnClickListener(v -> {
      // Without a connection the tap does nothing and the sheet stays open, since the return comes
      // before close().
      if (!Utils.checkInternet(activity)) return;
      AddLongTextViewHelper.create(activity, "", S.t(activity, R.string.please_enter_reason),
        reason -> {
          // The toast is shown as soon as a reason is entered, without waiting for reportPost's
          // result, which is ignored.
          Utils.showToast(activity, R.string.post_reported);
          postItem.reportPost(reason, onSuccess -> {

          });
        }
      );
      close(parentView, view, mainCon, background);
    });

    view.findViewById(R.id.background)
      .setOnClickListener(v -> close(parentView, view, mainCon, background));
  }

  private static void close(ViewGroup parentView, View view, RelativeLayout mainCon,
                            RelativeLayout background) {
    Anims.on(mainCon).slideOutDown();
    Anims.on(background).fadeOut();
    new Handler().postDelayed(() -> parentView.removeView(view), 400);
  }
}
