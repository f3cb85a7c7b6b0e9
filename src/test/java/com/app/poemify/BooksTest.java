/*
 * Drives the image-poem and book features under Robolectric with native graphics, against the
 * server that AppRun.server() provides for the class. Each test starts a fresh activity, signs in
 * its own email through toCreate, and steps through the screens with AppRun clicks and settle
 * waits. makePaid raises the user's premium credits on the server and reloads the local user, so a
 * test can meet the premium gate first and then pass it. Checks read both sides: the local models
 * (PoemImageItem, BookItem, UserItem), the JSON items the server recorded for that email, a
 * screenshot's pixels and the exported PDF's bytes.
 */
package com.app.poemify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.poemify.main.MainActivity;
import com.app.poemify.model.BookItem;
import com.app.poemify.model.PoemImageItem;
import com.app.poemify.model.UserItem;
import com.balysv.materialripple.MaterialRippleLayout;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Image poems and books, behind the premium gate. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BooksTest {

    /**
     * Calls AppRun.server() once before any test, so the server that the tests later read and
     * write through that call is in place before the first activity starts.
     */
    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    /** Signs in, picks a favourite poet and continues to the Create screen. */
    private static MainActivity toCreate(String email) {
        MainActivity activity = AppRun.start();
        AppRun.signIn(activity, email);
        AppRun.click(activity, R.id.mainBtn);
        AppRun.click(activity, R.id.continueBtn);
        // Without this wait, Create's views, such as selectModeImagifyBtn, may not be attached yet
        // when callers look them up.
        AppRun.settle(1000);
        return activity;
    }

    /** Makes the test's user paid on the stand-in, and lets the app read the user back. */
    private static void makePaid(String email, int premiumCredits) {
        AppRun.server().setUserField(email, "premiumCredits", premiumCredits);
        // Setting the field on the server does not change the app's copy. getOnlineUser with an
        // empty callback makes the app fetch the user again, and the settle gives that fetch time
        // to land, so UserItem.getUser() then reports the new credits.
        UserItem.getOnlineUser(user -> { });
        AppRun.settle(1000);
    }

    /**
     * Flattens every text AppRun.texts finds into one string, with newlines turned into spaces.
     * This lets contains() match phrases that wrap across lines, and the assertion message then
     * shows the whole screen.
     */
    private static String shown(MainActivity activity) {
        return AppRun.texts(activity).toString().replace('\n', ' ');
    }

    /** Create mode 1: Imagify the typed poem. */
    private static void imagifyFromCreate(MainActivity activity, String poem) {
        // Switches Create to Imagify mode before the input is filled. generatePoemBtn then either
        // shows the premium gate or makes the picture, and two seconds are allowed for the round
        // trip.
        AppRun.click(activity, R.id.selectModeImagifyBtn);
        ((EditText) activity.findViewById(R.id.imagifyInputEditText)).setText(poem);
        AppRun.click(activity, R.id.generatePoemBtn);
        AppRun.settle(2000);
    }

    /** Clicks the view with that id in the item at position n of the list with listId. */
    private static void clickItem(View root, int listId, int itemId, int n) {
        RecyclerView list = root.findViewById(listId);
        // Scrolling first makes the adapter bind a holder for position n.
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, and
        // the next line would then throw.
        list.scrollToPosition(n);
        AppRun.settle(300);
        View view = list.findViewHolderForAdapterPosition(n).itemView.findViewById(itemId);
        (view instanceof MaterialRippleLayout ? ((MaterialRippleLayout) view).getChildAt(0) : view).performClick();
        AppRun.settle(300);
    }

    /** The overlay a helper put on top of the screen. */
    private static View overlay(MainActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Views laid over the screen are added to android.R.id.content, so the last child is the
        // newest one. This returns whatever is last, even when no overlay is up.
        return content.getChildAt(content.getChildCount() - 1);
    }

    /** A free user meets the premium gate; a paid one gets, styles, retries and keeps a picture. */
    @Test
    public void imagify() throws IOException {
        String email = "imagify@example.org";
        MainActivity activity = toCreate(email);
        // First attempt without premium credits: the screen must show the get_credits_premium
        // text, and getCreditsBtn must lead to the upgrade screen.
        imagifyFromCreate(activity, "Roses at dusk\nfold their red into the night");
        assertTrue(shown(activity), shown(activity).contains(activity.getString(R.string.get_credits_premium)));
        AppRun.click(activity, R.id.getCreditsBtn);
        assertTrue(shown(activity), shown(activity).contains("Upgrade to Poemify Pro"));
        // Three premium credits are granted while the upgrade screen is open. Back returns to
        // Create, and the same poem is imagified again, now past the gate.
        makePaid(email, 3);
        activity.onBackPressed();
        AppRun.settle(1000);
        imagifyFromCreate(activity, "Roses at dusk\nfold their red into the night");
        TextView poem = activity.findViewById(R.id.imagePoemTxt);
        assertEquals("Roses at dusk\nfold their red into the night", poem.getText().toString());
        // The screen's PNG shows the stand-in's picture behind the poem.
        View picture = activity.findViewById(R.id.previewImage);
        int[] at = new int[2];
        // getLocationInWindow gives the picture's top-left corner in window pixels, so adding half
        // its width and height points at its centre in the screenshot. An opaque pixel there that
        // is not pure white shows that something other than white was drawn.
        picture.getLocationInWindow(at);
        Bitmap png = BitmapFactory.decodeFile(AppRun.screenshot(activity, "imagify").getPath());
        int pixel = png.getPixel(at[0] + picture.getWidth() / 2, at[1] + picture.getHeight() / 2);
        assertTrue(Integer.toHexString(pixel), Color.alpha(pixel) == 255 && pixel != Color.WHITE);
        float size = poem.getTextSize();
        // fontSizePlusBtn must enlarge the poem's text size in pixels compared with the size read
        // just before.
        AppRun.click(activity, R.id.fontSizePlusBtn);
        assertTrue(poem.getTextSize() > size);
        // The alignment button opens a panel that okBtn closes. The font colour button must then
        // show a panel whose text includes Biski.
        AppRun.click(activity, R.id.textAlignmentBtn);
        AppRun.click(activity, R.id.okBtn);
        AppRun.click(activity, R.id.fontColorBtn);
        assertTrue(shown(activity), shown(activity).contains("Biski"));
        // The first stored poem image is read before and after tryAgainBtn. A changed URL shows
        // the retry produced a new picture, and the single record counted after closing shows it
        // took the old one's place rather than adding a second.
        String first = PoemImageItem.getPoemImages(0, 1).get(0).getImageURL();
        AppRun.click(activity, R.id.tryAgainBtn);
        AppRun.settle(2000);
        assertNotEquals(first, PoemImageItem.getPoemImages(0, 1).get(0).getImageURL());
        AppRun.click(activity, R.id.addToBookBtn);
        // With no book yet, addToBookBtn answers with the no_books dialog, and the negative button
        // dismisses it.
        assertEquals(activity.getString(R.string.no_books), AppRun.dialogText());
        AppRun.clickDialog(DialogInterface.BUTTON_NEGATIVE);
        AppRun.click(activity, R.id.closeBtn);
        AppRun.settle(2000);
        // After closeBtn the picture is kept: there is one local record, and the server's
        // poemImages entry under the same ID has the same URL. Premium credits fall from the 3
        // granted to 1, after the first picture and the retry.
        ArrayList<PoemImageItem> local = PoemImageItem.getPoemImages(0, 10);
        assertEquals(1, local.size());
        JsonObject sent = AppRun.server().items(email, "poemImages").get(local.get(0).getPoemImageID());
        assertEquals(local.get(0).getImageURL(), sent.get("imageURL").getAsString());
        assertEquals(1, UserItem.getUser().getPremiumCredits());
    }

    /**
     * A book of three image poems (after the free user's gate and a refused smaller pick),
     * a fourth poem added to it from the Imagify screen, its views, then its deletion.
     */
    @Test
    public void books() throws IOException {
        String email = "books@example.org";
        MainActivity activity = toCreate(email);
        // A free user tapping createNewBookBtn is stopped by the need_2_premium_credits dialog
        // before any poem can be chosen.
        AppRun.click(activity, R.id.libraryBottomBarBtn);
        AppRun.click(activity, R.id.booksBtn);
        AppRun.settle(1000);
        AppRun.click(activity, R.id.createNewBookBtn);
        assertEquals(activity.getString(R.string.need_2_premium_credits), AppRun.dialogText());
        AppRun.clickDialog(DialogInterface.BUTTON_POSITIVE);
        // Six premium credits, then three imagified poems, each kept with closeBtn, so the book
        // picker has three poems to offer.
        makePaid(email, 6);
        AppRun.click(activity, R.id.createBottomBarBtn);
        for (int i = 0; i < 3; i++) {
            imagifyFromCreate(activity, "Stone " + i + "\nthe river keeps its counsel");
            AppRun.click(activity, R.id.closeBtn);
            AppRun.settle(1000);
        }
        AppRun.click(activity, R.id.libraryBottomBarBtn);
        AppRun.click(activity, R.id.booksBtn);
        AppRun.settle(1000);
        AppRun.click(activity, R.id.createNewBookBtn);
        AppRun.settle(1000);
        // Searching from the decor view lets clickItem reach lists anywhere in the activity
        // window, including those in views added over the screen.
        View root = activity.getWindow().getDecorView();
        // Only one poem is picked before nextBtn, so the select_at_least_3_poems dialog must
        // appear. Positions 1 and 2 are then added to make three.
        clickItem(root, R.id.selectPoemsRecyclerView, R.id.mainBtn, 0);
        AppRun.click(activity, R.id.nextBtn);
        assertEquals(activity.getString(R.string.select_at_least_3_poems), AppRun.dialogText());
        AppRun.clickDialog(DialogInterface.BUTTON_POSITIVE);
        clickItem(root, R.id.selectPoemsRecyclerView, R.id.mainBtn, 1);
        clickItem(root, R.id.selectPoemsRecyclerView, R.id.mainBtn, 2);
        AppRun.click(activity, R.id.nextBtn);
        // The author is typed into the shared editText input and confirmed with enterBtn. The
        // settle gives the book step time to move on.
        AppRun.click(activity, R.id.enterBookAuthorBtn);
        AppRun.settle(500);
        ((EditText) activity.findViewById(R.id.editText)).setText("Ada Stone");
        AppRun.click(activity, R.id.enterBtn);
        AppRun.settle(1500);
        // The title step's list item at position 1 is picked, followed by the colour and title
        // font steps. The final nextBtn finishes the book.
        clickItem(root, R.id.advancedRecyclerViewBookTitle, R.id.mainBtn, 1);
        AppRun.click(activity, R.id.nextBtn);
        AppRun.settle(1500);
        AppRun.click(activity, R.id.backColorBtn);
        AppRun.click(activity, R.id.okBtn);
        AppRun.click(activity, R.id.titleFontBtn);
        AppRun.click(activity, R.id.nextBtn);
        AppRun.settle(2000);
        assertTrue(shown(activity), shown(activity).contains("Booklet"));
        // Only one book exists for this email, so the first value of the server's books map is
        // that book. Its author, its three bookPoems, and the local count for the same bookID must
        // all match.
        JsonObject book = AppRun.server().items(email, "books").values().iterator().next();
        String bookID = book.getAsJsonObject("bookItem").get("bookID").getAsString();
        assertEquals("Ada Stone", book.getAsJsonObject("bookItem").get("author").getAsString());
        assertEquals(3, book.getAsJsonArray("bookPoems").size());
        assertEquals(3, BookItem.get(bookID).getPoemsCount());
        // The cover shows its title and author in the cover step's sizes, 30 and 12 sp by default.
        View cover = activity.findViewById(R.id.advancedRecyclerView);
        // getTextSize returns pixels, so the sp sizes are multiplied by scaledDensity. For
        // example, with a scale of 2.0 the title must measure 60 px and the author 24 px, within
        // 0.1 px.
        float sp = activity.getResources().getDisplayMetrics().scaledDensity;
        assertEquals(30 * sp, ((TextView) cover.findViewById(R.id.coverTitleTxt)).getTextSize(), 0.1);
        assertEquals(12 * sp, ((TextView) cover.findViewById(R.id.coverAuthorTxt)).getTextSize(), 0.1);
        // The booklet view must show the text -1- among the screen's texts.
        AppRun.click(activity, R.id.bookletBtn);
        AppRun.settle(500);
        assertTrue(shown(activity), shown(activity).contains("-1-"));
        AppRun.click(activity, R.id.printableBtn);
        AppRun.click(activity, R.id.classicBtn);
        AppRun.click(activity, R.id.exportBookBtn);
        AppRun.settle(2500);
        // Export starts a chooser whose EXTRA_INTENT carries the share intent. That intent must
        // have the PDF type, and its EXTRA_STREAM is a content URI.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", share.getType());
        Uri pdf = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file is found in the cache's share folder under the URI's last path segment. It is
        // read as ASCII so PDF keywords can be searched; /Count 4 is the page tree's page total.
        File file = new File(activity.getCacheDir(), "share/" + pdf.getLastPathSegment());
        String pdfText = new String(Files.readAllBytes(file.toPath()), StandardCharsets.US_ASCII);
        assertTrue(pdfText.contains("/Count 4"));
        // Each page (cover, 3 poems) keeps the full height its view needs, not what the screen leaves.
        ViewGroup pages = activity.findViewById(R.id.printingViewCon);
        // The regex captures each MediaBox height in the order the boxes appear, and each find()
        // moves on to the next one. Each of the first four children of printingViewCon is measured
        // at its laid-out width with an unspecified height, so getMeasuredHeight is the height its
        // content asks for.
        Matcher box = Pattern.compile("/MediaBox \\[0 0 \\d+ (\\d+)]").matcher(pdfText);
        for (int i = 0; i < 4; i++) {
            View page = pages.getChildAt(i);
            page.measure(View.MeasureSpec.makeMeasureSpec(page.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
            assertTrue(box.find());
            assertEquals(page.getMeasuredHeight(), Integer.parseInt(box.group(1)));
        }

        AppRun.click(activity, R.id.backBtn);
        AppRun.click(activity, R.id.createBottomBarBtn);
        // Back from the book, a fourth poem is imagified. addToBookBtn opens a book list over the
        // screen, and picking its position 0 must raise the server's bookPoems for that bookID to
        // 4.
        imagifyFromCreate(activity, "Stone 3\nthe river keeps its counsel");
        AppRun.click(activity, R.id.addToBookBtn);
        AppRun.settle(500);
        clickItem(overlay(activity), R.id.advancedRecyclerView, R.id.mainBtn, 0);
        AppRun.settle(1000);
        assertEquals(4, AppRun.server().items(email, "books").get(bookID).getAsJsonArray("bookPoems").size());
        // Adding the same poem to the same book again gives the poem_already_exists dialog, and
        // the local count stays at 4.
        AppRun.click(activity, R.id.addToBookBtn);
        AppRun.settle(500);
        clickItem(overlay(activity), R.id.advancedRecyclerView, R.id.mainBtn, 0);
        assertEquals(activity.getString(R.string.poem_already_exists), AppRun.dialogText());
        AppRun.clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(4, BookItem.get(bookID).getPoemsCount());
        // The overlay's closeBtn is clicked through the overlay view itself, because an id lookup
        // on the activity could match the Imagify screen's closeBtn instead. After the overlay's
        // close has had its 600 ms, the screen's own closeBtn is clicked.
        overlay(activity).findViewById(R.id.closeBtn).performClick();
        AppRun.settle(600);
        AppRun.click(activity, R.id.closeBtn);
        AppRun.settle(1000);

        AppRun.click(activity, R.id.libraryBottomBarBtn);
        AppRun.click(activity, R.id.booksBtn);
        AppRun.settle(1000);
        // Opening the library's first book and confirming deleteBookBtn must empty the server's
        // books and the local count, and the no_books_found text must show.
        clickItem(root, R.id.advancedRecyclerView, R.id.mainBtn, 0);
        AppRun.settle(1000);
        AppRun.click(activity, R.id.deleteBookBtn);
        AppRun.clickDialog(DialogInterface.BUTTON_POSITIVE);
        AppRun.settle(1000);
        assertTrue(AppRun.server().items(email, "books").isEmpty());
        assertEquals(0, BookItem.getBooksCount());
        assertTrue(shown(activity), shown(activity).contains(activity.getString(R.string.no_books_found)));
    }
}
