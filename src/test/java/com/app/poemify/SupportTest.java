/*
 * Exercises the support screens against the shared local server: the contact form's checks and the
 * note it sends, the star rating that leads to feedback or to the platform's in-app prompt, and
 * the update row driven by the server's version. Server notes are counted or read newest-last, so
 * the tests show both what was sent and that refused input sent nothing. The version setting is
 * shared server state and is put back at the end of its test.
 */
package com.app.poemify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.app.poemify.main.AccountFragment;
import com.app.poemify.main.CreateFragment;
import com.app.poemify.main.MainActivity;
import com.app.poemify.main.PreviewPoemFragment;
import com.app.poemify.model.UserItem;
import com.google.gson.JsonObject;
import com.willy.ratingbar.ScaleRatingBar;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Contact, rating and feedback, and the update notice. */
@RunWith(RobolectricTestRunner.class)
public class SupportTest {

    @BeforeClass
    public static void server() {
        // Brings up the shared server before any test starts an activity; the result itself is
        // unused.
        AppRun.server();
    }

    @Test
    public void contactMessageReachesTheServer() {
        MainActivity activity = CreditsTest.account("asker@example.org");
        AppRun.click(activity, R.id.contactUsBtn);
        // Counted before sending so the later equal count shows the refused attempts reached
        // nothing.
        int sent = AppRun.server().notes("contact/contact_us.php").size();
        // An empty message is refused on the device with a toast.
        AppRun.click(activity, R.id.sendBtn);
        assertEquals(activity.getString(R.string.please_enter_message), ShadowToast.getTextOfLatestToast());
        EditText email = activity.findViewById(R.id.emailEditTxt);
        email.setText("not an address");
        ((EditText) activity.findViewById(R.id.descriptionEditTxt)).setText("Can I print my book?");
        AppRun.click(activity, R.id.sendBtn);
        // A malformed address is refused the same way, and the server note count stays the same.
        assertEquals(activity.getString(R.string.please_enter_valid_email), ShadowToast.getTextOfLatestToast());
        assertEquals(sent, AppRun.server().notes("contact/contact_us.php").size());
        email.setText("asker@example.org");
        AppRun.click(activity, R.id.sendBtn);
        AppRun.settle(1000);
        List<JsonObject> notes = AppRun.server().notes("contact/contact_us.php");
        // Notes are read newest last, so the final entry is this send.
        JsonObject message = notes.get(notes.size() - 1);
        // The app appends " . Purchase Token: " to the message; the token part is empty in this
        // run.
        assertEquals("Can I print my book? . Purchase Token: ", message.get("message").getAsString());
        assertEquals("asker@example.org", message.get("email").getAsString());
        assertEquals(UserItem.getUser().getUserID(), message.getAsJsonObject("userItem").get("userID").getAsString());
        assertTrue(AppRun.texts(activity).contains("Thank you for contacting us. We will get back to you soon."));
        // After the thank-you text the app goes back to the account screen on its own within 2000
        // ms.
        CreditsTest.later(2000);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof AccountFragment);
    }

    @Test
    public void ratingAndFeedbackReachTheServer() {
        MainActivity activity = AppRun.start();
        AppRun.signIn(activity, "rater@example.org");
        CreateFragment.go(activity);
        AppRun.settle(1500);
        ((EditText) activity.findViewById(R.id.theme_input)).setText("Autumn rain");
        AppRun.click(activity, R.id.generatePoemBtn);
        // The ads-continue step is needed before the poem is made; the waits cover generation and
        // the switch to the preview screen.
        AppRun.click(activity, R.id.continueAdsBtn);
        AppRun.settle(3000);
        CreditsTest.later(3000);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof PreviewPoemFragment);

        // The first favourite asks for stars; two stars lead to the feedback form.
        AppRun.click(activity, R.id.favoriteBtn);
        assertTrue(AppRun.texts(activity).contains("Rate the app"));
        ((ScaleRatingBar) activity.findViewById(R.id.simpleRatingBar)).setRating(2);
        AppRun.click(activity, R.id.rateBtn);
        ((EditText) activity.findViewById(R.id.editText)).setText("More sonnets please");
        AppRun.click(activity, R.id.sendBtn);
        CreditsTest.later(500);
        assertEquals(activity.getString(R.string.thank_you_feedback), ShadowToast.getTextOfLatestToast());
        // The newest rating note must carry the stars, the typed feedback and the signed-in user's
        // ID.
        List<JsonObject> notes = AppRun.server().notes("ratings/add_rating.php");
        JsonObject rating = notes.get(notes.size() - 1);
        assertEquals(2, rating.get("stars").getAsInt());
        assertEquals("More sonnets please", rating.get("feedback").getAsString());
        assertEquals(UserItem.getUser().getUserID(), rating.get("userID").getAsString());

        // Later ones ask Play's in-app review (no Play Store on the host: it answers so).
        ShadowLog.clear();
        AppRun.click(activity, R.id.favoriteBtn);
        AppRun.settle(1000);
        assertTrue(ShadowLog.getLogsForTag("PlayCore").stream().anyMatch(log -> log.msg.contains("requestInAppReview (com.app.poemify)")));
        assertFalse(AppRun.texts(activity).contains("Rate the app"));
    }

    @Test
    public void higherServerVersionShowsTheUpdateRow() {
        // The version is server-wide state read by every test in the class; the finally puts 71
        // back even when an assertion fails.
        try {
            // At 72 the account screen shows the update row.
            AppRun.server().setVersion(72);
            MainActivity activity = CreditsTest.account("updater@example.org");
            assertEquals(View.VISIBLE, activity.findViewById(R.id.appVersionUpdateCon).getVisibility());
            AppRun.server().setVersion(71);
            // A fresh activity and account screen are needed so the app reads the version again;
            // at 71 the row is gone.
            activity = AppRun.start();
            AccountFragment.go(activity);
            AppRun.settle(1000);
            assertEquals(View.GONE, activity.findViewById(R.id.appVersionUpdateCon).getVisibility());
        } finally {
            AppRun.server().setVersion(71);
        }
    }
}
