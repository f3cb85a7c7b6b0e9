/*
 * Checks UserItem's credit and subscription rules on a signed-in user whose fields are set on the
 * server and read back through serverSets. creditsAndSubscription covers the order in which
 * credits are spent, the two cases where canGenerate refuses, and subscription expiry.
 * melodifyCredits covers the four-credit and two-credit deductions. Each test signs in its own
 * email, so one test's account state does not reach the other.
 */
package com.app.poemify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.app.poemify.main.CreditsFragment;
import com.app.poemify.main.LoginFragment;
import com.app.poemify.main.MainActivity;
import com.app.poemify.model.UserItem;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** UserItem's credit and subscription rules, on the user the server hands the app. */
@RunWith(RobolectricTestRunner.class)
public class CreditRulesTest {

    private static final String EMAIL = "rules@example.org";

    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    /** Sets the account's field on the server and reloads the local user from it. */
    private static UserItem serverSets(String field, Object value) {
        AppRun.server().setUserField(EMAIL, field, value);
        UserItem.getOnlineUser(user -> { });
        AppRun.settle(800);
        // Reads UserItem.getUser() after the reload, so the returned user carries the field just
        // set.
        return UserItem.getUser();
    }

    private static Class<?> screen(MainActivity activity) {
        AppRun.settle(500);
        // Reports the class of the fragment now in fragment_container, after half a second for a
        // pending transaction to run.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getClass();
    }

    @Test
    public void creditsAndSubscription() {
        MainActivity activity = AppRun.start();
        AppRun.signIn(activity, EMAIL);
        serverSets("freeCredits", 1);
        UserItem user = serverSets("premiumCredits", 1);

        // Premium credits go first, then free ones; with none left the credits screen opens.
        user.removeOneCredit();
        assertEquals(0, UserItem.getUser().getPremiumCredits());
        assertEquals(1, UserItem.getUser().getFreeCredits());
        assertFalse(UserItem.isPremium());
        user.removeOneCredit();
        user.removeOneCredit();
        assertEquals(0, UserItem.getUser().getAllCredits());
        // canGenerate refuses in two cases. With no credits it returns false and opens
        // CreditsFragment; with a null user it returns false and opens LoginFragment.
        assertFalse(UserItem.canGenerate(activity, UserItem.getUser()));
        assertEquals(CreditsFragment.class, screen(activity));
        assertFalse(UserItem.canGenerate(activity, null));
        assertEquals(LoginFragment.class, screen(activity));

        // A subscription counts until its expiry date; it spends no credits.
        assertFalse(serverSets("subscription", "2000-01-01 00:00:00").hasSubscription());
        assertFalse(serverSets("subscription", "next month").hasSubscription());
        // A far-future expiry makes the user premium and able to generate. A spend afterwards
        // leaves the three free credits untouched.
        user = serverSets("subscription", "2999-01-01 00:00:00");
        assertTrue(user.hasSubscription());
        assertTrue(UserItem.isPremium());
        assertTrue(UserItem.canGenerate(activity, user));
        serverSets("freeCredits", 3);
        user = UserItem.getUser();
        user.removeOneCredit();
        assertEquals(3, UserItem.getUser().getFreeCredits());
    }

    @Test
    public void melodifyCredits() {
        MainActivity activity = AppRun.start();
        AppRun.signIn(activity, "melody-" + EMAIL);
        AppRun.server().setUserField("melody-" + EMAIL, "melodifyCredits", 5);
        UserItem.getOnlineUser(user -> { });
        AppRun.settle(800);
        UserItem user = UserItem.getUser();
        // Starting from five, removing four leaves 1, which hasMelodifyCredits already treats as
        // too few. Removing two from that 1 ends at 0, not at -1.
        assertTrue(user.hasMelodifyCredits());
        user.removeFourMelodifyCredits();
        assertEquals(1, UserItem.getUser().getMelodifyCredits());
        assertFalse(user.hasMelodifyCredits());
        user.removeTwoMelodifyCredits();
        assertEquals(0, UserItem.getUser().getMelodifyCredits());
    }
}
