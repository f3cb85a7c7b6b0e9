/*
 * Walks a signed-in user from Create through the side menu. It checks the menu's entries and that
 * no login button is shown, then opens About and checks the version line, goes back to Create,
 * opens Profile from the menu and renames the user. Each step waits with pass before reading
 * texts, since screens change after the tap.
 */
package com.app.poemify;

import static com.app.poemify.SignInSteps.pass;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.app.poemify.main.MainActivity;
import com.app.poemify.model.UserItem;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The side menu from Create's menu button, About and the older Profile screen. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    @Test
    public void menuOpensAboutAndProfile() {
        MainActivity activity = AppRun.start();
        AppRun.signIn(activity, "menu@example.org");
        SignInSteps.clickText(activity, "Adrienne Rich");
        AppRun.click(activity, R.id.continueBtn);
        pass(1000);
        AppRun.click(activity, R.id.menuBtn);
        pass(500);
        List<String> texts = AppRun.texts(activity);
        assertTrue(texts.toString(), texts.contains("About") && texts.contains("Profile") && texts.contains("Credits"));
        // The user is signed in, so the menu has no login button.
        assertNull(SignInSteps.shown(activity, R.id.loginBtn));

        AppRun.click(activity, R.id.aboutBtn);
        pass(800);
        texts = AppRun.texts(activity);
        // The line joins name and code with a dot: a name 1.2 with code 7 reads "Version 1.2.7".
        assertTrue(texts.toString(), texts.contains("Version " + BuildConfig.VERSION_NAME + "." + BuildConfig.VERSION_CODE));
        AppRun.click(activity, R.id.backBtn);
        pass(800);
        // "Modes" is the Create text that shows the back button returned there.
        assertTrue(AppRun.texts(activity).contains("Modes"));

        // The typed name is the one kept.
        AppRun.click(activity, R.id.menuBtn);
        AppRun.click(activity, R.id.profileBtn);
        pass(800);
        // Profile shows the signed-in e-mail before any username is set.
        assertTrue(AppRun.texts(activity).contains("menu@example.org"));
        AppRun.click(activity, R.id.usernameBtn);
        SignInSteps.type(activity, R.id.editText, "Bo");
        AppRun.click(activity, R.id.enterBtn);
        pass(1000);
        // The name is checked both on the stored user and on the screen.
        assertEquals("Bo", UserItem.getUser().getUsername());
        assertTrue(AppRun.texts(activity).contains("Bo"));
    }
}
