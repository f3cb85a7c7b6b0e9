/*
 * Shows a bottom sheet asking the user to allow notifications. Allow asks for the permission
 * through Permissions and closes the sheet, while Maybe later and a tap on the background just
 * close it. close() slides the sheet down, fades the backdrop and removes the view 400 ms later,
 * once the animations have had time to run.
 */
package com.app.poemify.helper;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.app.poemify.R;
import com.app.poemify.main.MainActivity;
import com.app.poemify.utils.Anims;
import com.app.poemify.utils.Permissions;

public class NotificationsPermissionHelper {

  public static void show(MainActivity activity) {
    ViewGroup parentView = (ViewGroup) activity.getWindow().getDecorView()
      .findViewById(android.R.id.content);
    View view = View.inflate(activity, R.layout.notifications_permission_helper, null);
    parentView.addView(view);
    RelativeLayout background = view.findViewById(R.id.background);
    RelativeLayout mainCon = view.findViewById(R.id.mainCon);
    mainCon.setVisibility(View.GONE);
    Anims.on(mainCon).slideInUp();
    Anims.on(background).fadeIn();

    view.findViewById(R.id.allowBtn).setOnClickListener(v -> {
      // The request is started before the sheet begins closing, and the sheet does not wait for
      // the user's answer.
      Permissions.requestNotificationPermission(activity);
      close(parentView, view, mainCon, background);
    });

    view.findViewById(R.id.maybeLaterBtn).setOnClickListener(v ->
      close(parentView, view, mainCon, background));

    view.findViewById(R.id.background).setOnClickListener(v ->
      close(parentView, view, mainCon, background));
  }

  private static void close(ViewGroup parentView, View view, RelativeLayout mainCon,
                            RelativeLayout background) {
    Anims.on(mainCon).slideOutDown();
    Anims.on(background).fadeOut();
    new Handler().postDelayed(() -> parentView.removeView(view), 400);
  }
}
