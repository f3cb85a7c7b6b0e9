/*
 * Shows the app's side menu as an overlay on the activity content and routes each menu entry to
 * its destination. show() inflates the menu, slides it in from the left, adjusts the login button
 * and credits label for the current user, and wires every entry to close the menu before acting.
 * close() slides the panel out over 200 ms and detaches it at the same mark. Each action is posted
 * 300 ms after the tap, so it starts roughly 100 ms after the menu is gone.
 */
package com.app.poemify.helper;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.poemify.R;
import com.app.poemify.main.AboutFragment;
import com.app.poemify.main.CreditsFragment;
import com.app.poemify.main.LoginFragment;
import com.app.poemify.main.MainActivity;
import com.app.poemify.main.PreviewPoemFragment;
import com.app.poemify.main.ProfileFragment;
import com.app.poemify.model.UserItem;
import com.app.poemify.utils.Anims;
import com.app.poemify.utils.Utils;

public class MenuHelper {
  public static void show(MainActivity activity) {
    ViewGroup parentView = (ViewGroup) activity.getWindow().getDecorView()
      .findViewById(android.R.id.content);
    View view = View.inflate(activity, R.layout.menu_layout, null);
    parentView.addView(view);
    LinearLayout mainCon = view.findViewById(R.id.mainCon);
    mainCon.setVisibility(View.GONE);
    Anims.on(mainCon).slideInLeft();

    // The login entry is made visible only for users without an email; for users with an email,
    // nothing here changes its visibility.
    if (!UserItem.hasEmail()) view.findViewById(R.id.loginBtn).setVisibility(View.VISIBLE);

    TextView creditsText = view.findViewById(R.id.creditsText);
    // The user is read once here, and the credits label and the credits button both work from this
    // same object.
    UserItem user = UserItem.getUser();
    if (user != null && user.hasSubscription()) {
      creditsText.setText("Subscription");
    }

    view.findViewById(R.id.loginBtn).setOnClickListener(v -> {
      close(parentView, view, mainCon);
      new Handler().postDelayed(() -> LoginFragment.go(activity), 300);
    });

    view.findViewById(R.id.aboutBtn).setOnClickListener(v -> {
      close(parentView, view, mainCon);
      new Handler().postDelayed(() -> AboutFragment.go(activity), 300);
    });

    view.findViewById(R.id.historyBtn).setOnClickListener(v -> {
      close(parentView, view, mainCon);
      // The history picker reports the chosen item, and that item's poem ID opens the poem
      // preview.
      new Handler()
        .postDelayed(
          () -> HistoryHelper.show(activity, item -> PreviewPoemFragment
            .go(activity, item.getPoemID()))
          , 300);
    });

    view.findViewById(R.id.creditsBtn).setOnClickListener(v -> {
      close(parentView, view, mainCon);
      new Handler().postDelayed(() -> {
        // Subscribers are sent to the Play Store subscription page instead of the credits screen.
        if (user != null && user.hasSubscription())
          Utils.goToSubscriptionPlayStore(activity);
        else CreditsFragment.go(activity);
      }, 300);
    });

    view.findViewById(R.id.favoriteBtn).setOnClickListener(v -> {
      close(parentView, view, mainCon);
      new Handler().postDelayed(() -> FavoriteHelper.show(activity), 300);
    });

    view.findViewById(R.id.profileBtn).setOnClickListener(v -> {
      close(parentView, view, mainCon);
      new Handler().postDelayed(() -> ProfileFragment.go(activity), 300);
    });

    view.findViewById(R.id.instagramBtn).setOnClickListener(v -> {
      close(parentView, view, mainCon);
      new Handler().postDelayed(() -> Utils.openInstagramProfile(activity), 300);
    });

    view.findViewById(R.id.facebookBtn).setOnClickListener(v -> {
      close(parentView, view, mainCon);
      new Handler().postDelayed(() -> Utils.openFacebookProfile(activity), 300);
    });

    view.findViewById(R.id.rateUsBtn).setOnClickListener(v -> {
      close(parentView, view, mainCon);
      new Handler().postDelayed(() -> {}, 300);
    });

    view.findViewById(R.id.background)
      .setOnClickListener(v -> close(parentView, view, mainCon));
  }

  private static void close(ViewGroup parentView, View view, LinearLayout mainCon) {
    Anims.on(mainCon).duration(200).slideOutLeft();
    new Handler().postDelayed(() -> parentView.removeView(view), 200);
  }
}
