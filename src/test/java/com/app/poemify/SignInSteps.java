package com.app.poemify;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.app.poemify.main.MainActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.json.JSONException;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Steps of the sign-in and account tests that AppRun does not have: time passing for the app's
 * delayed posts, taps on list rows by their text, typed text, the shown dialog's message and the
 * Google account picker's answer.
 */
class SignInSteps {

    /** Lets this much time pass on the main looper's clock and in real time (network). */
    static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        AppRun.settle(millis);
    }

    /** Taps the shown row or button whose text is this. */
    static void clickText(MainActivity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), v -> v instanceof TextView && ((TextView) v).getText().toString().equals(text));
        while (view != null && !view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        if (view == null) throw new AssertionError("nothing shown reads " + text);
        view.performClick();
        pass(500);
    }

    /** The first shown view with that id (findViewById also returns hidden ones). */
    static View shown(MainActivity activity, int id) {
        return find(activity.getWindow().getDecorView(), v -> v.getId() == id);
    }

    static void type(MainActivity activity, int id, String text) {
        ((EditText) shown(activity, id)).setText(text);
    }

    /** The address the shown legal page (WebViewHelper's overlay) loaded. */
    static String loadedUrl(MainActivity activity) {
        return shadowOf((WebView) ((ViewGroup) activity.findViewById(R.id.frameView)).getChildAt(0)).getLastLoadedUrl();
    }

    static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** The account picker's answer for this e-mail, as the sign-in stand-in takes its ID token. */
    static Intent googleAccount(String email) throws JSONException {
        String json = "{\"tokenId\":\"" + email + "\",\"email\":\"" + email + "\",\"expirationTime\":\"9999999999\",\"obfuscatedIdentifier\":\"1\",\"grantedScopes\":[]}";
        // The library's own JSON form of an account (its only public way to make one with a token).
        return new Intent().putExtra("googleSignInAccount", GoogleSignInAccount.zab(json));
    }

    /** Runs the action and answers the activity that a recreation makes in place of this one. */
    static MainActivity recreated(Runnable action) {
        MainActivity[] created = new MainActivity[1];
        Application application = RuntimeEnvironment.getApplication();
        Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(@NonNull Activity a, Bundle b) { created[0] = (MainActivity) a; }
            public void onActivityStarted(@NonNull Activity a) { }
            public void onActivityResumed(@NonNull Activity a) { }
            public void onActivityPaused(@NonNull Activity a) { }
            public void onActivityStopped(@NonNull Activity a) { }
            public void onActivitySaveInstanceState(@NonNull Activity a, @NonNull Bundle b) { }
            public void onActivityDestroyed(@NonNull Activity a) { }
        };
        application.registerActivityLifecycleCallbacks(callbacks);
        // The host lays out the new window at once (a recreation asks for it before the next frame).
        ShadowChoreographer.setPaused(false);
        action.run();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowChoreographer.setPaused(true);
        AppRun.settle(1000);
        application.unregisterActivityLifecycleCallbacks(callbacks);
        return created[0];
    }

    private interface Match {
        boolean test(View view);
    }

    private static View find(View view, Match match) {
        if (!view.isShown()) return null;
        if (match.test(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), match);
                if (found != null) return found;
            }
        }
        return null;
    }
}
