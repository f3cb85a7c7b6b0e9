/*
 * Shows the user's free and premium credit counts and offers ways to change them: watching a
 * rewarded ad, sharing a promo-code invite link, subscribing, or signing in with an email.
 * onCreateView binds the views and click handlers in getViews, then init loads the user, starts
 * the asynchronous price lookup and fills in the counts. The ad and invite handlers return early
 * without a user, and the subscribe path also needs the connectivity check to pass and an email on
 * the account. A successful subscription result reaches onPurchaseSuccess, which the
 * isPurchaseSuccess flag lets show its alert once per fragment instance.
 */
package com.app.poemify.main;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.app.poemify.R;
import com.app.poemify.adnetworks.AdMobController;
import com.app.poemify.billing.SubscriptionsBillingManager;
import com.app.poemify.helper.ExplainCreditsHelper;
import com.app.poemify.helper.InviteFriendsHelper;
import com.app.poemify.helper.WebViewHelper;
import com.app.poemify.model.UserItem;
import com.app.poemify.shortcuts.S;
import com.app.poemify.shortcuts.V;
import com.app.poemify.utils.LoadingView;
import com.app.poemify.utils.Print;
import com.app.poemify.utils.Utils;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.gms.ads.rewarded.RewardedAd;

public class CreditsFragment extends Fragment {
    /**
     * Screen code handed to MainActivity.showFragment by go.
     */
    private static final int ID=3;

    private MainActivity activity;
    private UserItem userItem;
    private TextView freeCreditsTxt,premiumCreditsTxt,subscribePriceTxt,subscribeDiscountTxt;
    private SpinKitView loadingPriceAnim;
    private CardView loginEmailCon;
    private RelativeLayout pricesCon;
    private SubscriptionsBillingManager subscriptionsBillingManager;
    /**
     * Set by the first successful purchase callback and never reset, so repeated success results
     * cannot show the alert twice.
     */
    private boolean isPurchaseSuccess;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.credits_layout,container,false);
        // getViews must run first, because init writes into the text views it looks up and would
        // otherwise hit null fields.
        getViews(view);
        init();
        return view;
    }

    public static void go(MainActivity activity){
        activity.showFragment(ID,1);
    }

    private void onSubscribeBtn(){
        if (Utils.checkInternet(activity) && userItem != null){
            // Subscribing needs an email on the account; otherwise dismissing the alert sends the
            // user to the login screen and no purchase starts.
            if (!userItem.hasEmail1()){
                Utils.showAlertMessage(activity,"You need to sign up with an email to subscribe to Poemify Pro",dialog -> {
                    LoginFragment.go(activity);
                });
                return;
            }
            // Only the exact result string "1" counts as success; null or any other value is
            // logged and ignored.
            subscriptionsBillingManager.subscribe("monthly_subscription_discount",
                    result -> {
                        Print.e("onSubscribeBtn result: "+result);
                        if (result!=null && result.equals("1")) onPurchaseSuccess();
            });
        }
    }


    private void onLoginWithEmailBtn(){
        LoginFragment.go(activity);
    }

    private void onInviteFriendBtn(){
        if (userItem == null) return;
        userItem.getPromoCode(activity,promoCode -> {
            // A null promo code ends with a toast; otherwise the code is turned into a referrer
            // store link that the invite helper shares.
            if (promoCode==null) {
                Utils.showToast(activity,"Unable to get Promo Code");
                return;}
            String referrerPlayStoreURL=Utils.getReferrerPlayStoreURL(promoCode);
            InviteFriendsHelper.show(activity,referrerPlayStoreURL);
        });
    }


    private void onWatchAdBtn(){
        if (userItem == null) return;
        // The loading view stays up across the asynchronous ad load and show; each branch below
        // destroys it when that path ends.
        LoadingView loadingView=new LoadingView(activity);
        AdMobController.loadRewardedAd(activity, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                (RewardedAd rewardedAd) -> {
                    if (!Utils.checkInternet(activity)) {loadingView.destroy(); return;}//in case internet is lost
                    if (rewardedAd==null){
                        loadingView.destroy();
                        Utils.showToast(activity,R.string.something_went_wrong_try_again);
                        return;
                    }

                    // An ad closed before its reward reports no reward, so its dismissal also ends
                    // the loading view.
                    AdMobController.setFullScreenRewardCallback(rewardedAd, ad -> { if (ad != null) loadingView.destroy(); });
                    AdMobController.showRewardedAd(activity, rewardedAd,
                            (Integer reward) -> {
                                // A positive reward records the credit through the user item, and
                                // only after that finishes is the free count re-read and shown;
                                // zero or a negative value gives no credits.
                                if (reward>0){
                                    userItem.onWatchAdReward(value -> {
                                        Utils.showToast(activity, "You have received 10 credits");
                                        freeCreditsTxt.setText(String.valueOf(userItem.getFreeCredits()));
                                        loadingView.destroy();
                                    });
                                }else {
                                    loadingView.destroy();
                                    Utils.showToast(activity,"You have not received any credits");
                                }

                            });
                });

    }

    private void init(){
        activity = (MainActivity) getActivity();
        userItem=UserItem.getUser();
        subscriptionsBillingManager=new SubscriptionsBillingManager(activity);

        // The callback reports whether local prices loaded; one second later the loading animation
        // and price container are updated, and on failure the discount text carries an error
        // message.
        SubscriptionsBillingManager.setProductLocalPrices(activity, subscribePriceTxt, subscribeDiscountTxt, isLoaded -> {
            new Handler().postDelayed(() -> {
                V.h(loadingPriceAnim);
                V.v(pricesCon);
                if (!isLoaded){
                    V.h(subscribePriceTxt);
                    subscribeDiscountTxt.setText("Error loading prices");
                }
            },1000);
        });

        // The email sign-in card is removed once the account has an email.
        if (UserItem.hasEmail()) loginEmailCon.setVisibility(View.GONE);
        // A user with no stored country gets one looked up; a non-empty code is saved locally and
        // then pushed online with the online result ignored, while an empty code changes nothing.
        if (userItem!=null && userItem.getCountry().isEmpty()){
            Utils.getCountryCode(countryCode -> {
                if (!countryCode.isEmpty()){
                    userItem.setCountry(countryCode);
                    userItem.update();
                    userItem.updateOnlineUser(isUpdated -> {});
                }
            });
        }

        // Without a user the credit fields keep their layout values.
        if (userItem==null) return;

        freeCreditsTxt.setText(String.valueOf(userItem.getFreeCredits()));
        premiumCreditsTxt.setText(String.valueOf(userItem.getPremiumCredits()));
    }

    private void onPurchaseSuccess(){
        Print.e("onPurchaseSuccess");
        if (isPurchaseSuccess) return;
        isPurchaseSuccess = true;
        // Dismissing the success alert moves on to the create screen.
        Utils.showAlertMessage(activity, S.t(activity,R.string.subscribed_poemify_pro),
                dialog -> {
                    CreateFragment.go(activity);
                });
    }


    private void getViews(View view){
        subscribePriceTxt=view.findViewById(R.id.subscribePriceTxt);
        subscribeDiscountTxt=view.findViewById(R.id.subscribeDiscountTxt);
        loginEmailCon=view.findViewById(R.id.loginEmailCon);
        freeCreditsTxt=view.findViewById(R.id.freeCreditsTxt);
        premiumCreditsTxt=view.findViewById(R.id.premiumCreditsTxt);
        loadingPriceAnim=view.findViewById(R.id.loadingPriceAnim);
        pricesCon=view.findViewById(R.id.pricesCon);

        // The handlers read the activity field at click time, so its assignment later in init is
        // in place before any click.
        view.findViewById(R.id.watchAdBtn).setOnClickListener(v -> onWatchAdBtn());
        view.findViewById(R.id.inviteFriendBtn).setOnClickListener(v -> onInviteFriendBtn());
        view.findViewById(R.id.subscribeBtn).setOnClickListener(v -> onSubscribeBtn());
        view.findViewById(R.id.loginEmailBtn).setOnClickListener(v -> onLoginWithEmailBtn());
        view.findViewById(R.id.howCreditsWorkBtn).setOnClickListener(v -> ExplainCreditsHelper.show(activity));
        view.findViewById(R.id.reviewTermsBtn).setOnClickListener(v -> WebViewHelper.show(activity,"https://app.example/poemify/terms_of_use.html#cred"));
        // Close uses the activity's back handling rather than a fixed destination.
        view.findViewById(R.id.closeBtn).setOnClickListener(v -> activity.onBackPressed());
    }


}
