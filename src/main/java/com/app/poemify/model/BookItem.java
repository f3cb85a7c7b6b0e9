/*
 * Models a book of poems that lives in the local database and is mirrored to cloud storage, with
 * static helpers to create, load, list, delete and sync books. Reads and writes go through the
 * Database singleton, and cloud calls go through CloudManager, which reports back through
 * PostTaskListener callbacks. Async helpers run their work on the AsyncTask thread pool, and those
 * that take an Activity post their result back to the UI thread. The cover, title and author
 * setters change the in-memory fields and the stored row together, so the two stay in step.
 */
package com.app.poemify.model;

import android.app.Activity;
import android.os.AsyncTask;

import com.app.poemify.cloud.CloudManager;
import com.app.poemify.interfaces.PostTaskListener;
import com.app.poemify.utils.Database;
import com.app.poemify.utils.Utils;
import com.app.poemify.utils.UtilsText;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;

public class BookItem
{
    private String bookID, title;
    private String author;
    private String coverImageURL;
    private String userID;
    /**
     * Used as the cursor when fetching newer books from the cloud, so it must keep the format
     * produced by Utils.getTodayUTC().
     */
    private String dateAdded;
    private int titleFont;
    private int textColor;
    private int authorFont;
    private int titleSize;
    private int authorSize;
    private int design;
    private int backgroundColor;

    public static String create()
    {
        UserItem userItem = UserItem.getUser();
        // With no signed-in user, no row is created and an empty ID is returned.
        if (userItem == null)
            return "";
        // The ID is the user ID with the current time appended. For example, user "abc" at time
        // 123 gives "abc123", so one user's IDs differ as long as the time value differs.
        String bookID = userItem.getUserID() + Utils.getTime();
        String dateAdded = Utils.getTodayUTC();
        Database.getInstance().createBook(bookID, userItem.getUserID(), dateAdded);
        return bookID;
    }

    public void save()
    {
        Database.getInstance().saveBook(this);
    }

    public void upload(PostTaskListener<Boolean> postTaskListener)
    {
        CloudManager.addBook(this, postTaskListener);
    }

    public static BookItem get(String bookID)
    {
        return Database.getInstance().getBook(bookID);
    }

    /**
     * Get books from cloud storage as OnlineBook objects that are later converted to BookItems and BookPoems items
     * @param postTaskListener returns an arraylist of bookItems, these books are saved on local storage, their poems should be saved too
     */
    public static void getLatestBooks(PostTaskListener<ArrayList<BookItem>> postTaskListener)
    {
        AsyncTask.execute(() ->
        {
            BookItem lastBook = getLastBook();
            //get date of the last book if it exists, otherwise use today's date
            String lastAddedDate = lastBook == null ? Utils.getTodayUTC() : lastBook.dateAdded;

            // Asks for at most 50 books, using the stored date as the cursor. Everything is saved
            // locally inside this callback before the listener runs, and the listener is not
            // posted to the UI thread.
            CloudManager.getLatestBooks(lastAddedDate, 50, onlineBooks ->
            {
                //if no books are returned, return with empty array
                if (onlineBooks == null)
                {
                    postTaskListener.onPostTask(new ArrayList<>());
                    return;
                }
                ArrayList<BookItem> bookItems = new ArrayList<>();

                //for each online book, save the items on local storage and convert them to a BookItems
                for (OnlineBook item : onlineBooks)
                {
                    BookItem bookItem = item.getBookItem();
                    // The book is saved before it is added to the result, so every book handed to
                    // the listener already exists locally.
                    bookItem.save();
                    bookItems.add(bookItem);

                    //also save book poems and poems to local storage
                    BookPoemItem.addPoemsToBook(item.getBookPoems());
                    // addPoemsToBook just above queues its inserts on a separate background task,
                    // so a book's poem links may still be getting written when the listener below
                    // receives the list.
                    PoemImageItem.savePoemImages(item.getPoemImages());

                }
                //return the books
                postTaskListener.onPostTask(bookItems);
            });
        });
    }

    private static BookItem getLastBook()
    {
        return Database.getInstance().getLastBook();
    }

    public static int getBooksCount()
    {
        return Database.getInstance().getBooksCount();
    }

    //get book using book ID
    public static void getBookAsync(Activity activity, String bookID, PostTaskListener<BookItem> postTaskListener)
    {
        AsyncTask.execute(() ->
        {
           // The database lookup runs on the background thread, and only the delivery of the
           // result moves to the UI thread.
           BookItem bookItem = get(bookID);
           activity.runOnUiThread(() -> postTaskListener.onPostTask(bookItem));
        });
    }

    //create book asynchronously and generate an ID for it
    public static void createBookAsync(Activity activity, PostTaskListener<BookItem> postTaskListener)
    {
        // Both create() and the later lookup touch the database, so both run off the UI thread.
        // getBookAsync then starts a second task and hands the new book to the listener on the UI
        // thread.
        AsyncTask.execute(() ->
        {
            //create book id
            String bookID = create();
            //get book from ID to use it
            getBookAsync(activity, bookID, postTaskListener);
        });
    }

    public static void getCoverImage(String bookID, PostTaskListener<String> postTaskListener)
    {
        // The lookup runs on the caller's thread. If no book has this ID, the method returns and
        // the listener is never called.
        BookItem book = get(bookID);
        if (book == null)
            return;

        //load cover image for book
        AsyncTask.execute(() ->
        {
            ArrayList<PoemImageItem> poems = book.getImagePoems();
            // Only the first 10 poem texts are sent, in the order the database returns them. A
            // book with 14 poems sends its first 10, and one with 3 sends all 3.
            final int POEMS_TO_USE = 10;

            ArrayList<String> poemTexts = new ArrayList<>();
            int i = 0;

            for (PoemImageItem poem: poems)
            {
                if (i >= POEMS_TO_USE)
                    break;
                poemTexts.add(poem.getPoemText());
                i++;
            }

            //get cover image from cloud storage
            CloudManager.getBookCoverImage(poemTexts, url ->
            {
                // A null or empty URL is reported as null, so callers need only one check.
                if (url == null || url.isEmpty())
                {
                    postTaskListener.onPostTask(null);
                }
                else
                {
                    //return cover image URL
                    postTaskListener.onPostTask(url);
                }
            });
        });
    }

    public static void getSuggestedBookTitles(String bookID, PostTaskListener<ArrayList<String>> postTaskListener)
    {
        // As with the cover request, a missing book ends the call without any callback.
        BookItem book = get(bookID);
        if (book == null)
            return;

        //load title suggestions for book
        AsyncTask.execute(() ->
        {
            ArrayList<PoemImageItem> poems = book.getImagePoems();

            ArrayList<String> poemTexts = new ArrayList<>();

            for (PoemImageItem poem: poems)
            {
                // Unlike the cover request, every poem text in the book is sent here.
                poemTexts.add(poem.getPoemText());
            }

            //get book title suggestions from cloud storage
            CloudManager.getBookTitles(poemTexts, result ->
            {
                if (result == null || result.isEmpty())
                {
                    postTaskListener.onPostTask(null);
                }
                else
                {
                    //parse result into separate titles
                    String[] titles = result.split("\n");

                    ArrayList<String> titlesList = new ArrayList<>();

                    // The reply holds one title per line. For example, "1. Dawn\n\n2. Dusk" splits
                    // into three parts; the empty middle part is skipped, and the other two go
                    // through clearApostropheAndNumbering.
                    for (String title: titles)
                    {
                        if (!title.isEmpty())
                            titlesList.add(UtilsText.clearApostropheAndNumbering(title));
                    }

                    //return suggestions list
                    postTaskListener.onPostTask(titlesList);
                }
            });
        });

    }

    public static void delete(String bookID)
    {
        Database.getInstance().deleteBook(bookID);
    }

    //get books and delete empty ones
    public static void getBooks(Activity activity, PostTaskListener<ArrayList<BookItem>> postTaskListener)
    {
        AsyncTask.execute(() ->
        {
            ArrayList<BookItem> books = Database.getInstance().getBooks();
            ArrayList<BookItem> result = new ArrayList<>();

            //delete empty books
            for (BookItem book: books)
            {
                // Listing also cleans up: a book made by create() with no poems added is deleted
                // here the next time the list loads, and it is left out of the result.
                if (book.getPoemsCount() == 0)
                    Database.getInstance().deleteBook(book.getBookID());
                else
                    result.add(book);
            }
            // The filtered list is delivered on the UI thread after all deletions have run.
            activity.runOnUiThread(() -> postTaskListener.onPostTask(result));
        });
    }

    public static void hasPoem(Activity activity, String bookID, String poemID, PostTaskListener<Boolean> postTaskListener)
    {
        AsyncTask.execute(() ->
        {
            // Runs the synchronous overload below on a background thread and posts the answer to
            // the UI thread.
            boolean has = hasPoem(bookID, poemID);
            activity.runOnUiThread(() -> { postTaskListener.onPostTask(has); });
        });
    }

    public static boolean hasPoem(String bookID, String poemID)
    {
        return Database.getInstance().hasBookPoem(bookID, poemID);
    }

    private ArrayList<BookItem> getBooks()
    {
        return Database.getInstance().getBooks();
    }

    public String getBookID()
    {
        return bookID;
    }

    public String getTitle()
    {
        // An unset title reads as "No Title" for display, while the field itself stays null.
        return title == null ? "No Title" : title;
    }

    public int getTextColor()
    {
        return textColor;
    }

    public int getTitleSize()
    {
        return titleSize;
    }

    public int getTitleFont()
    {
        return titleFont;
    }

    public int getAuthorSize()
    {
        return authorSize;
    }

    public int getAuthorFont()
    {
        return authorFont;
    }

    public String getAuthor()
    {
        // As with the title, an unset author reads as a placeholder, and the field stays null.
        return author == null ? "No Author" : author;
    }

    public String getCoverImageURL()
    {
        return coverImageURL;
    }

    public int getDesign()
    {
        return design;
    }

    public String getUserID()
    {
        return userID;
    }

    public String getDateAdded()
    {
        return dateAdded;
    }

    public int getBackgroundColor()
    {
        return backgroundColor;
    }

    public void setCover(int design, String imageURL, int backgroundColor,
                         int textColor, int titleSize, int authorSize, int titleFont, int authorFont)
    {
        this.design = design;
        this.coverImageURL = imageURL;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.titleSize = titleSize;
        this.authorSize = authorSize;
        this.titleFont = titleFont;
        this.authorFont = authorFont;

        // The fields are set first, then the same values are written to the stored row in one
        // update on the caller's thread.
        Database.getInstance().updateBookCover(this.bookID, design, imageURL,
                backgroundColor, textColor, titleSize, authorSize, titleFont, authorFont);
    }

    public void setTitle(String title)
    {
        this.title = title;
        // The database write runs on the caller's thread, so callers on the UI thread block until
        // it finishes.
        Database.getInstance().updateBookTitle(this.bookID, title);

    }

    public void setAuthorName(String author)
    {
        this.author = author;
        Database.getInstance().updateBookAuthor(this.bookID, author);
    }

    public int getPoemsCount()
    {
        // The count is read from the database on each call rather than cached, so it includes
        // poems added after this object was loaded.
        return Database.getInstance().getBookPoemsCount(bookID);
    }

    public ArrayList<PoemImageItem> getImagePoems()
    {
        return Database.getInstance().getBookImagePoems(bookID);
    }

    public void deleteBook()
    {
        // The local row is removed first, then CloudManager is asked to delete the cloud copy; no
        // result from the cloud is awaited.
        Database.getInstance().deleteBook(bookID);
        CloudManager.deleteBook(this);
    }

    /**
     * Class processes book items coming from online server
     */
    public static class OnlineBook
    {
        /**
         * Gson fills these fields by name, so they must match the keys in the server's JSON.
         */
        public BookItem bookItem;
        public ArrayList<BookPoemItem> bookPoems;
        public ArrayList<PoemImageItem> poemImageItems;

        public OnlineBook(BookItem bookItem, ArrayList<BookPoemItem> bookPoems, ArrayList<PoemImageItem> poemImageItems)
        {
            this.bookItem = bookItem;
            this.bookPoems = bookPoems;
            this.poemImageItems = poemImageItems;
        }

        public static OnlineBook[] getListFromJson(String json)
        {
            try {
                JsonParser parser = new JsonParser();
                JsonElement parsed = parser.parse(json);

                // The whole payload is read as an array of OnlineBook. Malformed JSON is logged
                // and yields null.
                return new Gson().fromJson(parsed, OnlineBook[].class);
            } catch (JsonSyntaxException e)
            {
                e.printStackTrace();
                return null;
            }
        }

        public BookItem getBookItem()
        {
            return bookItem;
        }

        public ArrayList<BookPoemItem> getBookPoems()
        {
            return bookPoems;
        }

        public ArrayList<PoemImageItem> getPoemImages()
        {
            return poemImageItems;
        }
    }
}
