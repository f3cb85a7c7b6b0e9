/*
 * Applies the app's chosen language. The one-argument wrap reads the stored code from FastD and
 * delegates, and the two-argument wrap builds a Context whose resources resolve in that locale.
 */
package com.app.poemify.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;

import java.util.Locale;

public class LocaleManager {

    private static final String PREF_LANGUAGE = "app_language";
    private static final String DEFAULT_LANGUAGE = "en"; // English

    public static ContextWrapper wrap(Context context) {
        String language = getPersistedLanguage(context);
        return wrap(context, language);
    }

    public static ContextWrapper wrap(Context context, String language) {
        Locale locale = new Locale(language);
        // This also changes the default for the whole process, so locale-sensitive formatting
        // elsewhere follows the chosen language.
        Locale.setDefault(locale);

        Configuration config = context.getResources().getConfiguration();
        config.setLocale(locale);

        Context newContext = context.createConfigurationContext(config);
        return new ContextWrapper(newContext);
    }

    public static String getPersistedLanguage(Context context) {
        return FastD.getAppLanguage(context);
    }

    public static void setPersistedLanguage(Context context, String language) {
        FastD.setAppLanguage(context, language);
    }
}
