/*
 * Lets the user log in by typing a six-character verification code sent to an email address, or
 * ask for a new code. The static go method puts the email into a Bundle under the "email" key and
 * asks MainActivity to show this fragment. onCreateView wires the buttons in getViews, then init
 * reads the activity and the email back out of the arguments. Confirm and resend both do nothing
 * while email is null. After a successful login the user goes to poet selection if no favourite
 * poets are saved, and to the create screen otherwise.
 */
package com.app.poemify.main;

import static com.app.poemify.shortcuts.S.t;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.app.poemify.R;
import com.app.poemify.cloud.CloudManager;
import com.app.poemify.model.FavouritePoetItem;
import com.app.poemify.model.UserItem;
import com.app.poemify.utils.LoadingView;
import com.app.poemify.utils.Utils;

import java.util.Date;

public class ConfirmEmailFragment extends Fragment {
    private static final int ID = 7;
    private static final String EMAIL_TAG = "email";

    private MainActivity activity;
    private EditText codeEditText;
    private TextView termsTxtView;
    private Date lastTimeRequestedVerificationCode;

    private String email;

    public ConfirmEmailFragment() { }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.confirm_email_layout, container, false);
        getViews(v);
        init();
        return v;
    }

    /*-----------
     | DATA
     |----------*/
    public static void go(MainActivity activity, String email) {
        Bundle bundle = new Bundle();
        bundle.putString(EMAIL_TAG, email);
        activity.showFragment(ConfirmEmailFragment.ID, bundle, 1);
    }

    /*-----------
     | Actions
     |----------*/
    private void onConfirmBtn() {
        if (email == null)
            return;

        // Check Code
        String code = codeEditText.getText().toString();
        // Only the length is checked here. For example, "12345" puts an error on the field and
        // sends nothing, while any six characters go on to the login call.
        if (code.length() != 6) {
            codeEditText.setError("Invalid code");
            return;
        }

        Utils.hideKeyboard(activity);

        // Get Current User
        UserItem user = UserItem.getUser();
        // When no user is stored, a null userId is passed along instead of stopping the login.
        String userId = user != null ? user.getUserID() : null;

        LoadingView l = new LoadingView(activity);
        UserItem.loginWithVerificationCode(activity, code, email, userId, loggedInUser -> {
            if (loggedInUser != null) {
                Utils.setLanguageFromUser(activity);

                // The loading view is destroyed in both branches before navigating or showing an
                // alert, so it never stays over the next screen.
                l.destroy();

                activity.checkPromoCode();

                // Go to home
                if (FavouritePoetItem.getFavoritePoets(activity).isEmpty())
                    SelectFavouritePoetFragment.go(activity);
                else
                    CreateFragment.go(activity, 1);
            } else {
                l.destroy();

                // After the alert is dismissed, the field is cleared and the keyboard reopened so
                // the user can type the code again.
                Utils.showAlertMessage(activity, t(activity, R.string.wrong_verification_code), dismissed -> {
                    codeEditText.setText("");
                    Utils.showKeyboard(codeEditText, activity);
                });
            }
        });
    }

    private void onResendBtn() {
        if (email == null)
            return;

        // Resends are limited to one per minute. A tap 45 s after the last request gives 45 000
        // ms, which is under 1000 * 60 = 60 000, so only the limit alert shows.
        if (lastTimeRequestedVerificationCode != null && new Date().getTime() - lastTimeRequestedVerificationCode.getTime() < 1000 * 60) {
            Utils.showAlertMessage(activity, t(activity, R.string.verification_code_request_limit), dismissed->{ });
            return;
        }

        // Request Verification Code
        lastTimeRequestedVerificationCode = new Date();
        LoadingView l = new LoadingView(activity);
        CloudManager.getVerificationCode(email, success-> {
            l.destroy();

            // A null result counts as failure. Clearing the timestamp lets the user retry at once
            // instead of waiting out the minute.
            if (!Boolean.TRUE.equals(success)) {
                lastTimeRequestedVerificationCode = null;
                Utils.showAlertMessage(activity, t(activity, R.string.something_went_wrong_try_again), dismissed->{ });
                return;
            }

            String msg = t(activity, R.string.verification_code_sent) + " " + email;
            Utils.showAlertMessage(activity, msg, dismissed->{ });
        });
    }

    /*-----------
     | INIT
     |----------*/
    private void init() {
        activity = (MainActivity) getActivity();

        // Data Init
        if (getArguments() != null)
            email = getArguments().getString(EMAIL_TAG);
    }

    private void getViews( View v) {
        // Actions
        v.findViewById(R.id.confirmBtn).setOnClickListener(view-> onConfirmBtn());
        v.findViewById(R.id.resendCodeBtn).setOnClickListener(view-> onResendBtn());
        // The listener reads activity only when clicked, so it is fine that init assigns activity
        // after getViews runs.
        v.findViewById(R.id.backBtn).setOnClickListener(view-> activity.onBackPressed());

        // Code
        codeEditText = v.findViewById(R.id.codeEditText);
    }

}
