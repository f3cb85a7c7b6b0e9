/*
 * Drives sign-in end to end against the local server: by the e-mailed code (AppRun.signIn, or step
 * by step with bad input first), by a Google account result fed straight into the activity, and by
 * an invite link whose promo code is claimed after a second user signs in. Each test starts its
 * own MainActivity through AppRun.start and reads results from UserItem.getUser, from FastStorage
 * or from the screen's texts. The server is a single shared object, queried through
 * AppRun.server() for the code it issued. SignInSteps supplies the waits, typing and dialog reads,
 * and installedFrom binds a store referrer service before the invited user signs in.
 */
package com.app.poemify;

import static com.app.poemify.SignInSteps.pass;
import static com.app.poemify.SignInSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.app.poemify.main.LoginFragment;
import com.app.poemify.main.MainActivity;
import com.app.poemify.model.UserItem;
import com.app.poemify.utils.FastStorage;
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Sign in with the e-mailed code or a Google account; the invite link's promo code after it. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * Runs once before any test in the class, so the server the tests query through
     * AppRun.server() is in place before the first activity starts; the returned value is not
     * needed here.
     */
    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    @Test
    public void codeFromTheLogSignsIn() {
        // AppRun.signIn covers the whole code flow; success shows as a stored user with that
        // address and the poet-picking screen.
        MainActivity activity = AppRun.start();
        AppRun.signIn(activity, "reader@example.org");
        UserItem user = UserItem.getUser();
        assertNotNull(user);
        assertEquals("reader@example.org", user.getEmail());
        assertTrue(AppRun.texts(activity).contains("Select your favorite poets"));
    }

    /** A malformed address, a short code and a wrong code are refused; the logged code then signs in. */
    @Test
    public void wrongCodeIsRefusedAndTheLoggedOneSignsIn() {
        MainActivity activity = AppRun.start();
        // Accepting first is needed before the login screen can be reached; pass(500) below lets
        // its transition finish before the next tap.
        AppRun.click(activity, R.id.acceptBtn);
        LoginFragment.go(activity);
        pass(500);
        AppRun.click(activity, R.id.loginEmailTextBtn);
        // No '@', so the field is refused locally and the server never issues a code, which the
        // null from lastCode confirms.
        type(activity, R.id.emailEditText, "wrongcode.example.org");
        AppRun.click(activity, R.id.loginBtn);
        assertEquals("Invalid email", ((EditText) activity.findViewById(R.id.emailEditText)).getError().toString());
        assertNull(AppRun.server().lastCode("wrongcode.example.org"));

        type(activity, R.id.emailEditText, "wrongcode@example.org");
        AppRun.click(activity, R.id.loginBtn);
        // After the send the app shows a dialog; its positive button leads on to code entry.
        pass(1000);
        AppRun.clickDialog(android.content.DialogInterface.BUTTON_POSITIVE);
        pass(500);
        // Five digits is refused on the device with "Invalid code" before any server call.
        type(activity, R.id.codeEditText, "12345");
        AppRun.click(activity, R.id.confirmBtn);
        assertEquals("Invalid code", ((EditText) activity.findViewById(R.id.codeEditText)).getError().toString());
        String code = AppRun.server().lastCode("wrongcode@example.org");
        // Picks a six-digit code sure to differ from the issued one: if the server logged 000000
        // the test sends 111111, otherwise 000000.
        type(activity, R.id.codeEditText, code.equals("000000") ? "111111" : "000000");
        AppRun.click(activity, R.id.confirmBtn);
        pass(1000);
        // The server's refusal comes back as a dialog, and no user is stored.
        assertEquals(activity.getString(R.string.wrong_verification_code), SignInSteps.dialogMessage());
        assertNull(UserItem.getUser());

        AppRun.clickDialog(android.content.DialogInterface.BUTTON_POSITIVE);
        type(activity, R.id.codeEditText, code);
        AppRun.click(activity, R.id.confirmBtn);
        pass(1500);
        assertEquals("wrongcode@example.org", UserItem.getUser().getEmail());
        assertTrue(AppRun.texts(activity).contains("Select your favorite poets"));
    }

    /**
     * The account picker cannot run on this host: the test answers the sign-in intent the way it
     * would, and the app goes on through Firebase and the server from there.
     */
    @Test
    public void googleAccountSignsIn() throws Exception {
        MainActivity activity = AppRun.start();
        AppRun.click(activity, R.id.acceptBtn);
        AppRun.click(activity, R.id.checkBtn);
        pass(500);
        AppRun.click(activity, R.id.googleBtn);
        // The Google button starts the library's sign-in activity for a result; the test takes
        // that request rather than letting it run.
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        assertTrue(signIn.intent.getComponent().getClassName().endsWith("SignInHubActivity"));

        // Answers that request with RESULT_OK and an account whose ID token is the e-mail, so the
        // app continues as if the picker returned.
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, SignInSteps.googleAccount("google.reader@example.org"));
        pass(1500);
        assertEquals("google.reader@example.org", UserItem.getUser().getEmail());
        assertTrue(AppRun.texts(activity).contains("Select your favorite poets"));
    }

    /**
     * A friend shares the invite link; whoever installs from it and signs in claims its promo code
     * (checkPromoCode through the store's install referrer): five credits to each.
     */
    @Test
    public void inviteLinkPromoCodeIsClaimedAfterSignIn() {
        MainActivity activity = AppRun.start();
        AppRun.signIn(activity, "inviter@example.org");
        // The inviter has to pick a poet and continue before the profile tab and its invite button
        // are reachable.
        SignInSteps.clickText(activity, "Adrienne Rich");
        AppRun.click(activity, R.id.continueBtn);
        pass(1000);
        AppRun.click(activity, R.id.profileBottomBarBtn);
        pass(1000);
        AppRun.click(activity, R.id.inviteFriendBtn);
        pass(1000);
        String link = ((TextView) activity.findViewById(R.id.referralLinkTxt)).getText().toString();
        AppRun.click(activity, R.id.closeBtn);
        AppRun.click(activity, R.id.logOutBtn);
        pass(500);

        // The referrer service must be bound before the second sign-in, since the promo code is
        // looked up after it.
        installedFrom(link);
        AppRun.signIn(activity, "invited@example.org");
        pass(1000);
        // The stored flag shows the promo check ran once for the invited user.
        assertEquals(1, FastStorage.getInt(activity, "promocodechecked"));
        AppRun.click(activity, R.id.continueBtn);
        pass(1500);
        // Continuing reloads the user, whose free credits must then read 10.
        assertEquals(10, UserItem.getUser().getFreeCredits());
    }

    /** The store's install referrer service, answering that the app came from this link. */
    private static void installedFrom(String referrer) {
        // Installs a store package, declares its referrer service with the bind action's filter so
        // an intent with that action resolves to it, then hands back a binder whose c method
        // returns the link under "install_referrer".
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        store.versionCode = 90000000;
        ComponentName service = new ComponentName(store.packageName, "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(store);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForService(service,
                new IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"));
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(service, new IGetInstallReferrerService.Stub() {
            @Override
            public Bundle c(Bundle request) {
                Bundle details = new Bundle();
                details.putString("install_referrer", referrer);
                return details;
            }
        });
    }
}
