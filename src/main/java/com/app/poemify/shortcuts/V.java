package com.app.poemify.shortcuts;

import android.view.View;

/**
 * Short names for visibility changes: v = visible, h = gone, c = visible when the condition holds.
 */
public class V {

    public static void v(View... views) {
        for (View view : views) view.setVisibility(View.VISIBLE);
    }

    public static void h(View... views) {
        for (View view : views) view.setVisibility(View.GONE);
    }

    public static void c(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
