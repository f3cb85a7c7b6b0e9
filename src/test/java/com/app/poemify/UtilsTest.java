/*
 * Checks the date helpers, stored preferences, alert dialogs and view-to-image saving of the app's
 * utility classes against a running MainActivity under Robolectric. AppRun.server() runs once
 * before any test in the class, and each test then gets its activity from AppRun.start() before
 * calling the utilities. Expected times are built by the private utc() helper, so every gap is
 * measured from the test's own clock. The dialog and image tests call AppRun.settle() between each
 * action and its check.
 */
package com.app.poemify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;

import com.app.poemify.main.MainActivity;
import com.app.poemify.utils.FastD;
import com.app.poemify.utils.FastStorage;
import com.app.poemify.utils.Utils;
import com.app.poemify.utils.UtilsStorage;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/** The rules of utils.Utils, FastD, FastStorage and UtilsStorage that the app's flows rest on. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    /**
     * Millisecond spans used to move test times into the past or future from now; DAY is
     * 86,400,000.
     */
    private static final long MINUTE = 60_000, HOUR = 60 * MINUTE, DAY = 24 * HOUR;

    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    @Test
    public void datesAndTimeDifferences() {
        MainActivity activity = AppRun.start();
        // Read once, so every relative time in this test is measured from the same instant.
        long now = System.currentTimeMillis();
        assertTrue(Utils.getTodayUTC().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        // utc(now) and getTodayUTC() are made moments apart and each is cut to whole seconds, so a
        // one-second gap either way is allowed.
        assertTrue(Math.abs(Utils.secondsBetween(utc(now), Utils.getTodayUTC())) <= 1);
        assertEquals(90, Utils.secondsBetween("2024-05-01 13:00:00", "2024-05-01 13:01:30"));
        assertEquals(0, Utils.secondsBetween("not a date", "2024-05-01 13:01:30"));
        assertEquals(250, Utils.getTimeDiff(1000, 1250));
        // Three days and one hour back gives 3, so a part day is dropped.
        assertEquals(3, Utils.daysBetween(utc(now - 3 * DAY - HOUR)));
        assertEquals(0, Utils.daysBetween(null));
        assertEquals("2024-05-01", Utils.getDateYearMonthDay("2024-05-01 13:09:18"));
        assertEquals("", Utils.getLocalDate("2024/05/01"));
        // The expected value is formatted in the default time zone, not UTC, so the helper must
        // give the local month and day.
        assertEquals(new SimpleDateFormat("MM/dd", Locale.US).format(new Date()), Utils.getTodayMonthDay());

        // The extra 5000 ms keeps each gap above its whole unit even after utc() drops the
        // milliseconds.
        assertEquals("1 minute", Utils.timePassed(utc(now - MINUTE - 5000), activity));
        assertEquals("5 minutes", Utils.timePassed(utc(now - 5 * MINUTE - 5000), activity));
        assertEquals("2 hours", Utils.timePassed(utc(now - 2 * HOUR - 5000), activity));
        assertEquals("1 day", Utils.timePassed(utc(now - DAY - 5000), activity));
        // A date in the future or unreadable counts as no time passed.
        assertEquals("0 seconds", Utils.timePassed(utc(now + HOUR), activity));
        assertEquals("0 seconds", Utils.timePassed("yesterday", activity));
    }

    @Test
    public void preferenceDefaultsAndFlags() {
        MainActivity activity = AppRun.start();
        assertEquals("en", FastD.getAppLanguage(activity));
        assertEquals("", FastD.getBookAuthorName(activity));
        assertEquals("", FastD.getPurchaseToken(activity));
        assertTrue(FastD.isMelodifyPlus(activity));
        assertFalse(FastD.hasGotPastDataFromServer(activity));
        assertEquals(0, FastStorage.getInt(activity, "askrating"));

        // Reads true until setFirstInstallFavoritePoet records it, then false.
        assertTrue(FastD.isFirstInstallFavoritePoet(activity));
        FastD.setFirstInstallFavoritePoet(activity);
        assertFalse(FastD.isFirstInstallFavoritePoet(activity));
        assertFalse(FastD.hasRequestedNotificationPermission(activity));
        FastD.setRequestNotificationPermission(activity);
        assertTrue(FastD.hasRequestedNotificationPermission(activity));
        FastD.setAppLanguage(activity, "es");
        assertEquals("es", FastD.getAppLanguage(activity));
    }

    @Test
    public void alertCallbacks() {
        MainActivity activity = AppRun.start();
        // Each callback appends its boolean, so the list records both the answers and the order in
        // which the three dialogs were answered.
        List<Boolean> answers = new ArrayList<>();
        Utils.showAlertMessage(activity, "Sure?", "Yes", "No", answers::add);
        // Each dialog gets 100 ms of AppRun.settle before its button is clicked.
        AppRun.settle(100);
        AppRun.clickDialog(DialogInterface.BUTTON_POSITIVE);
        Utils.showAlertMessageYesNo(activity, R.string.app_name, answers::add);
        AppRun.settle(100);
        AppRun.clickDialog(DialogInterface.BUTTON_NEGATIVE);
        Utils.showAlertMessage(activity, "Done", answers::add);
        AppRun.settle(100);
        AppRun.clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(List.of(true, false, true), answers);
    }

    @Test
    public void viewSavedAsImageFile() {
        MainActivity activity = AppRun.start();
        View view = new View(activity);
        view.setBackgroundColor(Color.RED);
        // layout() gives the unattached view a 120 by 80 size; without it the view has no size and
        // nothing to draw.
        view.layout(0, 0, 120, 80);
        // The path arrives through the callback, and a lambda can only capture effectively final
        // locals, so a one-slot array holds it.
        String[] path = new String[1];
        UtilsStorage.saveCardViewAsImage(activity, view, false, p -> path[0] = p);
        // Gives the save 500 ms to finish before the path from the callback is checked.
        AppRun.settle(500);
        assertNotNull(path[0]);
        assertTrue(path[0].startsWith(UtilsStorage.getPictureDirectoryFile().getPath()));
        Bitmap saved = BitmapFactory.decodeFile(path[0]);
        assertEquals(120, saved.getWidth());
        assertEquals(80, saved.getHeight());
        // The centre pixel shows that the red background was drawn into the saved file.
        assertEquals(Color.RED, saved.getPixel(60, 40));
    }

    /**
     * Gives the time in the UTC yyyy-MM-dd HH:mm:ss form that getTodayUTC returns, with Locale.US
     * so the digits and separators stay fixed.
     */
    private static String utc(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }
}
