package com.app.poemify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.app.poemify.main.MainActivity;
import com.app.poemify.model.UserItem;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J23: the e-mailed code from the stand-in's log signs a new user in. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    @Test
    public void codeFromTheLogSignsIn() {
        MainActivity activity = AppRun.start();
        AppRun.signIn(activity, "reader@example.org");
        UserItem user = UserItem.getUser();
        assertNotNull(user);
        assertEquals("reader@example.org", user.getEmail());
        System.out.println(AppRun.texts(activity));
    }
}
