/*
 * Displays a poem analysis in a panel over the activity, with actions to view the original poem,
 * copy the shown analysis and request a new one. A new request must pass the user's generation
 * check, shows a loading view while fetching, then on a null result calls the user's
 * credit-restore method and shows an error toast, or else replaces the text. Back closes the panel
 * and reports null after 300 ms.
 */
package com.app.poemify.helper;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.poemify.R;
import com.app.poemify.interfaces.PostTaskListener;
import com.app.poemify.main.MainActivity;
import com.app.poemify.model.PoemItem;
import com.app.poemify.model.UserItem;
import com.app.poemify.utils.Anims;
import com.app.poemify.utils.LoadingView;
import com.app.poemify.utils.Print;
import com.app.poemify.utils.Utils;

public class AnalysisTextViewHelper {

    public static void create(final MainActivity activity, final UserItem user, final String originalPoem,
                              final String originalPoemTitle, String analysisTxt, final PostTaskListener<String> postTaskListener) {
        final ViewGroup container = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        final View layout = View.inflate(activity, R.layout.analysis_text_view_helper, null);
        container.addView(layout);

        final TextView mainTxt = layout.findViewById(R.id.mainTxt);
        mainTxt.setText(analysisTxt);

        final RelativeLayout mainCon = layout.findViewById(R.id.mainCon);
        mainCon.setVisibility(View.GONE);
        Anims.on(mainCon).delay(300).slideInUp();


        //Show the original poem
        layout.findViewById(R.id.showPoemBtn).setOnClickListener(view -> Utils.showAlertMessage(activity, originalPoem));

        //Copy analysis
        layout.findViewById(R.id.copyBtn).setOnClickListener(view -> Utils.copyTextToClipboard(activity, mainTxt.getText().toString()));

        //Generate new analysis
        layout.findViewById(R.id.tryAgainBtn).setOnClickListener(v -> {

            // Returns without fetching when canGenerate reports false; no loading view is created
            // then.
            if (!UserItem.canGenerate(activity, user))
                return;

            final LoadingView loadingView = new LoadingView(activity);
            PoemItem.getPoemAnalysis(originalPoem, originalPoemTitle, analysis -> {
                Print.e("getPoemAnalysis(). get poem analysis completed");
                // The loading view is removed before the result is checked, so it goes away on
                // both success and failure.
                loadingView.destroy();

                if (analysis == null) {
                    // A null analysis is the failure case; onGenerateFailRestoreCredits runs on
                    // the user before the toast, and the old analysis stays on screen.
                    user.onGenerateFailRestoreCredits();
                    Utils.showToast(activity, R.string.something_went_wrong_try_again);
                }
                //Success
                else {
                    // The copy button reads mainTxt at click time, so after this it copies the new
                    // analysis.
                    mainTxt.setText(analysis);
                }

            });
        });

        //Close / go back
        layout.findViewById(R.id.backBtn).setOnClickListener(view -> {
            new Handler().postDelayed(() -> {
                close(container, layout, mainCon);
                postTaskListener.onPostTask(null);
            },300);
        });

    }

    private static void close(final ViewGroup container, final View view, RelativeLayout mainCon) {
        Anims.on(mainCon).slideOutDown();
        new Handler().postDelayed(() -> container.removeView(view), 400);
    }
}
