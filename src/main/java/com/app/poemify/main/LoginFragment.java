/*
 * Drives the login screen. Users either enter an email to receive a verification code, or sign in
 * with Google; the Google ID token is exchanged for a Firebase sign-in, and a refreshed Firebase
 * ID token is then handed to UserItem.loginWithGoogle. onCreateView first looks up views and wires
 * clicks in getViews. Then init stores the MainActivity, starts the promo auto-scroll after
 * layout, builds the clickable terms text and registers the Google result launcher. On the Google
 * path a LoadingView is created in the result callback and passed along so later steps can dismiss
 * it, while hasRequestedUserSignUp is shared across those callbacks.
 */
package com.app.poemify.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import com.app.poemify.R;
import com.app.poemify.cloud.CloudManager;
import com.app.poemify.helper.WebViewHelper;
import com.app.poemify.model.FavouritePoetItem;
import com.app.poemify.model.UserItem;
import com.app.poemify.shortcuts.S;
import com.app.poemify.shortcuts.V;
import com.app.poemify.utils.FastD;
import com.app.poemify.utils.LoadingView;
import com.app.poemify.utils.Print;
import com.app.poemify.utils.Utils;
import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.ActionCodeSettings;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;

import java.util.Objects;

public class LoginFragment extends Fragment {

    private LinearLayout loginEmailCon;
    private MaterialRippleLayout loginEmailTextBtn;
    private MaterialRippleLayout backBtn;
    private MaterialRippleLayout closeBtn;
    private LinearLayout googleLoginCon;
    private HorizontalScrollView promoImageScroll;
    private Runnable scrollRunnable;
    private EditText emailEditText;
    private TextView termsTxtView;
    private Handler scrollHandler;
    /**
     * Screen identifier that go passes, together with 0, to MainActivity.showFragment.
     */
    private static final int ID = 6;
    private MainActivity activity;
    private ActivityResultLauncher<Intent> googleSignInActivityResult;
    /**
     * Set just before the backend Google login is requested and cleared only when its failure
     * alert is dismissed, so a repeated token callback during a pending request or after success
     * does nothing.
     */
    private boolean hasRequestedUserSignUp;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.login_layout, container, false);
        // Views must exist before init, because init posts to promoImageScroll and setTermsTxtView
        // writes into termsTxtView.
        getViews(view);
        init();
        return view;
    }

    public static void go(MainActivity activity) {
        activity.showFragment(ID, 0);
    }

    /**
     * Reverses onLoginEmailTextBtn by applying V.v and V.h to the same four views with their roles
     * swapped.
     */
    private void onBackBtn() {
        V.v(googleLoginCon);
        V.h(loginEmailCon);
        V.h(backBtn);
        V.v(closeBtn);
    }

    private void onLoginEmailTextBtn() {
        V.h(googleLoginCon);
        V.v(loginEmailCon);
        V.v(backBtn);
        V.h(closeBtn);
    }

    private void onLoginBtn() {
        String email = emailEditText.getText().toString();
        // The only check is for an '@' character, so an input such as "a@" passes.
        if (!email.contains("@")) {
            emailEditText.setError("Invalid email");
            return;
        }
        // The keyboard is hidden and the email is stored through FastD before the network request
        // starts.
        Utils.hideKeyboard(activity);
        FastD.setEmailLogin(activity, email);
        // The loading view stays up until the CloudManager callback, which destroys it before
        // showing either alert.
        LoadingView loadingView = new LoadingView(activity);
        // The dialog and navigation to ConfirmEmailFragment happen once the code has been sent.
        CloudManager.getVerificationCode(email, canSend -> {
            loadingView.destroy();
            // Boolean.TRUE.equals treats a null result the same as false, so an unboxing
            // NullPointerException cannot happen here.
            if (!Boolean.TRUE.equals(canSend)) {
                Utils.showAlertMessage(activity, S.t(activity, R.string.something_went_wrong_try_again), dialog -> {
                });
                return;
            }
            String text = S.t(activity, R.string.verification_code_sent) + " " + email;
            // Navigation waits until the user dismisses this alert, and the same email is passed
            // on to ConfirmEmailFragment.
            Utils.showAlertMessage(activity, text, dialog -> {
                ConfirmEmailFragment.go(activity, email);
            });
        });
    }

    private void loginWithEmailLink(String email) {

        ActionCodeSettings actionCodeSettings = ActionCodeSettings.newBuilder()
                .setUrl("https://applinks.example/")
                .setDynamicLinkDomain("applinks.example")
                .setHandleCodeInApp(true)
                .setAndroidPackageName("com.app.poemify", true /* installIfNotAvailable */, "35" /* minimumVersion */)
                .build();

        FirebaseAuth.getInstance().sendSignInLinkToEmail(email, actionCodeSettings).addOnCompleteListener(task -> {

            if (task.isSuccessful()) {
                Log.d("Firebase Dynamic Link", "Email sent.");
                Utils.showAlertMessage(activity, R.string.email_sent_instructions);
            } else {
                Print.e("errorMessage: " + Objects.requireNonNull(task.getException()).getMessage());
                Log.d("Firebase Dynamic Link", "Email not sent.");
                Utils.showAlertMessage(activity, S.t(activity, R.string.something_went_wrong_try_again), dialog -> {
                });
            }
        });
    }

    private void registerGoogleSignInActivityResult() {

        // Activity Result launchers must be registered before the fragment reaches STARTED, which
        // is why init calls this from onCreateView; onGoogleLoginBtn later launches it.
        googleSignInActivityResult = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> activity.runOnUiThread(() -> {
                    // Created for every result. Each failure branch below destroys it, while on
                    // success it is handed to firebaseAuthWithGoogle.
                    LoadingView loadingView = new LoadingView(activity);
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        Print.e("registerGoogleSignInActivityResult data: " + data);
                        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                        try {
                            // getResult throws ApiException when the returned intent carries a
                            // failed sign-in status.
                            GoogleSignInAccount account = task.getResult(ApiException.class);
                            firebaseAuthWithGoogle(loadingView, account.getIdToken());
                        } catch (ApiException e) {
                            loadingView.destroy();
                            Log.e("Google sign in failed ", " registerGoogleSignInActivityResult " + e.getMessage());
                        }
                    } else {
                        loadingView.destroy();
                        Log.e("Google sign in failed ", " registerGoogleSignInActivityResult " + result.getResultCode());
                    }
                })
        );
    }

    /**
     * Every failure step here logs, destroys the loading view and shows the generic retry alert.
     * The failing steps are a failed credential sign-in, a null current user, a failed token fetch
     * and a failed backend login.
     */
    private void firebaseAuthWithGoogle(LoadingView loadingView, String token) {
        Print.e("firebaseAuthWithGoogle: " + token);
        // Only the Google ID token is used; the access-token argument is null.
        AuthCredential credential = GoogleAuthProvider.getCredential(token, null);
        FirebaseAuth mAuth = FirebaseAuth.getInstance();
        // Passing the activity scopes the listener to it, so the listener is removed when the
        // activity stops.
        mAuth.signInWithCredential(credential).addOnCompleteListener(activity, task -> {
            Print.e("signInWithCredential: " + task.isSuccessful());
            if (task.isSuccessful()) {
                Print.e("signInWithCredential:success");

                FirebaseUser firebaseUser = mAuth.getCurrentUser();
                if (firebaseUser == null) {
                    Log.e("signInWithCredential", "failure user is null");
                    loadingView.destroy();
                    Utils.showAlertMessage(activity, S.t(activity, R.string.something_went_wrong_try_again), dialog -> {
                    });
                    return;
                }
                // Passing true forces a fresh token from the server instead of a cached one.
                firebaseUser.getIdToken(true)
                        .addOnCompleteListener(task1 -> {
                            if (task1.isSuccessful()) {
                                String idToken = task1.getResult().getToken();
                                // Guards against a second backend login. After the first request,
                                // later callbacks return here until a failure dismissal resets the
                                // flag.
                                if (hasRequestedUserSignUp) {
                                    return;
                                }
                                hasRequestedUserSignUp = true;
                                UserItem.loginWithGoogle(activity, idToken, success -> {
                                    // The backend result is re-posted to the UI thread before
                                    // language, dialogs and navigation are touched.
                                    activity.runOnUiThread(() -> {
                                        // The user's language is applied before either branch
                                        // runs, whether or not the login succeeded.
                                        Utils.setLanguageFromUser(activity);
                                        loadingView.destroy();
                                        if (success) {
                                            activity.checkPromoCode();
                                            // Users with no stored favourite poets go to the poet
                                            // picker; all others go straight to CreateFragment
                                            // with 1.
                                            if (FavouritePoetItem.getFavoritePoets(activity).isEmpty()) {
                                                SelectFavouritePoetFragment.go(activity);
                                            } else {
                                                CreateFragment.go(activity, 1);
                                            }
                                        } else {
                                            Utils.showAlertMessage(activity, S.t(activity, R.string.something_went_wrong_try_again), dialog -> {
                                                // Clearing the flag on dismissal lets the user retry
                                                // Google login.
                                                hasRequestedUserSignUp = false;
                                            });
                                        }
                                    });
                                });

                            } else {
                                Print.e("error getting id token");
                                loadingView.destroy();
                                Utils.showAlertMessage(activity, S.t(activity, R.string.something_went_wrong_try_again), dialog -> {
                                });
                            }
                        });
            } else {
                Log.e("signInWithCredential", "failure " + task.getException());
                loadingView.destroy();
                Utils.showAlertMessage(activity, S.t(activity, R.string.something_went_wrong_try_again), dialog -> {
                });
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the self-reposting scroll runnable so it does not keep firing every 50 ms against
        // a destroyed view. The null check covers teardown before the posted
        // setPromoImagesAnimation has run and created the handler.
        if (scrollHandler != null) scrollHandler.removeCallbacks(scrollRunnable);
    }

    private void onGoogleLoginBtn() {
        // Returns without launching the sign-in intent when Utils.checkInternet reports false.
        if (!Utils.checkInternet(activity)) return;
        Print.e("onGoogleLoginBtn");
        Intent signInIntent = getGoogleSignInClient(activity).getSignInIntent();
        googleSignInActivityResult.launch(signInIntent);
    }

    public static GoogleSignInClient getGoogleSignInClient(Activity activity) {
        // Requesting the ID token with the web client id makes the returned account carry the
        // token that firebaseAuthWithGoogle turns into a Firebase credential.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(activity.getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
        return GoogleSignIn.getClient(activity, gso);
    }

    private void onPrivacyPolicyBtn() {
        WebViewHelper.show(activity, "https://docs.example/privacy_policy.html");
    }

    private void onTermsOfUseBtn() {
        WebViewHelper.show(activity, "https://docs.example/terms_of_use.html");
    }

    private void setTermsTxtView() {
        // Build the full text containing the parts that become clickable
        String termsOfUse = "privacy policy";
        String terms = "terms of use";
        String text = "By logging in you accept our " + termsOfUse + " and " + terms + ".";

        // Convert the primary string into a SpannableStringBuilder
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);

        // Create a ClickableSpan for the first URL
        ClickableSpan openPrivacyPolicy = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                onPrivacyPolicyBtn();
            }
        };

        // Create a ClickableSpan for the second URL
        ClickableSpan openTermsOfUse = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                onTermsOfUseBtn();
            }
        };

        // Define the indices in the string where the clickable parts start and end
        int urlTos = 29;
        int urlTosEnd = urlTos + termsOfUse.length();
        int privacyPolicy = 48;
        int privacyPolicyEnd = text.length() - 1;

        // Set the spans for the first URL
        spannableStringBuilder.setSpan(openPrivacyPolicy, urlTos, urlTosEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Set the spans for the second URL
        spannableStringBuilder.setSpan(openTermsOfUse, privacyPolicy, privacyPolicyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Set the text to the TextView and enable movement method to handle clicks
        termsTxtView.setText(spannableStringBuilder);
        // LinkMovementMethod dispatches taps to the ClickableSpans; without it the spans would not
        // react.
        termsTxtView.setMovementMethod(LinkMovementMethod.getInstance());

        // Set the highlight color to transparent to avoid background color change on click
        termsTxtView.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Scrolls 3 px every 50 ms, about 60 px per second, until onDestroyView removes the runnable.
     * Handler() binds to the calling thread's looper, which is the main thread here because this
     * runs from a view post.
     */
    private void setPromoImagesAnimation() {
        Print.e("setPromoImagesAnimation");
        scrollHandler = new Handler();
        scrollRunnable = new Runnable() {
            @Override
            public void run() {
                promoImageScroll.smoothScrollBy(3, 0); // Adjust the scroll speed
                scrollHandler.postDelayed(this, 50); // Adjust the delay for smooth scrolling
            }
        };
        scrollHandler.post(scrollRunnable);
    }

    private void init() {
        // The click listeners set in getViews read this field only when clicked, which happens
        // after this assignment.
        activity = (MainActivity) getActivity();
        // Posting delays the animation until the scroll view has been laid out.
        promoImageScroll.post(this::setPromoImagesAnimation);
        setTermsTxtView();
        registerGoogleSignInActivityResult();
    }

    private void getViews(View view) {
        termsTxtView = view.findViewById(R.id.termsTxtView);
        emailEditText = view.findViewById(R.id.emailEditText);

        loginEmailCon = view.findViewById(R.id.loginEmailCon);
        loginEmailTextBtn = view.findViewById(R.id.loginEmailTextBtn);
        backBtn = view.findViewById(R.id.backBtn);
        closeBtn = view.findViewById(R.id.closeBtn);
        googleLoginCon = view.findViewById(R.id.googleLoginCon);
        promoImageScroll = view.findViewById(R.id.promoImageScroll);

        view.findViewById(R.id.loginBtn).setOnClickListener(v -> onLoginBtn());
        view.findViewById(R.id.googleBtn).setOnClickListener(v -> onGoogleLoginBtn());

        loginEmailTextBtn.setOnClickListener(v -> onLoginEmailTextBtn());
        backBtn.setOnClickListener(v -> onBackBtn());
        // The close button hands off to the activity's back handling.
        closeBtn.setOnClickListener(v -> activity.onBackPressed());
    }
}
