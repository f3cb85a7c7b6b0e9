/*
 * Builds the account screen: onCreateView inflates the layout, getViews binds the fields and click
 * handlers, and init fills in credits, profile data, poem counts and the update indicator. Those
 * values come from asynchronous loaders, and their results are applied on the UI thread. The
 * userItem field is set only once UserItem.getUserAsync delivers a non-null user, so account
 * actions check it first and send a missing user to LoginFragment. Actions hand off to other
 * fragments, helpers or CloudManager. The profile image and promo code flows chain several
 * callbacks and keep a LoadingView up until the last one finishes.
 */
package com.app.poemify.main;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.app.poemify.R;
import com.app.poemify.cloud.CloudManager;
import com.app.poemify.helper.AddTextViewHelper;
import com.app.poemify.helper.InviteFriendsHelper;
import com.app.poemify.helper.WebViewHelper;
import com.app.poemify.model.FavoritePoemItem;
import com.app.poemify.model.PoemItem;
import com.app.poemify.model.UserItem;
import com.app.poemify.shortcuts.S;
import com.app.poemify.shortcuts.V;
import com.app.poemify.utils.Anims;
import com.app.poemify.utils.FastD;
import com.app.poemify.utils.LoadingView;
import com.app.poemify.utils.Permissions;
import com.app.poemify.utils.Print;
import com.app.poemify.utils.Utils;
import com.app.poemify.utils.UtilsStorage;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;

public class AccountFragment extends Fragment {

    /**
     * Identifier that go hands to MainActivity.showFragment to pick this screen; BookFragment uses
     * 15 for its own.
     */
    private static final int ID = 10;


    private ImageView nightModeSwitchImg, notificationsSwitchImg, unknownProfileImage, verifiedImg, usernameNextImg;
    private RelativeLayout profileImageCon, appVersionUpdateCon;
    private TextView usernameTxt, freeCreditsTxt, poemsGeneratedTxt, dateCreatedTxt, emailTxt, melodifyCreditsTxt, premiumCreditsTxt, languageTxt;
    private TextView favoritePoemsTxt;
    private SimpleDraweeView profileImage;
    private LinearLayout alertsCon;
    private CardView profileIndicatorCon;
    private CardView upgradeCon;

    /**
     * Cast once in onCreateView. Every handler and callback below uses it for navigation, toasts
     * and runOnUiThread, so it must be set before getViews wires the clicks.
     */
    private MainActivity activity;
    /**
     * Signed-in user, which stays null until init's getUserAsync callback returns one. The promo
     * code flow replaces it with UserItem.getUser() after a refresh.
     */
    private UserItem userItem;




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.account_fragment, container, false);
        activity = (MainActivity) getActivity();

        // getViews must run before init, because init's callbacks write into the fields that
        // getViews binds.
        getViews(view);
        init();

        return view;
    }



    @Override
    public void onResume() {
        super.onResume();
        // Runs after init on first show, and again on return from the permission dialog.
        showNotificationsOptions();
    }

    public static void go(MainActivity activity) {
        activity.showFragment(ID, 0);
    }


    private void onLanguageBtn() {
        SelectLanguageFragment.go(activity, true);
    }

    private void onAppVersionUpdateBtn() {
        Utils.goToPoemifyPlayStore(activity);
    }

    private void onNotificationsSwitchBtn() {
        // The permission request does not block, so the refresh right after it may still read the
        // old state.
        Permissions.requestNotificationPermission(activity);
        showNotificationsOptions();
    }

    private void showNotificationsOptions() {
        // Checks the permission off the main thread, then applies the result on the UI thread.
        // alertsCon receives the opposite of the switch state: with notifications enabled, the
        // switch shows switch_on and alertsCon gets false.
        AsyncTask.execute(() -> {
            boolean areNotificationsEnabled = Permissions.areNotificationsEnabled(activity);
            activity.runOnUiThread(() -> {
                V.c(alertsCon, !areNotificationsEnabled);
                notificationsSwitchImg.setImageDrawable(S.d(activity, areNotificationsEnabled ? R.drawable.switch_on : R.drawable.switch_off));
            });
        });
    }

    /**
     * Without a user this goes to login. Otherwise it asks for write permission and opens the
     * gallery. The picked bitmap is then previewed, saved to a local file and uploaded, the file
     * is deleted, and the user is refreshed before the loading view is removed.
     */
    private void onProfileImageBtn() {
        Anims.pushDown(profileImageCon);

        if (userItem == null) {
            LoginFragment.go(activity);
            return;
        }

        Permissions.getWritePermission(activity, isGranted -> {
            if (!isGranted) {
                Utils.showToast(activity, "Permission denied");
                return;
            }

            Utils.openImageGallery(activity);

            // The listener is registered after the gallery is opened; a null selection ends the
            // flow silently.
            activity.setImageListener(selectedImage -> {
                if (selectedImage == null) {
                    return;
                }

                // Without connectivity the flow stops before anything is decoded or shown.
                if (!Utils.checkInternet(activity)) {
                    return;
                }

                Bitmap okBitmap = Utils.getBitmapFromUri(activity, selectedImage);

                if (okBitmap == null) {
                    return;
                }

                // The local bitmap is put into unknownProfileImage as an immediate preview while
                // the save and upload run.
                V.v(unknownProfileImage);
                unknownProfileImage.setImageBitmap(okBitmap);

                // Destroyed on each later exit: a failed save, a failed upload, or the arrival of
                // the refreshed user.
                LoadingView loadingView = new LoadingView(activity);


                // The save callback is moved onto the UI thread before it touches views; a null
                // file name means the bitmap was not written, and the flow ends with an alert.
                UtilsStorage.saveProfileImage(activity, okBitmap, newImageFileName -> {
                    activity.runOnUiThread(() -> {
                        Print.e("Image File Name: " + newImageFileName);

                        if (newImageFileName == null) {
                            loadingView.destroy();
                            Utils.showAlertMessage(activity, R.string.failed_to_get_image_gallery);
                            return;
                        }

                        // The local file is deleted in both outcomes, before isSuccessful is
                        // checked.
                        CloudManager.uploadProfileImage(newImageFileName, isSuccessful -> {

                            // Delete the file stored on the local device once it is uploaded to the cloud
                            File f = new File(newImageFileName);
                            if (f.exists()) {
                                f.delete();
                            }

                            if (isSuccessful) {
                                // On success the user is fetched again before the success toast;
                                // the fetched user shadows the field and is not assigned to
                                // this.userItem here.
                                UserItem.getOnlineUser(userItem -> {
                                    activity.runOnUiThread(() -> {
                                        loadingView.destroy();
                                        Utils.showToast(activity, R.string.image_upload_success);
                                    });
                                });
                            }
                            else {
                                activity.runOnUiThread(() -> {
                                    loadingView.destroy();
                                    Utils.showAlertMessage(activity, R.string.image_upload_error);
                                });
                            }

                        });

                    });

                });

            });

        });

    }

    /**
     * Flips the stored preference and updates the switch image, then recreates the activity, which
     * rebuilds this fragment and runs init again.
     */
    private void onNightModeSwitchBtn() {
        Utils.setNightMode(activity, !Utils.isNightMode(activity));

        setNightModeSwitchImg();

        activity.recreate();
    }

    private void setNightModeSwitchImg() {
        if (Utils.isNightMode(activity)) {
            nightModeSwitchImg.setImageDrawable(S.d(activity, R.drawable.switch_on));
        }
        else {
            nightModeSwitchImg.setImageDrawable(S.d(activity, R.drawable.switch_off));
        }
    }

    private void onPromoCodeBtn() {
        // Opens a text dialog with empty initial text and a limit of 100; a null result ends the
        // flow.
        AddTextViewHelper.create(activity, "", "Enter Promo Code", 100, text -> {
            if (text == null) { return; }

            LoadingView loadingView = new LoadingView(activity);

            // A null message means the check itself failed. Any other message, whether it accepts
            // or rejects the code, is shown to the user.
            CloudManager.checkPromoCode(text, message -> {
                if (message == null) {
                    activity.runOnUiThread(() -> {
                        loadingView.destroy();
                        Utils.showAlertMessage(activity, R.string.unable_to_check_promo_code);
                    });
                    return;
                }

                // Any non-null message triggers a user refresh, so the three credit counters can
                // be redrawn after a code is redeemed.
                UserItem.getOnlineUser(userItem -> {
                    activity.runOnUiThread(() -> {
                        loadingView.destroy();
                        Utils.showAlertMessage(activity, message);

                        // Reads the cached user rather than the callback argument. If it is null,
                        // the message has already been shown and the counters stay unchanged.
                        this.userItem = UserItem.getUser();

                        if (this.userItem == null) {
                            return;
                        }

                        freeCreditsTxt.setText(String.valueOf(this.userItem.getFreeCredits()));
                        premiumCreditsTxt.setText(String.valueOf(this.userItem.getPremiumCredits()));
                        melodifyCreditsTxt.setText(String.valueOf(this.userItem.getMelodifyCredits()));
                    });
                });


            });
        });
    }

    /**
     * Needs a signed-in user: subscribers go to the Melodify credits screen, everyone else to the
     * Pro promo screen.
     */
    private void onMelodifyCreditsBtn() {
        if (userItem == null) {
            LoginFragment.go(activity);
            return;
        }

        if (userItem.hasSubscription()) {
            MelodifyCreditsFragment.go(activity);
        }
        else {
            ProPromoFragment.go(activity);
        }
    }



    /**
     * With no user there is nothing to sign out, so it goes straight to login. Otherwise login is
     * shown once logOut calls back, whatever isLoggedOut is.
     */
    private void onLogOutBtn() {
        if (userItem == null) {
            LoginFragment.go(activity);
            return;
        }

        userItem.logOut(activity, isLoggedOut -> {
            LoginFragment.go(activity);
        });
    }

    private void onContactUsBtn() {
        ContactFragment.go(activity);
    }

    private void onPrivacyPolicyBtn() {
        WebViewHelper.show(activity, "https://app.example/legal/privacy_policy.html");
    }

    private void onTermsOfUseBtn() {
        WebViewHelper.show(activity, "https://app.example/legal/terms_of_use.html");
    }

    private void onSubscriptionBtn() {
        Utils.goToSubscriptionPlayStore(activity);
    }

    private void onFavoritePoemsBtn() {
        LibraryFragment.go(activity, false);
    }

    private void onHistoryBtn() {
        LibraryFragment.go(activity, false);
    }

    /**
     * Edits the author name used for poems. It needs a user and connectivity, prefills the current
     * username when one is set, and caps input at 20 characters.
     */
    private void onUsernameBtn() {
        if (userItem == null) {
            LoginFragment.go(activity);
            return;
        }

        if (userItem == null) {
            return;
        }

        if (!Utils.checkInternet(activity)) {
            return;
        }

        String authorName = "";

        if (userItem.getUsername() != null && !userItem.getUsername().isEmpty()) {
            authorName = userItem.getUsername();
        }

        AddTextViewHelper.create(activity, authorName, S.t(activity, R.string.enter_author_name_for_poems), 20, text -> {
            if (text == null) { return; }
            // setUserName runs at once, without waiting for the setUsername callback, and reads
            // userItem.getUsername() at that moment.
            userItem.setUsername(text, isSuccessful -> {});
            setUserName();
        });

    }

    /**
     * Chooses between loading the remote image into profileImage and falling back to
     * unknownProfileImage, depending on whether getImage() is null or empty.
     */
    private void setImage() {
        if (userItem == null) {
            return;
        }

        String image = userItem.getImage();

        if (image != null && !image.isEmpty()) {
            V.h(unknownProfileImage);
            Utils.loadImage(profileImage, image);
        }
        else {
            V.v(unknownProfileImage);
            V.h(profileImage);
        }
    }

    /**
     * Falls back to the literal "Name" when the username is null or empty.
     */
    private void setUserName() {
        if (userItem == null) {
            LoginFragment.go(activity);
            return;
        }

        boolean isUsernameValid = userItem.getUsername() != null && !userItem.getUsername().isEmpty();

        if (isUsernameValid) {
            usernameTxt.setText(userItem.getUsername());
        }
        else {
            usernameTxt.setText("Name");
        }
    }

    /**
     * emailTxt keeps its layout text when the address is empty. getEmail() is called without a
     * null check, so it has to return a non-null string.
     */
    private void setEmail() {
        if (userItem == null) {
            LoginFragment.go(activity);
            return;
        }

        if (!userItem.getEmail().isEmpty()) {
            emailTxt.setText(userItem.getEmail());
        }
    }

    /**
     * Does nothing without a user. Otherwise it fetches the user's promo code, turns it into a
     * store referral link and passes that to the share helper; a null code shows a toast instead.
     */
    private void onInviteFriendBtn() {
        if (userItem == null) {
            return;
        }

        userItem.getPromoCode(activity, promoCode -> {
            if (promoCode == null) {
                Utils.showToast(activity, "Unable to get Promo Code");
                return;
            }

            String textToSend = Utils.getReferrerPlayStoreURL(promoCode);

            InviteFriendsHelper.show(activity, textToSend);

        });
    }

    /**
     * Sets the night mode switch at once, then starts four independent asynchronous loads whose
     * callbacks can arrive in any order. Each callback writes only to its own views, posted to the
     * UI thread.
     */
    private void init() {

        setNightModeSwitchImg();

        // The same boolean drives both appVersionUpdateCon and profileIndicatorCon.
        FastD.isAppVersionUpdateAsync(activity, result -> {
            activity.runOnUiThread(() -> {
                V.c(appVersionUpdateCon, result);
                V.c(profileIndicatorCon, result);
            });
        });

        UserItem.getUserAsync(userItem -> {

            activity.runOnUiThread(() -> {
                // With no stored user, the screen keeps its layout defaults and userItem stays
                // null, which routes later account actions to login.
                if (userItem == null) {
                    return;
                }

                this.userItem = userItem;

                freeCreditsTxt.setText(String.valueOf(this.userItem.getFreeCredits()));
                premiumCreditsTxt.setText(String.valueOf(this.userItem.getPremiumCredits()));
                melodifyCreditsTxt.setText(String.valueOf(this.userItem.getMelodifyCredits()));
                languageTxt.setText(this.userItem.getFormattedLanguage());
                Print.e("userItem.getFormattedLanguage() " + this.userItem.getFormattedLanguage());

                // Converts getDateAdded() to local time before formatting it as year, month and
                // day after the "Created on " prefix.
                String dateCreatedTxtValue = "Created on " + Utils.getDateYearMonthDay(Utils.getLocalDate(userItem.getDateAdded()));
                dateCreatedTxt.setText(dateCreatedTxtValue);

                setUserName();
                setEmail();
                setImage();

                // upgradeCon receives true only for users without a subscription.
                V.c(upgradeCon, !this.userItem.hasSubscription());

                // Verified needs both a subscription and a non-empty username; for example, a
                // subscriber with an empty name gets false.
                boolean isVerified = userItem.hasSubscription() && userItem.getUsername() != null && !userItem.getUsername().isEmpty();

                V.c(verifiedImg, isVerified);
            });

        });

        // Counts may arrive off the main thread, hence runOnUiThread; a count of 12 is shown as
        // "12".
        PoemItem.getPoemsCountAsync(size -> {
            activity.runOnUiThread(() -> poemsGeneratedTxt.setText(String.valueOf(size)));
        });

        FavoritePoemItem.getPoemsCountAsync(size -> {
            activity.runOnUiThread(() -> favoritePoemsTxt.setText(String.valueOf(size)));
        });

    }

    /**
     * Binds the views that init and the handlers update, then wires each button. The handlers read
     * activity, so onCreateView sets it before calling this.
     */
    private void getViews(View v) {
        usernameTxt = v.findViewById(R.id.usernameTxt);
        usernameNextImg = v.findViewById(R.id.usernameNextImg);
        freeCreditsTxt = v.findViewById(R.id.freeCreditsTxt);
        premiumCreditsTxt = v.findViewById(R.id.premiumCreditsTxt);
        poemsGeneratedTxt = v.findViewById(R.id.poemsGeneratedTxt);
        favoritePoemsTxt = v.findViewById(R.id.favoritePoemsTxt);
        dateCreatedTxt = v.findViewById(R.id.dateCreatedTxt);
        emailTxt = v.findViewById(R.id.emailTxt);
        upgradeCon = v.findViewById(R.id.upgradeCon);
        melodifyCreditsTxt = v.findViewById(R.id.melodifyCreditsTxt);
        nightModeSwitchImg = v.findViewById(R.id.nightModeSwitchImg);
        profileImage = v.findViewById(R.id.profileImage);
        profileImageCon = v.findViewById(R.id.profileImageCon);
        unknownProfileImage = v.findViewById(R.id.unknownProfileImage);
        notificationsSwitchImg = v.findViewById(R.id.notificationsSwitchImg);
        alertsCon = v.findViewById(R.id.alertsCon);
        appVersionUpdateCon = v.findViewById(R.id.appVersionUpdateCon);
        verifiedImg = v.findViewById(R.id.verifiedImg);
        profileIndicatorCon = v.findViewById(R.id.profileIndicatorCon);
        languageTxt = v.findViewById(R.id.languageTxt);

        v.findViewById(R.id.usernameBtn).setOnClickListener(view -> onUsernameBtn());
        v.findViewById(R.id.freeCreditsBtn).setOnClickListener(view -> CreditsFragment.go(activity));
        v.findViewById(R.id.premiumCreditsBtn).setOnClickListener(view -> ProPromoFragment.go(activity));
        v.findViewById(R.id.upgradeBtn).setOnClickListener(view -> ProPromoFragment.go(activity));
        v.findViewById(R.id.historyBtn).setOnClickListener(view -> onHistoryBtn());
        v.findViewById(R.id.favoritePoemsBtn).setOnClickListener(view -> onFavoritePoemsBtn());
        v.findViewById(R.id.subscriptionBtn).setOnClickListener(view -> onSubscriptionBtn());
        v.findViewById(R.id.contactUsBtn).setOnClickListener(view -> onContactUsBtn());
        v.findViewById(R.id.privacyPolicyBtn).setOnClickListener(view -> onPrivacyPolicyBtn());
        v.findViewById(R.id.termsOfUseBtn).setOnClickListener(view -> onTermsOfUseBtn());
        v.findViewById(R.id.inviteFriendBtn).setOnClickListener(view -> onInviteFriendBtn());
        v.findViewById(R.id.rateAppBtn).setOnClickListener(view -> Utils.goToPoemifyPlayStore(activity));
        v.findViewById(R.id.melodifyCreditsBtn).setOnClickListener(view -> onMelodifyCreditsBtn());
        v.findViewById(R.id.logOutBtn).setOnClickListener(view -> onLogOutBtn());
        v.findViewById(R.id.promoCodeBtn).setOnClickListener(view -> onPromoCodeBtn());
        v.findViewById(R.id.nightModeBtn).setOnClickListener(view -> onNightModeSwitchBtn());
        v.findViewById(R.id.profileImageBtn).setOnClickListener(view -> onProfileImageBtn());
        // The notifications toggle listens on the switch image itself rather than on a separate
        // button view.
        notificationsSwitchImg.setOnClickListener(view -> onNotificationsSwitchBtn());
        v.findViewById(R.id.appVersionUpdateBtn).setOnClickListener(view -> onAppVersionUpdateBtn());
        v.findViewById(R.id.languageBtn).setOnClickListener(view -> onLanguageBtn());

        TextView versionTxt = v.findViewById(R.id.versionTxt);
        // The version label is a fixed string, not one read at runtime.
        String versionTxtValue = "Version 3.2.3.71";

        versionTxt.setText(versionTxtValue);


        // Bottom bar navigation; the library opens with false, as it does from the history and
        // favorites rows.
        v.findViewById(R.id.createBottomBarBtn).setOnClickListener(view -> CreateFragment.go(activity));
        v.findViewById(R.id.libraryBottomBarBtn).setOnClickListener(view -> LibraryFragment.go(activity, false));
        v.findViewById(R.id.homeBottomBarBtn).setOnClickListener(view -> HomeFragment.go(activity));

    }

}
