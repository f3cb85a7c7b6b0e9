/*
 * Shows a contact form and sends the entered email and message through CloudManager.contactUs.
 * onCreateView binds the views, then init stores the activity, arms the auto-return flag and fills
 * in the stored user's email. Sending requires a logged-in user (otherwise the login screen
 * opens), a valid email and a non-empty message. While the request runs, the form is hidden and a
 * sending panel is shown. On failure the form comes back; on success a result is shown and the
 * fragment returns after two seconds unless the user has already left.
 */
package com.app.poemify.main;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.app.poemify.R;
import com.app.poemify.cloud.CloudManager;
import com.app.poemify.model.UserItem;
import com.app.poemify.utils.FastD;
import com.app.poemify.utils.Utils;
import com.app.poemify.utils.UtilsText;
import com.github.ybq.android.spinkit.SpinKitView;

public class ContactFragment extends Fragment {
    public static final int ID = 5;

    private MainActivity activity;

    /*----------
     | TEXTS
     |---------*/
    private TextView headerTxt;

    /*----------
     | Edit Texts
     |---------*/
    private EditText emailEditTxt;
    private EditText descriptionEditTxt;

    /*----------
     | Anim Loading Messages
     |---------*/
    private ScrollView fillFormCon;
    private RelativeLayout sendMessageCon;
    private SpinKitView loadingAnim;
    private LinearLayout resultCon;

    /**
     * Set true in init and false in onBackBtn. The delayed auto-return after a successful send
     * only fires if the user has not already gone back with the back button.
     */
    private boolean canGoBack;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.contact_fragment, container, false);
        getViews(v);
        init();
        return v;
    }

    /*-----------
     | DATA
     |----------*/
    public static void go(MainActivity activity) {
        activity.showFragment(ID, 1);
    }

    /*----------
     | Send Message
     |---------*/
    private void sendMessage(String email, String description) {
        // When this check fails, the method returns before any view changes, so the form stays
        // visible.
        if(!Utils.checkInternet(activity)) return;

        fillFormCon.setVisibility(View.GONE);
        sendMessageCon.setVisibility(View.VISIBLE);

        CloudManager.contactUs(email, description, success -> {
            // On failure the toast is shown and the form returns so the message can be resent.
            if(!success) {
                Utils.showToast(activity, R.string.something_went_wrong_try_again);
                sendMessageCon.setVisibility(View.GONE);
                fillFormCon.setVisibility(View.VISIBLE);
                return;
            }

            // Only the spinner is swapped for the result; sendMessageCon stays visible and holds
            // both.
            loadingAnim.setVisibility(View.GONE);
            resultCon.setVisibility(View.VISIBLE);
            // The 2000 ms delay keeps the result on screen for two seconds before going back.
            new Handler().postDelayed(()->{
                if(canGoBack) onBackBtn();
            }, 2000);
        });
    }

    /*----------
     | Actions
     |---------*/
    private void onSendBtn() {
        // Without a stored user, the message is not sent and the login screen opens instead.
        if(UserItem.getUser() == null) {
            LoginFragment.go(activity);
            return;
        }

        String email = emailEditTxt.getText().toString();
        if(!UtilsText.isValidEmail(email)) {
            Utils.showToast(activity, R.string.please_enter_valid_email);
            return;
        }
        String description = descriptionEditTxt.getText().toString();
        if(description.isEmpty()) {
            Utils.showToast(activity, R.string.please_enter_message);
            return;
        }
        // The purchase token is appended to the message. For example, "Hi" becomes "Hi . Purchase
        // Token: " followed by the token.
        String userSubInfo = "Purchase Token: " + FastD.getPurchaseToken(activity);
        description += " . " + userSubInfo;
        sendMessage(email, description);
    }

    private void setEmail() {
        UserItem user = UserItem.getUser();
        // With no stored user, the email field is left empty for manual entry.
        if(user == null) return;

        emailEditTxt.setText(user.getEmail());
    }

    private void onBackBtn() {
        // The flag is cleared before navigating, so a pending delayed callback cannot trigger a
        // second back press.
        canGoBack = false;
        activity.onBackPressed();
    }

    /*----------
     | INIT
     |---------*/
    private void getViews(View v) {
        // Init texts
        headerTxt = v.findViewById(R.id.headerTxt);

        // Edit Texts
        emailEditTxt = v.findViewById(R.id.emailEditTxt);
        descriptionEditTxt = v.findViewById(R.id.descriptionEditTxt);

        // Anim
        fillFormCon = v.findViewById(R.id.fillFormCon);
        sendMessageCon = v.findViewById(R.id.sendMessageCon);
        loadingAnim = v.findViewById(R.id.loadingAnim);
        resultCon = v.findViewById(R.id.resultCon);

        // Buttons
        v.findViewById(R.id.backBtn).setOnClickListener(view-> onBackBtn());
        v.findViewById(R.id.sendBtn).setOnClickListener(view-> onSendBtn());
    }

    private void init() {
        activity = (MainActivity) getActivity();
        // This flag is reset each time the view is created, so a fresh form can auto-return again.
        canGoBack = true;
        // Fill Data
        setEmail();
    }
}
