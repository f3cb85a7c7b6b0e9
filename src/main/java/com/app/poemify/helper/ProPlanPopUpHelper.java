/*
 * Shows the Pro subscription pop-up and reports whether the user subscribed. An instance is built
 * with the activity, which captures the current user and a billing manager. show() must be called
 * next, since it inflates the views through getViews(), attaches them, loads local prices and
 * starts the promo image auto-scroll. Subscribe runs the billing flow and, on a result of "1",
 * reports true after a confirmation dialog, while continue with ads reports false. Either path
 * ends in close(), which stops the scroll loop and removes the view.
 */
package com.app.poemify.helper;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.poemify.R;
import com.app.poemify.billing.SubscriptionsBillingManager;
import com.app.poemify.interfaces.PostTaskListener;
import com.app.poemify.main.LoginFragment;
import com.app.poemify.main.MainActivity;
import com.app.poemify.model.UserItem;
import com.app.poemify.shortcuts.S;
import com.app.poemify.shortcuts.V;
import com.app.poemify.utils.Anims;
import com.app.poemify.utils.Print;
import com.app.poemify.utils.Utils;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.card.MaterialCardView;

public class ProPlanPopUpHelper {

  /**
   * Guards onPurchaseSuccess so the dialog and the true callback happen once, even if the billing
   * flow reports success again.
   */
  private boolean isPurchaseSuccess;
  private MainActivity activity;
  private ViewGroup parentView;
  private View view;
  private SubscriptionsBillingManager subscriptionsBillingManager;
  private PostTaskListener<Boolean> callback;
  private UserItem userItem;
  private RelativeLayout blockCon;
  private MaterialCardView mainCon;
  private TextView subscribePriceTxt;
  private TextView subscribeDiscountTxt;
  private HorizontalScrollView promoImageScroll;
  private Handler scrollHandler;
  private Runnable scrollRunnable;
  private SpinKitView loadingPriceAnim;
  private RelativeLayout pricesCon;

  public ProPlanPopUpHelper(MainActivity activity) {

    this.activity = activity;
    userItem = UserItem.getUser();
    subscriptionsBillingManager = new SubscriptionsBillingManager(activity);
  }

  /**
   * Returns false for premium users, when no user is loaded, or when the user has zero or fewer
   * credits; otherwise the outcome is left to Utils.coinFlip().
   */
  public static boolean canShow() {
    if (UserItem.isPremium()) return false;
    UserItem user = UserItem.getUser();
    if (user == null) return false;
    if (user.getAllCredits() <= 0) return false;

    return Utils.coinFlip();
  }

  private void setPromoImagesAnimation() {
    Print.e("setPromoImagesAnimation");
    scrollHandler = new Handler();
    scrollRunnable = new Runnable() {
      @Override
      public void run() {
        // Moves the strip 3 px every 50 ms, about 60 px per second, and the runnable re-posts
        // itself so it keeps running until close() removes it.
        promoImageScroll.smoothScrollBy(3, 0);
        scrollHandler.postDelayed(this, 50);
      }
    };

    scrollHandler.post(scrollRunnable);
  }

  public void show(PostTaskListener<Boolean> callback) {
    this.callback = callback;
    getViews();
    parentView.addView(view);

    SubscriptionsBillingManager.setProductLocalPrices(activity,
      subscribePriceTxt, subscribeDiscountTxt, pricesLoaded -> {
        // The price area switches over 1000 ms after the lookup reports back, and if prices failed
        // to load, the discount text is replaced by an error message.
        new Handler().postDelayed(() -> {
            V.h(loadingPriceAnim);
            V.v(pricesCon);
            if (!pricesLoaded) {
              V.h(subscribePriceTxt);
              subscribeDiscountTxt.setText("Error loading prices");
            }
          }
          , 1000);
      });

    promoImageScroll.post(this::setPromoImagesAnimation);

    mainCon.setVisibility(View.GONE);
    Anims.on(mainCon).slideInUp();
    Anims.on(blockCon).fadeIn();

  }

  private void onPurchaseSuccess() {
    Print.e("onPurchaseSuccess");
    if (isPurchaseSuccess) return;
    isPurchaseSuccess = true;
    Utils.showAlertMessage(activity,
      S.t(activity, R.string.subscribed_poemify_pro),
      dialogInterface -> {
        callback.onPostTask(true);
        close();
      });
  }

  private void onSubscribeBtn() {
    if (!Utils.checkInternet(activity)) return;
    // This is the user captured in the constructor, and a null user makes the button do nothing.
    if (userItem == null) return;
    if (!userItem.hasEmail1()) {
      Utils.showAlertMessage(activity,
        "You need to sign up with an email to subscribe to Pro Premium",
        dialogInterface -> LoginFragment.go(activity));
      return;
    }

    subscriptionsBillingManager.subscribe("monthly_subscription_discount", result -> {
      Print.e("onSubscribeBtn result: " + result);
      // Only the string "1" counts as success; null or any other result leaves the pop-up open.
      if (result != null) {
        if (result.equals("1")) {
          onPurchaseSuccess();
        }
      }
    });
  }

  private void onContinueWithAdsBtn() {
    // Reports false, meaning no subscription, and closes at once without a dialog.
    callback.onPostTask(false);
    close();
  }

  private void getViews() {
    parentView = (ViewGroup) activity.getWindow().getDecorView()
      .findViewById(android.R.id.content);
    view = View.inflate(activity, R.layout.pro_plan_pop_up_helper, null);
    subscribePriceTxt = view.findViewById(R.id.subscribePriceTxt);
    subscribeDiscountTxt = view.findViewById(R.id.subscribeDiscountTxt);
    promoImageScroll = view.findViewById(R.id.promoImageScroll);
    blockCon = view.findViewById(R.id.blockCon);
    mainCon = view.findViewById(R.id.mainCon);
    loadingPriceAnim = view.findViewById(R.id.loadingPriceAnim);
    pricesCon = view.findViewById(R.id.pricesCon);

    view.findViewById(R.id.subscribeBtn).setOnClickListener(v -> onSubscribeBtn());

    view.findViewById(R.id.continueAdsBtn).setOnClickListener(v -> onContinueWithAdsBtn());

    view.findViewById(R.id.reviewTermsBtn).setOnClickListener(v -> {
      WebViewHelper.show(activity, "https://app-legal.example/terms_of_use.html");
    });

    view.findViewById(R.id.privacyPolicyBtn).setOnClickListener(v -> {
      WebViewHelper.show(activity, "https://app-legal.example/privacy_policy.html");
    });
  }

  private void close() {
    Anims.on(mainCon).slideOutDown();

    // stop the promo auto-scroll loop
    if (scrollHandler != null) scrollHandler.removeCallbacks(scrollRunnable);

    // The 400 ms delay lets the slide-out play before the pop-up, backdrop included, is detached.
    new Handler().postDelayed(() -> parentView.removeView(view), 400);
  }
}
