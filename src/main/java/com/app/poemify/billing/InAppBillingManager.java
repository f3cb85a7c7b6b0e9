/*
 * Sells three credit packs through Google Play Billing, loads and caches their local prices, and
 * consumes leftover purchases. A purchase starts at one of the get…Credits methods, which records
 * the pack in productID and calls createPurchaseFlow. That method builds a new BillingClient,
 * connects, and passes through queryProduct to makePurchase, which opens the Play purchase screen.
 * Play returns the result to the listener built in createPurchaseFlow, which calls consumePurchase
 * and then confirmInAppPurchase to check with the server before reporting to the caller. The
 * static methods each build their own short-lived client for price queries or for consuming
 * purchases left from earlier sessions.
 */
package com.app.poemify.billing;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.app.poemify.R;
import com.app.poemify.cloud.CloudManager;
import com.app.poemify.interfaces.PostTaskListener;
import com.app.poemify.main.ContactFragment;
import com.app.poemify.main.MainActivity;
import com.app.poemify.model.ProductInfoItem;
import com.app.poemify.model.UserItem;
import com.app.poemify.utils.LoadingView;
import com.app.poemify.utils.Print;
import com.app.poemify.utils.Utils;
import com.google.firebase.crashlytics.internal.model.ImmutableList;

import java.util.ArrayList;
import java.util.List;

/**
 * Instance state is shared across the purchase chain: billingClient is replaced on every
 * createPurchaseFlow call and used by the private steps that follow, while productID, purchaseID
 * and purchaseTokenList filter out duplicate or mismatched purchase callbacks.
 */
public class InAppBillingManager {
    private MainActivity activity;
    private BillingClient billingClient;
    /**
     * Overwritten by every get…Credits call, so confirmInAppPurchase compares each purchase with
     * the pack that was started most recently.
     */
    private String productID; //Identifies the product to be purchased. Google Play storefront.
    /**
     * Set when server confirmation starts, before the response arrives, so a second call with the
     * same order ID returns at once while the first is still pending.
     */
    private String purchaseID; //order ID of the last confirmed purchase
    /**
     * A token is added right after its consume is started and the list is never emptied here, so
     * the same purchase delivered again to onPurchasesUpdated is not consumed twice while this
     * manager lives.
     */
    private ArrayList<String> purchaseTokenList = new ArrayList<>(); //tokens of purchases already handled
    /**
     * Only a server response equal to this string counts as a confirmed purchase; any other
     * non-null string takes the failure path.
     */
    public static final String PURCHASE_SUCCESS = "0";

    /**
     * Play product IDs used both to query details and to match incoming purchases against the
     * requested pack.
     */
    public static final String MELODIFY_CREDITS_100 = "melodify_100_credits";
    public static final String MELODIFY_CREDITS_500 = "melodify_500_credits";
    public static final String MELODIFY_CREDITS_1000 = "melodify_1000_credits";

    /**
     * Credit counts for each pack; the per-song price code below divides by the same amounts,
     * written there as float literals.
     */
    public static final int MELODIFY_100_CREDITS = 100;
    public static final int MELODIFY_500_CREDITS = 500;
    public static final int MELODIFY_1000_CREDITS = 1000;

    /**
     * Only stores the activity; no BillingClient exists until createPurchaseFlow runs, so the
     * private purchase steps can only be reached through a get…Credits call.
     */
    public InAppBillingManager(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * The field must be set before the flow starts because confirmInAppPurchase rejects any
     * purchase whose product differs from it.
     */
    public void get1000Credits(PostTaskListener<String> postTaskListener) {
        productID = MELODIFY_CREDITS_1000;
        createPurchaseFlow(MELODIFY_CREDITS_1000, postTaskListener);
    }

    public void get500Credits(PostTaskListener<String> postTaskListener) {
        productID = MELODIFY_CREDITS_500;
        createPurchaseFlow(MELODIFY_CREDITS_500, postTaskListener);
    }

    public void get100Credits(PostTaskListener<String> postTaskListener) {
        productID = MELODIFY_CREDITS_100;
        createPurchaseFlow(MELODIFY_CREDITS_100, postTaskListener);
    }

    /**
     * Reports through postTaskListener: the product ID on server success, null on a mismatch or
     * any failure, and nothing at all when the order ID repeats. Must follow a successful consume.
     */
    public void confirmInAppPurchase(final Purchase purchase, String productId,
            final PostTaskListener<String> postTaskListener) {
        Print.e("confirmInAppPurchase productID: " + productId);
        // Example: start the 500 pack, then the 100 pack before the first finishes; productID is
        // now melodify_100_credits, so a melodify_500_credits purchase arriving here gets null.
        if (!productId.equals(productID)) {
            Print.e("Product ids don't match. productId: " + productId + " productID: " + productID);
            postTaskListener.onPostTask(null);
            return;
        }

        // A repeated order ID ends the call without invoking the listener, so the caller gets no
        // result for this duplicate.
        if (purchaseID != null && purchaseID.equals(purchase.getOrderId())) {
            Print.e("confirmInAppPurchase purchaseID: " + purchaseID
                    + " equals purchase.getOrderId(): " + purchase.getOrderId());
            return;
        }

        // The loading view is created on the UI thread; purchaseID is recorded inside this block,
        // so the duplicate check above only sees it after the block has run.
        activity.runOnUiThread(() -> {
            LoadingView loadingView = new LoadingView(activity);
            purchaseID = purchase.getOrderId();
            CloudManager.confirmOnlineInAppPurchase(purchase, inAppPurchaseResponse -> {
                // A null response is handled like a failed confirmation but is logged separately;
                // the alert offers the contact screen, and the loading view is removed on the UI
                // thread because this callback may arrive elsewhere.
                if (inAppPurchaseResponse == null) {
                    Print.e("confirmInAppPurchase inAppPurchaseResponse is null");
                    activity.runOnUiThread(loadingView::destroy);
                    postTaskListener.onPostTask(null);

                    String message = activity.getString(R.string.credits_confirmation_error);
                    Utils.showAlertMessage(activity, message, "Contact Us", "close", contact -> {
                        if (contact) ContactFragment.go(activity);
                    });
                    return;
                }

                if (inAppPurchaseResponse.equals(PURCHASE_SUCCESS)) {
                    // The online user is fetched before success is reported, so the listener fires
                    // only after that fetch returns; the fetched user itself is not used here.
                    UserItem.getOnlineUser(user -> {
                        activity.runOnUiThread(loadingView::destroy);
                        postTaskListener.onPostTask(productId);
                    });
                } else {
                    // Any non-null response other than PURCHASE_SUCCESS is treated as a rejected
                    // confirmation, with the same alert as the null case.
                    activity.runOnUiThread(loadingView::destroy);
                    postTaskListener.onPostTask(null);

                    String message = activity.getString(R.string.credits_confirmation_error);
                    Utils.showAlertMessage(activity, message, "Contact Us", "close", contact -> {
                        if (contact) ContactFragment.go(activity);
                    });
                }
            });
        });
    }

    /**
     * The productID parameter hides the field and carries the value captured by
     * createPurchaseFlow. Server confirmation happens only after Play reports the consume as OK; a
     * failed consume returns null and skips confirmation.
     */
    private void consumePurchase(final Purchase purchase, String productID, PostTaskListener<String> callback) {
        ConsumeParams consumeParams = ConsumeParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();

        ConsumeResponseListener listener =
                new ConsumeResponseListener() {
                    @Override
                    public void onConsumeResponse(
                            BillingResult billingResult, String purchaseToken) {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            Print.e("consumePurchase OK");
                            confirmInAppPurchase(purchase, productID, callback);
                        } else {
                            Print.e("onConsumeResponse: Error");
                            callback.onPostTask(null);
                        }
                    }
                };

        // Uses the client built by the most recent createPurchaseFlow call.
        billingClient.consumeAsync(consumeParams, listener);
    }

    /**
     * Each call replaces billingClient with a new client whose listener captures this call's
     * productID and callback, so results are reported to the caller that started the flow.
     */
    private void createPurchaseFlow(String productID, final PostTaskListener<String> callback) {
        PurchasesUpdatedListener purchasesListener = new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
                // Status strings go to the same callback: "User Canceled", "Purchase Failed" and
                // "Billing Service Disconnected" here, while the server step later passes the
                // product ID or null.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                    for (Purchase purchase : purchases) {
                        for (String product : purchase.getProducts()) {
                            Print.e("onPurchasesUpdated product: " + product);
                        }
                        // The first listed product decides the match, and the requested ID is used
                        // when the list is empty. Example: requesting melodify_500_credits and
                        // receiving a purchase for melodify_100_credits skips it without calling
                        // back.
                        String purchaseProductID = purchase.getProducts().isEmpty() ? productID : purchase.getProducts().get(0);
                        String purchaseToken = purchase.getPurchaseToken();
                        Print.e("purchaseProductID: " + purchaseProductID + " , productID: " + productID);
                        Print.e("purchaseToken: " + purchaseToken + " purchaseTokenList size: " + purchaseTokenList.size());
                        if (!purchaseTokenList.contains(purchaseToken) && purchaseProductID.equals(productID)) {
                            consumePurchase(purchase, productID, callback);
                            // The token is recorded as soon as the consume is started, before its
                            // async result, so a quick repeat delivery is already filtered.
                            purchaseTokenList.add(purchaseToken);
                        }
                    }
                } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                    callback.onPostTask("User Canceled");
                    Print.e("onPurchasesUpdated: Purchase Canceled");
                } else {
                    callback.onPostTask("Purchase Failed");
                    Print.e("onPurchasesUpdated: Error");
                }
            }
        };

        // Create a new BillingClient
        billingClient = BillingClient.newBuilder(activity)
                .setListener(purchasesListener)
                .enablePendingPurchases()
                .build();

        // Start a connection to the billing service
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // A failed setup is only logged; the callback is not invoked in that case.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // Client is ready to use
                    Print.e("OnBillingSetupFinish connected");
                    queryProduct(productID, callback);
                } else {
                    Print.e("OnBillingSetupFinish failed");
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                Print.e("onBillingServiceDisconnected");
                callback.onPostTask("Billing Service Disconnected");
            }
        });
    }

    /**
     * Asks for one INAPP product and, when details come back, launches the purchase with the first
     * entry; an empty list reports a message to the caller instead.
     */
    private void queryProduct(String productID, final PostTaskListener<String> postTaskListener) {
        // Query and get product details
        QueryProductDetailsParams queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(
                                ImmutableList.from(
                                        QueryProductDetailsParams.Product.newBuilder()
                                                .setProductId(productID)
                                                .setProductType(BillingClient.ProductType.INAPP)
                                                .build()))
                        .build();

        ProductDetailsResponseListener productDetailsResponseListener =
                new ProductDetailsResponseListener() {
                    @Override
                    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
                        // process returned productDetailsList
                        if (!productDetailsList.isEmpty()) {
                            ProductDetails productDetails = productDetailsList.get(0);
                            makePurchase(productDetails);
                        } else {
                            // No products were found for the given product ID
                            postTaskListener.onPostTask("No products found for purchase");
                            Print.e("onProductDetailsResponse: No products");
                        }
                    }
                };

        billingClient.queryProductDetailsAsync(queryProductDetailsParams, productDetailsResponseListener);
    }

    /**
     * Opens the Play purchase screen over the activity; the outcome arrives in the
     * PurchasesUpdatedListener built in createPurchaseFlow, not here.
     */
    private void makePurchase(ProductDetails productDetails) {
        Print.e("makePurchase: " + productDetails.getName());
        ImmutableList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList =
                ImmutableList.from(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(productDetails)
                                .build()
                );

        // Build the PurchaseParams object
        BillingFlowParams billingFlowParams =
                BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(productDetailsParamsList)
                        .build();

        // Launch the billing flow
        billingClient.launchBillingFlow(activity, billingFlowParams);
    }

    /**
     * Fills a formatted price and a per-song price for each pack. Saved ProductInfoItems are used
     * when all three exist; otherwise fresh queries fill the views when they finish.
     */
    public static void setProductLocalPrices(Activity activity, TextView formated100Txt, TextView pricePerSong100Txt,
                                             TextView formated500Txt, TextView pricePerSong500Txt,
                                             TextView formated1000Txt, TextView pricePerSong1000Txt) {
        ProductInfoItem product100 = ProductInfoItem.getProductInfoItem(MELODIFY_CREDITS_100);
        ProductInfoItem product500 = ProductInfoItem.getProductInfoItem(MELODIFY_CREDITS_500);
        ProductInfoItem product1000 = ProductInfoItem.getProductInfoItem(MELODIFY_CREDITS_1000);

        // If any one of the three is missing, all three are queried again rather than only the
        // missing one.
        if (product100 != null && product500 != null && product1000 != null) {
            formated100Txt.setText(product100.getProductFormattedPrice());
            // String.format uses the default locale, so the decimal separator may be a comma.
            // Example: a price value of 9.99 divided by 100 gives 0.0999, shown as "0.10" followed
            // by the currency value and " / song".
            pricePerSong100Txt.setText(String.format("%.2f", product100.getProductPriceFloat() / 100.0F)
                    + product100.getProductCurrencySymbol() + " / song");

            formated500Txt.setText(product500.getProductFormattedPrice());
            pricePerSong500Txt.setText(String.format("%.2f", product500.getProductPriceFloat() / 500.0F)
                    + product500.getProductCurrencySymbol() + " / song");

            formated1000Txt.setText(product1000.getProductFormattedPrice());
            pricePerSong1000Txt.setText(String.format("%.2f", product1000.getProductPriceFloat() / 1000.0F)
                    + product1000.getProductCurrencySymbol() + " / song");
            return;
        }

        // This client is used only for price queries, so purchase updates are ignored.
        PurchasesUpdatedListener dummy = (billingResult, purchases) -> {};
        BillingClient billingClient = BillingClient.newBuilder(activity)
                .setListener(dummy)
                .enablePendingPurchases()
                .build();

        // Start a connection to the billing service
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // Client is ready to use

                    Print.e("OnBillingSetupFinish connected");

                    // The three queries run independently and may finish in any order; each
                    // updates only its own pair of views on the UI thread. A null result leaves
                    // those views as they were. queryProductDetails also saves each result, so a
                    // later call can use the cached path.
                    queryProductDetails(billingClient, MELODIFY_CREDITS_100, product -> {
                        if (product == null) return;
                        activity.runOnUiThread(() -> {
                            formated100Txt.setText(product.getProductFormattedPrice());
                            pricePerSong100Txt.setText(String.format("%.2f", product.getProductPriceFloat() / 100.0F)
                                    + product.getProductCurrencySymbol() + " / song");
                        });
                    });

                    queryProductDetails(billingClient, MELODIFY_CREDITS_500, product -> {
                        if (product == null) return;
                        activity.runOnUiThread(() -> {
                            formated500Txt.setText(product.getProductFormattedPrice());
                            pricePerSong500Txt.setText(String.format("%.2f", product.getProductPriceFloat() / 500.0F)
                                    + product.getProductCurrencySymbol() + " / song");
                        });
                    });

                    queryProductDetails(billingClient, MELODIFY_CREDITS_1000, product -> {
                        if (product == null) return;
                        activity.runOnUiThread(() -> {
                            formated1000Txt.setText(product.getProductFormattedPrice());
                            pricePerSong1000Txt.setText(String.format("%.2f", product.getProductPriceFloat() / 1000.0F)
                                    + product.getProductCurrencySymbol() + " / song");
                        });
                    });
                } else {
                    Print.e("OnBillingSetupFinish failed");
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                Print.e("onBillingServiceDisconnected");
            }
        });
    }

    /**
     * Fills the saved ProductInfoItems ahead of time; the listeners are empty because
     * queryProductDetails saves each result itself.
     */
    public static void loadProductPrices(Activity activity) {
        PurchasesUpdatedListener dummy = (billingResult, purchases) -> {};
        BillingClient billingClient = BillingClient.newBuilder(activity)
                .setListener(dummy)
                .enablePendingPurchases()
                .build();

        // Start a connection to the billing service
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // Client is ready to use

                    Print.e("OnBillingSetupFinish connected");

                    queryProductDetails(billingClient, MELODIFY_CREDITS_100, product -> {});
                    queryProductDetails(billingClient, MELODIFY_CREDITS_500, product -> {});
                    queryProductDetails(billingClient, MELODIFY_CREDITS_1000, product -> {});
                } else {
                    Print.e("OnBillingSetupFinish failed");
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                Print.e("onBillingServiceDisconnected");
            }
        });
    }

    /**
     * The listener runs once for each returned detail, or once with null on a non-OK response or a
     * null list. An OK response with an empty list never calls it.
     */
    private static void queryProductDetails(BillingClient billingClient, String productID,
                                            PostTaskListener<ProductInfoItem> postTaskListener) {
        List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
        productList.add(
                QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(productID)
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build());

        QueryProductDetailsParams.Builder queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder().setProductList(productList);

        // Query the product details asynchronously
        billingClient.queryProductDetailsAsync(
                queryProductDetailsParams.build(),
                new ProductDetailsResponseListener() {
                    @Override
                    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && productDetailsList != null) {
                            for (ProductDetails productDetails : productDetailsList) {
                                String productName = productDetails.getName();
                                String productDescription = productDetails.getDescription();
                                // Only the one-time offer is read, which fits the INAPP type
                                // requested above.
                                String productPrice = productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice();
                                long productPriceMacos = productDetails.getOneTimePurchaseOfferDetails().getPriceAmountMicros();
                                // The ISO currency code, such as USD, is stored in the slot that
                                // ProductInfoItem exposes as the currency symbol, so the price
                                // labels show the code.
                                String productCurrencySymbol = productDetails.getOneTimePurchaseOfferDetails().getPriceCurrencyCode();

                                Print.e("Product ID: " + productID);
                                Print.e("Product Name: " + productName);
                                Print.e("Product Description: " + productDescription);
                                Print.e("Product Price: " + productPrice);
                                Print.e("Product Price Macos: " + productPriceMacos);

                                // Argument order is name, description, price in micros, product
                                // ID, currency code, formatted price.
                                ProductInfoItem productInfoItem = new ProductInfoItem(productName, productDescription,
                                        productPriceMacos, productID, productCurrencySymbol, productPrice);
                                productInfoItem.save();
                                postTaskListener.onPostTask(productInfoItem);
                            }
                        } else {
                            // Handle error or no products found
                            postTaskListener.onPostTask(null);
                        }
                    }
                });
    }

    /**
     * Connects on a background thread through AsyncTask.execute; a failed setup or a disconnect is
     * silently ignored, so this is a best-effort sweep.
     */
    public static void checkUnconsumedProducts(Activity activity) {
        Print.e("checkUnconsumedProducts");
        AsyncTask.execute(() -> {
            BillingClient billingClient = BillingClient.newBuilder(activity)
                    .setListener(new PurchasesUpdatedListener() {
                        @Override
                        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
                        }
                    })
                    .enablePendingPurchases().build();

            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        queryAndConsumeUnconsumedPurchases(billingClient);
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                }
            });
        });
    }

    /**
     * Consumes owned INAPP purchases that are PURCHASED but not acknowledged. No server
     * confirmation runs here, so no credits are recorded by this path; results are only logged.
     */
    private static void queryAndConsumeUnconsumedPurchases(BillingClient billingClient) {
        Print.e("queryAndConsumeUnconsumedPurchases");
        billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build(),
                new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                            for (Purchase purchase : purchases) {
                                // Pending purchases and those already acknowledged are skipped.
                                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged()) {
                                    // Consume the purchase asynchronously
                                    ConsumeParams consumeParams = ConsumeParams.newBuilder()
                                            .setPurchaseToken(purchase.getPurchaseToken())
                                            .build();

                                    billingClient.consumeAsync(consumeParams, new ConsumeResponseListener() {
                                        @Override
                                        public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                                            // A failed consume is ignored, and the purchase will
                                            // be seen again on the next sweep.
                                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                                // Purchase successfully consumed
                                                Print.e("onConsumeResponse: Purchase successfully consumed");
                                                Print.e("Purchase Token: " + purchaseToken);
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    }
                });
    }
}
