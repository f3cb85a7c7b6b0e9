/*
 * Covers three routes into the app's notifications. The daily worker is run by hand with a poet
 * event made for today, and its notification is opened by sending its PendingIntent and starting
 * MainActivity from the recorded intent. The messaging service is driven directly with a token and
 * two JSON messages. Create's permission prompt and the Account alerts row are answered by feeding
 * onRequestPermissionsResult by hand. Each test checks the server's side by pulling the user back
 * with getOnlineUser and settling before reading local fields.
 */
package com.app.poemify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;

import androidx.work.Data;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.app.poemify.main.MainActivity;
import com.app.poemify.main.PoemifyMessagingService;
import com.app.poemify.model.PoemItem;
import com.app.poemify.model.Poet;
import com.app.poemify.model.PoetEvent;
import com.app.poemify.model.PostItem;
import com.app.poemify.model.UserItem;
import com.app.poemify.utils.Database;
import com.app.poemify.utils.NotificationsPeriodicWorker;
import com.app.poemify.utils.Utils;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

/** The poet-day notification, push messages and the notification permission. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    /**
     * The one permission that the shadow app grants or denies and that the results fed to
     * MainActivity name.
     */
    private static final String[] NOTIFICATIONS = {Manifest.permission.POST_NOTIFICATIONS};

    @BeforeClass
    public static void server() {
        // Runs once before any test, so the server is ready before the first start.
        AppRun.server();
    }

    /** On a poet's day the daily worker posts the event; opening it claims the credits once. The next day's opens its own. */
    @Test
    public void poetDayNotificationClaimsCreditsOnce() throws Exception {
        MainActivity activity = AppRun.start();
        Application app = RuntimeEnvironment.getApplication();
        // A start enqueues the unique "dailycheck" work exactly once.
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosForUniqueWork("dailycheck").get().size());
        AppRun.signIn(activity, "poetday@example.org");
        // The baseline is read after sign-in; the poet days must add 5 and then 10 to it.
        int credits = UserItem.getUser().getPremiumCredits();

        // Today is made Shakespeare's day.
        PoetEvent today = new PoetEvent(Poet.WILLIAM_SHAKESPEARE.getValue(), Utils.getTodayMonthDay(), "Shakespeare Day", "Tap here");
        // The next day also uses today's month-day, because only today is checked; swapping the
        // list entry below stands for the day changing.
        PoetEvent nextDay = new PoetEvent(Poet.SYLVIA_PLATH.getValue(), Utils.getTodayMonthDay(), "Sylvia Plath Day", "Tap here");
        // POET_EVENTS is a shared static list, so the finally removes both added events and other
        // tests see it as before.
        PoetEvent.POET_EVENTS.add(0, today);
        try {
            // The parameters are built by hand and doWork is called directly, not through
            // WorkManager, so the notification is posted by the time it returns.
            WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                    new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null);
            new NotificationsPeriodicWorker(app, params).doWork();
            List<Notification> shown = notifications().getAllNotifications();
            assertEquals(1, shown.size());
            assertEquals("Shakespeare Day", shown.get(0).extras.getString(Notification.EXTRA_TITLE));

            // Opening twice must still leave credits + 5: the second open claims nothing more.
            for (int i = 0; i < 2; i++) {
                MainActivity opened = open(shown.get(0));
                assertEquals(Poet.WILLIAM_SHAKESPEARE.getValue(), opened.getIntent().getIntExtra("poet_event_key", 0));
                assertEquals("You have received 5 credits", ShadowToast.getTextOfLatestToast());
                // The server's count, read back as the app does (Create's own refresh may land last).
                UserItem.getOnlineUser(user -> { });
                AppRun.settle(1000);
                assertEquals(credits + 5, UserItem.getUser().getPremiumCredits());
            }

            // The next day is Sylvia Plath's: her notification replaces the first and opens her event.
            PoetEvent.POET_EVENTS.set(0, nextDay);
            new NotificationsPeriodicWorker(app, params).doWork();
            shown = notifications().getAllNotifications();
            // Still one notification shown, so Plath's took the place of Shakespeare's.
            assertEquals(1, shown.size());
            assertEquals("Sylvia Plath Day", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
            MainActivity opened = open(shown.get(0));
            assertEquals(Poet.SYLVIA_PLATH.getValue(), opened.getIntent().getIntExtra("poet_event_key", 0));
            UserItem.getOnlineUser(user -> { });
            AppRun.settle(1000);
            // 5 credits from each of the two poet days: credits + 10.
            assertEquals(credits + 10, UserItem.getUser().getPremiumCredits());
            assertTrue(AppRun.texts(opened).toString(), AppRun.texts(opened).contains(Poet.getPoetName(Poet.SYLVIA_PLATH, opened)));
        } finally {
            PoetEvent.POET_EVENTS.remove(today);
            PoetEvent.POET_EVENTS.remove(nextDay);
        }
    }

    /**
     * The messaging service sends the new token to the server; a message is stored, shown
     * and opens the post or the poet's biography it names.
     */
    @Test
    public void pushMessagesAreShownStoredAndOpened() throws Exception {
        MainActivity activity = AppRun.start();
        AppRun.signIn(activity, "push@example.org");
        // The service is built by Robolectric and called directly, with no messaging backend
        // involved.
        PoemifyMessagingService service = Robolectric.buildService(PoemifyMessagingService.class).create().get();
        service.onNewToken("token-1");
        AppRun.settle(500);
        UserItem.getOnlineUser(user -> { });
        AppRun.settle(500);
        assertEquals("token-1", UserItem.getUser().getFirebaseToken());

        // A post of the user's own poem, which the message names.
        AppRun.server().setUserField("push@example.org", "username", "Reader");
        UserItem.getOnlineUser(user -> { });
        AppRun.settle(500);
        String[] poemID = new String[1];
        // The poem arrives through a callback, so the loop waits up to 100 × 100 ms for its ID; if
        // it never comes, poemID[0] is still null when the post is made.
        PoemItem.getOnlinePoem("the sea", 0, Poet.WILLIAM_SHAKESPEARE.getValue(), "", id -> poemID[0] = id);
        for (int i = 0; i < 100 && poemID[0] == null; i++) {
            AppRun.settle(100);
        }
        PostItem.post(activity, poemID[0], PostItem.POST_TYPE_POEM, 0);
        AppRun.settle(1000);
        // The post's ID is the user's ID followed by the poem's, and the first message carries it
        // as its extra.
        String postID = UserItem.getUser().getUserID() + poemID[0];

        // A type 0 message names a post in "extra"; a type 1 message carries a "contentID"
        // instead.
        service.onMessageReceived(message("{\"notificationID\":\"n1\",\"title\":\"Someone liked your poem\",\"type\":0,\"extra\":\"" + postID + "\"}"));
        service.onMessageReceived(message("{\"notificationID\":\"n2\",\"title\":\"Meet Shakespeare\",\"type\":1,\"contentID\":\"1\"}"));
        AppRun.settle(1000);
        // Both messages must be stored as rows; try-with-resources closes the cursor.
        try (Cursor cursor = Database.getInstance().getReadableDatabase().rawQuery("SELECT title FROM notifications ORDER BY title", null)) {
            assertEquals(2, cursor.getCount());
        }
        List<Notification> shown = notifications().getAllNotifications();
        assertEquals(2, shown.size());

        // Notifications are found by title, so their order in the list does not matter.
        MainActivity post = open(find(shown, "Someone liked your poem"));
        assertEquals(postID, post.getIntent().getStringExtra("notification_post_id"));
        assertTrue(AppRun.texts(post).toString(), AppRun.texts(post).contains(PoemItem.get(poemID[0]).getPoemTitle()));

        MainActivity bio = open(find(shown, "Meet Shakespeare"));
        assertTrue(AppRun.texts(bio).toString(), AppRun.texts(bio).contains(Poet.getPoetName(Poet.WILLIAM_SHAKESPEARE, bio)));
    }

    /**
     * Create asks once the user has 3 poems; the answers reach the Account screen's alerts
     * row through MainActivity's permission result.
     */
    @Test
    public void notificationPermissionAskedFromCreateAndAccount() {
        MainActivity activity = AppRun.start();
        AppRun.signIn(activity, "alerts@example.org");
        for (int i = 0; i < 3; i++) {
            // Three local poems meet Create's threshold for asking.
            PoemItem.addNew("alerts" + i, "theme", "text", 1, 0);
        }
        // Notifications are turned off so the alerts row and the prompt have a reason to show.
        notifications().setNotificationsEnabled(false);
        // The next start of the program opens Create for the signed-in user.
        activity = AppRun.start();
        // Allow must send a request for POST_NOTIFICATIONS, read back from the shadow's last
        // request.
        AppRun.click(activity, R.id.allowBtn);
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadow.getLastRequestedPermission().requestedPermissions[0]);

        // The alerts row shows on the Account screen while notifications are off.
        AppRun.click(activity, R.id.profileBottomBarBtn);
        AppRun.settle(500);
        assertTrue(activity.findViewById(R.id.alertsCon).isShown());
        AppRun.click(activity, R.id.notificationsSwitchImg);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(NOTIFICATIONS);
        // The request is not answered by the test runtime, so the denied result is fed by hand
        // after the shadow app denies it; the row stays.
        activity.onRequestPermissionsResult(2, NOTIFICATIONS, new int[]{PackageManager.PERMISSION_DENIED});
        AppRun.settle(500);
        assertTrue(activity.findViewById(R.id.alertsCon).isShown());

        AppRun.click(activity, R.id.notificationsSwitchImg);
        // Granting the permission and turning notifications on before the granted result lets the
        // row hide.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(NOTIFICATIONS);
        notifications().setNotificationsEnabled(true);
        activity.onRequestPermissionsResult(2, NOTIFICATIONS, new int[]{PackageManager.PERMISSION_GRANTED});
        AppRun.settle(500);
        assertFalse(activity.findViewById(R.id.alertsCon).isShown());
    }

    private static ShadowNotificationManager notifications() {
        // The shadow of the app's NotificationManager lists posted notifications and sets whether
        // they are enabled.
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /**
     * The service reads the payload from the "json" key of the message data, so the bundle carries
     * the JSON string under that key.
     */
    private static RemoteMessage message(String json) {
        Bundle data = new Bundle();
        data.putString("json", json);
        return new RemoteMessage(data);
    }

    /**
     * Fails with the missing title rather than returning null.
     */
    private static Notification find(List<Notification> shown, String title) {
        for (Notification notification : shown) {
            if (title.equals(notification.extras.getString(Notification.EXTRA_TITLE))) return notification;
        }
        throw new AssertionError("no notification " + title);
    }

    /** Taps the notification: its intent starts MainActivity. */
    private static MainActivity open(Notification notification) throws Exception {
        // Sending the content intent only records the start; the recorded intent then builds a
        // MainActivity, whose setup runs create, start and resume, and a 2000 ms settle lets its
        // content load.
        notification.contentIntent.send();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        AppRun.settle(2000);
        return activity;
    }
}
