/*
 * Shows an in-app rating sheet over the activity content and, separately, starts the Play in-app
 * review flow. show inflates the sheet, fills it with a random message from RateItem.messagePoems,
 * and wires the star bar and three buttons. A rating of 3 or less slides to a feedback card. The
 * send, cancel and higher-rating paths remove the sheet through close. Most of these outcomes are
 * stored with RateItem.addRating, together with the index of the message that was shown.
 * inAppRating does not use the sheet: it asks ReviewManager for a review flow and launches it only
 * when that request succeeds.
 */
package com.app.poemify.helper;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.app.poemify.R;
import com.app.poemify.main.MainActivity;
import com.app.poemify.model.RateItem;
import com.app.poemify.shortcuts.S;
import com.app.poemify.utils.Anims;
import com.app.poemify.utils.FastStorage;
import com.app.poemify.utils.Print;
import com.app.poemify.utils.Utils;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewException;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.willy.ratingbar.ScaleRatingBar;

public class RateAppHelper {

    public static void show(MainActivity activity) {
        // Stores the key "askrating" as 1 as soon as the sheet is shown, before the user has
        // picked anything.
        FastStorage.save(activity, "askrating", 1);

        ViewGroup parentLayout = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        View popupView = View.inflate(activity, R.layout.rate_app_layout, null);
        parentLayout.addView(popupView);

        //init views
        EditText editText = popupView.findViewById(R.id.editText);
        RelativeLayout mainRateCon = popupView.findViewById(R.id.mainRateCon);
        CardView askFeedbackCon = popupView.findViewById(R.id.askFeedbackCon);
        TextView rateMessageTxt = popupView.findViewById(R.id.rateMessageTxt);
        TextView rateBtnTxt = popupView.findViewById(R.id.rateBtnTxt);
        ScaleRatingBar simpleRatingBar = popupView.findViewById(R.id.simpleRatingBar);
        // The bounds 0 and size - 1 match the list's index range. The drawn index is kept so that
        // every addRating call below can store which message was on screen.
        int randomMessage = Utils.getRandom(0, RateItem.messagePoems.size() - 1);
        rateMessageTxt.setText(RateItem.messagePoems.get(randomMessage));

        // Only the button label reacts to the stars. Exactly 5 switches it to the Play Store text,
        // and any other value restores the plain rate label.
        simpleRatingBar.setOnRatingChangeListener((ratingBar, rating, fromUser) -> {
            if (rating == 5) {
                rateBtnTxt.setText(R.string.rate_google_play);
            } else {
                rateBtnTxt.setText(R.string.rate);
            }
        });

        popupView.findViewById(R.id.rateBtn).setOnClickListener(v -> {
            // The rating is read when the button is pressed, not taken from the change listener. 3
            // or less slides in the feedback card and leaves the sheet open. Exactly 5 waits for
            // the alert's result before recording and opening the store. 4 records and thanks at
            // once. Any other value, such as 3.5 or 4.5 if the bar gives half steps, closes
            // without recording.
            float rating = simpleRatingBar.getRating();
            if (rating <= 3) {
                showAskFeedback(mainRateCon, askFeedbackCon);
            } else {
                if (rating == 5) {
                    Utils.showAlertMessage(activity, S.t(activity, R.string.rate_feedback), result -> {
                        // The int cast cannot lose anything here, because this branch only runs
                        // when the rating equals 5.
                        RateItem.addRating((int) rating, randomMessage, "");
                        close(parentLayout, popupView);
                        Utils.goToPoemifyPlayStore(activity);
                    });
                } else if (rating == 4) {
                    RateItem.addRating((int) rating, randomMessage, "");
                    close(parentLayout, popupView);

                    Utils.showToast(activity, R.string.thank_you_feedback);
                } else {
                    close(parentLayout, popupView);
                }

            }
        });

        // Feedback path. Empty text keeps the sheet open with a prompt. Otherwise the sheet
        // closes, and the rating at send time is stored with the typed text.
        popupView.findViewById(R.id.sendBtn).setOnClickListener(v -> {
            Utils.hideKeyboard(activity);
            String text = editText.getText().toString();
            if (text.isEmpty()) {
                Utils.showAlertMessage(activity, R.string.please_enter_feedback);
            } else {
                close(parentLayout, popupView);
                Utils.showToast(activity, R.string.thank_you_feedback);
                RateItem.addRating((int) simpleRatingBar.getRating(), randomMessage, text);
            }
        });

        // Cancelling from the feedback card still stores the current rating, with empty feedback
        // text.
        popupView.findViewById(R.id.cancelBtn).setOnClickListener(v -> {
            close(parentLayout, popupView);
            Utils.showToast(activity, R.string.thank_you_feedback);
            RateItem.addRating((int) simpleRatingBar.getRating(), randomMessage, "");
        });
    }

    /**
     * Swaps the star panel for the feedback card by sliding the first out to the left and the
     * second in from the right. Both views stay inside the same sheet.
     */
    private static void showAskFeedback(RelativeLayout firstView, CardView secondView) {
        Anims.on(firstView).slideOutLeft();
        Anims.on(secondView).slideInRight();
    }

    /**
     * The Handler binds to the calling thread's looper; every caller here is a click or alert
     * callback. The sheet is removed 400 ms after the call, not at once.
     */
    private static void close(ViewGroup parent, View child) {
        new Handler().postDelayed(() -> parent.removeView(child), 400);
    }

    /**
     * requestReviewFlow is asynchronous, so the review UI is launched only from its completion
     * listener, once a ReviewInfo is available. On failure the listener logs and reads the
     * ReviewException's error code.
     */
    public static void inAppRating(Activity activity) {
        Print.e("inAppRating");
        // init manager
        ReviewManager manager = ReviewManagerFactory.create(activity);
        //request task to create review dialog
        Task<ReviewInfo> request = manager.requestReviewFlow();

        //task complete to start review dialog
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                Print.e("inAppRating success");
                //we got reviewInfo object
                ReviewInfo reviewInfo = task.getResult();

                //start review flow
                Task<Void> flow = manager.launchReviewFlow(activity, reviewInfo);
                //when flow completes
                flow.addOnCompleteListener(task1 -> {

                });

            } else {
                Print.e("inAppRating failed");
                //if not success... because we got error
                ReviewException reviewException = (ReviewException) task.getException();
                int errorCode = reviewException.getErrorCode();
            }
        });
    }

}
