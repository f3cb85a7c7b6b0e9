/*
 * A language chooser. init starts with the user's language, or the English code when there is no
 * user. Tapping a row only records its code in languageCodeSelected. The check button applies the
 * choice: with no user it sets the app language and goes home. With a user it writes the language
 * to both the app and the user only when it changed, then goes back.
 */
package com.app.poemify.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.app.poemify.R;
import com.app.poemify.adapters.SelectLanguageAdapter;
import com.app.poemify.customviews.AdvancedRecyclerView;
import com.app.poemify.data.LanguagesData;
import com.app.poemify.model.UserItem;
import com.app.poemify.utils.Utils;

public class SelectLanguageFragment extends Fragment {

    private static final int ID = 21;
    private static final String OPENED_FROM = "opened_from";

    private MainActivity activity;
    private AdvancedRecyclerView advancedRecyclerView;
    private UserItem userItem;
    private String languageCodeSelected;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.select_language, container, false);

        getViews(view);

        init();

        return view;
    }

    public static void go(MainActivity activity, boolean openedFromSettings) {

        Bundle bundlePass = new Bundle();

        bundlePass.putBoolean(OPENED_FROM, true);

        // The boolean becomes the last showFragment argument, 1 when opened from settings and 0
        // otherwise.
        activity.showFragment(ID, bundlePass, openedFromSettings ? 1 : 0);
    }

    private void onCheckBtn() {

        // Without a user there is no previous screen to return to, so the chosen language is
        // applied and home is opened.
        if (userItem == null) {
            Utils.setLanguage(activity, languageCodeSelected);
            HomeFragment.go(activity);
            return;
        }

        // An unchanged choice skips both writes and just goes back.
        if (!userItem.getLanguage().equals(languageCodeSelected)) {
            Utils.setLanguage(activity, languageCodeSelected);
            userItem.setLanguage(languageCodeSelected);
        }

        activity.onBackPressed();
    }

    private void init() {

        activity = (MainActivity) getActivity();

        userItem = UserItem.getUser();

        // Preselects the current language, so pressing check without tapping a row keeps it.
        languageCodeSelected = userItem == null ? LanguagesData.ENGLISH_SELECT_LANGUAGE_FLAG.code : userItem.getLanguage();

        // The adapter callback stores only the code. Nothing is applied until the check button is
        // pressed.
        SelectLanguageAdapter adapter = new SelectLanguageAdapter(activity, language -> languageCodeSelected = language.code);
        advancedRecyclerView.set(adapter);
    }

    private void getViews(View view) {
        view.findViewById(R.id.checkBtn).setOnClickListener(v -> onCheckBtn());

        advancedRecyclerView = view.findViewById(R.id.advancedRecyclerView);
    }
}
