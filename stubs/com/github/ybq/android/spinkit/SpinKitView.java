/*
 * Stand-in for com.github.ybq.android.spinkit.SpinKitView (Android-SpinKit), written for this
 * project: a plain spinning progress indicator. It reads no SpinKit attributes; a layout tints it
 * with android:indeterminateTint.
 */
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class SpinKitView extends ProgressBar {

    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
