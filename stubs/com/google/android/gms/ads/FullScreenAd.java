/*
 * Part of the stand-in for Google Mobile Ads (com.google.android.gms.ads), written for this
 * project; the real library has no such class. Ads are not served here: a full-screen ad is a
 * plain screen saying "Ad" with a Close button.
 */
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * What the interstitial and rewarded ads share: the content callback and the screen.
 */
public abstract class FullScreenAd {

    private FullScreenContentCallback callback = new FullScreenContentCallback() {
    };

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /**
     * Shows the screen and tells the callback, which also learns when Close (or back) dismisses it.
     * Returns false, after telling the callback, when the activity is going away.
     */
    protected boolean showScreen(Activity activity) {
        FullScreenContentCallback callback = this.callback;
        if (activity.isFinishing() || activity.isDestroyed()) {
            callback.onAdFailedToShowFullScreenContent(new AdError("The activity is going away"));
            return false;
        }
        Dialog dialog = new Dialog(activity, android.R.style.Theme_DeviceDefault_NoActionBar_Fullscreen);
        TextView label = new TextView(activity);
        label.setText("Ad");
        label.setTextSize(32);
        Button closeButton = new Button(activity);
        closeButton.setText("Close");
        closeButton.setOnClickListener(v -> dialog.dismiss());
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.addView(label);
        layout.addView(closeButton);
        dialog.setContentView(layout);
        dialog.setOnDismissListener(d -> callback.onAdDismissedFullScreenContent());
        dialog.show();
        callback.onAdShowedFullScreenContent();
        return true;
    }
}
