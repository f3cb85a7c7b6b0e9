package com.app.poemify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.app.poemify.main.MainActivity;
import com.app.poemify.main.PreviewPoemFragment;
import com.app.poemify.model.FavoritePoemItem;
import com.app.poemify.model.PoemItem;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** History and Favourite poems from the side menu and from Profile, a row opening its poem's preview. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    @Test
    public void historyAndFavouritesOpenPreviews() {
        MainActivity activity = PoemsTest.create("history@example.org", 0);
        PoemsTest.typeTheme(activity, "a lighthouse at dusk");
        PoemsTest.generate(activity);
        PoemsTest.click(activity, R.id.favoriteBtn);
        PoemItem poem = PoemItem.getPoems(0, 1).get(0);
        assertTrue(FavoritePoemItem.isFavorite(poem.getPoemID()));
        // The rating popup that came up on the preview is passed, then the preview closed.
        PoemsTest.click(activity, R.id.rateBtn);
        PoemsTest.click(activity, R.id.cancelBtn);
        PoemsTest.click(activity, R.id.closeBtn);
        PoemsTest.typeTheme(activity, "");
        // Opener, list button, row button: the menu on Create, then Profile (from the menu); closing a preview goes to Create.
        int[][] routes = {{R.id.menuBtn, R.id.historyBtn, R.id.previewBtn}, {R.id.menuBtn, R.id.favoriteBtn, R.id.mainBtn},
                {R.id.profileBtn, R.id.historyBtn, R.id.previewBtn}, {R.id.profileBtn, R.id.favoritePoemsBtn, R.id.mainBtn}};
        for (int[] route : routes) {
            if (route[0] == R.id.profileBtn) PoemsTest.click(activity, R.id.menuBtn);
            PoemsTest.click(activity, route[0]);
            PoemsTest.click(activity, route[1]);
            // History rows show the title, favourite rows the prompt.
            assertTrue(AppRun.texts(activity).contains(route[2] == R.id.previewBtn ? poem.getPoemTitle() : poem.getThemeText()));
            PoemsTest.click(activity, route[2]);
            assertEquals(poem.getPoemID(), shownPreview(activity).getArguments().getString("poemID"));
            PoemsTest.click(activity, R.id.closeBtn);
        }
    }

    private static Fragment shownPreview(MainActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof PreviewPoemFragment && f.isVisible()) return f;
        }
        throw new AssertionError("no preview shown: " + AppRun.texts(activity));
    }
}
