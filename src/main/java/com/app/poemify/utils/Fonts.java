/*
 * Gathers the app's font assets as constants: file names are collected in fontNames and compiled
 * font resource ids in FONTS. getRandomFont draws one index into FONTS, logs that resource's entry
 * name through Print, and passes the same id to getFont. getFont loads the Typeface through
 * ResourcesCompat for the given Context.
 */
package com.app.poemify.utils;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import com.app.poemify.R;

import java.util.ArrayList;

/**
 * Holds font file names and font resource ids. Typefaces are loaded only from the ids in FONTS;
 * fontNames is not used for loading or logging here.
 */
public class Fonts {

    public static final String enphanith = "enphanith.ttf";

    public static final String esteban = "esteban.ttf";

    public static final String geffry = "geffry.ttf";

    public static final String haeresletter = "haeresletter.otf";

    public static final String mangabey = "mangabey.otf"; // not in the font lists

    public static final String nugosanslight = "nugosanslight.ttf";

    public static final String opkroptrial = "opkroptrial.otf";

    public static final String platnomor = "platnomor.otf";

    public static final String reallyfree = "reallyfree.ttf";

    public static final String rondal = "rondal.otf";

    public static final String senjasantuy = "senjasantuy.otf";

    public static final String vollkorn = "vollkorn.otf";

    /**
     * Filled by double-brace initialization: an anonymous ArrayList subclass whose instance
     * initializer adds the eleven names in the order listed. The list is public and not wrapped,
     * so callers can add or remove entries.
     */
    public static final ArrayList<String> fontNames = new ArrayList<String>() {{
        add(enphanith);
        add(esteban);
        add(geffry);
        add(haeresletter);
        add(nugosanslight);
        add(opkroptrial);
        add(platnomor);
        add(reallyfree);
        add(rondal);
        add(senjasantuy);
        add(vollkorn);
    }};

    public static final int enphanith_RES = R.font.enphanith;

    public static final int esteban_RES = R.font.esteban;

    public static final int geffry_RES = R.font.geffry;

    public static final int mangabey_RES = R.font.mangabey; // not in the font lists

    public static final int opkroptrial_RES = R.font.opkroptrial;

    public static final int platnomor_RES = R.font.platnomor;

    public static final int reallyfree_RES = R.font.reallyfree;

    public static final int rondal_RES = R.font.rondal;

    public static final int senjasantuy_RES = R.font.senjasantuy;

    public static final int vollkorn_RES = R.font.vollkorn;

    /**
     * The order here fixes which index maps to which font in getRandomFont; with nine entries the
     * valid indexes are 0 to 8.
     */
    public static final ArrayList<Integer> FONTS = new ArrayList<Integer>() {{
        add(enphanith_RES);
        add(esteban_RES);
        add(geffry_RES);
        add(opkroptrial_RES);
        add(platnomor_RES);
        add(reallyfree_RES);
        add(rondal_RES);
        add(senjasantuy_RES);
        add(vollkorn_RES);
    }};

    public static Typeface getRandomFont(Context context) {
        // Math.random() is in [0, 1), so the product stays below the size and the cast truncates
        // it to a valid index: for example 0.95 * 9 = 8.55 becomes 8, the last entry.
        int randomIndex = (int) (Math.random() * FONTS.size());
        Print.e("Random font: " + context.getResources().getResourceEntryName(FONTS.get(randomIndex)));
        return getFont(context, FONTS.get(randomIndex));
    }

    public static Typeface getFont(Context context, int fontRes) {
        // ResourcesCompat.getFont throws Resources.NotFoundException when the id names no font
        // resource.
        return ResourcesCompat.getFont(context, fontRes);
    }
}
