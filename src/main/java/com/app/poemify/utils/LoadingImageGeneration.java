/*
 * Shows a loading overlay on top of the activity's content view with a running seconds counter.
 * The constructor adds the view, records the start time and starts timerRunnable, which rewrites
 * the counter and reposts itself every 10 ms. A second handler calls destroy after TIME_OUT.
 * destroy stops the counter and removes the overlay only once, whichever of the caller or the
 * timeout reaches it first.
 */
package com.app.poemify.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.poemify.R;

public class LoadingImageGeneration {

    // destroy this loading view after this time
    private static final long TIME_OUT = 120_000;

    private View view;
    private ViewGroup parentView;
    private Activity activity;
    private boolean isDestroyed;
    /**
     * A no-argument Handler binds to the creating thread's Looper, so the object must be built on
     * a thread that has one, normally the main thread, which also lets the runnable update the
     * TextView.
     */
    private Handler timerHandler = new Handler();
    private long startTime = 0;
    private TextView timerTextView;

    public LoadingImageGeneration(Activity activity) {
        this.activity = activity;
        this.parentView = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        this.view = View.inflate(activity, R.layout.loading_image_generation, null);
        this.parentView.addView(view);
        this.timerTextView = view.findViewById(R.id.timerTextView);
        startTime = SystemClock.uptimeMillis();
        timerHandler.postDelayed(timerRunnable, 0);
        new Handler().postDelayed(this::destroy, TIME_OUT);
    }

    public void destroy() {
        Print.e("LoadingView destroyed");
        if (isDestroyed) return;
        timerHandler.removeCallbacks(timerRunnable);
        isDestroyed = true;
        activity.runOnUiThread(() -> parentView.removeView(view));
    }

    private Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            long millis = SystemClock.uptimeMillis() - startTime;
            int seconds = (int) (millis / 1000);
            // The cast applies to millis % 1000 before dividing, which leaves tenths of a second:
            // millis 12345 gives seconds 12 and 345 / 100 = 3, shown as 12.3.
            int milliseconds = (int) (millis % 1000) / 100;

            timerTextView.setText(String.format("%01d.%01d", seconds, milliseconds));
            timerHandler.postDelayed(this, 10);
        }
    };
}
