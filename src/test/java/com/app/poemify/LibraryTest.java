/*
 * Drives the library screen against the test server. signedIn takes a fresh start through sign-in
 * and a first favourite poet to Create, and makeContent then makes a poem, an image poem, two
 * songs and a book. The tests then open, play and delete these through list rows that row finds
 * and click taps. Methods run in name order, so restore1 leaves a user's content on the server and
 * restore2 signs the same e-mail into a new start, expecting that content back; restore2 run alone
 * finds nothing to restore. libraryOpensAndDeletesItems checks the local stores after each delete
 * and the server's records at the end.
 */
package com.app.poemify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.app.poemify.cloud.CloudManager;
import com.app.poemify.main.LibraryFragment;
import com.app.poemify.main.MainActivity;
import com.app.poemify.model.BookItem;
import com.app.poemify.model.BookPoemItem;
import com.app.poemify.model.PoemImageItem;
import com.app.poemify.model.PoemItem;
import com.app.poemify.model.SongItem;
import com.app.poemify.model.UserItem;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.List;

/**
 * The library's tabs, and the restore of a user's content on a new install: restore2NewInstallRestoresIt
 * is a fresh install of the user restore1ContentMadeOnAFirstInstall made content for.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LibraryTest {

    /**
     * PROMPT is the theme typed into Create; BOOK is the title makeContent gives its book, which
     * the books tab is then searched for.
     */
    private static final String PROMPT = "a lighthouse at dusk", BOOK = "Harbour Lights";

    @BeforeClass
    public static void server() {
        // Runs once before any test; the tests call AppRun.server() again to seed user fields and
        // read stored items.
        AppRun.server();
    }

    @Test
    public void libraryOpensAndDeletesItems() {
        String email = "library@example.org";
        MainActivity activity = signedIn(email);
        makeContent(activity, email);
        // Only one poem has been made, so the first of getPoems(0, 1) is the generated one; its
        // title, text and theme are what the tabs are checked for.
        PoemItem poem = PoemItem.getPoems(0, 1).get(0);
        LibraryFragment.go(activity, false);
        AppRun.settle(1000);
        assertTrue(AppRun.texts(activity).contains(poem.getPoemTitle()));
        // The first poem row's preview button opens the poem, and "Try again" is the text the test
        // takes as proof of it.
        click(row(activity, 0), R.id.previewBtn);
        AppRun.settle(1000);
        assertTrue(AppRun.texts(activity).contains("Try again"));
        LibraryFragment.go(activity, false);
        AppRun.settle(1000);
        // makeContent marked the poem a favourite, so it is listed on the favourites tab.
        AppRun.click(activity, R.id.favouriteBtn);
        assertTrue(AppRun.texts(activity).contains(poem.getPoemTitle()));
        AppRun.click(activity, R.id.poemifyBtn);
        AppRun.settle(500);
        // Delete goes through the row's options and then the dialog's positive button; the poem
        // count must fall to zero.
        click(row(activity, 0), R.id.optionsBtn);
        AppRun.click(activity, R.id.deleteBtn);
        AppRun.clickDialog(DialogInterface.BUTTON_POSITIVE);
        AppRun.settle(500);
        assertEquals(0, PoemItem.getPoemsCount());

        AppRun.click(activity, R.id.imagifyBtn);
        AppRun.settle(500);
        // The image poem was made from the poem's text, so that text is what its row shows.
        assertTrue(AppRun.texts(activity).contains(poem.getPoemText()));
        click(row(activity, 0), R.id.deleteBtn);
        AppRun.clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(PoemImageItem.getPoemImages(0, 5).isEmpty());

        // makeContent made two songs, tagged "folk" and "jazz", and both must be listed.
        songsTab(activity);
        List<String> texts = AppRun.texts(activity);
        assertTrue(texts.containsAll(List.of("folk", "jazz")));
        // The host has no audio decoder: every source plays as a 3 s clip.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        // The first song is playing when it is deleted, so the play check below covers a row
        // reused while playback was running.
        click(row(activity, 0), R.id.song1PlayBtn);
        click(row(activity, 0), R.id.song1OptionsBtn);
        AppRun.click(activity, R.id.deleteBtn);
        AppRun.clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, SongItem.getSongs(0, 5).size());
        // The song now in the deleted one's row plays at the first tap.
        click(row(activity, 0), R.id.song1PlayBtn);
        assertTrue(row(activity, 0).findViewById(R.id.song1PauseImg).isShown());


        // The book row's main button opens the book, and "Booklet" is the text expected on that
        // screen.
        AppRun.click(activity, R.id.booksBtn);
        AppRun.settle(1000);
        assertTrue(AppRun.texts(activity).contains(BOOK));
        click(row(activity, 0), R.id.mainBtn);
        AppRun.settle(1000);
        assertTrue(AppRun.texts(activity).contains("Booklet"));

        // The extra wait lets the deletes reach the server first; poems and image poems are gone
        // there, and one of the two songs is left.
        AppRun.settle(1000);
        assertTrue(AppRun.server().items(email, "poems").keySet().isEmpty());
        assertTrue(AppRun.server().items(email, "poemImages").keySet().isEmpty());
        assertEquals(1, AppRun.server().items(email, "songs").keySet().size());
    }

    @Test
    public void restore1ContentMadeOnAFirstInstall() {
        String email = "restore@example.org";
        makeContent(signedIn(email), email);
        // The kind names are the server's collections; every one must hold the user's items before
        // restore2 reuses the e-mail.
        for (String kind : new String[]{"poems", "poemImages", "songs", "books"}) {
            assertFalse(kind, AppRun.server().items(email, kind).keySet().isEmpty());
        }
    }

    @Test
    public void restore2NewInstallRestoresIt() {
        // Nothing is made here, so each item found below has to come back from the server.
        MainActivity activity = signedIn("restore@example.org");
        AppRun.settle(1000);
        // The settle above leaves time for the download; exactly one poem must be restored.
        assertEquals(1, PoemItem.getPoemsCount());
        LibraryFragment.go(activity, false);
        AppRun.settle(1000);
        assertTrue(AppRun.texts(activity).contains(PoemItem.getPoems(0, 1).get(0).getPoemTitle()));
        AppRun.click(activity, R.id.imagifyBtn);
        assertEquals(1, PoemImageItem.getPoemImages(0, 5).size());
        songsTab(activity);
        assertTrue(AppRun.texts(activity).containsAll(List.of("folk", "jazz")));
        AppRun.click(activity, R.id.booksBtn);
        AppRun.settle(1000);
        assertTrue(AppRun.texts(activity).contains(BOOK));
    }

    /** The songs tab loads after a 200 ms delay, which only a moving looper clock reaches. */
    private static void songsTab(MainActivity activity) {
        AppRun.click(activity, R.id.songsBtn);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // The settle runs only after the clock has reached the delay and the load has started.
        AppRun.settle(1000);
    }

    /** A fresh start signed in with that e-mail, a favourite poet picked, on Create. */
    private static MainActivity signedIn(String email) {
        MainActivity activity = AppRun.start();
        AppRun.signIn(activity, email);
        // Continue waits for a first choice, so the first poet row is picked before it.
        click(row(activity, 0), R.id.mainBtn);
        AppRun.click(activity, R.id.continueBtn);
        AppRun.settle(1000);
        return activity;
    }

    /**
     * A poem from Create's Generate, made a favourite on its preview; an image poem and a book as the app's screens make them.
     */
    private static void makeContent(MainActivity activity, String email) {
        // The user's credit fields are set on the server before any content is made.
        AppRun.server().setUserField(email, "premiumCredits", 5);
        AppRun.server().setUserField(email, "melodifyCredits", 10);
        ((EditText) activity.findViewById(R.id.theme_input)).setText(PROMPT);
        // Generate first asks to continue through ads; the long settle leaves time for the poem to
        // come back and its preview to open.
        AppRun.click(activity, R.id.generatePoemBtn);
        AppRun.click(activity, R.id.continueAdsBtn);
        AppRun.settle(3000);
        AppRun.click(activity, R.id.favoriteBtn);
        PoemItem poem = PoemItem.getPoems(0, 1).get(0);
        UserItem user = UserItem.getUser();
        // The image is fetched with the user's encrypted UID and the poem text; only once its URL
        // arrives is the local image poem added and then uploaded.
        CloudManager.getPoemImage(user.getEncryptedUID(), poem.getPoemText(), null, url ->
                PoemImageItem.get(PoemImageItem.addNew(user.getUserID(), poem.getPoemText(), url)).upload(ok -> { }));
        // In MelodifyFragment's order, which SongItem.getSong hands on to CloudManager's.
        SongItem.getSong(activity, poem.getPoemID(), "", "", null, 0F, "[Verse]\nThe lamp turns slow over the bay", "folk", s -> { });
        // The settle keeps the first song, tied to the poem's ID, apart from the second, which has
        // no poem ID.
        AppRun.settle(1500);
        SongItem.getSong(activity, "", "", "", null, 0F, "[Verse]\nSalt on the window, light on the sea", "jazz", s -> { });
        // The book is saved locally before upload, and the image poem is added only after the
        // upload reports, so the book's ID exists on both sides first.
        BookItem.createBookAsync(activity, book -> {
            book.setTitle(BOOK);
            book.setAuthorName("A Reader");
            book.save();
            book.upload(ok -> BookPoemItem.addPoemToBook(book.getBookID(), PoemImageItem.getPoemImages(0, 1).get(0).getPoemImageID(), true));
        });
        AppRun.settle(2500);
    }

    /** The item view at that position of the list shown on top. */
    private static View row(MainActivity activity, int position) {
        // findViewHolderForAdapterPosition gives holders only for laid-out positions and null
        // otherwise, so the list is measured 1080 wide and up to 1920 high, then laid out; a
        // position beyond that area fails with a NullPointerException.
        RecyclerView list = shownList(activity.getWindow().getDecorView());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * A depth-first walk where a shown list found later in child order, or nested inside, replaces
     * an earlier one. A hidden library list under a shown sheet's list therefore yields the
     * sheet's; with none shown it returns null.
     */
    private static RecyclerView shownList(View view) {
        RecyclerView found = null;
        if (view instanceof RecyclerView && view.isShown()) found = (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView inner = shownList(((ViewGroup) view).getChildAt(i));
                if (inner != null) found = inner;
            }
        }
        return found;
    }

    /** Clicks a view of a list row (a MaterialRippleLayout hands its click to its child). */
    private static void click(View row, int id) {
        View view = row.findViewById(id);
        // The child takes the click, because a performClick on the ripple wrapper would not reach
        // the row's own listener.
        if (view instanceof com.balysv.materialripple.MaterialRippleLayout) view = ((ViewGroup) view).getChildAt(0);
        view.performClick();
        // Each tap settles for 500 ms so the row's response is on screen before the next step.
        AppRun.settle(500);
    }
}
