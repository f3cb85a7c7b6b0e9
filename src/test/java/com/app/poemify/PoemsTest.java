/*
 * Drives the app through Robolectric from sign-in to the Create screen and checks each writing
 * path end to end: a poem with a chosen poet and form, the credit limits, the preview's edit,
 * decorate, save, share and read-aloud actions, the Enhance, Extend, Analyze and Thesaurize modes,
 * and the camera scan and hints. Each test starts with create(), which signs in its own email and,
 * when asked, sets premium credits on the server before leaving the onboarding screens. The
 * helpers click, generate and pass move the main looper forward in 100 ms steps. That lets the
 * app's delayed animations and timers run before assertions read views, the local PoemItem and
 * UserItem stores, or the server's request counts.
 */
package com.app.poemify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.provider.MediaStore;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.app.poemify.cloud.AndroidAESCipher;
import com.app.poemify.cloud.CloudManager;
import com.app.poemify.main.MainActivity;
import com.app.poemify.model.FavoritePoemItem;
import com.app.poemify.model.LanguageItem;
import com.app.poemify.model.PoemItem;
import com.app.poemify.model.UserItem;
import com.app.poemify.utils.FastD;
import com.app.poemify.utils.TextToSpeechHelper;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Locale;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

/** Writing and keeping poems from the Create screen. */
@RunWith(RobolectricTestRunner.class)
public class PoemsTest {

    /**
     * Typed as the theme in several tests; assertions compare each stored poem's theme with it and
     * expect the server's poem for it to start with "The Lighthouse and the Winter".
     */
    private static final String THEME = "a lighthouse in winter";

    @BeforeClass
    public static void server() {
        // Called once before any test in the class, so the server is set up before the first
        // activity starts and sends requests.
        AppRun.server();
    }

    /**
     * Starts, signs in, picks a favourite poet and continues to Create, as a new user does.
     * premiumCredits, when above 0, is what the server gives the account first.
     */
    static MainActivity create(String email, int premiumCredits) {
        MainActivity activity = AppRun.start();
        AppRun.signIn(activity, email);
        // Zero or less leaves the server's premium count as it is, so free tests keep the starting
        // free credits: five, per creditGate's comment.
        if (premiumCredits > 0) {
            AppRun.server().setUserField(email, "premiumCredits", premiumCredits);
        }
        // mainBtn then continueBtn pass the two onboarding steps, and the final settle lets Create
        // load before the caller taps anything.
        AppRun.click(activity, R.id.mainBtn);
        AppRun.click(activity, R.id.continueBtn);
        AppRun.settle(1000);
        return activity;
    }

    /** A tap, then the app's own short delays (slide-outs, closing after 300 ms) run. */
    static void click(MainActivity activity, int id) {
        AppRun.click(activity, id);
        // This 500 ms wait after every tap is why callers can assert right after click without a
        // pass of their own.
        pass(500);
    }

    /** Taps Generate, passing the Pro offer that a coin flip may show first. */
    static void generate(MainActivity activity) {
        click(activity, R.id.generatePoemBtn);
        click(activity, R.id.continueAdsBtn);
        // 2500 ms covers the poem request and the app's reveal of the result before the caller
        // reads it.
        pass(2500);
    }

    /** Lets the app's own timers (typing, hints) run for that long. */
    static void pass(long millis) {
        // Runs in 100 ms slices rather than one idleFor, so posted callbacks run slice by slice
        // with AppRun.settle(30) between them; pass(500) runs five slices, and 250 rounds up to
        // three (t = 0, 100, 200).
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            AppRun.settle(30);
        }
    }

    static void typeTheme(MainActivity activity, String theme) {
        ((EditText) activity.findViewById(R.id.theme_input)).setText(theme);
    }

    static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String lastDialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Gives null when no dialog has been shown; otherwise it reads the standard message view
        // of the latest dialog.
        return dialog == null ? null : ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    static void selectMode(MainActivity activity, int modeBtn) {
        // Opens the mode picker, then taps the given mode, each tap followed by click's 500 ms
        // wait.
        click(activity, R.id.selectModeBtn);
        click(activity, modeBtn);
    }

    @Test
    public void writesAPoemFromAThemeWithPoetAndForm() throws Exception {
        // Three premium credits let this user choose a premium poet and form; the one generation
        // below spends one, leaving 2.
        MainActivity activity = create("poems@example.org", 3);
        // Tapping a poet other than the chosen one leaves only its radio checked.
        click(activity, R.id.poeticInfluenceBtn);
        pass(1000);
        // Row 1 is a poet other than the preselected one; the first child of its poetBtn takes the
        // tap.
        ViewGroup poets = activity.findViewById(R.id.poetsRecyclerView);
        ((ViewGroup) poets.getChildAt(1).findViewById(R.id.poetBtn)).getChildAt(0).performClick();
        // One looper slice lets the rows re-bind before their radios are counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        int checked = 0;
        for (int i = 0; i < poets.getChildCount(); i++) {
            if (((RadioButton) poets.getChildAt(i).findViewById(R.id.radioBtn)).isChecked()) checked++;
        }
        assertEquals(1, checked);
        pass(600);

        click(activity, R.id.poeticInfluenceBtn);
        pass(1000);
        ((EditText) activity.findViewById(R.id.searchPoetEditText)).setText("Frost");
        pass(300);
        click(activity, R.id.poetBtn);
        pass(600);
        assertEquals("Robert Frost", text(activity, R.id.poeticInfluencePoetName));
        click(activity, R.id.selectStyleBtn);
        pass(800);
        click(activity, R.id.card_sonnet);
        pass(800);
        assertEquals("Sonnet", text(activity, R.id.selectFormNameTxt));
        typeTheme(activity, THEME);
        generate(activity);

        // The result screen's "Try again" text shows that the preview opened.
        assertTrue(AppRun.texts(activity).toString(), AppRun.texts(activity).contains("Try again"));
        PoemItem poem = PoemItem.getLastPoem();
        assertEquals(THEME, poem.getThemeText());
        // 6 and 1 are the stored codes for Robert Frost and the sonnet chosen above.
        assertEquals(6, poem.getPoet());
        assertEquals(1, poem.getPoetryStyle());
        assertTrue(poem.getPoemText(), poem.getPoemText().startsWith("The Lighthouse and the Winter"));
        // Premium credits fall from 3 to 2, so a premium poet or form draws on premium credits.
        assertEquals(2, UserItem.getUser().getPremiumCredits());

        // Back from a new poem's preview returns to Create and asks for no other poem.
        activity.onBackPressed();
        // 3000 ms covers the slide back to Create; a poem count still at 1 and credits still at 2
        // show that no second poem was requested.
        pass(3000);
        assertEquals(1, PoemItem.getPoemsCount());
        assertEquals(2, UserItem.getUser().getPremiumCredits());
        assertTrue(activity.findViewById(R.id.generatePoemBtn).isShown());

        // The Lyrics form asks for music genres, and its poem lands in the Melodify input.
        click(activity, R.id.selectStyleBtn);
        pass(800);
        click(activity, R.id.card_song_lyrics);
        pass(800);
        // Jazz is picked in the genre step, which genreBtn and enterBtn confirm and close.
        click(activity, R.id.jazzBtn);
        click(activity, R.id.genreBtn);
        click(activity, R.id.enterBtn);
        pass(800);
        assertEquals("Song lyrics", text(activity, R.id.selectFormNameTxt));
        generate(activity);
        String lyrics = PoemItem.getLastPoem().getPoemText();
        // 21 is the style stored for song lyrics, and the text also fills melodifyInputEditText
        // with no further tap.
        assertEquals(21, PoemItem.getLastPoem().getPoetryStyle());
        assertEquals(lyrics, text(activity, R.id.melodifyInputEditText));
    }

    @Test
    public void freeUserKeepsNoPremiumPoetOrFormAndNoEmptyTheme() throws Exception {
        MainActivity activity = create("poems-free@example.org", 0);
        // An empty theme gets the write_poem_description toast; the free count of 4 at the end
        // shows this attempt cost nothing.
        generate(activity);
        assertEquals(activity.getString(R.string.write_poem_description), ShadowToast.getTextOfLatestToast());

        click(activity, R.id.poeticInfluenceBtn);
        pass(1000);
        ((EditText) activity.findViewById(R.id.searchPoetEditText)).setText("Keats");
        pass(300);
        click(activity, R.id.poetBtn);
        pass(600);
        // Choosing Keats brings up the Pro offer instead of selecting him; background then
        // closeBtn dismiss it and the label stays "Poemify".
        assertTrue(AppRun.texts(activity).toString(), AppRun.texts(activity).contains(activity.getString(R.string.check_poemify_pro)));
        click(activity, R.id.background);
        click(activity, R.id.closeBtn);
        pass(600);
        assertEquals("Poemify", text(activity, R.id.poeticInfluencePoetName));

        click(activity, R.id.selectStyleBtn);
        pass(800);
        click(activity, R.id.card_sonnet);
        pass(300);
        // The sonnet is premium too; tapping background dismisses its offer before the free haiku
        // is picked.
        click(activity, R.id.background);
        click(activity, R.id.card_haiku);
        pass(800);
        assertEquals("Haiku", text(activity, R.id.selectFormNameTxt));
        typeTheme(activity, THEME);
        generate(activity);
        // Poet 0 and style 2 are the default poet and haiku, since the refused choices were never
        // kept.
        assertEquals(0, PoemItem.getLastPoem().getPoet());
        assertEquals(2, PoemItem.getLastPoem().getPoetryStyle());
        // Free credits fall from five to 4 for this one generation.
        assertEquals(4, UserItem.getUser().getFreeCredits());
    }

    @Test
    public void creditGate() throws Exception {
        String email = "poems-gate@example.org";
        MainActivity activity = create(email, 0);
        // The server has no credits left for this user while the app still counts five: it
        // refuses, nothing is stored and the app takes the server's count back.
        AppRun.server().setUserField(email, "freeCredits", 0);
        typeTheme(activity, THEME);
        generate(activity);
        // The server's refusal brings up the generic try-again dialog, leaves the poem store empty
        // and sets total credits to the server's 0.
        assertEquals(activity.getString(R.string.something_went_wrong_try_again), lastDialogMessage());
        assertNull(PoemItem.getLastPoem());
        assertEquals(0, UserItem.getUser().getAllCredits());
        // The dialog's positive button closes it before the next taps.
        AppRun.clickDialog(android.content.DialogInterface.BUTTON_POSITIVE);
        // With no credits, Generate opens the credits screen and asks the server nothing (Create
        // reads the user's credits when it opens).
        click(activity, R.id.libraryBottomBarBtn);
        // Going to Library and back is what reopens Create here.
        click(activity, R.id.createBottomBarBtn);
        typeTheme(activity, THEME);
        generate(activity);
        assertNull(PoemItem.getLastPoem());
        // Finding howCreditsWorkBtn is taken as proof that the credits screen is open.
        assertNotNull(AppRun.texts(activity).toString(), activity.findViewById(R.id.howCreditsWorkBtn));

        // Through CloudManager: the encrypted round trip answers a known user, and a request the
        // stand-in refuses (an unknown user: Error3141592) reaches the caller as null.
        AppRun.server().setUserField(email, "freeCredits", 1);
        // Each callback writes its own slot so both answers can be read after the looper runs; the
        // second adds "refused " so a null reply reads as "refused null".
        String[] answers = new String[2];
        // The signed-in user's encrypted UID, with the one free credit restored above, makes this
        // request succeed.
        CloudManager.getPoem(UserItem.getUser().getEncryptedUID(), "p1", THEME, 0, 0, "en", "", 0, poem -> answers[0] = poem);
        CloudManager.getPoem(AndroidAESCipher.encrypt("nobody"), "p2", THEME, 0, 0, "en", "", 0, poem -> answers[1] = "refused " + poem);
        // Replies arrive through the main looper, so 1500 ms must pass before the slots are read.
        pass(1500);
        assertTrue(answers[0], answers[0].startsWith("The Lighthouse and the Winter\n\n"));
        assertEquals("refused null", answers[1]);
    }

    @Test
    public void previewEditsDecoratesKeepsSharesAndReads() throws Exception {
        // A new install: no speech engine kept from an earlier test's activity.
        Field speech = TextToSpeechHelper.class.getDeclaredField("instance");
        // The field is private, so it is opened by reflection, and being static it is set with a
        // null target.
        speech.setAccessible(true);
        speech.set(null, null);
        MainActivity activity = create("preview@example.org", 0);
        // Saving to the gallery needs write permission granted first, since no permission prompt
        // is answered in the test.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The host's speech engine has an English voice for the app's locale (the shadow answers
        // LANG_COUNTRY_AVAILABLE when only the variant differs).
        Locale english = LanguageItem.getLocaleByLanguageCode("en");
        ShadowTextToSpeech.addLanguageAvailability(new Locale(english.getLanguage(), english.getCountry(), "voice"));
        typeTheme(activity, THEME);
        generate(activity);
        PoemItem poem = PoemItem.getLastPoem();

        click(activity, R.id.editTextBtn);
        ((EditText) activity.findViewById(R.id.editText)).setText("Winter Light\n\nThe lamp turns slowly");
        click(activity, R.id.enterBtn);
        // The edit replaces the stored poem under its ID, so PoemItem.get reads the new text at
        // once.
        assertEquals("Winter Light\n\nThe lamp turns slowly", PoemItem.get(poem.getPoemID()).getPoemText());

        click(activity, R.id.nextBtn);
        // nextBtn moves on to decoration, and the first imageBtn in the picker becomes the
        // background.
        click(activity, R.id.selectBackgroundImgBtn);
        pass(800);
        click(activity, R.id.imageBtn);
        pass(600);

        click(activity, R.id.favoriteBtn);
        assertTrue(FavoritePoemItem.isFavorite(poem.getPoemID()));

        // The gallery insert gets row 1, so the saved image's URI below ends in "1".
        shadowOf(activity.getContentResolver()).setNextDatabaseIdForInserts(1);
        click(activity, R.id.saveBtn);
        pass(1000);
        assertEquals(activity.getString(R.string.image_saved), ShadowToast.getTextOfLatestToast());
        // The gallery holds the picture: it reads back as a PNG.
        try (InputStream saved = activity.getContentResolver().openInputStream(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath("1").build())) {
            // A non-null bitmap shows that real image bytes were written to that row.
            assertNotNull(BitmapFactory.decodeStream(saved));
        }

        click(activity, R.id.shareBtn);
        click(activity, R.id.shareExternallyBtn);
        // Sharing goes through a chooser that wraps an ACTION_SEND whose stream extra carries the
        // image.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));

        // The host's engine starts when told to (a device's speech service answers by itself).
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The app's own listener gets SUCCESS, so the engine counts as ready before
        // textToSpeechBtn is tapped.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        click(activity, R.id.textToSpeechBtn);
        // The spoken text holds the edited line, so reading uses the edited poem, not the
        // generated one.
        assertTrue(shadowOf(tts).getLastSpokenText().contains("The lamp turns slowly"));

        int before = PoemItem.getPoemsCount();
        click(activity, R.id.tryAgainBtn);
        pass(2500);
        // Try again writes one more poem on the same theme and spends one more free credit: 5 - 2
        // = 3.
        assertEquals(before + 1, PoemItem.getPoemsCount());
        assertEquals(THEME, PoemItem.getLastPoem().getThemeText());
        assertEquals(3, UserItem.getUser().getFreeCredits());

        // Closing the preview builds one Create (one user request), whose hints then show.
        int userRequests = AppRun.server().requests("users/get_user_v1.php");
        click(activity, R.id.closeBtn);
        pass(6000);
        // Exactly one more get_user call shows a single Create was built; the 6000 ms also covers
        // the hint's delay.
        assertEquals(userRequests + 1, AppRun.server().requests("users/get_user_v1.php"));
        assertTrue(AppRun.texts(activity).contains(activity.getString(R.string.how_to_select_mode_title)));
    }

    @Test
    public void enhancesAndExtendsAPastedPoem() throws Exception {
        MainActivity activity = create("enhance@example.org", 0);
        String poem = "The sea is calm tonight\nThe tide is full";
        ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("poem", poem));
        selectMode(activity, R.id.enhanceBtn);
        // The selected mode's name is shown over its highlight, which has a size.
        View highlight = activity.findViewById(R.id.selectModeEnhanceHighlight);
        TextView label = activity.findViewById(R.id.selectModeEnhanceTxt);
        assertEquals("Enhance", label.getText().toString());
        // The label's Z being at least the highlight's means it is drawn over it.
        assertTrue(label.isShown() && label.getZ() >= highlight.getZ());
        assertTrue(highlight.isShown() && highlight.getWidth() > 0 && highlight.getHeight() > 0);
        click(activity, R.id.pasteEnhanceBtn);
        assertEquals(poem, text(activity, R.id.enhanceInputEditText));
        generate(activity);
        // Added to generate's 2500 ms, these 5000 ms cover the longer reply and the app's typing
        // timer.
        pass(5000);
        String enhanced = text(activity, R.id.enhanceInputEditText);
        // The input must now hold new text, neither empty nor the pasted poem.
        assertFalse(enhanced.isEmpty() || enhanced.equals(poem));
        click(activity, R.id.exportEnhanceTxtBtn);
        pass(1000);
        // Export stores the enhanced text as a poem, read back as the first of getPoems(0, 1); the
        // "Listen" text shows its preview opened.
        assertEquals(enhanced, PoemItem.getPoems(0, 1).get(0).getPoemText());
        assertTrue(AppRun.texts(activity).contains("Listen"));

        click(activity, R.id.closeBtn);
        pass(1000);
        selectMode(activity, R.id.extendBtn);
        ((EditText) activity.findViewById(R.id.extendInputEditText)).setText(poem);
        generate(activity);
        pass(5000);
        String extended = text(activity, R.id.extendInputEditText);
        // Extend keeps the original, then a blank line, then more than ten further characters.
        assertTrue(extended, extended.startsWith(poem + "\n\n") && extended.length() > poem.length() + 10);
        // Enhance and Extend cost one free credit each: 5 - 2 = 3.
        assertEquals(3, UserItem.getUser().getFreeCredits());
    }

    @Test
    public void analyzesWithAQuestionAndThesaurizes() throws Exception {
        MainActivity activity = create("analyze@example.org", 0);
        String poem = "The quiet moon rose over the dark hills";
        selectMode(activity, R.id.analyzeBtn);
        ((EditText) activity.findViewById(R.id.analyzeInputEditText)).setText(poem);
        click(activity, R.id.askQuestionBtn);
        ((EditText) activity.findViewById(R.id.editText)).setText("What is the mood?");
        // The question is typed into the editText dialog and confirmed with enterBtn before
        // Generate.
        click(activity, R.id.enterBtn);
        generate(activity);
        String analysis = text(activity, R.id.mainTxt);
        // Over 40 characters is taken as a real analysis, not an empty or error text.
        assertTrue(analysis, analysis.length() > 40);
        click(activity, R.id.backBtn);
        pass(600);

        selectMode(activity, R.id.thesaurizeBtn);
        ((EditText) activity.findViewById(R.id.thesaurizeInputEditText)).setText(poem);
        generate(activity);
        click(activity, R.id.wordBtn);
        click(activity, R.id.enterBtn);
        pass(2000);
        // The first word was picked: the poem comes back laid out with it swapped for another.
        assertTrue(activity.findViewById(R.id.copyThesaurizeBtn).isShown());
        // No "The" left among the screen's texts shows that the first word was replaced.
        assertFalse(AppRun.texts(activity).contains("The"));
        // Analyze and Thesaurize cost one free credit each: 5 - 2 = 3.
        assertEquals(3, UserItem.getUser().getFreeCredits());
    }

    @Test
    public void cameraScanOpensAndHintsShowOnce() throws Exception {
        MainActivity activity = create("camera@example.org", 0);
        // The first hint on Create: 3 s after the screen, then 3 s of its own.
        pass(6500);
        // FastD records that the how-to was shown.
        assertTrue(FastD.hasSeenPoemifyHowTo(activity));
        assertTrue(AppRun.texts(activity).toString(), AppRun.texts(activity).contains(activity.getString(R.string.how_to_poemify_title_1)));

        // Camera permission is granted first, so the scanner opens without a prompt.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        selectMode(activity, R.id.enhanceBtn);
        click(activity, R.id.cameraEnhanceBtn);
        pass(1000);
        // scanBtn being shown confirms that the camera screen opened.
        assertTrue(activity.findViewById(R.id.scanBtn).isShown());
        click(activity, R.id.closeBtn);

        // The credits header opens the credits screen, where howCreditsWorkBtn shows the credit
        // types explanation.
        click(activity, R.id.creditsHeaderBtn);
        pass(1000);
        click(activity, R.id.howCreditsWorkBtn);
        assertTrue(AppRun.texts(activity).contains(activity.getString(R.string.credit_types_explanation)));
    }
}
