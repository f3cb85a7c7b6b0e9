/*
 * Shows the stored user's profile. init reads the user once and, if present, fills in credit
 * counts, local poem and favorite counts, a created-on date, the display name and the email. With
 * no user the text views keep their layout defaults, and the credits and username buttons do
 * nothing. The other buttons route to other screens or helpers. Renaming goes through a text
 * dialog and updates the label without waiting for the save.
 */
package com.app.poemify.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.app.poemify.R;
import com.app.poemify.helper.AddTextViewHelper;
import com.app.poemify.helper.FavoriteHelper;
import com.app.poemify.helper.HistoryHelper;
import com.app.poemify.model.FavoritePoemItem;
import com.app.poemify.model.PoemItem;
import com.app.poemify.model.UserItem;
import com.app.poemify.utils.Utils;

public class ProfileFragment extends Fragment {

    /**
     * Screen id passed to MainActivity.showFragment.
     */
    private static final int ID = 2;

    private MainActivity activity;
    private TextView emailTxt;
    private TextView usernameTxt;
    private ImageView usernameNextImg;
    private TextView freeCreditsTxt;
    private TextView premiumCreditsTxt;
    private TextView poemsGeneratedTxt;
    private TextView favoritePoemsTxt;
    private TextView dateCreatedTxt;
    private UserItem userItem;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.profile_fragment, container, false);

        getViews(view);

        init();

        return view;
    }

    public static void go(MainActivity activity) {
        // Shows this fragment with a second argument of 1.
        activity.showFragment(ID, 1);
    }

    private void onSubscriptionBtn() {
        // Subscription management is handed off to the store through Utils rather than handled in
        // this screen.
        Utils.goToSubscriptionPlayStore(activity);
    }

    private void onFavoritePoemsBtn() {
        FavoriteHelper.show(activity);
    }

    private void onHistoryBtn() {
        // Picking a history entry opens its preview by poem id.
        HistoryHelper.show(activity, item -> PreviewPoemFragment.go(activity, item.getPoemID()));
    }

    private void onCreditsBtn() {

        // Credits are per user, so without a stored user the button is ignored.
        if (userItem == null) {
            return;
        }

        CreditsFragment.go(activity);
    }

    private void onUsernameBtn() {

        if (userItem == null) {
            return;
        }

        // Checked before the dialog opens, so an offline user is never asked for a name that can't
        // be sent.
        if (!Utils.checkInternet(activity)) {
            return;
        }

        String userName = userItem.getUsername();

        // A null or empty name becomes "", so the dialog starts blank instead of receiving null.
        if (userName == null || userName.isEmpty()) {
            userName = "";
        }

        AddTextViewHelper.create(activity, userName, "Enter the name you want to display under the poems you generate", 20, newText -> {

            // A null result from the dialog leaves the name and the label unchanged.
            if (newText == null) {
                return;
            }

            // The name is sent online and saved locally once accepted. The label refreshes at once
            // without waiting for it.
            userItem.setUsername(newText, b -> {});

            setUserName();
        });
    }

    private void setUserName() {
        // Falls back to the placeholder "Name" when the stored name is null or empty, e.g. for a
        // user who never set one.
        if (userItem.getUsername() != null && !userItem.getUsername().isEmpty()) {
            usernameTxt.setText(userItem.getUsername());
        } else {
            usernameTxt.setText("Name");
        }
    }

    private void setEmail() {
        // Only a non-empty email replaces the layout's text. An empty one leaves the default in
        // place.
        if (!userItem.getEmail().isEmpty()) {
            emailTxt.setText(userItem.getEmail());
        }
    }


    private void init() {

        activity = (MainActivity) getActivity();

        userItem = UserItem.getUser();

        // Without a user, every label below keeps its layout value.
        if (userItem == null) {
            return;
        }

        freeCreditsTxt.setText(String.valueOf(userItem.getFreeCredits()));
        premiumCreditsTxt.setText(String.valueOf(userItem.getPremiumCredits()));
        // Both counts come from local poem and favorite stores, not from the user record.
        poemsGeneratedTxt.setText(String.valueOf(PoemItem.getPoemsCount()));
        favoritePoemsTxt.setText(String.valueOf(FavoritePoemItem.getPoemsCount()));

        // The stored add date is converted to local time and formatted as year-month-day, then
        // prefixed with "Created on ".
        String format = "Created on " + Utils.getDateYearMonthDay(Utils.getLocalDate(userItem.getDateAdded()));
        dateCreatedTxt.setText(format);

        setUserName();

        setEmail();
    }

    private void getViews(View view) {
        usernameTxt = view.findViewById(R.id.usernameTxt);
        usernameNextImg = view.findViewById(R.id.usernameNextImg);
        freeCreditsTxt = view.findViewById(R.id.freeCreditsTxt);
        premiumCreditsTxt = view.findViewById(R.id.premiumCreditsTxt);
        poemsGeneratedTxt = view.findViewById(R.id.poemsGeneratedTxt);
        favoritePoemsTxt = view.findViewById(R.id.favoritePoemsTxt);
        dateCreatedTxt = view.findViewById(R.id.dateCreatedTxt);
        emailTxt = view.findViewById(R.id.emailTxt);

        view.findViewById(R.id.usernameBtn).setOnClickListener(v -> onUsernameBtn());
        view.findViewById(R.id.freeCreditsBtn).setOnClickListener(v -> onCreditsBtn());
        view.findViewById(R.id.premiumCreditsBtn).setOnClickListener(v -> onCreditsBtn());
        view.findViewById(R.id.historyBtn).setOnClickListener(v -> onHistoryBtn());
        view.findViewById(R.id.favoritePoemsBtn).setOnClickListener(v -> onFavoritePoemsBtn());
        // Back is delegated to the activity, so the normal back stack decides the previous screen.
        view.findViewById(R.id.backBtn).setOnClickListener(v -> activity.onBackPressed());
        view.findViewById(R.id.subscriptionBtn).setOnClickListener(v -> onSubscriptionBtn());
    }
}
