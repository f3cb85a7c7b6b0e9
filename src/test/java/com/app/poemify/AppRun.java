package com.app.poemify;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewRootImpl;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.FileProvider;

import com.app.poemify.main.LoginFragment;
import com.balysv.materialripple.MaterialRippleLayout;
import com.app.poemify.main.MainActivity;
import com.app.poemify.stubserver.StubServer;
import com.app.poemify.utils.Database;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * The host's part of a run: the server stand-in on loopback with the app pointed at it,
 * MainActivity built and resumed under Robolectric, the looper and network calls settled, and
 * what the screen shows (its PNG and its visible texts).
 */
public class AppRun {

    private static StubServer server;
    private static ViewRootImpl shownWindow;

    /**
     * Starts the stand-in once per Robolectric sandbox (each has its own AppRun) and points the
     * app's HTTP clients at it. The property is the JVM's, so it is set again for each caller.
     */
    public static StubServer server() {
        if (server == null) {
            server = StubServer.start();
        }
        System.setProperty("poemify.server", server.baseUrl());
        return server;
    }

    public static MainActivity start() {
        // The library's merged-manifest start-up entry, which aapt v1 leaves out; set anew for
        // each test's application (initialize may run only once per JVM).
        Configuration configuration = new Configuration.Builder().build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(RuntimeEnvironment.getApplication(), configuration,
                new WorkManagerTaskExecutor(configuration.getTaskExecutor())));
        // Each test has a new application and files: what an earlier test opened is dropped.
        ReflectionHelpers.setStaticField(Database.class, "instance", null);
        // Earlier tests' activities, never destroyed, are not to be recreated by a night mode change.
        ReflectionHelpers.<Collection<?>>getStaticField(AppCompatDelegate.class, "sActivityDelegates").clear();
        // FileProvider keeps the roots of the first application's files: this test's are new.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        // Fresco's native memory and code need its .so files, which the host lacks: Java buffers.
        Fresco.initialize(RuntimeEnvironment.getApplication(), ImagePipelineConfig.newBuilder(RuntimeEnvironment.getApplication())
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY).experiment().setNativeCodeDisabled(true).build());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // A device's window manager tells the shown window so, which starts Fresco's images loading;
        // its frames then come at the display's pace, as the clock moves. An earlier test's window
        // is no longer shown.
        ShadowChoreographer.setPaused(true);
        if (shownWindow != null) shownWindow.dispatchAppVisibility(false);
        shownWindow = (ViewRootImpl) controller.get().getWindow().getDecorView().getParent();
        shownWindow.dispatchAppVisibility(true);
        settle(3000);
        return controller.get();
    }

    /**
     * Signs a user in as a person would: accepts the policy if it shows, then the e-mail login
     * with the code the stand-in logged. Ends where the app goes after sign-in.
     */
    public static void signIn(MainActivity activity, String email) {
        click(activity, R.id.acceptBtn);
        LoginFragment.go(activity);
        settle(500);
        click(activity, R.id.loginEmailTextBtn);
        ((EditText) activity.findViewById(R.id.emailEditText)).setText(email);
        click(activity, R.id.loginBtn);
        settle(1500);
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        settle(500);
        ((EditText) activity.findViewById(R.id.codeEditText)).setText(server().lastCode(email));
        click(activity, R.id.confirmBtn);
        settle(2000);
    }

    /**
     * Clicks the shown view with that id, if there is one. A MaterialRippleLayout hands its
     * click listener to its child.
     */
    public static void click(MainActivity activity, int id) {
        View view = activity.findViewById(id);
        if (view instanceof MaterialRippleLayout) {
            view = ((MaterialRippleLayout) view).getChildAt(0);
        }
        if (view != null && view.isShown()) {
            view.performClick();
            settle(300);
        }
    }

    /** Clicks a button of the latest dialog the app showed. */
    public static void clickDialog(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        settle(300);
    }

    /** The message of the latest dialog the app shows, or "" when none is showing. */
    public static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(android.R.id.message);
        return message == null ? "" : message.getText().toString();
    }

    /** Runs the main looper until the app's background and network work has answered. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        long clock = 0;
        do {
            // The paused looper's clock moves only when told: delayed posts and animations fall due
            // with real time, and the clock moves as far however long the host takes to draw.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            clock += 50;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        } while (System.currentTimeMillis() < end || clock < millis);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static List<String> texts(MainActivity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    public static File screenshot(MainActivity activity, String name) throws IOException {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // A display shows frames over time: drawables that fade in (Fresco's) start on the first.
        settle(500);
        bitmap.eraseColor(0);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

}
