/*
 * Tracks favourite poets by integer ID in the local database and builds lists of displayable
 * PoetItem objects from them. Checks and changes go straight to the database, and the async check
 * answers on the UI thread.
 */
package com.app.poemify.model;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.app.poemify.interfaces.PostTaskListener;
import com.app.poemify.utils.Database;

import java.util.ArrayList;

public class FavouritePoetItem
{
    private int poetID;
    private String dateAdded;

    public static void addFavoritePoet(int poetID)
    {
        Database.getInstance().addFavoritePoet(poetID);
    }

    public static void removeFavoritePoet(int poetID)
    {
        Database.getInstance().removeFavoritePoet(poetID);
    }

    public static boolean isFavoritePoet(int poetID)
    {
        return Database.getInstance().isFavoritePoet(poetID);
    }

    public static void isFavoriteAsync(Activity activity, int poetID, PostTaskListener<Boolean> postTaskListener)
    {
        AsyncTask.execute(() ->
        {
           boolean isFavorite = isFavoritePoet(poetID);
           // The database read stays on the background thread, and only the callback runs on the
           // UI thread.
           activity.runOnUiThread(() -> postTaskListener.onPostTask(isFavorite));
        });
    }

    public static ArrayList<PoetItem> getFavoritePoets(Context context)
    {
        ArrayList<Integer> poetIDs = Database.getInstance().getFavoritePoets();
        if (poetIDs.isEmpty())
            return new ArrayList<>();

        ArrayList<PoetItem> poetItems = new ArrayList<>();

        for (int poetID: poetIDs)
        {
            Poet poet = Poet.fromValue(poetID);
            // Excluded poets and the app's own POEMIFY entry are skipped even when stored as
            // favourites, so the result can be shorter than the stored ID list.
            if (PoetItem.EXCLUDED_POETS.contains(poet) || poet == Poet.POEMIFY)
                continue;

            // The name, description and image are looked up from the Poet enum value, using the
            // given Context for strings, which is why this method needs one.
            PoetItem poetItem = new PoetItem(poetID,
                    Poet.getPoetName(poet, context),
                    Poet.getPoetDescription(poet, context),
                    Poet.getPoetDescription(poet, context), Poet.getPoetImageRes(poet));
            poetItems.add(poetItem);
        }
        return poetItems;
    }
}
