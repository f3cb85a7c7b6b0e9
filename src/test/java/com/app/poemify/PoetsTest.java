/*
 * Opens a poet's biography two ways and checks its name, text and favourite toggle: by starting
 * MainActivity with a notification_poet_id extra, and through the read-more button in Create's
 * poet picker. Both tests run against the server that AppRun sets up before the class. They share
 * SignInSteps.pass for waiting, and a text helper that reads a view only through
 * SignInSteps.shown.
 */
package com.app.poemify;

import static com.app.poemify.SignInSteps.pass;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.app.poemify.main.MainActivity;
import com.app.poemify.model.FavouritePoetItem;
import com.app.poemify.model.Poet;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A poet's biography, from a notification (PoetBioFragment) and from the poet picker's read-more. */
@RunWith(RobolectricTestRunner.class)
public class PoetsTest {

    @BeforeClass
    public static void server() {
        // Called once, so the server exists before any activity starts.
        AppRun.server();
    }

    @Test
    public void biographyFromAPoetNotification() {
        // A first start comes before the notification tap; the activity checked is the second one,
        // built from that intent.
        AppRun.start();
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("notification_poet_id", String.valueOf(Poet.EMILY_DICKINSON.getValue()));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        pass(500);
        assertEquals("Emily Dickinson", text(activity, R.id.poetName));
        assertEquals(activity.getString(R.string.emily_dickinson_bio), text(activity, R.id.poetBiography));

        AppRun.click(activity, R.id.favoriteBtn);
        assertTrue(FavouritePoetItem.isFavoritePoet(Poet.EMILY_DICKINSON.getValue()));
        AppRun.click(activity, R.id.closeBtn);
        pass(500);
        // After closing, no text on screen reads "Emily Dickinson".
        assertFalse(AppRun.texts(activity).contains("Emily Dickinson"));
    }

    @Test
    public void readMoreInThePoetPicker() {
        MainActivity activity = AppRun.start();
        AppRun.signIn(activity, "poets@example.org");
        // Adrienne Rich is chosen as the favourite poet during sign-in, before Continue.
        SignInSteps.clickText(activity, "Adrienne Rich");
        AppRun.click(activity, R.id.continueBtn);
        pass(1000);
        AppRun.click(activity, R.id.poeticInfluenceBtn);
        pass(1500);
        View readMore = SignInSteps.shown(activity, R.id.readMoreBtn);
        ((android.view.ViewGroup) readMore).getChildAt(0).performClick();
        pass(500);
        String name = text(activity, R.id.poetName);
        assertFalse(text(activity, R.id.poetBiography).isEmpty());
        Poet poet = null;
        // The enum is found by matching the shown name with each poet's localized name, since the
        // test does not fix which row it opened.
        for (Poet p : Poet.values()) if (Poet.getPoetName(p, activity).equals(name)) poet = p;
        boolean wasFavourite = FavouritePoetItem.isFavoritePoet(poet.getValue());
        SignInSteps.shown(activity, R.id.favoriteBtn).performClick();
        pass(300);
        // The poet may already be a favourite from the sign-in choice, so the test checks that the
        // state flips, not for a fixed value.
        assertEquals(!wasFavourite, FavouritePoetItem.isFavoritePoet(poet.getValue()));
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) SignInSteps.shown(activity, id)).getText().toString();
    }
}
