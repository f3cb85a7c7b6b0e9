/*
 * Adds token counts for a poem through the Database singleton; instances expose only the stored
 * poem ID, token count and date.
 */
package com.app.poemify.model;

import com.app.poemify.utils.Database;

public class TokenItem {

    private String poemID;
    private int tokens;
    private String dateAdded;

    public static void add(String poemID, int tokens){
        Database.getInstance().addTokens(poemID, tokens);
    }

    public String getPoemID() {
        return poemID;
    }

    public int getTokens() {
        return tokens;
    }

    public String getDateAdded() {
        return dateAdded;
    }

}
