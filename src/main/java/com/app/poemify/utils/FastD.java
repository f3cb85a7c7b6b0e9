/*
 * Keeps every value in one private SharedPreferences file, reached through prefs(context) on each
 * call and read or written only via the four private typed helpers. Reads fall back to a per-key
 * default when the key is absent: "en" for the language, "" for the other strings, false for most
 * flags and true for isMelodifyPlus. Every no-argument setter only ever stores true, so those
 * flags move one way; only setAppVersionUpdate and setCreateFragmentModeSelectHighlight take a
 * value and can go back to false. Two reads run on AsyncTask's shared executor and hand the result
 * to a listener on that background thread.
 */
package com.app.poemify.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.app.poemify.interfaces.PostTaskListener;

/**
 * The app's small settings and one-time flags in SharedPreferences. Flags start false, so every
 * hint shows until its setter has run once.
 */
public class FastD {

    /**
     * Renaming this file would start every install from defaults, because values saved under the
     * old name would no longer be read.
     */
    private static final String PREFS_NAME = "fast_data";

    /**
     * These strings are the stored keys; changing one strands the value saved under the old key,
     * and the matching getter returns its default again.
     */
    private static final String APP_LANGUAGE = "app_language";
    private static final String BOOK_AUTHOR_NAME = "book_author_name";
    private static final String SONG_LYRICS_MUSIC_GENRE = "poem_form_song_lyrics_music_genre";
    private static final String PURCHASE_TOKEN = "purchase_token";
    private static final String EMAIL_LOGIN = "email_login";
    private static final String PAST_DATA_FROM_SERVER = "past_data_from_server";
    private static final String NOTIFICATION_PERMISSION_REQUESTED = "notification_permission_requested";
    private static final String APP_VERSION_UPDATE = "app_version_update";
    private static final String MODE_SELECT_HIGHLIGHT = "create_fragment_mode_select_highlight";
    private static final String FIRST_INSTALL_FAVORITE_POET_DONE = "first_install_favorite_poet_done";
    private static final String THESAURIZE_INSTRUCTIONS = "thesaurize_instructions_highlight";
    private static final String MELODIFY_PLUS = "melodify_plus";
    private static final String MELODIFY_PLUS_CREDITS_INFO = "melodify_plus_credits_info";
    private static final String CREDITS_HOW_TO = "credits_how_to_seen";
    private static final String IMAGIFY_HOW_TO = "imagify_how_to_seen";
    private static final String MELODIFY_HOW_TO = "melodify_how_to_seen";
    private static final String POEMIFY_HOW_TO = "poemify_how_to_seen";
    private static final String POET_FORM_HOW_TO = "poet_form_how_to_seen";
    private static final String PREMIUM_CREDITS_DEPLETED_HOW_TO = "premium_credits_depleted_how_to_seen";
    private static final String SELECT_MODE_HOW_TO = "select_mode_how_to_seen";
    private static final String SOCIAL_SHARE_HOW_TO = "social_share_how_to_seen";

    /**
     * Looked up on every call; the platform keeps one SharedPreferences instance per file name, so
     * repeated calls share the same in-memory data.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static String getString(Context context, String key, String defaultValue) {
        // The default is used only when the key is absent; a value stored under the same key with
        // another type makes the read throw ClassCastException.
        return prefs(context).getString(key, defaultValue);
    }

    private static void setString(Context context, String key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // read straight after sees the new value, but a failed disk write is not reported.
        prefs(context).edit().putString(key, value).apply();
    }

    private static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    private static void setBoolean(Context context, String key, boolean value) {
        // Same apply() timing as setString: visible to the next read at once, saved to disk later.
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /**
     * A bare language code such as "en"; English until the user picks another.
     */
    public static String getAppLanguage(Context context) {
        // A fresh install returns "en"; after setAppLanguage(context, "fr") it returns "fr".
        return getString(context, APP_LANGUAGE, "en");
    }

    public static void setAppLanguage(Context context, String language) {
        setString(context, APP_LANGUAGE, language);
    }

    public static String getBookAuthorName(Context context) {
        return getString(context, BOOK_AUTHOR_NAME, "");
    }

    public static void setBookAuthorName(Context context, String name) {
        // Passing null to putString removes the key, so the getter returns "" again.
        setString(context, BOOK_AUTHOR_NAME, name);
    }

    public static String getPoemFormSongLyricsMusicGenre(Context context) {
        return getString(context, SONG_LYRICS_MUSIC_GENRE, "");
    }

    public static void setPoemFormSongLyricsMusicGenre(Context context, String musicGenre) {
        setString(context, SONG_LYRICS_MUSIC_GENRE, musicGenre);
    }

    public static String getPurchaseToken(Context context) {
        // Only one token is kept; each savePurchaseToken overwrites the previous one, and "" means
        // none was saved.
        return getString(context, PURCHASE_TOKEN, "");
    }

    public static void savePurchaseToken(Context context, String purchaseToken) {
        setString(context, PURCHASE_TOKEN, purchaseToken);
    }

    public static void setEmailLogin(Context context, String email) {
        setString(context, EMAIL_LOGIN, email);
    }

    public static boolean hasGotPastDataFromServer(Context context) {
        // Stays false until setPastDataFromServer runs; nothing in this class sets it back.
        return getBoolean(context, PAST_DATA_FROM_SERVER, false);
    }

    public static void setPastDataFromServer(Context context) {
        setBoolean(context, PAST_DATA_FROM_SERVER, true);
    }

    public static boolean hasRequestedNotificationPermission(Context context) {
        return getBoolean(context, NOTIFICATION_PERMISSION_REQUESTED, false);
    }

    public static void setRequestNotificationPermission(Context context) {
        // One-shot, like the how-to flags: once stored, hasRequestedNotificationPermission returns
        // true on every later read.
        setBoolean(context, NOTIFICATION_PERMISSION_REQUESTED, true);
    }

    /**
     * Whether the server reported a newer app version than this one.
     */
    public static void setAppVersionUpdate(Context context, boolean isUpdate) {
        // Takes a value rather than always storing true, so a later version check can clear it
        // with false.
        setBoolean(context, APP_VERSION_UPDATE, isUpdate);
    }

    /**
     * Reads off the main thread; the listener runs on a background thread.
     */
    public static void isAppVersionUpdateAsync(Context context, PostTaskListener<Boolean> listener) {
        // A caller that updates views from the result must move to the UI thread itself.
        AsyncTask.execute(() -> listener.onPostTask(getBoolean(context, APP_VERSION_UPDATE, false)));
    }

    /**
     * Reads off the main thread; the listener runs on a background thread.
     */
    public static void isCreateFragmentModeSelectHighlight(Context context, PostTaskListener<Boolean> listener) {
        // Returns whatever setCreateFragmentModeSelectHighlight last stored, or false on a fresh
        // install.
        AsyncTask.execute(() -> listener.onPostTask(getBoolean(context, MODE_SELECT_HIGHLIGHT, false)));
    }

    public static void setCreateFragmentModeSelectHighlight(Context context, boolean isShown) {
        setBoolean(context, MODE_SELECT_HIGHLIGHT, isShown);
    }

    /**
     * True until setFirstInstallFavoritePoet has run once.
     */
    public static boolean isFirstInstallFavoritePoet(Context context) {
        // The stored flag is negated: a fresh install stores nothing, reads false and returns
        // true; after setFirstInstallFavoritePoet it returns false.
        return !getBoolean(context, FIRST_INSTALL_FAVORITE_POET_DONE, false);
    }

    public static void setFirstInstallFavoritePoet(Context context) {
        setBoolean(context, FIRST_INSTALL_FAVORITE_POET_DONE, true);
    }

    /**
     * True once the user has cycled a thesaurize synonym, after which the hint is not shown.
     */
    public static boolean isThesaurizeInstructionsHighlight(Context context) {
        // The stored flag is true only after setThesaurizeInstructionsHighlight has run; a fresh
        // install reads false.
        return getBoolean(context, THESAURIZE_INSTRUCTIONS, false);
    }

    public static void setThesaurizeInstructionsHighlight(Context context) {
        setBoolean(context, THESAURIZE_INSTRUCTIONS, true);
    }

    /**
     * Melodify Plus is the only supported mode, so it is on unless stored otherwise.
     */
    public static boolean isMelodifyPlus(Context context) {
        // The one flag here whose default is true, so a fresh install reports Melodify Plus as on.
        return getBoolean(context, MELODIFY_PLUS, true);
    }

    public static void setMelodifyPlusCreditsInfo(Context context) {
        setBoolean(context, MELODIFY_PLUS_CREDITS_INFO, true);
    }

    public static boolean hasSeenCreditsHowTo(Context context) {
        // Each hasSeen…HowTo pairs with a set…HowToSeen: for example, false on a fresh install,
        // and true from the moment setCreditsHowToSeen has run.
        return getBoolean(context, CREDITS_HOW_TO, false);
    }

    public static void setCreditsHowToSeen(Context context) {
        setBoolean(context, CREDITS_HOW_TO, true);
    }

    public static boolean hasSeenImagifyHowTo(Context context) {
        // Same pattern: false until setImagifyHowToSeen stores true.
        return getBoolean(context, IMAGIFY_HOW_TO, false);
    }

    public static void setImagifyHowToSeen(Context context) {
        setBoolean(context, IMAGIFY_HOW_TO, true);
    }

    public static boolean hasSeenMelodifyHowTo(Context context) {
        return getBoolean(context, MELODIFY_HOW_TO, false);
    }

    public static void setMelodifyHowToSeen(Context context) {
        setBoolean(context, MELODIFY_HOW_TO, true);
    }

    public static boolean hasSeenPoemifyHowTo(Context context) {
        // Same pattern: false until setPoemifyHowToSeen stores true.
        return getBoolean(context, POEMIFY_HOW_TO, false);
    }

    public static void setPoemifyHowToSeen(Context context) {
        setBoolean(context, POEMIFY_HOW_TO, true);
    }

    public static boolean hasSeenPoetFormHowTo(Context context) {
        return getBoolean(context, POET_FORM_HOW_TO, false);
    }

    public static void setPoetFormHowToSeen(Context context) {
        setBoolean(context, POET_FORM_HOW_TO, true);
    }

    public static boolean hasSeenPremiumCreditsDepletedHowTo(Context context) {
        // Same pattern: false until setPremiumCreditsDepletedHowToSeen stores true.
        return getBoolean(context, PREMIUM_CREDITS_DEPLETED_HOW_TO, false);
    }

    public static void setPremiumCreditsDepletedHowToSeen(Context context) {
        setBoolean(context, PREMIUM_CREDITS_DEPLETED_HOW_TO, true);
    }

    public static boolean hasSeenSelectModeHowTo(Context context) {
        return getBoolean(context, SELECT_MODE_HOW_TO, false);
    }

    public static void setSelectModeHowToSeen(Context context) {
        setBoolean(context, SELECT_MODE_HOW_TO, true);
    }

    public static boolean hasSeenSocialShareHowTo(Context context) {
        // Same pattern: false until setSocialShareHowToSeen stores true.
        return getBoolean(context, SOCIAL_SHARE_HOW_TO, false);
    }

    public static void setSocialShareHowToSeen(Context context) {
        // Like every how-to flag, this has no reset here; it returns to false only if the
        // preferences file is cleared or the key is renamed.
        setBoolean(context, SOCIAL_SHARE_HOW_TO, true);
    }
}
