/*
 * Adds a layout holding a Facebook LoginButton to the activity's content view and routes taps on a
 * separate facebookBtn to it. The first tap with internet sets the button's permissions and
 * callback, and every tap clicks the LoginButton in code. A successful login only logs the token's
 * user id and expiry.
 */
package com.app.poemify.helper;

import android.view.View;
import android.view.ViewGroup;

import com.app.poemify.R;
import com.app.poemify.main.MainActivity;
import com.app.poemify.utils.Print;
import com.app.poemify.utils.Utils;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;

import java.util.Arrays;

public class FacebookLoginHelper {

    private MainActivity activity;

    private LoginButton facebookLoginBtn;

    private boolean isFacebookLoginSet;

    public FacebookLoginHelper(MainActivity activity) {

        this.activity = activity;

        ViewGroup parentLayout = activity.getWindow().getDecorView().findViewById(android.R.id.content);

        View viewToBeAddedToParent = View.inflate(activity, R.layout.facebook_login_helper_layout, null);

        parentLayout.addView(viewToBeAddedToParent);

        getViews(viewToBeAddedToParent);

    }

    private void getViews(View viewToBeAddedToParent) {

        facebookLoginBtn = viewToBeAddedToParent.findViewById(R.id.facebookLoginBtn);

        viewToBeAddedToParent.findViewById(R.id.facebookBtn).setOnClickListener(view -> onFacebookLoginBtn());

    }

    /**
     * A failed internet check returns before anything is set up, so setup waits for the first tap
     * made with a connection.
     */
    private void onFacebookLoginBtn() {

        if (!Utils.checkInternet(activity)) return;

        if (!isFacebookLoginSet) {
            setFacebookLogin();
        }

        facebookLoginBtn.performClick();

        // Set only after the first full pass, so setFacebookLogin runs once per helper and later
        // taps reuse the registered callback.
        isFacebookLoginSet = true;

    }

    private void setFacebookLogin() {

        Print.e("setFacebookLogin");

        CallbackManager callbackManager = CallbackManager.Factory.create();

        // The button requests email, public_profile and user_friends read permissions; the result
        // goes to the callback registered on facebookLoginBtn with this same callbackManager.
        facebookLoginBtn.setPermissions(
                Arrays.asList("email", "public_profile", "user_friends"));

        facebookLoginBtn.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {

            @Override
            public void onSuccess(LoginResult loginResult) {

                Print.e("Facebook Login Success");

                handleFacebookAccessToken(loginResult.getAccessToken());

            }

            @Override
            public void onCancel() {
                Print.e("onCancel");
            }

            @Override
            public void onError(FacebookException error) {

                error.printStackTrace();
                Print.e("onError FacebookException: " + error.getMessage());

            }
        });

    }

    /**
     * Reads the user id and expiry from the token and only logs them.
     */
    private void handleFacebookAccessToken(AccessToken accessToken) {

        Print.e("user id: " + accessToken.getUserId());
        Print.e("expires: " + accessToken.getExpires());

    }

}
