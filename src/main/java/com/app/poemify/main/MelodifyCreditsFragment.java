/*
 * Shows three credit packs (100, 500 and 1000 credits), lets the user pick one and starts an
 * in-app purchase for it. onCreateView inflates the layout, getViews binds the views and click
 * handlers, and init picks the default pack and fills in store prices. The chosen pack lives in
 * selectedOption, which onOptionSelected writes and onBuyCreditsBtn reads. A purchase first asks
 * SongItem.canBuyMelodifyCredits whether the pack can be bought, then calls the matching
 * InAppBillingManager method, whose product-id result decides which alert is shown.
 */
package com.app.poemify.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.app.poemify.R;
import com.app.poemify.billing.InAppBillingManager;
import com.app.poemify.helper.WebViewHelper;
import com.app.poemify.interfaces.PostTaskListener;
import com.app.poemify.model.SongItem;
import com.app.poemify.shortcuts.V;
import com.app.poemify.utils.LoadingView;
import com.app.poemify.utils.Utils;
import com.google.android.material.card.MaterialCardView;

public class MelodifyCreditsFragment extends Fragment {
    // Fragment Info
    private static final int ID = 17;
    MainActivity activity;

    // Properties
    private static final int SELECTED_COLOR = R.color.blue_dodger;
    private static final int UNSELECTED_COLOR = R.color.blue_lighter;
    /**
     * Holds OPTION_1, OPTION_2 or OPTION_3. It starts at OPTION_2 in init and changes only through
     * onOptionSelected.
     */
    int selectedOption;

    /**
     * The option constants are compared against selectedOption and map to 100, 500 and 1000
     * credits in both onBuyCreditsBtn and onOptionSelected, so the two mappings must be kept in
     * step.
     */
    private static final int OPTION_1 = 1;
    private static final int OPTION_2 = 2;
    private static final int OPTION_3 = 3;

    // Views
    private TextView headerCreditsTxt, option1CreditsTxt, option1CreditsPerSongTxt, option1PriceTxt,
            option2CreditsTxt, option2CreditsPerSongTxt, option2PriceTxt,
            option3CreditsTxt, option3CreditsPerSongTxt, option3PriceTxt;
    private MaterialCardView option1Con, option1RadioCon, option2Con, option2RadioCon, option3Con, option3RadioCon;
    private CardView option1Radio, option2Radio, option3Radio;

    // In app billing
    InAppBillingManager inAppBillingManager;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getViews must run before init, because init passes the price and per-song TextViews that
        // getViews looks up.
        View view = inflater.inflate(R.layout.buy_music_credits, container, false);

        // The cast throws ClassCastException if the host activity is not a MainActivity.
        activity = (MainActivity) getActivity();

        getViews(view);
        init();

        return view;
    }

    // General fragment show
    public static void go(MainActivity activity) {
        activity.showFragment(ID);
    }

    // Private
    private void onBuyCreditsBtn() {
        // Maps the selection to a credit count, e.g. OPTION_3 gives 1000. A value outside the
        // three options leaves it at 0.
        int credits = 0;
        if (selectedOption == OPTION_1) {
            credits = 100;
        } else if (selectedOption == OPTION_2) {
            credits = 500;
        } else if (selectedOption == OPTION_3) {
            credits = 1000;
        }

        // Check if melodify credits are available for purchase
        LoadingView loadingView = new LoadingView(activity);

        SongItem.canBuyMelodifyCredits(credits, success -> {
            // Hide loading
            activity.runOnUiThread(loadingView::destroy);

            // If the pack cannot be bought, the user sees an alert and no billing call is made.
            if (!success) {
                Utils.showAlertMessage(activity, R.string.melodify_credits_not_available);
                return;
            }

            // Post task listener for in app billing purchase
            PostTaskListener<String> postTaskListener = result -> {
                if (result == null) {
                    Utils.showAlertMessage(activity, R.string.something_went_wrong_try_again);

                } else {
                    switch (result) {
                        case "melodify_1000_credits" ->
                                Utils.showAlertMessage(activity, "You have successfully purchased 1000 Melodify credits.", e -> activity.onBackPressed());
                        case "melodify_100_credits" ->
                                Utils.showAlertMessage(activity, "You have successfully purchased 100 Melodify credits.", e -> activity.onBackPressed());
                        case "melodify_500_credits" ->
                                Utils.showAlertMessage(activity, "You have successfully purchased 500 Melodify credits.", e -> activity.onBackPressed());
                        default -> Utils.showAlertMessage(activity, R.string.something_went_wrong_try_again);
                    }
                }
            };

            // selectedOption is read again here, inside the callback and not when the button was
            // tapped. A different card chosen while the check is pending therefore decides which
            // pack is bought.
            if (selectedOption == OPTION_1) {
                 inAppBillingManager.get100Credits(postTaskListener);

            } else if (selectedOption == OPTION_2) {
                inAppBillingManager.get500Credits(postTaskListener);

            } else if (selectedOption == OPTION_3) {
                inAppBillingManager.get1000Credits(postTaskListener);
            }
        });
    }

    /**
     * First resets all three cards to the unselected colour with a 1dp stroke, then styles only
     * the chosen card, so exactly one card looks selected. An option outside the three leaves
     * every card unselected and the header unchanged.
     */
    private void onOptionSelected(int option) {
        selectedOption = option;

        // Unselect all
        V.h(option1Radio);
        V.h(option2Radio);
        V.h(option3Radio);
        option1Con.setStrokeColor(getResources().getColor(UNSELECTED_COLOR));
        option2Con.setStrokeColor(getResources().getColor(UNSELECTED_COLOR));
        option3Con.setStrokeColor(getResources().getColor(UNSELECTED_COLOR));
        option1RadioCon.setStrokeColor(getResources().getColor(UNSELECTED_COLOR));
        option2RadioCon.setStrokeColor(getResources().getColor(UNSELECTED_COLOR));
        option3RadioCon.setStrokeColor(getResources().getColor(UNSELECTED_COLOR));
        option1Radio.setCardBackgroundColor(getResources().getColor(UNSELECTED_COLOR));
        option2Radio.setCardBackgroundColor(getResources().getColor(UNSELECTED_COLOR));
        option3Radio.setCardBackgroundColor(getResources().getColor(UNSELECTED_COLOR));
        option1Con.setStrokeWidth(Utils.dpToPx(1));
        option2Con.setStrokeWidth(Utils.dpToPx(1));
        option3Con.setStrokeWidth(Utils.dpToPx(1));


        // Select chosen one
        if (option == OPTION_1) {
            // The header shows the credit count of the chosen pack, e.g. "100" here.
            headerCreditsTxt.setText(String.valueOf(100));
            V.v(option1Radio);
            // The chosen card gets a 2dp stroke, against the 1dp set on every card above.
            option1Con.setStrokeWidth(Utils.dpToPx(2));
            option1Con.setStrokeColor(getResources().getColor(SELECTED_COLOR));
            option1RadioCon.setStrokeColor(getResources().getColor(SELECTED_COLOR));
            option1Radio.setCardBackgroundColor(getResources().getColor(SELECTED_COLOR));

        } else if (option == OPTION_2) {
            headerCreditsTxt.setText(String.valueOf(500));
            V.v(option2Radio);
            option2Con.setStrokeWidth(Utils.dpToPx(2));
            option2Con.setStrokeColor(getResources().getColor(SELECTED_COLOR));
            option2RadioCon.setStrokeColor(getResources().getColor(SELECTED_COLOR));
            option2Radio.setCardBackgroundColor(getResources().getColor(SELECTED_COLOR));

        } else if (option == OPTION_3) {
            headerCreditsTxt.setText(String.valueOf(1000));
            V.v(option3Radio);
            option3Con.setStrokeWidth(Utils.dpToPx(2));
            option3Con.setStrokeColor(getResources().getColor(SELECTED_COLOR));
            option3RadioCon.setStrokeColor(getResources().getColor(SELECTED_COLOR));
            option3Radio.setCardBackgroundColor(getResources().getColor(SELECTED_COLOR));
        }
    }

    private void onClose() {
        // Closing simply goes back, the same as the back button.
        activity.onBackPressed();
    }

    // Init function
    private void init() {
        // Only the field is set here. The card styling and header text change only when
        // onOptionSelected runs.
        this.selectedOption = OPTION_2;

        // Display in app prices
         inAppBillingManager = new InAppBillingManager(activity);

         // A static helper that writes each pack's local price and per-song text into the given
         // TextViews.
         InAppBillingManager.setProductLocalPrices(activity, option1PriceTxt, option1CreditsPerSongTxt, option2PriceTxt, option2CreditsPerSongTxt, option3PriceTxt, option3CreditsPerSongTxt);
    }

    // Get views from XML
    private void getViews(View view) {
        // The header text is overwritten by onOptionSelected with the chosen pack's credit count.
        headerCreditsTxt = view.findViewById(R.id.headerCreditsTxt);

        option1Con = view.findViewById(R.id.option1Con);
        option1RadioCon = view.findViewById(R.id.option1RadioCon);
        option1Radio = view.findViewById(R.id.option1Radio);
        option1CreditsTxt = view.findViewById(R.id.option1CreditsTxt);
        option1CreditsPerSongTxt = view.findViewById(R.id.option1CreditsPerSongTxt);
        option1PriceTxt = view.findViewById(R.id.option1PriceTxt);

        option2Con = view.findViewById(R.id.option2Con);
        option2RadioCon = view.findViewById(R.id.option2RadioCon);
        option2Radio = view.findViewById(R.id.option2Radio);
        option2CreditsTxt = view.findViewById(R.id.option2CreditsTxt);
        option2CreditsPerSongTxt = view.findViewById(R.id.option2CreditsPerSongTxt);
        option2PriceTxt = view.findViewById(R.id.option2PriceTxt);

        option3Con = view.findViewById(R.id.option3Con);
        option3RadioCon = view.findViewById(R.id.option3RadioCon);
        option3Radio = view.findViewById(R.id.option3Radio);
        option3CreditsTxt = view.findViewById(R.id.option3CreditsTxt);
        option3CreditsPerSongTxt = view.findViewById(R.id.option3CreditsPerSongTxt);
        option3PriceTxt = view.findViewById(R.id.option3PriceTxt);

        // Clicks go to the option buttons, not to the option*Con cards, which are used only for
        // styling.
        view.findViewById(R.id.closeBtn).setOnClickListener(v -> onClose());
        view.findViewById(R.id.option1Btn).setOnClickListener(v -> onOptionSelected(OPTION_1));
        view.findViewById(R.id.option2Btn).setOnClickListener(v -> onOptionSelected(OPTION_2));
        view.findViewById(R.id.option3Btn).setOnClickListener(v -> onOptionSelected(OPTION_3));
        view.findViewById(R.id.buyCreditsBtn).setOnClickListener(v -> onBuyCreditsBtn());
        // The terms and privacy buttons open their pages through WebViewHelper inside the app.
        view.findViewById(R.id.reviewTermsBtn).setOnClickListener(v -> WebViewHelper.show(activity, "https://legal.example/app/terms_of_use.html"));
        view.findViewById(R.id.privacyPolicyBtn).setOnClickListener(v -> WebViewHelper.show(activity, "https://legal.example/app/privacy_policy.html"));
    }
}
