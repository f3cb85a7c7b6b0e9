package com.app.poemify.model;

import android.os.AsyncTask;

import com.app.poemify.cloud.AndroidAESCipher;
import com.app.poemify.cloud.CloudManager;
import com.app.poemify.data.LanguagesData;
import com.app.poemify.interfaces.PostTaskListener;
import com.app.poemify.main.CreditsFragment;
import com.app.poemify.main.LoginFragment;
import com.app.poemify.main.MainActivity;
import com.app.poemify.utils.Database;
import com.app.poemify.utils.Print;
import com.app.poemify.utils.Utils;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The signed-in user: the single row of the local user table, refreshed from the server. The
 * server sends and receives it as Gson JSON with these field names as keys. Dates are UTC
 * "yyyy-MM-dd HH:mm:ss"; subscription holds the expiry date of the active subscription, or ""
 * when there is none.
 * The server is the authority on credits; the local counters mirror what it charges so the
 * screens can show and gate without a round trip. Subscribers spend no general credits
 * (unlimited premium credits); everyone else spends premium credits first, then free ones.
 */
public class UserItem {

    /**
     * A user counts as new for this many days after dateAdded.
     */
    private static final int NEW_USER_DAYS = 5;
    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private String userID;
    private String uID;
    private String username;
    private String email = "";
    private String image;
    private String language = "en";
    private String country = "";
    private String subscription = "";
    private int freeCredits;
    private int premiumCredits;
    private int melodifyCredits;
    private String dateAdded;
    private String firebaseToken;

    public static UserItem getUser() {
        return Database.getInstance().getUser();
    }

    /**
     * The listener runs on a background thread, not the UI thread.
     */
    public static void getUserAsync(PostTaskListener<UserItem> listener) {
        AsyncTask.execute(() -> listener.onPostTask(getUser()));
    }

    /**
     * Reloads the local user from the server and stores it. The listener receives the server's
     * user, or null with no local user or on failure (the local row is then left as it was). A
     * user logged out meanwhile is not stored again, because the update matches on userID.
     */
    public static void getOnlineUser(PostTaskListener<UserItem> listener) {
        UserItem localUser = getUser();
        if (localUser == null) {
            listener.onPostTask(null);
            return;
        }
        CloudManager.getUser(localUser, onlineUser -> {
            if (onlineUser != null) {
                onlineUser.update();
            }
            listener.onPostTask(onlineUser);
        });
    }

    /**
     * Returns null on invalid JSON. Keys map onto the field names above.
     */
    public static UserItem getFromJson(String json) {
        try {
            JsonParser parser = new JsonParser();
            JsonElement element = parser.parse(json);
            Gson gson = new Gson();
            return gson.fromJson(element, UserItem.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Google sign-in: the server checks the Firebase ID token and returns the user, who then
     * replaces any local user. The listener receives whether it worked.
     */
    public static void loginWithGoogle(MainActivity activity, String idToken, PostTaskListener<Boolean> listener) {
        Print.e("loginWithGoogle");
        CloudManager.loginUserWithGoogle(activity, idToken, user -> {
            if (user == null) {
                listener.onPostTask(false);
                return;
            }
            user.save();
            listener.onPostTask(true);
        });
    }

    /**
     * Email sign-in with the emailed code. userID is the current user's id, or null. The listener
     * receives the signed-in user, stored locally, or null for a wrong code or failure.
     */
    public static void loginWithVerificationCode(MainActivity activity, String verificationCode, String email, String userID, PostTaskListener<UserItem> listener) {
        Print.e("loginWithVerificationCode");
        CloudManager.loginWithVerificationCode(activity, verificationCode, email, userID, user -> {
            if (user != null) {
                user.save();
            }
            listener.onPostTask(user);
        });
    }

    /**
     * True when the user may start a generation: a subscription or at least one credit of any
     * kind. Without a user the login screen opens; without credits the credits screen opens.
     */
    public static boolean canGenerate(MainActivity activity, UserItem user) {
        if (user == null) {
            LoginFragment.go(activity);
            return false;
        }
        if (user.hasSubscription() || user.getAllCredits() > 0) {
            return true;
        }
        CreditsFragment.go(activity);
        return false;
    }

    /**
     * Premium means a subscription or premium credits left; false with no user.
     */
    public static boolean isPremium() {
        UserItem user = getUser();
        return user != null && (user.hasSubscription() || user.getPremiumCredits() > 0);
    }

    public static boolean hasEmail() {
        UserItem user = getUser();
        return user != null && user.hasEmail1();
    }

    public static boolean hasUsername() {
        UserItem user = getUser();
        return user != null && user.getUsername() != null && !user.getUsername().isEmpty();
    }

    /**
     * Replaces whatever user is stored locally with this one.
     */
    private void save() {
        Database.getInstance().clearUsers();
        Database.getInstance().addUser(uID, userID, freeCredits, premiumCredits, melodifyCredits,
                dateAdded, email, language, country, subscription, image, firebaseToken);
    }

    /**
     * Saves this user locally; the row is matched on userID.
     */
    public void update() {
        Database.getInstance().updateUser(this);
    }

    public void updateOnlineUser(PostTaskListener<Boolean> listener) {
        CloudManager.updateUser(this, listener);
    }

    /**
     * Removes the local user and signs out of Firebase and Google, so the next login starts
     * fresh. Local content stays on the device.
     */
    public void logOut(MainActivity activity, PostTaskListener<Boolean> listener) {
        Database.getInstance().clearUsers();
        FirebaseAuth.getInstance().signOut();
        LoginFragment.getGoogleSignInClient(activity).signOut();
        listener.onPostTask(true);
    }

    /**
     * The name is set at once; it is stored locally only after the server accepted it.
     */
    public void setUsername(String username, PostTaskListener<Boolean> listener) {
        this.username = username;
        CloudManager.updateUserName(this, isUpdated -> {
            if (isUpdated) {
                update();
            }
            listener.onPostTask(isUpdated);
        });
    }

    /**
     * Saved locally and sent online; the online result is not waited for.
     */
    public void setLanguage(String language) {
        this.language = language;
        update();
        updateOnlineUser(isUpdated -> {});
    }

    /**
     * Only sets the field; callers save it with update() and updateOnlineUser().
     */
    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * The server's promo code for this user, or null when it could not be obtained. The listener
     * runs on the UI thread.
     */
    public void getPromoCode(MainActivity activity, PostTaskListener<String> listener) {
        CloudManager.getPromoCode(this, promoCode -> activity.runOnUiThread(() -> listener.onPostTask(promoCode)));
    }

    /**
     * Reports a watched rewarded ad. The server grants the credits; on success the user is
     * reloaded and this item takes the new free credit count. The listener receives whether the
     * server accepted the reward.
     */
    public void onWatchAdReward(PostTaskListener<Boolean> listener) {
        String rewardItemJson = new Gson().toJson(new RewardItem(getEncryptedUID(), Utils.getTodayUTC()));
        CloudManager.watchAdReward(rewardItemJson, isRewarded -> {
            if (!isRewarded) {
                listener.onPostTask(false);
                return;
            }
            getOnlineUser(onlineUser -> {
                if (onlineUser != null) {
                    freeCredits = onlineUser.getFreeCredits();
                }
                listener.onPostTask(true);
            });
        });
    }

    /**
     * Spends the credit of one successful generation: none for subscribers, else a premium credit
     * while any is left, else a free one.
     */
    public void removeOneCredit() {
        if (hasSubscription()) {
            return;
        }
        if (premiumCredits > 0) {
            premiumCredits--;
        } else if (freeCredits > 0) {
            freeCredits--;
        }
        update();
    }

    /**
     * Called when a generation failed or was cancelled. Credits are only removed locally after a
     * success, so nothing is added here: the counters are reloaded from the server, which gives
     * back whatever it charged for the failed request.
     */
    public void onGenerateFailRestoreCredits() {
        getOnlineUser(onlineUser -> {});
    }

    /**
     * Melodify Plus songs cost four credits.
     */
    public void removeFourMelodifyCredits() {
        melodifyCredits = Math.max(0, melodifyCredits - 4);
        update();
    }

    /**
     * A Melodify request makes two songs, one credit each.
     */
    public void removeTwoMelodifyCredits() {
        melodifyCredits = Math.max(0, melodifyCredits - 2);
        update();
    }

    /**
     * Enough for the cheapest request, which makes two songs.
     */
    public boolean hasMelodifyCredits() {
        return melodifyCredits >= 2;
    }

    /**
     * True while the subscription's expiry date is in the future. An empty or unreadable value
     * means no subscription.
     */
    public boolean hasSubscription() {
        if (subscription == null || subscription.isEmpty()) {
            return false;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            return format.parse(subscription).after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }

    public boolean hasEmail1() {
        return email != null && !email.isEmpty();
    }

    /**
     * New for the first NEW_USER_DAYS days after the account was created.
     */
    public boolean isNewUser() {
        return dateAdded != null && Utils.daysBetween(dateAdded) < NEW_USER_DAYS;
    }

    public int getAllCredits() {
        return freeCredits + premiumCredits;
    }

    /**
     * The whole user as encrypted Gson JSON, the request body of the user endpoints.
     */
    public String getEncryptedJson() {
        return AndroidAESCipher.encrypt(new Gson().toJson(this));
    }

    public String getEncryptedUID() {
        return AndroidAESCipher.encrypt(uID);
    }

    /**
     * userID with every character other than letters, digits, '_' and '-' removed, for use in
     * ids that become file names.
     */
    public String getUserIDClearedForPath() {
        return userID.replaceAll("[^A-Za-z0-9_-]", "");
    }

    /**
     * The language's name as listed in the language picker, or the code itself when not listed.
     */
    public String getFormattedLanguage() {
        for (LanguagesData.LanguageFlag flag : LanguagesData.SELECT_LANGUAGE_FLAGS) {
            if (flag.code.equals(language)) {
                return flag.language;
            }
        }
        return language;
    }

    public String getUserID() {
        return userID;
    }

    public String getUID() {
        return uID;
    }

    public String getUsername() {
        return username;
    }

    public String getEmail() {
        return email;
    }

    public String getImage() {
        return image;
    }

    public String getLanguage() {
        return language;
    }

    public String getCountry() {
        return country;
    }

    public String getSubscription() {
        return subscription;
    }

    public int getFreeCredits() {
        return freeCredits;
    }

    public int getPremiumCredits() {
        return premiumCredits;
    }

    public int getMelodifyCredits() {
        return melodifyCredits;
    }

    public String getDateAdded() {
        return dateAdded;
    }

    public String getFirebaseToken() {
        return firebaseToken;
    }

    /**
     * Body of the rewarded-ad report: who watched, and when (UTC).
     */
    private static class RewardItem {
        private String encryptedUID;
        private String dateAdded;

        public RewardItem(String encryptedUID, String dateAdded) {
            this.encryptedUID = encryptedUID;
            this.dateAdded = dateAdded;
        }
    }
}
