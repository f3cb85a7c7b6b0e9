package com.app.poemify.model;

import android.os.AsyncTask;

import com.app.poemify.cloud.CloudManager;
import com.app.poemify.utils.Database;
import com.app.poemify.utils.Utils;

import java.util.ArrayList;

/**
 * Handles coordinating books and poems, adding and removing poems from books
 */
public class BookPoemItem
{
    private String bookID, poemID;
    private String dateAdded;

    public BookPoemItem(String bookID, String poemID, String dateAdded)
    {
        this.bookID = bookID;
        this.poemID = poemID;
        this.dateAdded = dateAdded;
    }

    /**
     * Get book's poems
     * @param bookID id of book
     * @return arraylist of poems
     */
    public static ArrayList<BookPoemItem> getBookPoems(String bookID)
    {
        return Database.getInstance().getBookPoems(bookID);
    }

    /**
     * Inserts all poems queried from cloud storage into a book on local storage
     * @param items will insert local storage poems only by providing book ID and poem ID
     */
    public static void addPoemsToBook(ArrayList<BookPoemItem> items)
    {
        // Each link is stored with today's date, not the item's dateAdded, and is not uploaded
        // again because it came from the cloud.
        AsyncTask.execute(() ->
        {
            for (BookPoemItem item: items)
            {
                addPoemToBook(item.bookID, item.poemID, false);
            }
        });
    }

    public static void addPoemToBook(String bookID, String poemID, boolean uploadBookToCloud)
    {
        // The same date is written locally and sent to the cloud, so both copies agree.
        String dateAdded = Utils.getTodayUTC();
        //add poem to book on local storage
        Database.getInstance().addPoemToBook(bookID, poemID, dateAdded);

        //add poem to book on cloud storage
        if (uploadBookToCloud)
            addPoemToBookOnline(bookID, poemID, dateAdded);
    }

    public static void removePoemFromBook(String bookID, String poemID)
    {
        Database.getInstance().removePoemFromBook(bookID, poemID);
    }


    /**
     * Add poem to a book on cloud storage
     */
    private static void addPoemToBookOnline(String bookID, String poemID, String dateAdded)
    {
        // If the poem's image item is not stored locally, the cloud upload is skipped, though the
        // local link is already written.
        PoemImageItem poemImageItem = PoemImageItem.get(poemID);
        if (poemImageItem == null)
            return;

        BookPoemItem item = new BookPoemItem(bookID, poemID, dateAdded);
        CloudManager.addPoemToBook(item, poemImageItem);
    }

}
