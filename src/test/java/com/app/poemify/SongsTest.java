package com.app.poemify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.poemify.main.MainActivity;
import com.app.poemify.main.MelodifyCreditsFragment;
import com.app.poemify.model.PoemItem;
import com.app.poemify.model.RecentMusicGenresItem;
import com.app.poemify.model.SongItem;
import com.app.poemify.model.UserItem;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/** Songs behind the subscription and Melodify-credit gates. */
@RunWith(RobolectricTestRunner.class)
public class SongsTest {

    private static final String LYRICS = "Rain on the river\nlights on the hill";
    private static final String PAID_UNTIL = "2099-01-01 00:00:00";

    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    @Before
    public void audio() {
        // The host has no audio decoder: every source plays as a 3 s clip.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    /** The gate, then a subscriber with credits gets two songs to play, rename, download and delete. */
    @Test
    public void melodifyMakesTwoSongs() throws Exception {
        MainActivity activity = AppRun.start();
        String email = "songs-melodify@example.org";
        toCreate(activity, email);
        melodify(activity, LYRICS);
        assertTrue(AppRun.texts(activity).contains(activity.getString(R.string.melodify_description_premium)));
        AppRun.click(activity, R.id.upgradeBtn);
        // The screens' cross-fade ends (300 ms from the next frame) before Back.
        AppRun.settle(500);
        assertTrue(AppRun.texts(activity).contains("Upgrade to Poemify Pro"));
        // The subscription and credits are bought outside the app; back on Create the app reloads the user.
        AppRun.server().setUserField(email, "subscription", PAID_UNTIL);
        AppRun.server().setUserField(email, "melodifyCredits", 10);
        activity.onBackPressed();
        AppRun.settle(1000);
        reopenCreate(activity);
        melodify(activity, LYRICS);
        clickText(activity, "Happy");
        AppRun.click(activity, R.id.enterBtn);
        AppRun.settle(2500);
        List<String> texts = AppRun.texts(activity);
        assertEquals("6", ((TextView) activity.findViewById(R.id.melodifyCreditsTxt)).getText().toString());
        assertTrue(texts.toString(), texts.contains("Song 1") && texts.contains("Song 2") && texts.contains("Happy"));
        assertEquals(6, UserItem.getUser().getMelodifyCredits());
        assertEquals("Happy", RecentMusicGenresItem.getRecentMusicGenres(5).get(0));
        SongItem song = SongItem.getSongs(0, 10).get(0);
        assertEquals("Happy", song.getMusicGenre());

        AppRun.click(activity, R.id.song1PlayBtn);
        AppRun.settle(500);
        assertEquals("Stop", ((TextView) activity.findViewById(R.id.song1PlayBtnTxt)).getText().toString());

        AppRun.click(activity, R.id.song1OptionsBtn);
        AppRun.click(activity, R.id.changeTitleBtn);
        ((EditText) activity.findViewById(R.id.editText)).setText("River Lights");
        AppRun.click(activity, R.id.enterBtn);
        AppRun.settle(500);
        assertEquals("River Lights", SongItem.getSongs(0, 10).get(0).getTitle());
        assertEquals("River Lights", ((TextView) activity.findViewById(R.id.song2TitleTxt)).getText().toString());

        AppRun.click(activity, R.id.song2OptionsBtn);
        AppRun.click(activity, R.id.saveAudioBtn);
        AppRun.settle(2000);
        File mp3 = SongItem.getSongs(0, 10).get(0).getAudioFile(2);
        assertTrue(AppRun.dialogText().startsWith("Audio saved"));
        // The MP3 carries the new title in its ID3 tag.
        String tag = new String(Files.readAllBytes(mp3.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(tag.startsWith("ID3") && tag.contains(new String("River Lights".getBytes(StandardCharsets.UTF_16BE), StandardCharsets.ISO_8859_1)));
        AppRun.clickDialog(DialogInterface.BUTTON_POSITIVE);

        AppRun.click(activity, R.id.song1OptionsBtn);
        AppRun.click(activity, R.id.deleteBtn);
        assertEquals(activity.getString(R.string.delete_both_songs), AppRun.dialogText());
        AppRun.clickDialog(DialogInterface.BUTTON_POSITIVE);
        AppRun.settle(800);
        assertTrue(SongItem.getSongs(0, 10).isEmpty());
        assertFalse(mp3.exists());
        assertNull(activity.findViewById(R.id.song1PlayBtn));
    }

    /** A song made from a poem's preview, then opened from the Library's songs: play, share the MP3, make a video. */
    @Test
    public void songSharedAsMp3AndVideo() throws Exception {
        MainActivity activity = AppRun.start();
        paidOnCreate(activity, "songs-share@example.org", 4);
        ((EditText) activity.findViewById(R.id.theme_input)).setText("a river at night");
        AppRun.click(activity, R.id.generatePoemBtn);
        AppRun.settle(4000);
        AppRun.click(activity, R.id.melodifyBtn);
        // Skip tapped twice during its slide-out makes one song.
        View skip = ((ViewGroup) activity.findViewById(R.id.skipBtn)).getChildAt(0);
        int songRequests = AppRun.server().requests("music/get_song_v3.php");
        skip.performClick();
        skip.performClick();
        AppRun.settle(2500);
        SongItem song = SongItem.getSongs(0, 10).get(0);
        PoemItem poem = PoemItem.getLastPoem();
        // The poem's title line becomes the song's title; the rest is sung.
        assertEquals(poem.getPoemID(), song.getPoemID());
        assertEquals(poem.getPoemText().split("\n")[0], song.getTitle());
        assertTrue(poem.getPoemText().contains(song.getLyrics().split("\n")[0]));
        activity.onBackPressed();
        AppRun.settle(500);
        AppRun.click(activity, R.id.closeBtn);
        AppRun.settle(500);
        AppRun.click(activity, R.id.libraryBottomBarBtn);
        AppRun.click(activity, R.id.songsBtn);
        AppRun.settle(1500);
        List<String> texts = AppRun.texts(activity);
        assertTrue(texts.toString(), texts.contains(song.getTitle()));
        assertEquals(songRequests + 1, AppRun.server().requests("music/get_song_v3.php"));

        AppRun.click(activity, R.id.song1PlayBtn);
        assertTrue(activity.findViewById(R.id.song1PauseImg).isShown());

        AppRun.click(activity, R.id.song1ShareBtn);
        AppRun.click(activity, R.id.shareExternallyBtn);
        AppRun.click(activity, R.id.shareMp3Btn);
        AppRun.settle(2000);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals("audio/mpeg", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());

        AppRun.click(activity, R.id.song1ShareBtn);
        AppRun.click(activity, R.id.shareExternallyBtn);
        AppRun.click(activity, R.id.shareVideoBtn);
        AppRun.settle(1000);
        assertTrue(AppRun.texts(activity).contains(activity.getString(R.string.share_video)));
        AppRun.click(activity, R.id.saveVideoBtn);
        AppRun.settle(4000);
        // MediaCodec has no encoder on this host: the video step ends with the app's failure message.
        assertEquals(activity.getString(R.string.failed_to_create_video), AppRun.dialogText());
    }

    /** Lyrics the stand-in finds too long give the app's message and cost nothing. */
    @Test
    public void tooLongLyricsCostNothing() {
        MainActivity activity = AppRun.start();
        paidOnCreate(activity, "songs-long@example.org", 4);
        melodify(activity, "la ".repeat(201).trim());
        AppRun.click(activity, R.id.skipBtn);
        AppRun.settle(2000);
        assertEquals("Unable to generate song because the lyrics are too long. Please try again with less words.", AppRun.dialogText());
        assertEquals(4, UserItem.getUser().getMelodifyCredits());
        assertTrue(SongItem.getSongs(0, 10).isEmpty());
    }

    /** A subscriber out of credits goes to the packs; the pre-check answers, billing stays unpaid. */
    @Test
    public void buyingCreditsCreditsNothing() {
        MainActivity activity = AppRun.start();
        paidOnCreate(activity, "songs-packs@example.org", 0);
        melodify(activity, LYRICS);
        assertTrue(AppRun.texts(activity).contains(activity.getString(R.string.melodify_credits_depleted)));
        AppRun.click(activity, R.id.upgradeBtn);
        AppRun.settle(1000);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof MelodifyCreditsFragment);
        AppRun.click(activity, R.id.option1Btn);
        AppRun.click(activity, R.id.buyCreditsBtn);
        AppRun.settle(2000);
        // Billing cannot reach the store here: no purchase, no success message, no credits.
        assertFalse(AppRun.dialogText().contains("successfully purchased"));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof MelodifyCreditsFragment);
        assertEquals(0, UserItem.getUser().getMelodifyCredits());
    }

    /** Signs a new user in, picks the first poet and continues to the Create screen. */
    private static void toCreate(MainActivity activity, String email) {
        AppRun.signIn(activity, email);
        RecyclerView poets = activity.findViewById(R.id.advancedRecyclerView);
        ((ViewGroup) poets.getChildAt(0).findViewById(R.id.mainBtn)).getChildAt(0).performClick();
        AppRun.click(activity, R.id.continueBtn);
        AppRun.settle(1000);
    }

    /** A subscriber with these Melodify credits (set by the test), on a Create screen that has read them. */
    private static void paidOnCreate(MainActivity activity, String email, int credits) {
        AppRun.signIn(activity, email);
        AppRun.server().setUserField(email, "subscription", PAID_UNTIL);
        AppRun.server().setUserField(email, "melodifyCredits", credits);
        RecyclerView poets = activity.findViewById(R.id.advancedRecyclerView);
        ((ViewGroup) poets.getChildAt(0).findViewById(R.id.mainBtn)).getChildAt(0).performClick();
        AppRun.click(activity, R.id.continueBtn);
        AppRun.settle(1000);
        reopenCreate(activity);
    }

    /** Home and back to Create: the new Create screen reads the user the last one reloaded. */
    private static void reopenCreate(MainActivity activity) {
        AppRun.click(activity, R.id.homeBottomBarBtn);
        AppRun.settle(800);
        AppRun.click(activity, R.id.createBottomBarBtn);
        AppRun.settle(1000);
    }

    /** Create mode 5 with these lyrics, then the Melodify button. */
    private static void melodify(MainActivity activity, String lyrics) {
        AppRun.click(activity, R.id.selectModeMelodifyBtn);
        ((EditText) activity.findViewById(R.id.melodifyInputEditText)).setText(lyrics);
        AppRun.click(activity, R.id.generatePoemBtn);
        AppRun.settle(800);
    }


    /** Clicks the nearest clickable view around the shown text. */
    private static void clickText(MainActivity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        AppRun.settle(300);
    }

    private static View find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
