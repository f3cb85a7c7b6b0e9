/*
 * A subscription promo screen. On creation it binds its views, then init starts an endless
 * sideways scroll of promo images, reads the stored user, creates a billing manager and asks it to
 * fill in local prices. The subscribe button checks the connection and the user's sign-in state
 * before it calls subscribe with a fixed product id. A result of "1" leads to a single success
 * alert that routes to CreateFragment. The scroll runnable re-posts itself on a Handler until
 * onDestroyView removes it.
 */
package com.app.poemify.main;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.app.poemify.R;
import com.app.poemify.billing.SubscriptionsBillingManager;
import com.app.poemify.helper.WebViewHelper;
import com.app.poemify.model.UserItem;
import com.app.poemify.shortcuts.S;
import com.app.poemify.shortcuts.V;
import com.app.poemify.utils.Print;
import com.app.poemify.utils.Utils;
import com.github.ybq.android.spinkit.SpinKitView;

public class ProPromoFragment extends Fragment {

    private static final String HAS_SUB_ID = "has_sub_id";
    /**
     * Screen id passed to MainActivity.showFragment to open this fragment.
     */
    private static final int ID = 8;

    private MainActivity activity;
    private TextView subscribePriceTxt;
    private TextView subscribeDiscountTxt;
    private HorizontalScrollView promoImageScroll;
    private SpinKitView loadingPriceAnim;
    private RelativeLayout pricesCon;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pro_promo_layout, container, false);

        getViews(view);

        init();

        return view;
    }

    @Override
    public void onDestroyView() {
        // The handler is still null if the view is destroyed before the queued
        // setPromoImagesAnimation ran.
        if (scrollHandler != null) {
            // Without this the self-reposting runnable would keep scrolling a view that no longer
            // exists.
            scrollHandler.removeCallbacks(scrollRunnable);
        }
        super.onDestroyView();
    }

    /**
     * Opens this fragment.
     */
    public static void go(MainActivity activity) {
        activity.showFragment(ID);
    }

    private void onSubscribeBtn() {

        if (!Utils.checkInternet(activity)) {
            return;
        }

        // The user is read once in init, so this reflects the sign-in state when the view was
        // created. Null sends the user to login.
        UserItem userItem = this.userItem;

        if (userItem == null) {
            LoginFragment.go(activity);
            return;
        }

        // A user that fails hasEmail1 gets an alert whose button also opens the login screen.
        if (!userItem.hasEmail1()) {
            Utils.showAlertMessage(activity, S.t(activity, R.string.sign_up_to_subscribe), b -> LoginFragment.go(activity));
            return;
        }

        // Only the exact string "1" counts as success. Null or any other result is only logged,
        // and the screen stays as it is.
        subscriptionsBillingManager.subscribe("monthly_subscription_discount", result -> {
            Print.e("onSubscribeBtn result: " + result);
            if (result != null && result.equals("1")) {
                onPurchaseSuccess();
            }
        });
    }

    private Handler scrollHandler;
    private Runnable scrollRunnable;

    private void setPromoImagesAnimation() {
        Print.e("setPromoImagesAnimation");
        // Runs inside promoImageScroll.post, so the Handler is bound to the main thread's looper.
        scrollHandler = new Handler();
        scrollRunnable = new Runnable() {
            @Override
            public void run() {
                // Moves 3 px every 50 ms, about 60 px per second.
                promoImageScroll.smoothScrollBy(3, 0);
                // Re-queues itself, so scrolling continues until removeCallbacks in onDestroyView.
                scrollHandler.postDelayed(this, 50);
            }
        };
        scrollHandler.post(scrollRunnable);
    }

    private UserItem userItem;
    private SubscriptionsBillingManager subscriptionsBillingManager;

    private void init() {
        activity = (MainActivity) getActivity();

        // Defers the animation start to the scroll view's message queue, after onCreateView has
        // returned the inflated view.
        promoImageScroll.post(this::setPromoImagesAnimation);

        userItem = UserItem.getUser();

        subscriptionsBillingManager = new SubscriptionsBillingManager(activity);

        // The callback reports whether prices loaded. One second later the spinner is swapped for
        // the price container. On failure the price text is hidden and the discount text shows an
        // error instead.
        SubscriptionsBillingManager.setProductLocalPrices(activity, subscribePriceTxt, subscribeDiscountTxt, pricesLoaded -> {
            new Handler().postDelayed(() -> {
                V.h(loadingPriceAnim);
                V.v(pricesCon);

                if (!pricesLoaded) {
                    V.h(subscribePriceTxt);
                    subscribeDiscountTxt.setText("Error loading prices");
                }
            }, 1000);
        });
    }

    /**
     * Guards against repeated success callbacks, so the alert and the route to CreateFragment
     * happen at most once per fragment instance.
     */
    private boolean isPurchaseSuccess;


    private void onPurchaseSuccess() {
        Print.e("onPurchaseSuccess");
        if (isPurchaseSuccess) {
            return;
        }

        isPurchaseSuccess = true;

        Utils.showAlertMessage(activity, S.t(activity, R.string.subscribed_poemify_pro), b -> CreateFragment.go(activity));
    }

    private void getViews(View view) {
        subscribePriceTxt = view.findViewById(R.id.subscribePriceTxt);
        subscribeDiscountTxt = view.findViewById(R.id.subscribeDiscountTxt);
        promoImageScroll = view.findViewById(R.id.promoImageScroll);
        loadingPriceAnim = view.findViewById(R.id.loadingPriceAnim);
        pricesCon = view.findViewById(R.id.pricesCon);

        // These listeners read activity only when clicked, so it is already set by init, which
        // runs after getViews.
        view.findViewById(R.id.subscribeBtn).setOnClickListener(v -> onSubscribeBtn());
        view.findViewById(R.id.reviewTermsBtn).setOnClickListener(v -> WebViewHelper.show(activity, "https://appsite.example/poemify/terms_of_use.html"));
        view.findViewById(R.id.privacyPolicyBtn).setOnClickListener(v -> WebViewHelper.show(activity, "https://appsite.example/poemify/privacy_policy.html"));
        view.findViewById(R.id.closeBtn).setOnClickListener(v -> HomeFragment.go(activity));
    }
}
