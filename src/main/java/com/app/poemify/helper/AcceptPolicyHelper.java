/*
 * Overlays a policy-acceptance panel on the activity's content view and reports the choice through
 * the listener: accept records acceptance in settings and passes true, deny passes false. Opening
 * the privacy policy or terms, or tapping the background, closes the panel without calling the
 * listener.
 */
package com.app.poemify.helper;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.app.poemify.R;
import com.app.poemify.interfaces.PostTaskListener;
import com.app.poemify.main.MainActivity;
import com.app.poemify.model.SettingsItem;
import com.app.poemify.utils.Anims;

public class AcceptPolicyHelper {

    public static void show(MainActivity activity, PostTaskListener<Boolean> postTaskListener) {
        final ViewGroup container = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        final View view = View.inflate(activity, R.layout.accept_policy_layout, null);
        container.addView(view);


        final RelativeLayout mainCon = view.findViewById(R.id.mainCon);
        // The panel starts hidden so the slide-in animation reveals it from below.
        mainCon.setVisibility(View.GONE);
        Anims.on(mainCon).slideInUp();


        view.findViewById(R.id.acceptBtn).setOnClickListener(view1 -> {
            SettingsItem.get().setPolicyAccepted();
            postTaskListener.onPostTask(true);
            close(container, view, mainCon);
        });

        view.findViewById(R.id.denyBtn).setOnClickListener(view12 -> {
            postTaskListener.onPostTask(false);
            close(container, view, mainCon);
        });

        view.findViewById(R.id.privacyPolicyBtn).setOnClickListener(view13 -> {
            close(container, view, mainCon);
            // The web page opens 300 ms after closing starts, letting the panel slide out first.
            new Handler().postDelayed(() -> WebViewHelper.show(activity, "https://app.example/privacy_policy.html"), 300);
        });

        view.findViewById(R.id.termsOfServiceBtn).setOnClickListener(view14 -> {
            close(container, view, mainCon);
            new Handler().postDelayed(() -> WebViewHelper.show(activity, "https://app.example/terms_of_use.html"), 300);
        });

        view.findViewById(R.id.background).setOnClickListener(view15 -> close(container, view, mainCon));

    }

    private static void close(final ViewGroup container, final View view, RelativeLayout mainCon) {
        Anims.on(mainCon).slideOutDown();
        // The overlay is detached 400 ms later so the slide-out animation can finish; removing it
        // at once would cut the animation short.
        new Handler().postDelayed(() -> container.removeView(view), 400);
    }


}
