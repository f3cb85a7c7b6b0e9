package com.app.poemify.main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.app.poemify.R;
import com.app.poemify.adnetworks.AdMobController;
import com.app.poemify.cloud.CloudManager;
import com.app.poemify.helper.AcceptPolicyHelper;
import com.app.poemify.interfaces.PostTaskListener;
import com.app.poemify.model.PurchaseItem;
import com.app.poemify.model.SettingsItem;
import com.app.poemify.model.SystemItem;
import com.app.poemify.model.UserItem;
import com.app.poemify.utils.FastStorage;
import com.app.poemify.utils.LocaleManager;
import com.app.poemify.utils.NotificationsPeriodicWorker;
import com.app.poemify.utils.Permissions;
import com.app.poemify.utils.Print;
import com.app.poemify.utils.Utils;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Arrays;

/**
 * The only activity. Every screen is a fragment shown in R.id.fragment_container through
 * showFragment; the helpers draw their overlays over it. It also routes permission and gallery
 * results, opens notifications and runs the start-up work.
 */
public class MainActivity extends AppCompatActivity {

    private static final int CREATE_FRAGMENT_ID = 0;
    private static final int HOME_FRAGMENT_ID = 18;

    /**
     * Set to 1 once the first-run language screen has been shown, so it is shown only once.
     */
    private static final String LANGUAGE_SCREEN_SHOWN = "languagescreenshown";
    private static final String PROMO_CODE_CHECKED = "promocodechecked";
    /**
     * A shared invite link ends in "poemify/" + promo code (Utils.getReferrerPlayStoreURL).
     */
    private static final String REFERRER_KEYWORD = "poemify/";

    /**
     * Whether a screen has been shown yet. The first one is not put on the back stack, so backing
     * out of it closes the app.
     */
    private boolean hasScreen;
    private InterstitialAd interstitialAd;
    private PostTaskListener<Uri> imageListener;
    private PostTaskListener<Boolean> requestWritePermissionListener;
    private PostTaskListener<Boolean> requestCameraPermissionListener;

    @Override
    protected void attachBaseContext(Context newBase) {
        // The stored mode is applied before this activity's own AppCompat delegate exists, so the
        // change recreates no activity; AccountFragment recreates it after switching the mode.
        AppCompatDelegate.setDefaultNightMode(Utils.isNightMode(newBase) ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        super.attachBaseContext(LocaleManager.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // After a recreation the fragment manager has restored the screens already.
        if (savedInstanceState != null) {
            hasScreen = true;
            return;
        }

        if (!openNotification(getIntent())) {
            showStartScreen();
        }

        // The policy prompt lies over the first screen; refusing it closes the app.
        if (!SettingsItem.get().isPolicyAccepted()) {
            AcceptPolicyHelper.show(this, accepted -> {
                if (!accepted) finish();
            });
        }

        startBackgroundTasks();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        openNotification(intent);
    }

    /**
     * First run: the language screen (it opens Home when done, and sign-in is offered over Home,
     * see showFragment). Signed out: Home with the sign-in screen over it. Signed in: Create.
     * After sign-in LoginFragment/ConfirmEmailFragment lead to the favourite poets and Create.
     */
    private void showStartScreen() {
        boolean isSignedIn = UserItem.getUser() != null;

        if (!isSignedIn && FastStorage.getInt(this, LANGUAGE_SCREEN_SHOWN) != 1) {
            FastStorage.save(this, LANGUAGE_SCREEN_SHOWN, 1);
            SelectLanguageFragment.go(this, false);
        } else if (!isSignedIn) {
            HomeFragment.go(this);
            LoginFragment.go(this);
        } else {
            CreateFragment.go(this);
        }
    }

    /**
     * Opens the screen a tapped notification asks for: a poet-day event (NotificationHelper), a
     * liked post or a poet biography (NotificationItem).
     *
     * @return false when the intent is not from a notification.
     */
    private boolean openNotification(Intent intent) {
        int poetEventKey = intent.getIntExtra("poet_event_key", 0);
        String postID = intent.getStringExtra("notification_post_id");
        String poetID = intent.getStringExtra("notification_poet_id");

        Bundle args = new Bundle();
        if (poetEventKey > 0) {
            args.putInt("poet_event_key", poetEventKey);
            showFragment(CREATE_FRAGMENT_ID, args);
        } else if (postID != null) {
            args.putString("notification_post_id", postID);
            showFragment(HOME_FRAGMENT_ID, args);
        } else if (poetID != null) {
            try {
                PoetBioFragment.go(this, Integer.parseInt(poetID));
            } catch (NumberFormatException e) {
                Print.e("Invalid notification poet id: " + poetID);
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Work that no screen starts: version check, the daily notification worker, purchases the
     * server has not confirmed yet, the messaging token and the first interstitial.
     */
    private void startBackgroundTasks() {
        SystemItem.checkAppVersionCodeFromServer(this);
        NotificationsPeriodicWorker.init(this);
        PurchaseItem.checkUnconfirmedPurchases();
        loadAd();

        UserItem userItem = UserItem.getUser();
        // Without a configured Firebase app (none on the host) there is no messaging token.
        if (userItem == null || FirebaseApp.getApps(this).isEmpty()) return;
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            if (task.isSuccessful() && task.getResult() != null) {
                CloudManager.updateFirebaseToken(userItem, task.getResult(), isUpdated -> Print.e("Firebase token updated: " + isUpdated));
            }
        });
    }

    /*-----------
     | NAVIGATION
     |----------*/
    public void showFragment(int id) {
        showFragment(id, null, 0);
    }

    public void showFragment(int id, int transition) {
        showFragment(id, null, transition);
    }

    public void showFragment(int id, Bundle args) {
        showFragment(id, args, 0);
    }

    /**
     * Replaces the shown screen. The screens with the bottom bar (Create, Account, Library, My
     * Books, Home) start a new back stack; any other screen goes on top of the current one.
     *
     * @param transition 0 fade, 1 slide in from the right, 2 card flip, 4 close downwards.
     */
    public void showFragment(int id, Bundle args, int transition) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // A screen asked for after the state is saved (a late callback) is dropped.
        if (fragmentManager.isStateSaved()) return;

        Fragment fragment = newFragment(id);
        fragment.setArguments(args);

        // The first-run language screen ends by opening Home with nobody signed in; sign-in is
        // the next step.
        boolean offerSignIn = id == HOME_FRAGMENT_ID && UserItem.getUser() == null
                && fragmentManager.findFragmentById(R.id.fragment_container) instanceof SelectLanguageFragment;

        boolean isMainScreen = id == CREATE_FRAGMENT_ID || id == 10 || id == 11 || id == 13 || id == HOME_FRAGMENT_ID;
        if (isMainScreen) {
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } else if (fragmentManager.findFragmentById(R.id.fragment_container) instanceof CreatePoemLoadingFragment) {
            // The loading screen hands over to the poem it asked for: Back from there skips it.
            fragmentManager.popBackStack();
        }

        // Reordering lets a pop and this replace run as one, so a popped screen is not built again.
        FragmentTransaction transaction = fragmentManager.beginTransaction().setReorderingAllowed(true);
        setTransition(transaction, transition);
        transaction.replace(R.id.fragment_container, fragment);
        if (!isMainScreen && hasScreen) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
        hasScreen = true;

        if (offerSignIn) {
            LoginFragment.go(this);
        }
    }

    private static Fragment newFragment(int id) {
        switch (id) {
            case 0: return new CreateFragment();
            case 1: return new PreviewPoemFragment();
            case 2: return new ProfileFragment();
            case 3: return new CreditsFragment();
            case 4: return new AboutFragment();
            case 5: return new ContactFragment();
            case 6: return new LoginFragment();
            case 7: return new ConfirmEmailFragment();
            case 8: return new ProPromoFragment();
            case 9: return new ImagifyFragment();
            case 10: return new AccountFragment();
            case 11: return new LibraryFragment();
            case 12: return new SelectFavouritePoetFragment();
            case 13: return new MyBooksFragment();
            case 14: return new CreateBookFragment();
            case 15: return new BookFragment();
            case 16: return new MelodifyFragment();
            case 17: return new MelodifyCreditsFragment();
            case 18: return new HomeFragment();
            case 19: return new UserPublishedPostsFragment();
            case 20: return new PoetBioFragment();
            case 21: return new SelectLanguageFragment();
            case 22: return new CreatePoemLoadingFragment();
            default: throw new IllegalArgumentException("Unknown fragment id: " + id);
        }
    }

    private static void setTransition(FragmentTransaction transaction, int transition) {
        switch (transition) {
            case 1:
                transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
                break;
            case 2:
                transaction.setCustomAnimations(R.animator.card_flip_right_in, R.animator.card_flip_right_out, R.animator.card_flip_left_in, R.animator.card_flip_left_out);
                break;
            case 4:
                transaction.setCustomAnimations(R.anim.fade_in, R.anim.exit_to_bottom, R.anim.fade_in, R.anim.exit_to_bottom);
                break;
            default:
                transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out);
        }
    }

    /**
     * Goes back one screen, or closes the app from the first one. Screens call this from their own
     * init too, so the pop is posted rather than run at once.
     */
    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() == 0) {
            super.onBackPressed();
        } else if (!fragmentManager.isStateSaved()) {
            fragmentManager.popBackStack();
        }
    }

    /*-----------
     | ADS
     |----------*/

    /**
     * Loads an interstitial for later, for users without premium. A loaded one is kept until shown.
     */
    public void loadAd() {
        if (interstitialAd != null || UserItem.isPremium()) return;
        AdMobController.loadInterstitialAd(this, ad -> interstitialAd = ad);
    }

    /**
     * Shows the loaded interstitial once, then loads the next one. Nothing shows for premium users
     * or when none has loaded.
     */
    public void showInterstitialAd() {
        if (UserItem.isPremium()) return;
        InterstitialAd ad = interstitialAd;
        interstitialAd = null;
        AdMobController.setFullScreenInterstitialCallback(ad, dismissedAd -> {
            if (dismissedAd != null) loadAd();
        });
        AdMobController.showInterstitialAd(this, ad, isShown -> {
            if (!isShown) loadAd();
        });
    }

    /*-----------
     | REFERRAL
     |----------*/

    /**
     * Called after sign-in. Once per install, the promo code of the invite link the app was
     * installed from (the store's install referrer) earns its owner the referral reward; the
     * server's answer sets "promocodechecked".
     */
    public void checkPromoCode() {
        if (FastStorage.getInt(this, PROMO_CODE_CHECKED) == 1) return;

        InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(this).build();
        referrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                // Without an answer from the store it is tried again after the next sign-in.
                String referrer;
                try {
                    if (responseCode != InstallReferrerClient.InstallReferrerResponse.OK) return;
                    referrer = referrerClient.getInstallReferrer().getInstallReferrer();
                } catch (RemoteException e) {
                    Print.e("Install referrer failed: " + e.getMessage());
                    return;
                } finally {
                    referrerClient.endConnection();
                }

                String promoCode = getPromoCode(referrer);
                if (promoCode.isEmpty()) {
                    // Installed without an invite link: nothing to claim, now or later.
                    FastStorage.save(MainActivity.this, PROMO_CODE_CHECKED, 1);
                    return;
                }
                CloudManager.setPromoReward(MainActivity.this, promoCode);
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
            }
        });
    }

    /**
     * The promo code in the referrer: the text after "poemify/" up to the next parameter, or a
     * bare referrer without parameters. Empty for anything else, such as the store's
     * "utm_source=..." of an install without an invite.
     */
    private static String getPromoCode(String referrer) {
        if (referrer == null) return "";
        String decoded = Uri.decode(referrer).trim();
        int index = decoded.indexOf(REFERRER_KEYWORD);
        if (index != -1) return decoded.substring(index + REFERRER_KEYWORD.length()).split("&")[0];
        return decoded.contains("=") ? "" : decoded;
    }

    /*-----------
     | RESULTS
     |----------*/

    /**
     * Receives the image picked in the gallery that Utils.openImageGallery opened, or null when
     * the pick was cancelled. Used once.
     */
    public void setImageListener(PostTaskListener<Uri> imageListener) {
        this.imageListener = imageListener;
    }

    public void setRequestWritePermissionListener(PostTaskListener<Boolean> requestWritePermissionListener) {
        this.requestWritePermissionListener = requestWritePermissionListener;
    }

    public void setRequestCameraPermissionListener(PostTaskListener<Boolean> requestCameraPermissionListener) {
        this.requestCameraPermissionListener = requestCameraPermissionListener;
    }

    /**
     * Hands the gallery pick (Utils.openImageGallery) to the image listener; results of launchers
     * registered by the screens are handed out by super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != Utils.PICK_IMAGE_REQUEST_CODE || imageListener == null) return;
        PostTaskListener<Uri> listener = imageListener;
        imageListener = null;
        listener.onPostTask(resultCode == RESULT_OK && data != null ? data.getData() : null);
    }

    /**
     * Storage requests use Permissions.REQUEST_CODE. Camera and notification requests share code
     * 2, so the camera is told apart by the permission asked. After the notification answer the
     * Account screen is shown again, so its alerts row and switch show whether notifications are on.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean isGranted = grantResults.length > 0;
        for (int result : grantResults) {
            isGranted &= result == PackageManager.PERMISSION_GRANTED;
        }

        if (requestCode == Permissions.REQUEST_CODE && requestWritePermissionListener != null) {
            PostTaskListener<Boolean> listener = requestWritePermissionListener;
            requestWritePermissionListener = null;
            listener.onPostTask(isGranted);
        } else if (requestCode == Permissions.REQUEST_CODE_CAMERA && requestCameraPermissionListener != null
                && Arrays.asList(permissions).contains(Manifest.permission.CAMERA)) {
            PostTaskListener<Boolean> listener = requestCameraPermissionListener;
            requestCameraPermissionListener = null;
            listener.onPostTask(isGranted);
        } else if (Arrays.asList(permissions).contains(Manifest.permission.POST_NOTIFICATIONS)
                && getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof AccountFragment) {
            showFragment(10);
        }
    }
}
