package com.app.poemify.model;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Turns a detected language code into a Locale for text-to-speech, which needs a country as well
 * as a language.
 */
public class LanguageItem {

    /**
     * Main country of languages whose country code is not simply the language code in upper case.
     */
    private static final Map<String, String> COUNTRIES = new HashMap<>();

    static {
        String[][] pairs = {
                {"en", "US"}, {"ar", "SA"}, {"el", "GR"}, {"hi", "IN"}, {"ja", "JP"}, {"ko", "KR"},
                {"zh", "CN"}, {"sv", "SE"}, {"da", "DK"}, {"cs", "CZ"}, {"uk", "UA"},
                {"he", "IL"}, {"iw", "IL"}, {"vi", "VN"}, {"fa", "IR"}, {"bn", "BD"}, {"ta", "IN"},
                {"te", "IN"}, {"mr", "IN"}, {"gu", "IN"}, {"kn", "IN"}, {"ml", "IN"}, {"ur", "PK"},
                {"ms", "MY"}, {"nb", "NO"}, {"et", "EE"}, {"ca", "ES"}, {"sq", "AL"}, {"sr", "RS"},
                {"ka", "GE"}, {"hy", "AM"}, {"kk", "KZ"}, {"fil", "PH"}, {"tl", "PH"}, {"sw", "KE"},
                {"af", "ZA"}, {"km", "KH"}, {"ne", "NP"}, {"si", "LK"}, {"cy", "GB"}, {"ga", "IE"},
                {"sl", "SI"}, {"in", "ID"}, {"jv", "ID"}, {"su", "ID"}, {"be", "BY"}, {"bs", "BA"}
        };
        for (String[] pair : pairs) {
            COUNTRIES.put(pair[0], pair[1]);
        }
    }

    /**
     * A code that already names a country is used as it is, e.g. "en-GB". Otherwise the
     * language's main country is added: "en" gives en_US, "fr" gives fr_FR. A null or
     * undetermined ("und") code falls back to the app's current language.
     */
    public static Locale getLocaleByLanguageCode(String languageCode) {
        if (languageCode == null || languageCode.isEmpty() || languageCode.equals("und")) {
            languageCode = Locale.getDefault().getLanguage();
        }
        Locale locale = Locale.forLanguageTag(languageCode);
        if (!locale.getCountry().isEmpty()) {
            return locale;
        }
        String language = locale.getLanguage();
        String country = COUNTRIES.get(language);
        return new Locale(language, country != null ? country : language.toUpperCase(Locale.US));
    }
}
