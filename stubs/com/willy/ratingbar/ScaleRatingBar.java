/*
 * Stand-in for com.willy.ratingbar.ScaleRatingBar (SimpleRatingBar), written for this project: a
 * five-star rating bar in half-star steps, built on android.widget.RatingBar.
 */
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

public class ScaleRatingBar extends RatingBar {

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumStars(5);
        setStepSize(0.5f);
    }

    /**
     * The listener is told of every change of the rating, by the user or by code.
     */
    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> listener.onRatingChange(this, rating, fromUser));
    }

    public interface OnRatingChangeListener {

        void onRatingChange(ScaleRatingBar ratingBar, float rating, boolean fromUser);
    }
}
