package com.app.poemify;

import static com.app.poemify.SignInSteps.pass;
import static com.app.poemify.SignInSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.TextView;

import com.app.poemify.main.MainActivity;
import com.app.poemify.model.UserItem;
import com.app.poemify.utils.FastD;
import com.app.poemify.utils.Utils;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Locale;

/** The account screen, log out and the app language from it. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    /** A new user signed in, past the favourite poets, on the Account tab. */
    private static MainActivity account(String email) {
        MainActivity activity = AppRun.start();
        AppRun.signIn(activity, email);
        // Choosing one poet and pressing continue is what lets the sign-in flow reach the bottom
        // bar.
        SignInSteps.clickText(activity, "Adrienne Rich");
        AppRun.click(activity, R.id.continueBtn);
        pass(1000);
        AppRun.click(activity, R.id.profileBottomBarBtn);
        pass(1000);
        return activity;
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void accountShowsAndChangesTheProfile() {
        MainActivity activity = account("profile@example.org");
        List<String> texts = AppRun.texts(activity);
        // The whole list is the failure message, so a missing text shows what the screen did show.
        assertTrue(texts.toString(), texts.contains("profile@example.org") && texts.contains("English") && texts.contains("Name"));
        // A new account's counters: five free credits, no premium credits and no poems. Only the
        // date's prefix is checked, because the date is the day of the run.
        assertEquals("5", text(activity, R.id.freeCreditsTxt));
        assertEquals("0", text(activity, R.id.premiumCreditsTxt));
        assertEquals("0", text(activity, R.id.poemsGeneratedTxt));
        assertTrue(text(activity, R.id.dateCreatedTxt).startsWith("Created on 20"));

        // The name is kept once the server has taken it.
        AppRun.click(activity, R.id.usernameBtn);
        type(activity, R.id.editText, "Ada");
        AppRun.click(activity, R.id.enterBtn);
        pass(1000);
        assertEquals("Ada", text(activity, R.id.usernameTxt));
        // The label and the user model are both checked, so the name reached the user object and
        // not only the view.
        assertEquals("Ada", UserItem.getUser().getUsername());

        // A picture picked in the gallery is uploaded and the user refreshed with its address.
        AppRun.click(activity, R.id.profileImageBtn);
        // The profile button starts a chooser for a result; the test takes that request and
        // answers it itself, as a gallery app would.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
        Uri picture = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A real 32 by 32 PNG is registered as the content behind the picked address, so the app
        // has decodable bytes to read from that Uri.
        Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(activity.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));
        pass(2000);
        assertTrue(UserItem.getUser().getImage(), UserItem.getUser().getImage().startsWith(AppRun.server().baseUrl() + "/files/profile_"));

        AppRun.click(activity, R.id.termsOfUseBtn);
        assertEquals("https://app.example/legal/terms_of_use.html", SignInSteps.loadedUrl(activity));
    }

    @Test
    public void nightModeRecreatesTheActivityInTheDarkTheme() {
        MainActivity activity = account("night@example.org");
        // The click recreates the activity, so the checks use the instance that recreated returns.
        MainActivity dark = SignInSteps.recreated(() -> AppRun.click(activity, R.id.nightModeBtn));
        assertTrue(Utils.isNightMode(dark));
        // Besides the app's own helper, the configuration's night bits are read directly, and the
        // recreated screen must still show the account.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, dark.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        assertTrue(AppRun.texts(dark).toString(), AppRun.texts(dark).contains("night@example.org"));
    }

    /** Logging out leaves the device's favourites: signing in again goes straight to Create. */
    @Test
    public void logOutAndSignInAgain() {
        MainActivity activity = account("again@example.org");
        // Kept so the second sign-in can be shown to reach the same account rather than a new one.
        String userID = UserItem.getUser().getUserID();
        AppRun.click(activity, R.id.logOutBtn);
        pass(500);
        assertNull(UserItem.getUser());
        // With no user held, the login choice is shown again.
        assertTrue(AppRun.texts(activity).contains("Log in with email"));

        AppRun.signIn(activity, "again@example.org");
        assertEquals(userID, UserItem.getUser().getUserID());
        assertTrue(AppRun.texts(activity).contains("Generate"));
    }

    /** The language choice sets the JVM's default locale, which outlives the test. */
    @After
    public void englishAgain() {
        // Runs after every test, including a failed one, so the next test starts in US English.
        Locale.setDefault(Locale.US);
    }

    @Test
    public void languageChosenFromTheAccount() {
        MainActivity activity = account("language@example.org");
        AppRun.click(activity, R.id.languageBtn);
        pass(500);
        // Picks German in the dialog and confirms; the shown text, the user's language and FastD's
        // app language must all become de.
        SignInSteps.clickText(activity, "Deutsch");
        AppRun.click(activity, R.id.checkBtn);
        pass(1000);
        assertTrue(AppRun.texts(activity).contains("Deutsch"));
        assertEquals("de", UserItem.getUser().getLanguage());
        assertEquals("de", FastD.getAppLanguage(activity));
    }
}
