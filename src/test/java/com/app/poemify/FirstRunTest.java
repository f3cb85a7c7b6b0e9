package com.app.poemify;

import static com.app.poemify.SignInSteps.pass;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.app.poemify.customviews.AdvancedRecyclerView;
import com.app.poemify.main.MainActivity;
import com.app.poemify.model.FavouritePoetItem;
import com.app.poemify.model.PoetItem;
import com.app.poemify.model.SettingsItem;
import com.app.poemify.model.UserItem;
import com.app.poemify.utils.FastD;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** The first run in MainActivity's order (policy, language, sign-in, favourite poets) and the legal pages. */
@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {

    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    /** The language choice sets the JVM's default locale, which outlives the test. */
    @After
    public void englishAgain() {
        Locale.setDefault(Locale.US);
    }

    @Test
    public void policyLanguageSignInAndFavouritePoets() {
        MainActivity activity = AppRun.start();
        List<String> texts = AppRun.texts(activity);
        assertTrue(texts.toString(), texts.contains("Accept") && texts.contains(activity.getString(R.string.select_language)));
        AppRun.click(activity, R.id.acceptBtn);
        assertTrue(SettingsItem.get().isPolicyAccepted());

        SignInSteps.clickText(activity, "Français");
        AppRun.click(activity, R.id.checkBtn);
        pass(500);
        assertEquals("fr", FastD.getAppLanguage(activity));
        assertEquals("fr", activity.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertTrue(AppRun.texts(activity).contains("Log in with email"));

        // The chosen language goes with the sign-in and comes back as the user's.
        AppRun.signIn(activity, "firstrun@example.org");
        assertEquals("fr", UserItem.getUser().getLanguage());

        // Continue waits for a first choice.
        AppRun.click(activity, R.id.continueBtn);
        assertTrue(AppRun.texts(activity).contains("Select your favorite poets"));
        SignInSteps.clickText(activity, "Adrienne Rich");
        AppRun.click(activity, R.id.continueBtn);
        pass(1000);
        assertTrue(AppRun.texts(activity).contains("Generate"));
        ArrayList<PoetItem> favourites = FavouritePoetItem.getFavoritePoets(activity);
        assertEquals(1, favourites.size());
        assertEquals("Adrienne Rich", favourites.get(0).getPoetName());
    }

    /** Reading a legal page closes the prompt without accepting; it shows again at the next start. */
    @Test
    public void legalPagesOpenFromThePolicyPrompt() {
        MainActivity activity = AppRun.start();
        AppRun.click(activity, R.id.privacyPolicyBtn);
        pass(500);
        assertEquals("https://app.example/privacy_policy.html", SignInSteps.loadedUrl(activity));
        assertNull(SignInSteps.shown(activity, R.id.acceptBtn));
        assertFalse(SettingsItem.get().isPolicyAccepted());

        SignInSteps.shown(activity, R.id.closeBtn).performClick();
        assertNull(activity.findViewById(R.id.frameView));
    }

    /** The language list set again, as the library's tabs set theirs, reports a scroll once and downward. */
    @Test
    public void aListSetAgainReportsEachScrollOnce() {
        MainActivity activity = AppRun.start();
        AdvancedRecyclerView list = (AdvancedRecyclerView) SignInSteps.shown(activity, R.id.advancedRecyclerView);
        List<Boolean> scrolls = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            list.set(list.getAdapter(), (offset, down, firstComplete, lastComplete, last, first) -> scrolls.add(down),
                    AdvancedRecyclerView.VERTICAL, false, AdvancedRecyclerView.NO_GRID_VIEW);
        }
        pass(100);
        scrolls.clear();
        list.scrollBy(0, 100);
        assertEquals(List.of(true), scrolls);
    }
}
