package com.app.poemify.utils;

import android.view.View;
import android.view.ViewPropertyAnimator;

/**
 * Short view animations built on ViewPropertyAnimator. Anims.on(view) starts a chain; delay and
 * duration set its timing (300 ms by default) and the last call plays it. Views that go out end
 * GONE with their alpha and translation reset, so a later plain setVisibility shows them normally.
 */
public class Anims {

    private static final long DEFAULT_DURATION = 300;

    private final View view;
    private long delay = 0;
    private long duration = DEFAULT_DURATION;

    private Anims(View view) {
        this.view = view;
    }

    public static Anims on(View view) {
        return new Anims(view);
    }

    public Anims delay(long delay) {
        this.delay = delay;
        return this;
    }

    public Anims duration(long duration) {
        this.duration = duration;
        return this;
    }

    /**
     * Shows the view and animates its opacity to the given value.
     */
    public void alpha(float alpha) {
        view.setVisibility(View.VISIBLE);
        animator().alpha(alpha);
    }

    public void fadeIn() {
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        animator().alpha(1f);
    }

    public void fadeOut() {
        animator().alpha(0f).withEndAction(this::gone);
    }

    public void slideInUp() {
        view.setTranslationY(height());
        view.setVisibility(View.VISIBLE);
        animator().translationY(0f);
    }

    public void slideOutDown() {
        animator().translationY(height()).withEndAction(this::gone);
    }

    public void slideInLeft() {
        slideInX(-width());
    }

    public void slideInRight() {
        slideInX(width());
    }

    public void slideOutLeft() {
        animator().translationX(-width()).withEndAction(this::gone);
    }

    /**
     * Makes the view GONE once the delay has passed.
     */
    public void hide() {
        animator().setDuration(0).withEndAction(this::gone).start();
    }

    /**
     * Press feedback: the view shrinks a little and springs back in 200 ms.
     */
    public static void pushDown(View view) {
        view.animate().cancel();
        view.animate().setStartDelay(0).scaleX(0.9f).scaleY(0.9f).setDuration(100)
                .withEndAction(() -> view.animate().scaleX(1f).scaleY(1f).setDuration(100));
    }

    private void slideInX(float from) {
        view.setTranslationX(from);
        view.setVisibility(View.VISIBLE);
        animator().translationX(0f);
    }

    // Cancelling first drops the end action of an earlier animation, so it cannot hide the view
    // after this one has shown it.
    private ViewPropertyAnimator animator() {
        view.animate().cancel();
        return view.animate().setStartDelay(delay).setDuration(duration);
    }

    private void gone() {
        view.setVisibility(View.GONE);
        view.setAlpha(1f);
        view.setTranslationX(0f);
        view.setTranslationY(0f);
    }

    // A view that was GONE has no size yet, so the screen size stands in.
    private float height() {
        int h = view.getHeight();
        return h > 0 ? h : view.getResources().getDisplayMetrics().heightPixels;
    }

    private float width() {
        int w = view.getWidth();
        return w > 0 ? w : view.getResources().getDisplayMetrics().widthPixels;
    }
}
