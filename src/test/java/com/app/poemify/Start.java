package com.app.poemify;

import com.app.poemify.main.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The program's start (README: `mvn -q test-compile exec:exec@start`): the server stand-in,
 * then MainActivity under Robolectric; writes target/screens/start.png and prints the texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class Start {

    @BeforeClass
    public static void server() {
        System.out.println("server stand-in at " + AppRun.server().baseUrl());
    }

    @Test
    public void start() throws Exception {
        MainActivity activity = AppRun.start();
        System.out.println("screenshot: " + AppRun.screenshot(activity, "start").getAbsolutePath());
        System.out.println("visible texts:");
        for (String text : AppRun.texts(activity)) {
            System.out.println("  " + text);
        }
    }
}
