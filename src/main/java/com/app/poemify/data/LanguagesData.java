/*
 * Holds the fixed set of languages that the language picker offers. Each entry pairs a language
 * code with that language's own name and a flag drawable. English is also kept as a separate
 * constant, so code can name it without searching the list.
 */
package com.app.poemify.data;

import com.app.poemify.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The app languages offered by the language picker, each with its code (as stored in the user's
 * language and the app locale), its name written in that language and its flag.
 */
public class LanguagesData {

    /**
     * This is the same object as the first entry in the list, so a reference comparison against
     * list entries finds it.
     */
    public static final LanguageFlag ENGLISH_SELECT_LANGUAGE_FLAG = new LanguageFlag("en", "English", R.drawable.usa);

    /**
     * A mutable ArrayList copied from the fixed-size Arrays.asList view, with 13 entries in this
     * order and English first; any change to it is seen by every user of this shared static field.
     */
    public static final ArrayList<LanguageFlag> SELECT_LANGUAGE_FLAGS = new ArrayList<>(Arrays.asList(
            ENGLISH_SELECT_LANGUAGE_FLAG,
            new LanguageFlag("ar", "العربية", R.drawable.arab),
            new LanguageFlag("fr", "Français", R.drawable.france),
            new LanguageFlag("de", "Deutsch", R.drawable.germany),
            new LanguageFlag("el", "Ελληνικά", R.drawable.greece),
            new LanguageFlag("hi", "हिन्दी", R.drawable.india),
            new LanguageFlag("it", "Italiano", R.drawable.italy),
            new LanguageFlag("ja", "日本語", R.drawable.japan),
            new LanguageFlag("ko", "한국어", R.drawable.korea),
            new LanguageFlag("pl", "Polski", R.drawable.poland),
            new LanguageFlag("pt", "Português", R.drawable.portugal),
            new LanguageFlag("ru", "Русский", R.drawable.russia),
            new LanguageFlag("es", "Español", R.drawable.spain)
    ));

    /**
     * An immutable value with no equals override, so two entries with the same code are still
     * different objects.
     */
    public static class LanguageFlag {
        public final String code;
        public final String language;
        public final int flagRes;

        public LanguageFlag(String code, String language, int flagRes) {
            this.code = code;
            this.language = language;
            this.flagRes = flagRes;
        }
    }
}
