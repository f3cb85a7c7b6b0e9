/*
 * Covers the activity's content view with the loading layout until destroy is called or two
 * minutes pass, whichever comes first; the isDestroyed flag turns any later call into a no-op.
 */
package com.app.poemify.utils;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.app.poemify.R;

public class LoadingLongView {

    // destroy this loading view after this time
    private static final long TIME_OUT = 120_000;

    private View view;
    private ViewGroup parentView;
    private Activity activity;
    private boolean isDestroyed;

    public LoadingLongView(Activity activity) {
        this.activity = activity;
        this.parentView = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        this.view = View.inflate(activity, R.layout.loading_view_helper_layout, null);
        this.parentView.addView(view);
        new Handler().postDelayed(this::destroy, TIME_OUT);
    }

    public void destroy() {
        Print.e("LoadingLongView destroyed");
        if (isDestroyed) return;
        isDestroyed = true;
        // Removal is posted to the UI thread so destroy can be called from a background callback.
        activity.runOnUiThread(() -> parentView.removeView(view));
    }
}
