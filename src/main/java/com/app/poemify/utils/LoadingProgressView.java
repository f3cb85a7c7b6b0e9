/*
 * Overlays a download or export progress screen on the activity's content view. The constructor
 * inflates the layout, shows the caption passed in, fades the background in and attaches the view.
 * updateProgress then moves the bar and appends a percentage to the caption. destroy removes the
 * overlay once, either when called or after TIME_OUT.
 */
package com.app.poemify.utils;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.poemify.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class LoadingProgressView {

    // destroy this loading view after this time
    private static final long TIME_OUT = 160_000;

    private View view;
    private ViewGroup parentView;
    private Activity activity;
    private boolean isDestroyed;
    private RelativeLayout background;
    private MaterialProgressBar progressBar;
    private TextView loadingText;
    private String text;

    /**
     * Captions meant for text; the embedded newline puts the wait line, and any percentage after
     * it, on a second row.
     */
    public static final String DOWNLOADING_SONG_TEXT = "Downloading song \nPlease wait...";
    public static final String GENERATE_VIDEO_TEXT = "Creating video \nPlease wait...";
    public static final String DOWNLOADING_IMAGE_TEXT = "Downloading image \nPlease wait...";

    public LoadingProgressView(Activity activity, String text) {
        this.activity = activity;
        this.text = text;
        this.parentView = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        this.view = View.inflate(activity, R.layout.loading_download_song, null);
        this.background = view.findViewById(R.id.background);
        this.progressBar = view.findViewById(R.id.progressBar);
        this.loadingText = view.findViewById(R.id.loadingText);
        String loadingTextString = text + " 0%";
        // The first caption has no percentage; one appears only after the first updateProgress
        // call.
        loadingText.setText(text);
        Anims.on(background).fadeIn();
        this.parentView.addView(view);
        new Handler().postDelayed(this::destroy, TIME_OUT);
    }

    /**
     * Touches views directly, so callers must be on the UI thread; the bar change is animated. For
     * example, progress 42 with DOWNLOADING_SONG_TEXT shows the wait line ending in 42%.
     */
    public void updateProgress(int progress) {
        progressBar.setProgress(progress, true);
        String loadingTextString = text + " " + progress + "%";
        loadingText.setText(loadingTextString);
    }

    public void destroy() {
        Print.e("LoadingView destroyed");
        if (isDestroyed) return;
        isDestroyed = true;
        activity.runOnUiThread(() -> parentView.removeView(view));
    }
}
