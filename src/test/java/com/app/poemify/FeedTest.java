/*
 * Exercises the community feed with several accounts on one shared server, on a fixed 411 by 891
 * dp xhdpi screen. Helpers publish through the app's models rather than the UI: name sets the post
 * name, and publishPoem, publishImage and publishSong create content and hand it to PostItem.post,
 * whose success toast ends the wait. switchUser clears the local users and signs another account
 * in on the same activity, so one test can act first as author and then as reader. settleUntil
 * polls up to 100 times, 50 ms apart, and fails the test if its condition never holds. posts and
 * post read the feed straight from PostItem to check what the UI shows.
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.poemify.cloud.CloudManager;
import com.app.poemify.main.MainActivity;
import com.app.poemify.model.PoemImageItem;
import com.app.poemify.model.PostDislikeItem;
import com.app.poemify.model.PostItem;
import com.app.poemify.model.PostLikeItem;
import com.app.poemify.model.SongItem;
import com.app.poemify.model.UserItem;
import com.app.poemify.utils.Database;
import com.balysv.materialripple.MaterialRippleLayout;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** The community feed, tried by two users on the same stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class FeedTest {

    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    /** The database outlives a test in this JVM: the next test class starts signed out. */
    @After
    public void signOut() {
        Database.getInstance().clearUsers();
    }

    /** A user with no name is asked for one, then the poem is on the feed as theirs. */
    @Test
    public void publishAsksForANameFirst() {
        MainActivity activity = signedIn("feed-publish@example.org");
        ((EditText) activity.findViewById(R.id.theme_input)).setText("the sea at night");
        // continueAdsBtn answers the Pro pop-up shown before generating with no, and the 2.5 s
        // wait covers the poem's generation.
        AppRun.click(activity, R.id.generatePoemBtn);
        AppRun.click(activity, R.id.continueAdsBtn);
        AppRun.settle(2500);
        AppRun.click(activity, R.id.shareBtn);
        // Publishing with no username brings up make_post_set_username, and the positive button
        // opens the name input. Once a name is entered, the post goes out and the name is stored
        // on the user.
        clickShown(activity, R.id.publishOnPoemifyBtn);
        assertEquals(activity.getString(R.string.make_post_set_username), AppRun.dialogText());
        AppRun.clickDialog(DialogInterface.BUTTON_POSITIVE);
        enterText(activity, "Ann Verse");
        AppRun.settle(3000);
        assertEquals(activity.getString(R.string.posted_successfully), ShadowToast.getTextOfLatestToast());
        assertEquals("Ann Verse", UserItem.getUser().getUsername());

        AppRun.click(activity, R.id.closeBtn);
        AppRun.click(activity, R.id.homeBottomBarBtn);
        AppRun.settle(1500);
        // The home feed must then list the post with the author's name and the title the server
        // gave the poem.
        List<String> texts = AppRun.texts(activity);
        assertTrue(texts.toString(), texts.contains("Ann Verse") && texts.contains("The Sea and the Night"));
    }

    /**
     * A signed-out reader gets the popular feed with poem, image and song posts, and the
     * next page when the list's end is reached; liking asks for a login.
     */
    @Test
    public void signedOutReaderPagesThroughThePopularFeed() {
        MainActivity activity = signedIn("feed-popular@example.org");
        // One named user publishes 49 poems, one image and one song, 51 posts in all. Clearing the
        // users afterwards leaves the same activity signed out.
        AppRun.server().setUserField("feed-popular@example.org", "freeCredits", 60);
        AppRun.server().setUserField("feed-popular@example.org", "melodifyCredits", 4);
        name("Paul Pages");
        for (int i = 0; i < 49; i++) publishPoem(activity, "page " + i);
        publishImage(activity);
        publishSong(activity);
        Database.getInstance().clearUsers();

        AppRun.click(activity, R.id.homeBottomBarBtn);
        AppRun.settle(2500);
        // Signed out, the feed opens on the popular sort with a first page of 50 items. Scrolling
        // to the last of them loads more, and the count must then reach at least 52.
        assertEquals(activity.getString(R.string.popular), ((TextView) activity.findViewById(R.id.optionsTxt)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.advancedRecyclerView);
        assertEquals(50, list.getAdapter().getItemCount());
        list.scrollToPosition(49);
        AppRun.settle(2000);
        assertTrue(list.getAdapter().getItemCount() >= 52);

        AppRun.click(activity, R.id.optionsBtn);
        AppRun.click(activity, R.id.recentBtn);
        AppRun.settle(2000);
        List<String> texts = AppRun.texts(activity);
        assertTrue(texts.toString(), texts.contains("Paul Pages"));
        // For view types 1 and 2, the first adapter position of that type is found and scrolled
        // into view, and its texts are collected. The song's title and the image poem's opening
        // line must be among them.
        for (int type = 1; type <= 2; type++) {
            int position = 0;
            while (list.getAdapter().getItemViewType(position) != type) position++;
            list.scrollToPosition(position);
            AppRun.settle(500);
            texts.addAll(AppRun.texts(activity));
        }
        assertTrue(texts.toString(), texts.contains("Harbour Song") && texts.stream().anyMatch(t -> t.startsWith("Lanterns on the water")));
        list.scrollToPosition(0);
        AppRun.settle(500);
        // Liking while signed out must bring up the login screen's email button.
        clickInRow(activity, 0, R.id.likeBtn);
        assertTrue(activity.findViewById(R.id.loginEmailTextBtn).isShown());
    }

    /** Another user's like and dislike are counted by the stand-in and kept here. */
    @Test
    public void likeThenDislikeAnotherUsersPost() {
        MainActivity activity = signedIn("feed-like-a@example.org");
        name("Lena Lyric");
        String poemID = publishPoem(activity, "autumn leaves");
        switchUser(activity, "feed-like-b@example.org");
        // The reader's ID is read after the switch so the like checks below concern the second
        // account. postID is found by matching the poem's content ID within the first recent page,
        // and it stays empty if the post is not there.
        String reader = UserItem.getUser().getUserID();
        AppRun.click(activity, R.id.homeBottomBarBtn);
        AppRun.settle(1500);
        sortBy(activity, R.id.recentBtn);
        String postID = "";
        for (PostItem post : posts(PostItem.SORT_RECENT)) if (poemID.equals(post.getContentID())) postID = post.getPostID();

        // Under the recent sort, row 0 is taken to be the poem just published. A like marks it
        // liked and gives it 1 like as read back through posts. A dislike then clears the like,
        // leaving 0 likes and 1 dislike.
        clickInRow(activity, 0, R.id.likeBtn);
        assertTrue(AppRun.texts(activity).contains("Liked"));
        assertTrue(PostLikeItem.isPostLiked(reader, postID));
        assertEquals(1, post(postID).getLikes());

        clickInRow(activity, 0, R.id.dislikeBtn);
        AppRun.settle(500);
        assertTrue(PostDislikeItem.isPostDisliked(reader, postID));
        assertFalse(PostLikeItem.isPostLiked(reader, postID));
        assertEquals(0, post(postID).getLikes());
        assertEquals(1, post(postID).getDislikes());
    }

    /** My own post is deleted only once confirmed; another's is reported with a reason. */
    @Test
    public void deleteMineAfterConfirmingAndReportAnothers() {
        MainActivity activity = signedIn("feed-delete-a@example.org");
        name("Otto Other");
        publishPoem(activity, "a quiet street");
        switchUser(activity, "feed-delete-b@example.org");
        name("Mia Mine");
        publishPoem(activity, "my garden");
        AppRun.click(activity, R.id.homeBottomBarBtn);
        AppRun.settle(1500);
        // Under my posts only the second user's post shows. The negative button keeps it, so the
        // count stays 1; the positive button removes it from both the model's results and the
        // list.
        sortBy(activity, R.id.myPostsBtn);
        clickInRow(activity, 0, R.id.optionsBtn);
        clickShown(activity, R.id.deleteBtn);
        AppRun.clickDialog(DialogInterface.BUTTON_NEGATIVE);
        AppRun.settle(800);
        assertEquals(1, posts(PostItem.SORT_USER_POSTS).size());
        clickInRow(activity, 0, R.id.optionsBtn);
        clickShown(activity, R.id.deleteBtn);
        AppRun.clickDialog(DialogInterface.BUTTON_POSITIVE);
        AppRun.settle(800);
        assertTrue(posts(PostItem.SORT_USER_POSTS).isEmpty());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.advancedRecyclerView)).getAdapter().getItemCount());

        // This user's only post was just deleted, so row 0 under the recent sort belongs to
        // someone else, and its options offer Report post. A reason is entered, and the
        // post_reported toast is awaited.
        sortBy(activity, R.id.recentBtn);
        clickInRow(activity, 0, R.id.optionsBtn);
        assertTrue(AppRun.texts(activity).contains("Report post"));
        clickShown(activity, R.id.reportBtn);
        enterText(activity, "Not a poem");
        settleUntil(() -> activity.getString(R.string.post_reported).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A post's author opens that user's own posts under their name. */
    @Test
    public void authorOpensTheirPublishedPosts() {
        MainActivity activity = signedIn("feed-author-a@example.org");
        name("Uma Upload");
        publishPoem(activity, "mountain air");
        publishPoem(activity, "city rain");
        switchUser(activity, "feed-author-b@example.org");
        AppRun.click(activity, R.id.homeBottomBarBtn);
        AppRun.settle(1500);
        sortBy(activity, R.id.recentBtn);
        // The reader taps the author on row 0 and must land on a screen titled with the author's
        // name that lists exactly that author's 2 posts.
        clickInRow(activity, 0, R.id.userBtn);
        AppRun.settle(1500);
        assertEquals("Uma Upload", ((TextView) activity.findViewById(R.id.userTxt)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.advancedRecyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    private static MainActivity signedIn(String email) {
        MainActivity activity = AppRun.start();
        toCreate(activity, email);
        return activity;
    }

    private static void toCreate(MainActivity activity, String email) {
        AppRun.signIn(activity, email);
        AppRun.click(activity, R.id.mainBtn);
        AppRun.click(activity, R.id.continueBtn);
        AppRun.settle(800);
    }

    /** Signs the first user out locally (as UserItem.logOut does) and the second one in. */
    private static void switchUser(MainActivity activity, String email) {
        Database.getInstance().clearUsers();
        toCreate(activity, email);
    }

    /** The user's post name, set through the app's own model call. */
    private static void name(String name) {
        AtomicReference<Boolean> done = new AtomicReference<>();
        // setUsername reports through a callback. The AtomicReference starts as null, so any
        // answer, true or false, ends the wait.
        UserItem.getUser().setUsername(name, done::set);
        settleUntil(() -> done.get() != null);
    }

    /** A poem from the stand-in, published as PostItem.post does for a named user; its ID. */
    private static String publishPoem(MainActivity activity, String theme) {
        UserItem user = UserItem.getUser();
        // The ID joins the user's path-cleared ID, the theme's hash and the current nanoTime, so
        // the same theme published twice still gets distinct IDs.
        String poemID = user.getUserIDClearedForPath() + theme.hashCode() + System.nanoTime();
        AtomicReference<String> poem = new AtomicReference<>();
        CloudManager.getPoem(user.getEncryptedUID(), poemID, theme, 0, 0, "en", "", 0, poem::set);
        // PostItem.post is reached only after getPoem has answered through its callback.
        settleUntil(() -> poem.get() != null);
        post(activity, poemID, PostItem.POST_TYPE_POEM, 0);
        return poemID;
    }

    private static void publishImage(MainActivity activity) {
        // addNew's return value is what get loads the record by. The image is uploaded and its
        // callback awaited before the post is made.
        PoemImageItem image = PoemImageItem.get(PoemImageItem.addNew("img", "Lanterns on the water", ""));
        AtomicReference<Boolean> uploaded = new AtomicReference<>();
        image.upload(uploaded::set);
        settleUntil(() -> uploaded.get() != null);
        post(activity, image.getPoemImageID(), PostItem.POST_TYPE_POEM_IMAGE, 0);
    }

    private static void publishSong(MainActivity activity) {
        AtomicReference<SongItem> song = new AtomicReference<>();
        SongItem.getSong(activity, "", "", "Harbour Song", null, 0F, "Boats come home\nover the grey bay", "Folk", song::set);
        settleUntil(() -> song.get() != null);
        // The song's own ID is posted as a song post with songNumber 1.
        post(activity, song.get().getSongID(), PostItem.POST_TYPE_SONG, 1);
    }

    private static void post(MainActivity activity, String contentID, int type, int songNumber) {
        // Clearing the toasts first means the wait ends only on this post's posted_successfully
        // toast, not on one left over from an earlier post.
        ShadowToast.reset();
        PostItem.post(activity, contentID, type, songNumber);
        settleUntil(() -> activity.getString(R.string.posted_successfully).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The feed as the app's model fetches it for the signed-in user, first page. */
    private static List<PostItem> posts(int sortType) {
        AtomicReference<ArrayList<PostItem>> posts = new AtomicReference<>();
        // Offset 0 and count 50 make this the first page, matching the 50 items the feed first
        // shows.
        PostItem.getPosts(null, "", sortType, 0, 50, posts::set);
        settleUntil(() -> posts.get() != null);
        return posts.get();
    }

    private static PostItem post(String postID) {
        // Searches only the first recent page that posts returns, so a post outside it fails with
        // an AssertionError.
        for (PostItem post : posts(PostItem.SORT_RECENT)) if (post.getPostID().equals(postID)) return post;
        throw new AssertionError("no post " + postID);
    }

    private static void sortBy(MainActivity activity, int button) {
        AppRun.click(activity, R.id.optionsBtn);
        AppRun.click(activity, button);
        AppRun.settle(1500);
    }

    /** Clicks the view with that id in a shown row of the list, as AppRun.click does. */
    private static void clickInRow(MainActivity activity, int row, int id) {
        ViewGroup list = activity.findViewById(R.id.advancedRecyclerView);
        // getChildAt counts rows currently attached to the list, not adapter positions. Row 0 is
        // the topmost row on screen, which is position 0 only when the list is at its top.
        View view = list.getChildAt(row).findViewById(id);
        if (view instanceof MaterialRippleLayout) view = ((MaterialRippleLayout) view).getChildAt(0);
        view.performClick();
        AppRun.settle(500);
    }

    /** Types into the text overlay on top and enters it. */
    private static void enterText(MainActivity activity, String text) {
        AppRun.settle(800);
        ((EditText) activity.findViewById(R.id.editText)).setText(text);
        AppRun.click(activity, R.id.enterBtn);
        // The overlay hands the text on 300 ms after the tap, on the looper's clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        AppRun.settle(300);
    }

    /** Clicks the view once it shows (overlays slide in after a delay). */
    private static void clickShown(MainActivity activity, int id) {
        // findViewById returns null before the overlay is added, so the null check must come
        // before isShown.
        settleUntil(() -> activity.findViewById(id) != null && activity.findViewById(id).isShown());
        AppRun.click(activity, id);
    }

    private static void settleUntil(java.util.function.BooleanSupplier done) {
        // After at most 100 rounds of 50 ms, the final assert fails the test if the condition
        // still does not hold, rather than letting it continue.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) AppRun.settle(50);
        assertTrue(done.getAsBoolean());
    }

}
