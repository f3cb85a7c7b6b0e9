/*
 * Drives Google Play Billing subscription purchases and shows local subscription prices. An
 * instance starts a purchase with subscribe, which connects a new BillingClient, looks up the
 * product, opens the Play purchase screen, and passes each new matching purchase to
 * confirmSubscription. That method acknowledges the purchase, has the cloud backend confirm it,
 * and reports back through a string callback. The fields productID, purchaseID and
 * purchaseTokenList carry state between these asynchronous steps, so a repeated token or order id
 * is not sent to the backend twice. The static helpers each open their own client: one fills price
 * labels from the monthly product's pricing phases, and one re-syncs an active auto-renewing
 * purchase with the backend when the cached user shows no subscription.
 */
package com.app.poemify.billing;

import android.app.Activity;
import android.widget.TextView;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchaseHistoryParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.app.poemify.R;
import com.app.poemify.cloud.CloudManager;
import com.app.poemify.interfaces.PostTaskListener;
import com.app.poemify.main.ContactFragment;
import com.app.poemify.main.MainActivity;
import com.app.poemify.model.UserItem;
import com.app.poemify.shortcuts.V;
import com.app.poemify.utils.FastD;
import com.app.poemify.utils.LoadingView;
import com.app.poemify.utils.Print;
import com.app.poemify.utils.Utils;
import com.google.firebase.crashlytics.internal.model.ImmutableList;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionsBillingManager {

    // The BillingClient is the primary interface for Google Play Billing
    private BillingClient billingClient;
    /**
     * Set by subscribe before the purchase flow starts. confirmSubscription rejects any purchase
     * whose product id differs from it and reports null.
     */
    private String productID;
    /**
     * Order id of the last purchase sent to the backend. A second confirmation with the same order
     * id returns before the backend call and does not invoke the callback.
     */
    private String purchaseID;
    /**
     * The exact reply the backend confirmation must return for a purchase to count as confirmed.
     * Any other non-null reply takes the failure branch.
     */
    public final static String PURCHASE_SUCCESS = "1";
    /**
     * Passed to the subscribe callback when Play reports USER_CANCELED. OTHER_ERROR below covers
     * every other non-OK purchase result, while setup and confirmation failures report null.
     */
    public final static String USER_CANCELED = "user_canceled";
    public final static String OTHER_ERROR = "other_error";
    /**
     * Product id that the static price and purchase-history helpers query. Unlike subscribe, they
     * take no product id argument.
     */
    public final static String MONTHLY_SUB_ID = "monthly_subscription_discount";
    private MainActivity activity;
    /**
     * Tokens this instance has already passed to confirmSubscription. The list is never cleared,
     * so a token that Play delivers again in a later update is skipped for the lifetime of the
     * manager.
     */
    private ArrayList<String> purchaseTokenList = new ArrayList<>();
    /**
     * Used only in the label text. The price arithmetic in setProductLocalPrices divides by 0.3,
     * which is the fraction left after a 70 percent discount.
     */
    public static final int FIRST_MONTH_DISCOUNT_PERCENTAGE = 70;


    public SubscriptionsBillingManager(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Stores productID before anything else, because confirmSubscription compares each incoming
     * purchase against it. It then logs the event to the backend and starts the asynchronous
     * chain. The callback may receive PURCHASE_SUCCESS, USER_CANCELED, OTHER_ERROR or null,
     * depending on which step ends the flow.
     */
    public void subscribe(String productID, PostTaskListener<String> callback) {
        this.productID = productID;
        CloudManager.addSubscriptionEvent(productID);
        createPurchaseFlow(productID, callback);
    }

    /**
     * Called from onPurchasesUpdated for each new purchase. The steps run in order: check the
     * product id, store the token, start acknowledgement, skip an order id already seen, then ask
     * the backend to confirm. Only the backend reply reaches the callback with PURCHASE_SUCCESS.
     */
    public void confirmSubscription(Purchase purchase, String productID, PostTaskListener<String> callback) {
        Print.e("confirmSubscription productID: "+productID);
        if(!productID.equals(this.productID)) {
            Print.e("Product ids don't match. productId: "+productID+" productID: "+this.productID);
            callback.onPostTask(null); // Subscription confirmation process failed
            return;
        }

        LoadingView loader = new LoadingView(activity);
        String purchaseToken = purchase.getPurchaseToken();
        // The token is saved locally before any network step, so it is kept even if the backend
        // confirmation later fails.
        FastD.savePurchaseToken(activity, purchaseToken);
        Print.e("confirmSubscription purchaseToken: "+purchaseToken);

        // Acknowledgement runs asynchronously and is not awaited, so the backend request below
        // proceeds alongside it. Play refunds subscriptions that stay unacknowledged for a few
        // days.
        if(!purchase.isAcknowledged()) {
            // Acknowledge the purchase
            acknowledgePurchase(billingClient, purchaseToken);
        }

        // Guards against the same order reaching the backend twice, for example when Play delivers
        // the purchase again under a new update.
        if(purchaseID!=null && purchaseID.equals(purchase.getOrderId())) {
            Print.e("confirmSubscription purchaseID: "+purchaseID+" equals purchase.getOrderId(): "+purchase.getOrderId());
            return;
        }

        // Recorded before the request is sent, so a repeat delivery that arrives while the request
        // is still in flight is also skipped.
        purchaseID = purchase.getOrderId();

        // A null reply means the backend request itself failed. PURCHASE_SUCCESS means confirmed,
        // and any other value is treated as a rejected confirmation. Both failure branches close
        // the loader, report null and show the same alert.
        CloudManager.confirmSubscription(purchase, subscriptionResponse -> {
           if(subscriptionResponse==null) {
               Print.e("confirmSubscription subscriptionResponse is null");
               activity.runOnUiThread(loader::destroy);
               callback.onPostTask(null); // Subscription confirmation process failed
               // The alert's first button opens ContactFragment; the Close button only dismisses
               // it.
               Utils.showAlertMessage(activity, R.string.subscription_confirmation_error, "Contact Us", "Close", isContactUs -> {
                   if(isContactUs) {
                       ContactFragment.go(activity);
                   }
               });
               return;
           }

           if(subscriptionResponse.equals(PURCHASE_SUCCESS)) {
               // Reloads the user from the backend before reporting success, so callers see the
               // new subscription state. The loaded user itself is ignored.
               UserItem.getOnlineUser(result -> {
                   activity.runOnUiThread(loader::destroy);
                   callback.onPostTask(subscriptionResponse); // Subscription confirmed
               });
           }
           else {
               activity.runOnUiThread(loader::destroy);
               callback.onPostTask(null); // Subscription confirmation process failed
               Utils.showAlertMessage(activity, R.string.subscription_confirmation_error, "Contact Us", "Close", isContactUs -> {
                   if(isContactUs) {
                       ContactFragment.go(activity);
                   }
               });
           }
        });
    }

    /**
     * Builds a fresh BillingClient on every call and replaces the field, so the listener below
     * captures this call's productID and callback. The order of calls is: connect, then
     * queryProduct, then makePurchase (which shows the Play screen), then onPurchasesUpdated, then
     * confirmSubscription.
     */
    private void createPurchaseFlow(String productID, PostTaskListener<String> callback) {
        Print.e("createPurchaseFlow productID: "+productID);
        PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
                // Only a successful result with at least one purchase is processed. A null or
                // empty list with OK falls through to the OTHER_ERROR branch.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null && purchases.size() > 0 ) {
                    Print.e("onPurchasesUpdated OK");
                    boolean confirmationCalled = false;
                    for (Purchase purchase : purchases) {
                        for(String product : purchase.getProducts()) {
                            Print.e("onPurchasesUpdated product: "+product);
                        }
                        // Takes the first product of the purchase. If the purchase lists no
                        // products, it falls back to the requested id, so that purchase still
                        // passes the product check below.
                        String purchaseProductID = (!purchase.getProducts().isEmpty()) ? purchase.getProducts().get(0) : productID;
                        String purchaseToken = purchase.getPurchaseToken();
                        Print.e("purchaseProductID: "+purchaseProductID+" , productID: "+productID);
                        Print.e("purchaseToken: "+purchaseToken+" purchaseTokenList size: "+purchaseTokenList.size());
                        // Example: with productID set to monthly_subscription_discount and a new
                        // token T, the purchase is confirmed and T is stored. A second update
                        // carrying T skips it, and so does a purchase of any other product.
                        if(!purchaseTokenList.contains(purchaseToken) && purchaseProductID.equals(productID)) {
                            confirmSubscription(purchase, productID, callback);
                            purchaseTokenList.add(purchaseToken);
                            confirmationCalled = true;
                        }
                    }
                    // Reached when every purchase in the update was a repeat token or a different
                    // product. The callback is not invoked in this case.
                    if(!confirmationCalled) {
                        Print.e("onPurchasesUpdated: Unable to access confirmSubscription function");
                    }
                }
                else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                    String type = new String(USER_CANCELED);
                    callback.onPostTask(type); // The user cancels the purchase
                    Print.e("onPurchasesUpdated: Purchase Canceled");
                } else {
                    String type = new String(OTHER_ERROR);
                    callback.onPostTask(type); // Handle other error codes
                    Print.e("onPurchasesUpdated: Error");
                }
            }
        };

        // enablePendingPurchases lets Play return purchases that are still awaiting payment. The
        // listener above receives the results of the purchase screen launched from this client.
        billingClient = BillingClient.newBuilder(activity)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases()
                .build();

        // Establish a connection to Google Play
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // On a non-OK setup result, only a log line is written and the callback is not
                // invoked.
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready. You can query purchases here.
                    Print.e("OnBillingSetupFinish connected");
                    queryProduct(productID, callback);
                }
                else {
                    Print.e("OnBillingSetupFinish failed");
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // A lost connection reports null to the caller, and no reconnection is attempted.
                Print.e("onBillingServiceDisconnected");
                callback.onPostTask(null); // Google Play is unavailable
            }
        });
    }

    /**
     * Looks up the single subscription product and, if it exists, continues to makePurchase. The
     * callback is used only for the not-found case, because later results arrive through the
     * PurchasesUpdatedListener.
     */
    private void queryProduct(String productID, PostTaskListener<String> callback) {
        // Get the product details
        QueryProductDetailsParams queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(
                                ImmutableList.from(
                                        QueryProductDetailsParams.Product.newBuilder()
                                                .setProductId(productID)
                                                .setProductType(BillingClient.ProductType.SUBS)
                                                .build()))
                        .build();

        billingClient.queryProductDetailsAsync(queryProductDetailsParams, new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> list) {
                // An empty list means Play returned no subscription with this id. The response
                // code is not checked, so an error with an empty list also ends here.
                if(!list.isEmpty()) {
                    Print.e("onProductDetailsResponse");
                    // Process the list of product details
                    ProductDetails productDetails = list.get(0); // Get the first (and only) product detail
                    makePurchase(productDetails);
                }
                else {
                    callback.onPostTask(null); // No subscriptions available
                    Print.e("onProductDetailsResponse: No subscriptions");
                }
            }
        });
    }

    /**
     * Uses the token of the first subscription offer Play lists for the product. launchBillingFlow
     * only opens the Play screen; its result is logged, and the real outcome comes later through
     * onPurchasesUpdated.
     */
    private void makePurchase(ProductDetails productDetails) {
        // Subscribe to the product
        Print.e("makePurchase: "+productDetails.getName());
        ImmutableList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = ImmutableList.from(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setOfferToken(productDetails.getSubscriptionOfferDetails().get(0).getOfferToken())
                        .setProductDetails(productDetails)
                        .build()
        );

        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build();

        // Launch the billing flow for the subscription
        BillingResult billingResult = billingClient.launchBillingFlow(activity, billingFlowParams)
                ;
        Print.e("billingResult: "+billingResult.getResponseCode()+" getDebugMessage: "+billingResult.getDebugMessage()+" toString: "+billingResult.toString());
    }

    /**
     * Sends the acknowledgement and re-sends the same request on every non-OK response, with no
     * delay and no retry count. It is static so that checkUserSubscription can use it with its own
     * client.
     */
    private static void acknowledgePurchase(BillingClient billingClient, String purchaseToken) {
        Print.e("acknowledgePurchase");
        // Acknowledge the purchase, retrying until it succeeds
        billingClient.acknowledgePurchase(
            AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchaseToken)
                    .build(),
            new AcknowledgePurchaseResponseListener() {
                @Override
                public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                    if(billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                        acknowledgePurchase(billingClient, purchaseToken);
                    }
                }
            }
        );
    }

    /**
     * Opens a separate client with an empty purchase listener, because it only reads prices. It
     * loads the monthly product and sets two labels depending on whether the intro-price check
     * reports true. The callback gets true after the labels are set, and false when setup fails or
     * the product is missing.
     */
    public static void setProductLocalPrices(Activity activity, TextView priceSubscriptionTxt, TextView subscribeDiscountTxt, PostTaskListener<Boolean> callback) {
        PurchasesUpdatedListener purchasesUpdatedListener = (billingResult, purchases) -> {
        };

       BillingClient billingClient = BillingClient.newBuilder(activity)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases()
                .build();

        // Establish a connection to Google Play
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready. You can query purchases here.
                    Print.e("OnBillingSetupFinish connected");
                    querySubscriptionProductDetails(billingClient, productDetails -> {
                        if(productDetails == null) {
                            Print.e("CREDITS_100 productDetails==null");
                            callback.onPostTask(false);
                            return;
                        }
                        // Despite the name, the check reads only the product's pricing phases and
                        // no purchase history. Its result is true when there is no distinct
                        // introductory phase.
                        hasUserPurchasedSubscriptionInThePast1(productDetails, hasSubscribed -> {
                            // If the user hasn't purchased since beginning of subscription discount period,
                            // Then show a 70% discount
                            activity.runOnUiThread(() -> {
                                if(hasSubscribed) {
                                    // Regular case: shows the first phase's formatted price per
                                    // month and passes the other label to V.h.
                                    String subscriptionDuration = productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice() + " / month";
                                    subscribeDiscountTxt.setText(subscriptionDuration);
                                    V.h(priceSubscriptionTxt);
                                }
                                else {
                                    // Discount case: phase 0 is taken as the discounted
                                    // first-month price, for example "70% OFF - ONLY 2.99".
                                    String discountTxt = FIRST_MONTH_DISCOUNT_PERCENTAGE+"% OFF" + " - ONLY "+productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
                                    subscribeDiscountTxt.setText(discountTxt);
                                    // Estimates the full monthly price as phase 0's amount divided
                                    // by 0.3. Example: 2990000 micros / 0.3 / 1e6 = 9.9667; times
                                    // 100 and rounded gives 997, which becomes 9.97, so the label
                                    // reads "then 9.97 USD / month". String.format uses the
                                    // default locale, so the decimal separator may be a comma.
                                    String formattedPrice = "then " + String.format("%.2f", Math.round(productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros() / 0.3F / 1E06 * 100.0) / 100.0) + " " + productDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceCurrencyCode() + " / month";
                                    priceSubscriptionTxt.setText(formattedPrice);
                                    Print.e("ProductDetails: "+productDetails.getTitle());
                                    Print.e("Price: "+formattedPrice);
                                }

                                // Reported only after both labels are set, on the UI thread.
                                callback.onPostTask(true);
                            });
                        });

                    });
                }
                else {
                    Print.e("OnBillingSetupFinish failed");
                    callback.onPostTask(false);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                Print.e("onBillingServiceDisconnected");
            }
        });


    }

    /**
     * Queries the fixed MONTHLY_SUB_ID subscription and passes on the first result, or null when
     * the list is empty. The billing response code is not checked.
     */
    private static void querySubscriptionProductDetails(BillingClient billingClient, PostTaskListener<ProductDetails> listener) {
        // Get the product details
        QueryProductDetailsParams queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(
                                ImmutableList.from(
                                        QueryProductDetailsParams.Product.newBuilder()
                                                .setProductId(MONTHLY_SUB_ID)
                                                .setProductType(BillingClient.ProductType.SUBS)
                                                .build()))
                        .build();

        billingClient.queryProductDetailsAsync(queryProductDetailsParams, new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> list) {
                if(!list.isEmpty()) {
                    // Process the list of product details
                    ProductDetails productDetails = list.get(0); // Get the first (and only) product detail
                    listener.onPostTask(productDetails);
                }
                else {
                    listener.onPostTask(null); // No subscriptions available
                    Print.e("onProductDetailsResponse: No subscriptions");
                }
            }
        });
    }

    /**
     * Collects the formatted price of every pricing phase across all offers, in the order Play
     * lists them. It reports true when the first two prices are equal. Example: phases "2.99" then
     * "9.99" give false, which makes setProductLocalPrices show the discount; "9.99" then "9.99"
     * give true.
     */
    private static void hasUserPurchasedSubscriptionInThePast1(ProductDetails productDetails, PostTaskListener<Boolean> callback) {
        Print.e("hasUserPurchasedSubscriptionInThePast1");
        boolean result = false;
        List<String> pricingPhaseList = new ArrayList<>();
        // A product with no subscription offers is treated like one without an introductory price.
        if (productDetails.getSubscriptionOfferDetails() == null) {
            callback.onPostTask(true);
            return;
        }

        for(ProductDetails.SubscriptionOfferDetails offerDetails : productDetails.getSubscriptionOfferDetails()) {
            for(ProductDetails.PricingPhase pricingPhase : offerDetails.getPricingPhases().getPricingPhaseList()) {
                pricingPhaseList.add(pricingPhase.getFormattedPrice());
            }
        }

        // With zero or one phase there is nothing to compare, so the result is true and no
        // discount is shown.
        if(pricingPhaseList.size() <= 1) {
            callback.onPostTask(true);
            return;
        }

        for(String price : pricingPhaseList) {
            Print.e("hasUserPurchasedSubscriptionInThePast price: "+price+" , i: "+0);
        }
        // Compares formatted strings, not amounts, so two phases that display the same text count
        // as equal.
        result = pricingPhaseList.get(0).equals(pricingPhaseList.get(1));
        callback.onPostTask(result);
    }
    @Deprecated
    private void hasUserPurchasedSubscriptionInThePast(BillingClient billingClient, PostTaskListener<Boolean> callback) {
        Print.e("hasUserPurchasedSubscriptionInThePast");

        PurchaseHistoryResponseListener purchaseHistoryResponseListener = (billingResult, purchases) -> {
            if(billingResult.getResponseCode()==BillingClient.BillingResponseCode.OK && purchases != null && purchases.size() > 0) {
                Print.e("hasUserPurchasedSubscriptionInThePast: true");
                callback.onPostTask(true);
            }
            else {
                Print.e("hasUserPurchasedSubscriptionInThePast: false");
                callback.onPostTask(false);
            }
        };

        billingClient.queryPurchaseHistoryAsync(
                QueryPurchaseHistoryParams.newBuilder()
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build(),
                purchaseHistoryResponseListener
        );
    }

    @Deprecated
    public static void hasUserPurchasedSubscriptionInThePast2(Activity activity, PostTaskListener<Boolean> callback) {
        // The below empty listener is there because we do not want to listen to purchase updates from here. We just want for user to purchase from elsewhere
        // which this class handles
        PurchasesUpdatedListener purchasesUpdatedListener = (billingResult, purchases) -> {
        };

        BillingClient billingClient = BillingClient.newBuilder(activity)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases()
                .build();

        // Establish a connection to Google Play
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready. You can query purchases here.
                    Print.e("OnBillingSetupFinish connected");
                    querySubscriptionProductDetails(billingClient, productDetails -> {
                        if(productDetails == null) {
                            Print.e("CREDITS_100 productDetails==null");
                            callback.onPostTask(true);
                            return;
                        }
                        hasUserPurchasedSubscriptionInThePast1(productDetails, callback);

                    });
                }
                else {
                    Print.e("OnBillingSetupFinish failed");
                    callback.onPostTask(true);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                Print.e("onBillingServiceDisconnected");
                callback.onPostTask(true);
            }
        });
    }


    /**
     * Runs only for a cached user without a subscription. It looks up the subscriptions Play
     * currently holds for the account and sends the first active one to the backend. Nothing is
     * reported back: the backend reply is ignored, and the online user is reloaded instead.
     */
    public static void checkUserSubscription(Activity activity) {
        Print.e("checkUserSubscription");
        UserItem user = UserItem.getUser();
        if(user==null) {
            return;
        }

        if(user.hasSubscription()) {
            return;
        }

        PurchasesUpdatedListener purchasesUpdatedListener = (billingResult, purchases) -> {
        };

        BillingClient billingClient = BillingClient.newBuilder(activity)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases()
                .build();

        QueryPurchasesParams queryPurchasesParams = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                    Print.e("checkUserSubscription: OnBillingSetupFinish connected");
                    billingClient.queryPurchasesAsync(queryPurchasesParams, (billingResult1, purchaseslist) -> {
                        // The list size is read before the response code is checked.
                        Print.e("checkUserSubscription: billingResult: "+billingResult1.getResponseCode()+" purchasesList size: "+purchaseslist.size());
                        if(billingResult1.getResponseCode()==BillingClient.BillingResponseCode.OK) {
                            if(purchaseslist.size()==0) {
                                Print.e("checkUserSubscription: No purchases");
                                return;
                            }
                            for(Purchase purchase : purchaseslist) {
                                // A purchase is only re-sent when it is fully paid and still set
                                // to renew. Pending or cancelled-but-unexpired subscriptions are
                                // ignored.
                                if(purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && purchase.isAutoRenewing()) {
                                    Print.e("checkUserSubscription: Subscription is active");
                                    if(!purchase.isAcknowledged()) {
                                        acknowledgePurchase(billingClient, purchase.getPurchaseToken());
                                    }
                                    CloudManager.confirmSubscription(purchase, subscriptionResponse -> UserItem.getOnlineUser(result -> {
                                    }));
                                    // Stops after the first matching purchase, so at most one is
                                    // sent per check.
                                    break;
                                }
                            }
                        }
                        else {
                            Print.e("checkUserSubscription: Error");
                        }
                    });
                }
                else {
                    Print.e("OnBillingSetupFinish failed");
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                Print.e("onBillingServiceDisconnected");
            }
        });
    }
}
