/*
 * Keeps the user's favourite poems in the local database: static calls add, remove and check
 * favourites by poem ID, and list and count them.
 */
package com.app.poemify.model;

import android.os.AsyncTask;

import com.app.poemify.interfaces.PostTaskListener;
import com.app.poemify.utils.Database;

import java.util.ArrayList;

public class FavoritePoemItem
{
    private String poemID;
    private String dateAdded;

    public static boolean isFavorite(String poemID)
    {
        // A poem counts as a favourite when the database returns a row for its ID.
        return Database.getInstance().getFavoritePoem(poemID) != null;
    }

    /**
     * Load poem favorites from local storage
     * @return arraylist of favorited poems
     */
    public static ArrayList<PoemItem> getFavorites()
    {
        return Database.getInstance().getFavoritePoems();
    }

    public static int getPoemsCount()
    {
        return Database.getInstance().getFavoritePoemsCount();
    }

    public static void getPoemsCountAsync(PostTaskListener<Integer> postTaskListener)
    {
        AsyncTask.execute(() ->
        {
            int count = getPoemsCount();
            // The count is delivered on the background thread, not the UI thread, so callers must
            // switch threads before touching views.
            postTaskListener.onPostTask(count);
        });
    }

    public static void add(String poemID)
    {
        Database.getInstance().addFavoritePoem(poemID);
    }

    public static void remove(String poemID)
    {
        Database.getInstance().removeFavoritePoem(poemID);
    }
}
