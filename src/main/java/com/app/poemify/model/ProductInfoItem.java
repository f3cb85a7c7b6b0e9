/*
 * Holds a store product's title, description, price and currency, and loads or saves it through
 * Database by product ID. The price is a long in millionths of the currency unit, with helpers for
 * a float price and for a currency symbol taken from the formatted string.
 */
package com.app.poemify.model;

import com.app.poemify.utils.Database;

public class ProductInfoItem {

    private String productTitle, productDescription, productID, productCurrencyCode, productFormattedPrice; private long productPrice;

    public ProductInfoItem(String _productTitle, String _productDescription, long _productPrice, String _productID, String _productCurrencyCode, String _productFormattedPrice){
        this.productTitle = _productTitle;
        this.productDescription = _productDescription;
        this.productPrice = _productPrice;
        this.productID = _productID;
        this.productCurrencyCode = _productCurrencyCode;
        this.productFormattedPrice = _productFormattedPrice;
    }

    /**
     * The result of getInstance is discarded; the static getProduct returns whatever Database
     * holds for productID.
     */
    public static ProductInfoItem getProductInfoItem(String productID){
        Database.getInstance();
        return Database.getProduct(productID);
    }

    public void save(){ Database.getInstance().saveProduct(this); }

    public String getProductTitle() {
        return productTitle;
    }

    public void setProductTitle(String productTitle) {
        this.productTitle = productTitle;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public void setProductDescription(String productDescription) {
        this.productDescription = productDescription;
    }

    public long getProductPrice() {
        return productPrice;
    }

    /**
     * Divides by one million: 1990000 becomes 1.99.
     */
    public float getProductPriceFloat(){
        return this.productPrice / 1000000f;
    }

    public void setProductPrice(long productPrice) {
        this.productPrice = productPrice;
    }

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getProductCurrencyCode() {
        return productCurrencyCode;
    }

    /**
     * Strips digits, dots and commas from the formatted price and keeps everything else, spaces
     * included: "$1.99" gives "$" and "1,99 €" gives " €".
     */
    public String getProductCurrencySymbol(){
        String currencySymbol = this.getProductFormattedPrice();
        currencySymbol = currencySymbol.replaceAll("[0-9.,]", "");
        return currencySymbol;
    }

    public void setProductCurrencyCode(String productCurrencyCode) {
        this.productCurrencyCode = productCurrencyCode;
    }

    public String getProductFormattedPrice() {
        return productFormattedPrice;
    }

    public void setProductFormattedPrice(String productFormattedPrice) {
        this.productFormattedPrice = productFormattedPrice;
    }
}
