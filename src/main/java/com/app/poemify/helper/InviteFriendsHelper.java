/*
 * Shows a sheet with the user's referral link and buttons to share or copy it. show trims the link
 * for display and wires the buttons, and close slides the sheet out and removes it after 400 ms.
 * Share and copy both use the full link, not the trimmed text.
 */
package com.app.poemify.helper;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.poemify.R;
import com.app.poemify.main.MainActivity;
import com.app.poemify.utils.Anims;
import com.app.poemify.utils.Print;
import com.app.poemify.utils.Utils;

public class InviteFriendsHelper {

    public static void show(MainActivity activity, String link) {

        ViewGroup mainViewGroup =
                activity.getWindow().getDecorView().findViewById(android.R.id.content);
        View view =
                View.inflate(activity, R.layout.invite_friends_helper_layout, null);
        mainViewGroup.addView(view);

        RelativeLayout mainCons = view.findViewById(R.id.mainCon);
        mainCons.setVisibility(View.GONE);

        Anims.on(mainCons).slideInUp();
        String keyword = "poemify/";
        String referralLink;

        // link must not be null. Only the part from the first "poemify/" onward is shown, e.g.
        // "a/poemify/xyz" shows "poemify/xyz"; if the keyword is absent, a fixed message is shown
        // instead.
        int index = link.indexOf(keyword);
        if (index != -1) {
            referralLink = link.substring(index);
        } else {
            Print.e("Keyword not found in the input string.");
            referralLink = "Couldn't get referral link";
        }

        ((TextView) view.findViewById(R.id.referralLinkTxt)).setText(referralLink);

        view.findViewById(R.id.shareLinkBtn).setOnClickListener(view1 -> {
            Utils.sendMessage(activity, link);
        });
        view.findViewById(R.id.copyBtn).setOnClickListener(view1 -> {
            Utils.copyTextToClipboard(activity, link);
        });

        view.findViewById(R.id.closeBtn).setOnClickListener(v -> close(mainViewGroup, view, mainCons));
        // Tapping the background closes the sheet just like the close button.
        view.findViewById(R.id.background).setOnClickListener(v -> close(mainViewGroup, view,
                mainCons));


    }

    private static void close(ViewGroup mainViewGroup, View view, RelativeLayout mainCons) {
        Anims.on(mainCons).slideOutDown();
        // The view is removed 400 ms after the slide-out begins, so the animation can play first.
        new Handler().postDelayed(() -> {
            mainViewGroup.removeView(view);
        }, 400);
    }


}
