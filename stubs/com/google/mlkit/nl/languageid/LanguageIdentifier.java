/*
 * Stand-in for com.google.mlkit.nl.languageid.LanguageIdentifier (ML Kit language identification),
 * written for this project. Detection is handed on to the optimaize language-detector
 * (com.optimaize.languagedetector:language-detector) with its built-in language profiles.
 */
package com.google.mlkit.nl.languageid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.optimaize.langdetect.DetectedLanguage;
import com.optimaize.langdetect.LanguageDetector;
import com.optimaize.langdetect.LanguageDetectorBuilder;
import com.optimaize.langdetect.ngram.NgramExtractors;
import com.optimaize.langdetect.profiles.LanguageProfileReader;
import com.optimaize.langdetect.text.CommonTextObjectFactories;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class LanguageIdentifier {

    /**
     * The answer when no language can be told with confidence.
     */
    public static final String UNDETERMINED_LANGUAGE_TAG = "und";

    /**
     * The lowest probability at which the most likely language is reported.
     */
    private static final double CONFIDENCE_THRESHOLD = 0.5;

    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "language-id");
        thread.setDaemon(true);
        return thread;
    });

    /**
     * Built on first use (reading the profiles takes a moment), on EXECUTOR's single thread only.
     */
    private static LanguageDetector detector;

    LanguageIdentifier() {
    }

    /**
     * Identifies the language in the background. The task's result is the code of the most likely
     * language (such as "en") when its probability reaches the threshold, else "und"; the task
     * fails when detection throws (e.g. the profiles cannot be read).
     */
    public Task<String> identifyLanguage(String text) {
        TaskCompletionSource<String> result = new TaskCompletionSource<>();
        EXECUTOR.execute(() -> {
            try {
                result.setResult(identify(text));
            } catch (IOException | RuntimeException e) {
                result.setException(e);
            }
        });
        return result.getTask();
    }

    /**
     * Nothing to release: the detector is shared by all clients.
     */
    public void close() {
    }

    private static String identify(String text) throws IOException {
        if (detector == null) {
            detector = LanguageDetectorBuilder.create(NgramExtractors.standard())
                    .withProfiles(new LanguageProfileReader().readAllBuiltIn())
                    .build();
        }
        // Sorted most likely first.
        List<DetectedLanguage> languages = detector.getProbabilities(
                CommonTextObjectFactories.forDetectingShortCleanText().forText(text));
        if (languages.isEmpty() || languages.get(0).getProbability() < CONFIDENCE_THRESHOLD) {
            return UNDETERMINED_LANGUAGE_TAG;
        }
        return languages.get(0).getLocale().getLanguage();
    }
}
