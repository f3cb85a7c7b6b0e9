/*
 * Starts the app once as a new user and checks the first screen's texts: the language title, the
 * policy prompt's Accept and the English entry show together.
 */
package com.app.poemify;

import static org.junit.Assert.assertTrue;

import com.app.poemify.main.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The program's start: a new user first meets the policy over the language choice. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    @Test
    public void firstRunShowsPolicyOverLanguageChoice() {
        MainActivity activity = AppRun.start();
        List<String> texts = AppRun.texts(activity);
        // Each assertion prints the whole text list when it fails.
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.select_language)));
        assertTrue(texts.toString(), texts.contains("Accept"));
        assertTrue(texts.toString(), texts.contains("English"));
    }
}
