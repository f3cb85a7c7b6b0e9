/*
 * Maps each poem form to a fixed integer code and to the texts shown for it. fromValue turns a
 * code back into a constant. getPoemStyle gives a fixed English name, while getPoemFormName and
 * getPoemFormDescription read localized strings from the Context's resources. The FreeToUse
 * variants give their own text only for FREE_FORM and HAIKU and fall back to free-form text for
 * every other style. Song lyrics are the one form whose description is built at run time from a
 * genre string.
 */
package com.app.poemify.model;

import android.content.Context;

import com.app.poemify.R;
import com.app.poemify.utils.FastD;

/**
 * getPoemStyle, getPoemFormName and getPoemFormDescription each list every constant; a new
 * constant without a case in them falls to the free-form default.
 */
public enum PoetryStyle {
    FREE_FORM(0),
    SONNET(1),
    HAIKU(2),
    FREE_VERSE(3),
    RHYME_SCHEME(4),
    EPITAPH(5),
    TANKA(6),
    ELEGY(7),
    ACROSTIC(8),
    PANTOUM(9),
    DIAMANTE(10),
    CINQUAIN(11),
    BALLAD(12),
    LIMERICK(13),
    VILLANELLE(14),
    COUPLET(15),
    TRIOLET(16),
    RUBAIYAT(17),
    GHAZAL(18),
    TERZA_RIMA(19),
    ODE(20),
    LYRICS(21);

    /**
     * Integer code for the constant; the codes run 0 to 21 and equal the ordinals here, but
     * fromValue matches on this field, so codes stay stable across a reordering only while these
     * numbers are kept.
     */
    private final int value;

    PoetryStyle(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Linear scan over the 22 constants comparing codes; for example, 2 returns HAIKU.
     */
    public static PoetryStyle fromValue(int value) {
        for (PoetryStyle style : values()) {
            if (style.getValue() == value) {
                return style;
            }
        }
        // A code outside 0 to 21, such as -1 or 22, ends here instead of getting a default.
        throw new IllegalArgumentException("Invalid PoetryStyle value: " + value);
    }

    /**
     * Returns hard-coded English names that do not go through resources, so they stay the same in
     * any device language; a null argument throws NullPointerException at the switch, as in every
     * method here.
     */
    public static String getPoemStyle(PoetryStyle poetryStyle) {
        switch (poetryStyle) {
            case FREE_FORM:
                return "Free Form";
            case SONNET:
                return "Sonnet";
            case HAIKU:
                return "Haiku";
            case FREE_VERSE:
                return "Free Verse";
            case RHYME_SCHEME:
                return "Rhyme Scheme";
            case EPITAPH:
                return "Epitaph";
            case TANKA:
                return "Tanka";
            case ELEGY:
                return "Elegy";
            case ACROSTIC:
                return "Acrostic";
            case PANTOUM:
                return "Pantoum";
            case DIAMANTE:
                return "Diamante";
            case CINQUAIN:
                return "Cinquain";
            case BALLAD:
                return "Ballad";
            case LIMERICK:
                return "Limerick";
            case VILLANELLE:
                return "Villanelle";
            case COUPLET:
                return "Couplet";
            case TRIOLET:
                return "Triolet";
            case RUBAIYAT:
                return "Rubaiyat";
            case GHAZAL:
                return "Ghazal";
            case TERZA_RIMA:
                return "Terza Rima";
            case ODE:
                return "Ode";
            // The only name here whose wording differs from the constant's name.
            case LYRICS:
                return "Song Lyrics";
            // No current constant reaches this, since each has its own case above.
            default:
                return "Free Form";
        }
    }

    /**
     * Same mapping as getPoemStyle but read from string resources, so the text follows the app's
     * locale.
     */
    public static String getPoemFormName(PoetryStyle poetryStyle, Context context) {
        switch (poetryStyle) {
            case FREE_FORM:
                return context.getString(R.string.free_form);
            case SONNET:
                return context.getString(R.string.sonnet);
            case HAIKU:
                return context.getString(R.string.haiku);
            case FREE_VERSE:
                return context.getString(R.string.free_verse);
            case RHYME_SCHEME:
                return context.getString(R.string.rhyme_scheme);
            case EPITAPH:
                return context.getString(R.string.epitaph);
            case TANKA:
                return context.getString(R.string.tanka);
            case ELEGY:
                return context.getString(R.string.elegy);
            case ACROSTIC:
                return context.getString(R.string.acrostic);
            case PANTOUM:
                return context.getString(R.string.pantoum);
            case DIAMANTE:
                return context.getString(R.string.diamante);
            case CINQUAIN:
                return context.getString(R.string.cinquain);
            case BALLAD:
                return context.getString(R.string.ballad);
            case LIMERICK:
                return context.getString(R.string.limerick);
            case VILLANELLE:
                return context.getString(R.string.villanelle);
            case COUPLET:
                return context.getString(R.string.couplet);
            case TRIOLET:
                return context.getString(R.string.triolet);
            case RUBAIYAT:
                return context.getString(R.string.rubaiyat);
            case GHAZAL:
                return context.getString(R.string.ghazal);
            case TERZA_RIMA:
                return context.getString(R.string.terza_rima);
            case ODE:
                return context.getString(R.string.ode);
            case LYRICS:
                return context.getString(R.string.lyrics);
            default:
                return context.getString(R.string.free_form);
        }
    }

    /**
     * Only FREE_FORM and HAIKU get their own name; any other style, e.g. SONNET, gets the
     * free-form name.
     */
    public static String getFreeToUsePoemFormName(PoetryStyle poetryStyle, Context context) {
        switch (poetryStyle) {
            case FREE_FORM:
                return context.getString(R.string.free_form);
            case HAIKU:
                return context.getString(R.string.haiku);
            default:
                return context.getString(R.string.free_form);
        }
    }


    /**
     * genre is read only for LYRICS; every other style returns its short-description resource and
     * ignores it.
     */
    public static String getPoemFormDescription(PoetryStyle poetryStyle, Context context, String genre) {
        switch (poetryStyle) {
            case FREE_FORM:
                return context.getString(R.string.free_form_short_description);
            case SONNET:
                return context.getString(R.string.sonnet_short_description);
            case HAIKU:
                return context.getString(R.string.haiku_short_description);
            case FREE_VERSE:
                return context.getString(R.string.free_verse_short_description);
            case RHYME_SCHEME:
                return context.getString(R.string.rhyme_scheme_short_description);
            case EPITAPH:
                return context.getString(R.string.epitaph_short_description);
            case TANKA:
                return context.getString(R.string.tanka_short_description);
            case ELEGY:
                return context.getString(R.string.elegy_short_description);
            case ACROSTIC:
                return context.getString(R.string.acrostic_short_description);
            case PANTOUM:
                return context.getString(R.string.pantoum_short_description);
            case DIAMANTE:
                return context.getString(R.string.diamante_short_description);
            case CINQUAIN:
                return context.getString(R.string.cinquain_short_description);
            case BALLAD:
                return context.getString(R.string.ballad_short_description);
            case LIMERICK:
                return context.getString(R.string.limerick_short_description);
            case VILLANELLE:
                return context.getString(R.string.villanelle_short_description);
            case COUPLET:
                return context.getString(R.string.couplet_short_description);
            case TRIOLET:
                return context.getString(R.string.triolet_short_description);
            case RUBAIYAT:
                return context.getString(R.string.rubaiyat_short_description);
            case GHAZAL:
                return context.getString(R.string.ghazal_short_description);
            case TERZA_RIMA:
                return context.getString(R.string.terza_rima_short_description);
            case ODE:
                return context.getString(R.string.ode_short_description);
            case LYRICS:
                // A non-empty genre argument wins over the stored genre; each comma gets a
                // following space, so "pop,rock" becomes "pop, rock".
                if (genre != null && !genre.isEmpty()) {
                    return genre.replace(",", ", ");
                }

                // With no usable argument, falls back to the genre held by FastD, formatted the
                // same way.
                String songLyricsMusicGenre = FastD.getPoemFormSongLyricsMusicGenre(context);
                if (songLyricsMusicGenre != null && !songLyricsMusicGenre.isEmpty()) {
                    return songLyricsMusicGenre.replace(",", ", ");
                }

                // Fixed English prompt used when neither source gives a genre; unlike the other
                // results it is not a string resource.
                return "Select the music genre for the lyrics.";
            default:
                return context.getString(R.string.free_form_short_description);
        }
    }

    /**
     * Description counterpart of getFreeToUsePoemFormName, with the same two-form mapping and
     * free-form fallback.
     */
    public static String getFreeToUsePoemFormDescription(PoetryStyle poetryStyle, Context context) {
        switch (poetryStyle) {
            case FREE_FORM:
                return context.getString(R.string.free_form_short_description);
            case HAIKU:
                return context.getString(R.string.haiku_short_description);
            default:
                return context.getString(R.string.free_form_short_description);
        }
    }
}
