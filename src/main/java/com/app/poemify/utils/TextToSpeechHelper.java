/*
 * Wraps one Android TextToSpeech engine that is shared through a per-language singleton.
 * getInstance builds the engine, and its asynchronous init callback checks that the locale for the
 * language is available. If it is, the callback sets that locale and marks the helper ready;
 * otherwise it asks the system to install voice data. The speak methods strip hyphens and
 * underscores before speaking and do nothing while the helper is not ready. The listener variant
 * polls the engine every 500 ms to report when speech ends.
 */
package com.app.poemify.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.speech.tts.TextToSpeech;

import com.app.poemify.interfaces.PostTaskListener;
import com.app.poemify.model.LanguageItem;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.Set;

public class TextToSpeechHelper {

    /**
     * The static language field records which language this single instance was built for.
     */
    private static TextToSpeechHelper instance = null;
    private TextToSpeech textToSpeech;
    private static String language;
    private static final ArrayList<String> DISABLED_CHARS_LIST = new ArrayList<>(Arrays.asList("-", "_"));

    private boolean isReady = false;

    public static synchronized TextToSpeechHelper getInstance(Activity _activity, String _language) {
        if (_language == null)
            _language = "en";

        // A different language shuts down the old engine before the instance is replaced; the same
        // language returns the existing instance and ignores _activity.
        if (instance == null || !language.equals(_language)) {
            if (instance != null && instance.textToSpeech != null)
                instance.textToSpeech.shutdown();
            instance = new TextToSpeechHelper(_activity, _language);
        }

        return instance;
    }

    private TextToSpeechHelper(Activity _activity, String _language) {
        language = _language;
        // Initialization is asynchronous, so isReady stays false until configTTS runs from this
        // callback and speak calls made before then report false.
        textToSpeech = new TextToSpeech(_activity, status -> configTTS(_activity, status));
    }

    private void configTTS(Activity _activity, int status) {
        if (status != TextToSpeech.ERROR) {
            Locale locale = LanguageItem.getLocaleByLanguageCode(language);
            // Any availability level counts, including language-only. A missing or unsupported
            // locale triggers the data install request.
            boolean isLanguageAvailable = textToSpeech.isLanguageAvailable(locale) >= TextToSpeech.LANG_AVAILABLE;

            // After an install request the instance stays unready, and getInstance with the same
            // language keeps returning it.
            if (!isLanguageAvailable) {
                requestInstallTTSData(_activity);
                isReady = false;
                Print.e("Initiate Text to Speech Failure: is unavailable");
            } else {
                textToSpeech.setLanguage(locale);

                isReady = true;
                Print.e("Initiate Text to Speech Success");
            }
        } else {
            isReady = false;
            Print.e("Initiate Text to Speech Failure: TextToSpeech.ERROR");
        }
    }

    private void requestInstallTTSData(Activity _activity) {
        Print.e("requestInstallTTSData");
        Intent checkIntent = new Intent();
        checkIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
        startActivitySafely(_activity, checkIntent);
    }

    private void getAvailableLocales() {
        new Handler().postDelayed(() -> {
            Set<Locale> locales = textToSpeech.getAvailableLanguages();
            ArrayList<String> supportedLanguagesArray = new ArrayList<>();
            String supportedLanguages = "";
            for (Locale curLocale : locales) {
                if (!supportedLanguagesArray.contains(curLocale.getISO3Language())) {
                    supportedLanguagesArray.add(curLocale.getISO3Language());
                    supportedLanguages = supportedLanguages + "\n" + curLocale.getLanguage() + ": " + curLocale.getISO3Language() + "-" + curLocale.getISO3Country();
                }
            }
            Print.e(supportedLanguages);
            Print.e("Total size: " + supportedLanguagesArray.size());
        }, 2000);
    }

    public void speakWord(String _word, PostTaskListener<Boolean> _postTaskListener) {
        if (textToSpeech != null && _word != null) {
            _word = clearText(_word);

            if (isReady) {
                // Polling is scheduled before speak, so the first check comes 500 ms later.
                checkIfSpeaking(_postTaskListener);
                // Queue mode 0 is QUEUE_FLUSH, so this drops anything still queued or being
                // spoken.
                textToSpeech.speak(_word, 0, null, null);
            } else
                _postTaskListener.onPostTask(false);
        } else {
            Print.e("TextToSpeechHelper: speakWord: textToSpeech==null || word==null");
            _postTaskListener.onPostTask(false);
        }
    }

    private void checkIfSpeaking(PostTaskListener<Boolean> _postTaskListener) {
        // The no-argument Handler binds to the calling thread's Looper, so the listener variant of
        // speakWord must be called on a thread that has one, normally the main thread.
        new Handler().postDelayed(() -> {
            if (textToSpeech.isSpeaking()) //speaks
                checkIfSpeaking(_postTaskListener);
            else
                _postTaskListener.onPostTask(true);//stopped speaking
        }, 500);
    }

    /**
     * Fire-and-forget variant: gives no result and does not say whether anything was spoken.
     */
    public void speakWord(String word) {
        Print.e("speakWord");
        if (textToSpeech != null && word != null) {
            Print.e("TextToSpeechHelper: speakWord: word: " + word);
            word = clearText(word);

            if (isReady)
                textToSpeech.speak(word, 0, null, null);
            else
                Print.e("TextToSpeechHelper is not ready");
        }
    }

    public void stopSpeaking() {
        textToSpeech.stop();
    }

    public boolean isSpeaking() {
        return textToSpeech.isSpeaking();
    }

    /**
     * Both checks are needed, since isReady is only set once the init callback succeeds.
     */
    public boolean isReady() {
        return isReady && textToSpeech != null;
    }

    /**
     * For example, "well-being_now" becomes "wellbeingnow", so the engine does not read the
     * symbols aloud.
     */
    private String clearText(String _word) {
        if (_word == null)
            return _word;

        for (String disabledChar : DISABLED_CHARS_LIST)
            _word = _word.replace(disabledChar, "");

        return _word;
    }

    // Logs the call and starts the activity only when an intent is given
    public static void startActivitySafely(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
