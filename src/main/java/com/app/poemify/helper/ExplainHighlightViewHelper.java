/*
 * Decides when to show one-time tutorial highlights over views on the main screen. Each public
 * method checks that its target is visible and tests the poem count from PoemItem, user credits or
 * a stored value. It then checks and sets the matching seen flag in FastD before calling
 * highlightView. highlightView waits a delay and shows a GuideView unless canShowHighlight is
 * false by then. Some tutorials chain, with the next highlight started when the first guide is
 * dismissed. Because the flag is set before the delay, a highlight suppressed by canShowHighlight
 * is not offered again.
 */
package com.app.poemify.helper;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.app.poemify.R;
import com.app.poemify.interfaces.PostTaskListener;
import com.app.poemify.model.PoemItem;
import com.app.poemify.model.UserItem;
import com.app.poemify.shortcuts.S;
import com.app.poemify.utils.FastD;
import com.app.poemify.utils.FastStorage;
import com.app.poemify.utils.Print;

import smartdevelop.ir.eram.showcaseviewlib.GuideView;
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType;
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity;

public class ExplainHighlightViewHelper {

    private static final int CREDITS_TO_SHOW_HOW_TO_CREDITS = 5;
    private static final int POEMS_TO_SHOW_HOW_TO_DEPLETED_CREDITS = 5;
    private static final int POEM_TO_SHOW_HOW_TO_MELODIFY = 3;
    private static final int POEM_TO_SHOW_HOW_TO_IMAGIFY = 2;
    private static final int POEM_TO_SHOW_HOW_TO_SELECT_MODE = 2;
    private static final int POEM_TO_SHOW_HOW_TO_POEMIFY = 0;

    private static final int POEM_TO_SHOW_HOW_TO_POET_FORM = 1;

    public static final int POEM_TO_SHOW_NOTIFICATIONS = 3;

    /**
     * Read when the delayed highlight fires, not when it is scheduled, so setting it to false
     * afterwards still stops a pending guide.
     */
    private boolean canShowHighlight = true;

    public ExplainHighlightViewHelper() {
        Print.e("ExplainHighlightViewHelper created");
    }

    public void setCanShowHighlight(boolean canShowHighlight) {
        this.canShowHighlight = canShowHighlight;
        Print.e("ExplainHighlightViewHelper canShowHighlight: " + canShowHighlight);
    }

    /**
     * Shows the depleted-credits tip only when the poemify and select-mode tips have been seen, at
     * least 5 poems exist, and a signed-in, unsubscribed user has exactly 1 premium credit left.
     */
    public void showPremiumCreditsDepleted(Activity activity, View premiumCreditsView) {

        if (premiumCreditsView.getVisibility() != View.VISIBLE) return;

        if (!FastD.hasSeenPoemifyHowTo(activity) || !FastD.hasSeenSelectModeHowTo(activity) ||
                !FastD.hasSeenSelectModeHowTo(activity)) return;

        if (PoemItem.getPoemsCount() < POEMS_TO_SHOW_HOW_TO_DEPLETED_CREDITS) return;

        UserItem userItem = UserItem.getUser();

        if (userItem == null) return;

        if (userItem.hasSubscription()) return;

        if (userItem.getPremiumCredits() != 1) return;

        if (FastD.hasSeenPremiumCreditsDepletedHowTo(activity)) return;

        FastD.setPremiumCreditsDepletedHowToSeen(activity);

        highlightView(activity, premiumCreditsView, R.string.how_to_premium_credits_depleted_title,
                R.string.how_to_premium_credits_depleted, 3000, listener -> {


                });

    }

    /**
     * Runs for an unsubscribed user with 5 or fewer premium credits except exactly 1: 3 credits
     * shows it, 6 does not, and 1 is left to showPremiumCreditsDepleted.
     */
    public void showHowToCredits(Activity activity, View premiumCreditsExplainView) {

        if (premiumCreditsExplainView.getVisibility() != View.VISIBLE) return;

        if (!FastD.hasSeenPoemifyHowTo(activity) || !FastD.hasSeenSelectModeHowTo(activity) ||
                !FastD.hasSeenSelectModeHowTo(activity)) return;

        UserItem userItem = UserItem.getUser();

        if (userItem == null) return;

        if (userItem.hasSubscription()) return;

        if (userItem.getPremiumCredits() > CREDITS_TO_SHOW_HOW_TO_CREDITS) return;

        if (userItem.getPremiumCredits() == 1) return;

        if (FastD.hasSeenCreditsHowTo(activity)) return;

        FastD.setCreditsHowToSeen(activity);

        highlightView(activity, premiumCreditsExplainView, R.string.how_to_credits_title,
                R.string.how_to_credits, 3000, listener -> {


                });

    }

    /**
     * Shown only when exactly 2 poems exist.
     */
    public void showHowToImagify(Activity activity, View menuImagifyBtn) {

        if (menuImagifyBtn.getVisibility() != View.VISIBLE) return;

        if (PoemItem.getPoemsCount() != POEM_TO_SHOW_HOW_TO_IMAGIFY) return;

        if (FastD.hasSeenImagifyHowTo(activity)) return;

        FastD.setImagifyHowToSeen(activity);

        highlightView(activity, menuImagifyBtn, R.string.how_to_imagify_title, R.string.how_to_imagify, 3000, listener -> {


        });

    }

    /**
     * Needs at least 3 poems and a non-zero stored value for "tutorial_next_previous_image";
     * dismissing this guide goes on to the social-share tip.
     */
    public void showHowToMelodify(Activity activity, View bottomNavBtn, View menuImagifyBtn) {

        if (bottomNavBtn.getVisibility() != View.VISIBLE) return;

        if (PoemItem.getPoemsCount() < POEM_TO_SHOW_HOW_TO_MELODIFY) return;

        if (FastStorage.getInt(activity, "tutorial_next_previous_image") == 0) return;

        if (FastD.hasSeenMelodifyHowTo(activity)) return;

        FastD.setMelodifyHowToSeen(activity);

        highlightView(activity, bottomNavBtn, R.string.how_to_melodify_title, R.string.melodify_mode_description, 2000, listener -> showHowToSocialShare(activity, menuImagifyBtn));

    }

    /**
     * Has no poem-count check of its own, so when it is reached through showHowToMelodify, that
     * method's conditions are what gate it.
     */
    public void showHowToSocialShare(Activity activity, View menuImagifyBtn) {

        if (menuImagifyBtn.getVisibility() != View.VISIBLE) return;

        if (FastD.hasSeenSocialShareHowTo(activity)) return;

        FastD.setSocialShareHowToSeen(activity);

        highlightView(activity, menuImagifyBtn, R.string.how_to_social_share_title, R.string.how_to_social_share,
                3000, listener -> {


                });

    }

    /**
     * Runs only at position 0 with exactly 1 poem; the poet spinner's guide leads to the form
     * spinner's guide once it is dismissed.
     */
    public void showHowToPoetAndForm(Activity activity, View spinnerPoet, View spinnerForm, int selectedPos) {

        if (spinnerPoet.getVisibility() != View.VISIBLE) return;

        if (selectedPos != 0) return;

        if (PoemItem.getPoemsCount() != POEM_TO_SHOW_HOW_TO_POET_FORM) return;

        if (FastD.hasSeenPoetFormHowTo(activity)) return;

        FastD.setPoetFormHowToSeen(activity);

        Print.e("showHowToPoetAndForm canShowHighlight: " + canShowHighlight);

        highlightView(activity, spinnerPoet, R.string.how_to_poet_title, R.string.how_to_poet, 1000, listener -> {

            highlightView(activity, spinnerForm, R.string.how_to_form_title, R.string.how_to_form, 1000, listener1 -> {


            });

        });

    }

    /**
     * Runs only at position 0 with exactly 2 poems, the same count that gates showHowToImagify.
     */
    public void showSelectMode(Activity activity, View bottomNav, int selectedPos) {

        if (bottomNav.getVisibility() != View.VISIBLE) return;

        if (selectedPos != 0) return;

        if (PoemItem.getPoemsCount() != POEM_TO_SHOW_HOW_TO_SELECT_MODE) return;

        if (FastD.hasSeenSelectModeHowTo(activity)) return;

        FastD.setSelectModeHowToSeen(activity);

        Print.e("showSelectMode canShowHighlight: " + canShowHighlight);

        highlightView(activity, bottomNav, R.string.how_to_select_mode_title, R.string.how_to_select_mode, 2000, listener -> {


        });

    }

    /**
     * The count must be 0 or less, so this first tip appears only before any poem exists; the poet
     * spinner's guide follows after the first is dismissed.
     */
    public void showHowToPoemify(Activity activity, View spinnerPoemify, View spinnerPoet, int selectedPos) {

        if (spinnerPoemify.getVisibility() != View.VISIBLE) return;

        if (selectedPos != 0) return;

        if (PoemItem.getPoemsCount() > POEM_TO_SHOW_HOW_TO_POEMIFY) return;

        if (FastD.hasSeenPoemifyHowTo(activity)) return;

        FastD.setPoemifyHowToSeen(activity);

        highlightView(activity, spinnerPoemify, R.string.how_to_poemify_title_1, R.string.how_to_poemify_1,
                3000, listener -> {

                    highlightView(activity, spinnerPoet, R.string.how_to_poemify_title_2,
                            R.string.how_to_poemify_2, 1000, listener1 -> {


                            });

                });

    }

    /**
     * Visibility is checked at call time and the strings are resolved at once; the guide appears
     * after displayAfterMillis and is dismissed by tapping the target. When canShowHighlight is
     * false at that moment, the listener is never called, so any chained highlight is not shown
     * either.
     */
    private void highlightView(Context context, View targetView, int title, int description,
                               long displayAfterMillis, PostTaskListener<Boolean> listener) {

        if (targetView.getVisibility() != View.VISIBLE) return;

        String string = S.t(context, title);
        String desc = S.t(context, description);

        new Handler().postDelayed(() -> {

            if (!canShowHighlight) return;

            new GuideView.Builder(context)
                    .setTitle(string)
                    .setContentText(desc)
                    .setTargetView(targetView)
                    .setGravity(Gravity.auto)
                    .setDismissType(DismissType.targetView)
                    .setContentTextSize(15)
                    .setTitleTextSize(20)
                    .setGuideListener(v -> listener.onPostTask(true))
                    .build()
                    .show();

        }, displayAfterMillis);

    }


}
