/*
 * Keeps a record of an in-app purchase in the local database and later resubmits unconfirmed ones
 * to the cloud. save stores a new record, checkUnconfirmedPurchases reads the stored unconfirmed
 * records and sends each to CloudManager.confirmInAppPurchase, and setConfirmed flags one record
 * by purchaseItemID. getJson serializes the whole object with Gson.
 */
package com.app.poemify.model;

import android.os.AsyncTask;

import com.app.poemify.cloud.CloudManager;
import com.app.poemify.utils.Database;
import com.app.poemify.utils.Print;
import com.google.gson.Gson;

import java.util.ArrayList;

public class PurchaseItem {
    String purchaseToken, purchaseID, productID, serverVerificationData, purchaseItemID, userID, source;
    long transactionDate;
    /**
     * A value of 1 means confirmed and anything else means not; the constructor does not set it,
     * so a newly built item reads as unconfirmed.
     */
    int isConfirmed;

    public PurchaseItem(String purchaseItemID, String userID, String purchaseID, String productID, String serverVerificationData, long transactionDate, String purchaseToken, String source) {
        this.purchaseItemID = purchaseItemID;
        this.userID = userID;
        this.purchaseToken = purchaseToken;
        this.purchaseID = purchaseID;
        this.productID = productID;
        this.serverVerificationData = serverVerificationData;
        this.transactionDate = transactionDate;
        this.source = source;
    }


    public void save() {
        Database.getInstance().savePurchaseItem(purchaseItemID, userID, purchaseID, productID, serverVerificationData, transactionDate, purchaseToken, source, false);
    }

    public static void checkUnconfirmedPurchases() {
        // Runs the database read and the network calls off the calling thread on AsyncTask's
        // default executor, so this method returns before any confirmation starts.
        AsyncTask.execute(() -> {
            ArrayList<PurchaseItem> unconfirmedItems = getUnconfirmedPurchases();
            Print.e("Checking unconfirmed purchases. Total: " + unconfirmedItems.size());
            for (PurchaseItem item : unconfirmedItems) {
                // Rechecks the flag on each loaded record. The callback does nothing with the
                // response, so nothing in this method marks an item confirmed; setConfirmed does
                // that by purchaseItemID.
                if (!item.isConfirmed()) {
                    CloudManager.confirmInAppPurchase(item.purchaseID, item.productID, item.serverVerificationData, item.transactionDate,
                            item.purchaseToken, item.source, response -> {
                            });
                }
            }

        });
    }

    public void setConfirmed() {
        Database.getInstance().setPurchaseConfirmed(purchaseItemID);
    }

    private static ArrayList<PurchaseItem> getUnconfirmedPurchases() {
        return Database.getInstance().getUnconfirmedPurchases();
    }

    private boolean isConfirmed() {
        return isConfirmed == 1;
    }

    /**
     * Includes every non-null instance field, the token and verification data among them, because
     * Gson skips only static, transient and null fields by default.
     */
    public String getJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

}
