/*
 * Plain holder of five private subscription fields, with no methods or accessors.
 */
package com.app.poemify.model;

public class SubscriptionItem {

    private String userID;
    private String source;
    private String startDate;
    private String expiryDate;
    private String purchaseID;

}
