/*
 * Resolves string, colour and drawable resource ids against the given context, so callers write
 * S.t(context, id) in place of the longer Context and ContextCompat calls.
 */
package com.app.poemify.shortcuts;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Short names for resource lookups: t = string, c = colour, d = drawable.
 */
public class S {

    public static String t(Context context, int stringRes) {
        return context.getString(stringRes);
    }

    public static int c(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static Drawable d(Context context, int drawableRes) {
        return ContextCompat.getDrawable(context, drawableRes);
    }
}
