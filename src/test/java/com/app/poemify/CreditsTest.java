/*
 * Drives the Account screen's credit paths under Robolectric against the shared server: a rewarded
 * ad, an invite code that a second user claims once, an unknown promo code, and the Pro upgrade
 * and subscribe flows while store prices fail to load. account() starts the app, signs in and
 * opens AccountFragment. later() advances the main looper's clock so that work posted with a delay
 * runs before the checks. Results are read from on-screen TextViews, toasts, dialogs,
 * UserItem.getUser(), and the notes the server keeps for billing calls.
 */
package com.app.poemify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.app.poemify.helper.ProPlanPopUpHelper;
import com.app.poemify.main.AccountFragment;
import com.app.poemify.main.CreateFragment;
import com.app.poemify.main.LoginFragment;
import com.app.poemify.main.MainActivity;
import com.app.poemify.main.ProPromoFragment;
import com.app.poemify.model.UserItem;
import com.app.poemify.utils.FastStorage;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** Credits for an ad, invites, promo codes and Pro, with billing answering unpaid. */
@RunWith(RobolectricTestRunner.class)
public class CreditsTest {

    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    /** Lets the app's delayed steps (Handler.postDelayed) come due, then settles. */
    static void later(long millis) {
        // idleFor moves the paused main looper's clock forward and runs every task that comes due
        // within that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        AppRun.settle(300);
    }

    static MainActivity account(String email) {
        MainActivity activity = AppRun.start();
        AppRun.signIn(activity, email);
        AccountFragment.go(activity);
        AppRun.settle(1000);
        return activity;
    }

    static String text(MainActivity activity, int id) {
        // The cast requires the id to name a TextView present on screen; a missing view throws
        // here.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void rewardedAdAddsCredits() {
        MainActivity activity = account("adwatcher@example.org");
        AppRun.click(activity, R.id.freeCreditsBtn);
        // A new account starts with 5 free credits. The ad appears as a dialog, and a reward of 10
        // brings the total to 15, both on screen and in UserItem.
        assertEquals("5", text(activity, R.id.freeCreditsTxt));
        AppRun.click(activity, R.id.watchAdBtn);
        AppRun.settle(1500);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertEquals("You have received 10 credits", ShadowToast.getTextOfLatestToast());
        assertEquals("15", text(activity, R.id.freeCreditsTxt));
        assertEquals(15, UserItem.getUser().getFreeCredits());
        // Dismissed so the ad dialog does not stay showing after the test.
        ad.dismiss();
    }

    @Test
    public void inviteCodeRewardsTheNewUserOnce() {
        MainActivity activity = account("sharer@example.org");
        AppRun.click(activity, R.id.inviteFriendBtn);
        AppRun.settle(1000);
        String shown = text(activity, R.id.referralLinkTxt);
        // The link shown is poemify/ followed by an eight-character code of capitals and digits.
        // The code is cut out here so the friend can enter it later.
        assertTrue(shown, shown.matches("poemify/[A-Z0-9]{8}"));
        String code = shown.substring("poemify/".length());
        AppRun.click(activity, R.id.shareLinkBtn);
        // Sharing starts a chooser that wraps the text intent. The link in both the share text and
        // the clipboard is the full URL built on the shown code.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://app.example/poemify/" + code, share.getStringExtra(Intent.EXTRA_TEXT));
        AppRun.click(activity, R.id.copyBtn);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://app.example/poemify/" + code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        AppRun.click(activity, R.id.closeBtn);

        // The friend signs in; the store's install referrer can't be reached on the host, so
        // checkPromoCode leaves the claim for a later sign-in and the code is entered on Account.
        AppRun.signIn(activity, "friend@example.org");
        assertNotEquals(1, FastStorage.getInt(activity, "promocodechecked"));
        AccountFragment.go(activity);
        AppRun.settle(1000);
        // The same code is entered twice. The first reply grants 5 credits and the second refuses,
        // and both times the count reads 10 (5 at start plus 5), so the second attempt adds
        // nothing. later(300) lets the input's delayed hand-off of the typed code run.
        for (String reply : new String[]{"Promo code accepted: you received 5 credits.", "You have already used a promo code."}) {
            AppRun.click(activity, R.id.promoCodeBtn);
            ((EditText) activity.findViewById(R.id.editText)).setText(code);
            AppRun.click(activity, R.id.enterBtn);
            later(300);
            AppRun.settle(1500);
            assertEquals(reply, AppRun.dialogText());
            assertEquals("10", text(activity, R.id.freeCreditsTxt));
            AppRun.clickDialog(Dialog.BUTTON_POSITIVE);
        }
        assertEquals(10, UserItem.getUser().getFreeCredits());
    }

    @Test
    public void unknownPromoCodeIsRefused() {
        MainActivity activity = account("promo@example.org");
        AppRun.click(activity, R.id.promoCodeBtn);
        ((EditText) activity.findViewById(R.id.editText)).setText("NOSUCHCODE");
        AppRun.click(activity, R.id.enterBtn);
        later(300);
        AppRun.settle(1500);
        // An unknown code gets the not-valid reply and leaves the starting 5 credits.
        assertEquals("This promo code is not valid.", AppRun.dialogText());
        assertEquals("5", text(activity, R.id.freeCreditsTxt));
    }

    @Test
    public void proStaysUnpaidWithoutPlayBilling() {
        MainActivity activity = account("pro@example.org");
        AppRun.click(activity, R.id.upgradeBtn);
        // The upgrade screen's price error shows only after about a second. Subscribing still
        // records an event for the discounted monthly product as the latest billing note, and no
        // dialog follows, so the dialog text is empty.
        later(1100);
        assertTrue(AppRun.texts(activity).contains("Error loading prices"));
        AppRun.click(activity, R.id.subscribeBtn);
        AppRun.settle(1500);
        List<JsonObject> events = AppRun.server().notes("billing/subscription_event.php");
        assertEquals("monthly_subscription_discount", events.get(events.size() - 1).get("productID").getAsString());
        assertEquals("", AppRun.dialogText());

        // The pop-up offered before a Poemify generation, as CreateFragment shows it.
        Boolean[] answer = new Boolean[1];
        new ProPlanPopUpHelper(activity).show(isYes -> answer[0] = isYes);
        later(1100);
        assertTrue(AppRun.texts(activity).contains("Error loading prices"));
        AppRun.click(activity, R.id.continueAdsBtn);
        assertEquals(false, answer[0]);

        // Imagify asks for Pro first; the subscription check at Create's start finds none.
        CreateFragment.go(activity);
        AppRun.settle(1500);
        // On Create, choosing Imagify and generating reaches the premium gate, and getCreditsBtn
        // must open ProPromoFragment.
        AppRun.click(activity, R.id.selectModeBtn);
        AppRun.click(activity, R.id.imagifyBtn);
        ((EditText) activity.findViewById(R.id.imagifyInputEditText)).setText("A quiet sea");
        AppRun.click(activity, R.id.generatePoemBtn);
        AppRun.click(activity, R.id.getCreditsBtn);
        AppRun.settle(500);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof ProPromoFragment);
        // After the user is reloaded, premium is still false and the subscription field is empty,
        // so no purchase was recorded.
        UserItem.getOnlineUser(user -> { });
        AppRun.settle(1000);
        assertFalse(UserItem.isPremium());
        assertEquals("", UserItem.getUser().getSubscription());
    }

    @Test
    public void subscribingNeedsAnEmail() {
        MainActivity activity = account("noemail@example.org");
        // The email is blanked on the server and the user reloaded. Subscribe must then show the
        // sign-up message, add no billing note (the count taken just before stays the same), and
        // its positive button must lead to LoginFragment.
        AppRun.server().setUserField("noemail@example.org", "email", "");
        UserItem.getOnlineUser(user -> { });
        AppRun.settle(1000);
        AppRun.click(activity, R.id.freeCreditsBtn);
        int events = AppRun.server().notes("billing/subscription_event.php").size();
        AppRun.click(activity, R.id.subscribeBtn);
        assertEquals("You need to sign up with an email to subscribe to Poemify Pro", AppRun.dialogText());
        AppRun.clickDialog(Dialog.BUTTON_POSITIVE);
        assertEquals(events, AppRun.server().notes("billing/subscription_event.php").size());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof LoginFragment);
    }
}
