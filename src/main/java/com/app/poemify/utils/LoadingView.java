/*
 * Puts the same loading layout as LoadingLongView over the activity's content view, but removes it
 * after 30 seconds if destroy has not run first.
 */
package com.app.poemify.utils;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.app.poemify.R;

public class LoadingView {

    // destroy this loading view after this time
    private static final long TIME_OUT = 30_000;

    private View view;
    private ViewGroup parentView;
    private Activity activity;
    private boolean isDestroyed;

    public LoadingView(Activity activity) {
        this.activity = activity;
        this.parentView = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        this.view = View.inflate(activity, R.layout.loading_view_helper_layout, null);
        this.parentView.addView(view);
        new Handler().postDelayed(this::destroy, TIME_OUT);
    }

    public void destroy() {
        Print.e("LoadingView destroyed");
        // This guard makes repeated calls, including the timeout after an explicit destroy, do
        // nothing.
        if (isDestroyed) return;
        isDestroyed = true;
        activity.runOnUiThread(() -> parentView.removeView(view));
    }
}
