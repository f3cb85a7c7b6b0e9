/*
 * Shows an animated waiting screen while a poem is generated online from the theme, style, poet
 * and genre values that go passes in. init requires a logged-in user and then requests the poem.
 * If it fails, credits are restored and the screen closes; if it succeeds, the animation fades and
 * the preview opens 300 ms later.
 */
package com.app.poemify.main;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.app.poemify.R;
import com.app.poemify.model.PoemItem;
import com.app.poemify.model.UserItem;
import com.app.poemify.utils.Anims;
import com.app.poemify.utils.Utils;

public class CreatePoemLoadingFragment extends Fragment {

    //ID
    private static final int ID = 22;

    //VIEWS
    RelativeLayout animCon;

    //VARIABLES
    boolean isDestroyed;

    //ACTIVITY
    MainActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.create_poem_loading_fragment, container, false);
        activity = (MainActivity) getActivity();
        getViews(v);
        init();
        return v;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        isDestroyed = true;
    }

    /**
     * Packs the generation inputs into the fragment arguments that init reads back by the same
     * keys.
     */
    public static void go(MainActivity activity, String poemTheme, int poetryStyle, int poet, String melodifyMusicGenres) {
        Bundle args = new Bundle();
        args.putString("poemTheme", poemTheme);
        args.putInt("poetryStyle", poetryStyle);
        args.putInt("poet", poet);
        args.putString("melodifyMusicGenres", melodifyMusicGenres);
        activity.showFragment(ID, args, 2);
    }

    private void onCloseBtn() {
        // Cancelling only after a yes restores the credits before leaving.
        Utils.showAlertMessageYesNo(activity, R.string.are_you_sure_cancel, isYes -> {
            if (isYes) {
                //Canceled
                //Restoring credits
                UserItem.getUser().onGenerateFailRestoreCredits();

                //Closing
                activity.onBackPressed();
            }
        });
    }

    private void getViews(View v) {
        //init
        animCon = v.findViewById(R.id.animCon);

        //onClick
        v.findViewById(R.id.closeBtn).setOnClickListener(view -> onCloseBtn());
    }

    private void init() {
        UserItem userItem = UserItem.getUser();
        // Without a user the login screen opens and no request is made.
        if (userItem == null) {
            //Not logged in
            LoginFragment.go(activity);
            return;
        }

        Bundle bundle = getArguments();
        if (bundle != null) {
            PoemItem.getOnlinePoem(bundle.getString("poemTheme"), bundle.getInt("poetryStyle")
                    , bundle.getInt("poet"), bundle.getString("melodifyMusicGenres"), poemItem -> {
                // A result that arrives after the screen is destroyed is dropped, so credits are
                // neither restored nor used here.
                if (isDestroyed)
                    return;

                if (poemItem == null) {
                    //Error
                    userItem.onGenerateFailRestoreCredits();
                    Utils.showAlertMessage(activity, R.string.something_went_wrong_try_again);
                    activity.onBackPressed();
                } else {
                    //All good
                    //Hiding
                    Anims.on(animCon).fadeOut();
                    Utils.vibrate(activity, 100);
                    // The 300 ms delay lets the fade-out play before the preview opens.
                    new Handler().postDelayed(() -> PreviewPoemFragment.go(activity, poemItem, 2), 300);
                }

            });
        }
    }


}
