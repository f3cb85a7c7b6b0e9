/*
 * Stores and reads the app's local SQLite data through one helper class built on
 * SQLiteAssetHelper. The data covers poems, favourites, poem images, books and their poem links,
 * songs, music genres, post likes and dislikes, purchases, products, notifications, the user,
 * settings and a system row. Callers normally go through getInstance, which lazily builds one
 * shared helper from the application context; the static getProduct and getSongs reach it that way
 * themselves. Writes build ContentValues and either insert with CONFLICT_REPLACE or update by an
 * ID column. Reads either pass a SQL string and an item class to SimpleSqlite, or walk a Cursor
 * and fill model objects by column name. Most strings spliced into SQL text pass through quote,
 * numbers are concatenated as they are, and the rest bind '?' arguments.
 */
package com.app.poemify.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.app.poemify.main.MainActivity;
import com.app.poemify.main.PoemifyApplication;
import com.app.poemify.model.BookItem;
import com.app.poemify.model.BookPoemItem;
import com.app.poemify.model.FavoritePoemItem;
import com.app.poemify.model.NotificationItem;
import com.app.poemify.model.PoemImageItem;
import com.app.poemify.model.PoemItem;
import com.app.poemify.model.PostDislikeItem;
import com.app.poemify.model.PostLikeItem;
import com.app.poemify.model.ProductInfoItem;
import com.app.poemify.model.PurchaseItem;
import com.app.poemify.model.RecentMusicGenresItem;
import com.app.poemify.model.SettingsItem;
import com.app.poemify.model.SongItem;
import com.app.poemify.model.SystemItem;
import com.app.poemify.model.UserItem;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

/**
 * Table names are constants reused in every query, so a table rename needs changing only here.
 * Column names are string literals repeated across methods and must be changed one by one, in both
 * the write and read paths.
 */
public class Database extends SQLiteAssetHelper {

    /**
     * The name and version are handed to SQLiteAssetHelper in the constructor. This schema version
     * is separate from the dbVersion values the app writes into the system and settings tables.
     */
    private static final String DATABASE_NAME = "poemifydb";
    private static final int DATABASE_VERSION = 1;
    public static final String TABLE_POEM = "poem";
    private static final String TABLE_TOKENS = "tokens";

    private static final String TABLE_FAVORITES = "favorites";
    private static final String TABLE_SETTINGS = "settings";
    public static final String TABLE_SYSTEM = "system";

    public static final String TABLE_USER = "user";

    public static final String TABLE_FAVOURITE_POETS = "favourite_poets";

    public static final String TABLE_PURCHASES = "purchases";

    public static final String TABLE_NOTIFICATIONS = "notifications";
    public static final String TABLE_PRODUCTS = "products";
    public static final String TABLE_SONGS = "songs";
    public static final String TABLE_RECENT_MUSIC_GENRES = "recent_music_genres";

    public static final String TABLE_POST_LIKES = "post_likes";
    public static final String TABLE_POST_DISLIKES = "post_dislikes";
    public static final String TABLE_POEM_IMAGE = "poem_image";
    public static final String TABLE_BOOKS = "books";
    public static final String TABLE_BOOK_POEMS = "book_poems";

    private final Context myContext;
    /**
     * volatile, so that the second null check in getInstance sees a fully built helper written by
     * another thread.
     */
    private static volatile Database instance = null;

    /**
     * Public, so other code can build further helpers besides the shared one; each opens the same
     * database name.
     */
    public Database(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.myContext = context;
    }

    /**
     * Double-checked lazy creation. The unlocked check skips locking once the instance exists. The
     * check inside the lock stops two threads that both saw null from building two helpers. The
     * lock is taken on MainActivity.class, so anything else synchronizing on that class shares it.
     * The application context is fetched on every call but used only the first time.
     */
    public static Database getInstance() {
        Context context = PoemifyApplication.getAppContext();
        if (instance == null) {
            synchronized (MainActivity.class) {
                if (instance == null)
                    instance = new Database(context);
            }
        }
        return instance;
    }

    /**
     * sqlEscapeString wraps the text in single quotes and doubles any quote inside, so O'Neil
     * becomes 'O''Neil'. String.valueOf turns a null argument into the text null, which then
     * matches rows holding that four-letter text rather than rows holding SQL NULL.
     */
    private static String quote(String value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    /**
     * Looks the name up in sqlite_master with a bound argument, so the name needs no quoting, and
     * any returned row means a table of that exact name exists. This pairs with createSystemTable,
     * whose plain CREATE TABLE fails when the table is already there.
     */
    public boolean isTableExists(String tableName) {
        SQLiteDatabase db = getReadableDatabase();
        String query = "SELECT name FROM sqlite_master WHERE type='table' AND name=?";
        Cursor cursor = db.rawQuery(query, new String[]{tableName});
        boolean exists = cursor != null && cursor.getCount() > 0;
        if (cursor != null) {
            cursor.close();
        }
        return exists;
    }

    /**
     * Uses the literal table name instead of TABLE_NOTIFICATIONS; both hold the same text.
     */
    public void addNotification(NotificationItem item) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("notificationID", item.getNotificationID());
        values.put("userID", item.getUserID());
        values.put("title", item.getTitle());
        values.put("body", item.getBody());
        values.put("imageURL", item.getImageURL());
        values.put("dateAdded", item.getDateAdded());
        values.put("isOpened", item.getIsOpened());
        values.put("type", item.getType());
        values.put("extra", item.getExtra());
        values.put("contentID", item.getContentID());
        values.put("contentType", item.getContentType());

        // With CONFLICT_REPLACE, a row that clashes on a unique or primary-key column is deleted
        // and this one is inserted in its place. When nothing clashes, a new row is added. The
        // same rule applies to every insertWithOnConflict call below, and the result depends on
        // the constraints each table declares.
        db.insertWithOnConflict("notifications", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * The null where clause deletes every row. The handle is then closed, and the next
     * getWritableDatabase call opens it again.
     */
    public void clearPostDislikes() {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE_POST_DISLIKES, null, null);
        db.close();
    }

    /**
     * The disliked boolean goes through ContentValues and is stored by SQLite as 1 or 0.
     */
    public void addPostDislike(PostDislikeItem item) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("userID", item.getUserID());
        values.put("postID", item.getPostID());
        values.put("disliked", item.isDisliked());
        values.put("dateAdded", item.getDateAdded());
        db.insertWithOnConflict(TABLE_POST_DISLIKES, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Finds the newest dislike strictly older than date. The comparison is on quoted text, so it
     * follows string order of dateAdded, which matches time order only if all stored dates share
     * one sortable format. LIMIT 1 keeps just the newest match.
     */
    public PostDislikeItem getPostDislikeBeforeDate(String userID, String postID, String date) {
        SQLiteDatabase db = getWritableDatabase();
        String query = "" +
                "SELECT * FROM "+ TABLE_POST_DISLIKES +" " +
                "WHERE userID = "+ quote(userID) +" AND postID = "+ quote(postID) +" AND dateAdded < "+ quote(date) +" " +
                "ORDER BY dateAdded DESC LIMIT 1";
        return SimpleSqlite.get(db, query, PostDislikeItem.class);
    }

    /**
     * Same query as getPostDislikeBeforeDate without the date bound, giving the latest dislike row
     * for this user and post.
     */
    public PostDislikeItem getPostDislike(String userID, String postID) {
        SQLiteDatabase db = getWritableDatabase();
        String query = "" +
                "SELECT * FROM "+ TABLE_POST_DISLIKES +" " +
                "WHERE userID = "+ quote(userID) +" AND postID = "+ quote(postID) +" " +
                "ORDER BY dateAdded DESC LIMIT 1";
        return SimpleSqlite.get(db, query, PostDislikeItem.class);
    }

    /**
     * Mirror of getPostDislikeBeforeDate on the likes table, with the same strict text comparison
     * on dateAdded.
     */
    public PostLikeItem getPostLikeBeforeDate(String userID, String postID, String date) {
        SQLiteDatabase db = getWritableDatabase();
        String query = "" +
                "SELECT * FROM "+ TABLE_POST_LIKES +" " +
                "WHERE userID = "+ quote(userID) +" AND postID = "+ quote(postID) +" AND dateAdded < "+ quote(date) +" " +
                "ORDER BY dateAdded DESC LIMIT 1";
        return SimpleSqlite.get(db, query, PostLikeItem.class);
    }

    /**
     * Returns every like for the pair that is older than date, newest first. There is no LIMIT, so
     * the list holds several rows whenever the table keeps more than one per pair.
     */
    public ArrayList<PostLikeItem> getPostLikesBeforeDate(String userID, String postID, String date) {
        SQLiteDatabase db = getWritableDatabase();
        String query = "" +
                "SELECT * FROM "+ TABLE_POST_LIKES +" " +
                "WHERE userID = "+ quote(userID) +" AND postID = "+ quote(postID) +" AND dateAdded < "+ quote(date) +" " +
                "ORDER BY dateAdded DESC";
        return SimpleSqlite.getList(db, query, PostLikeItem.class);
    }

    /**
     * Strictly newer than date. A row dated exactly date falls in neither this list nor the
     * before-date one.
     */
    public ArrayList<PostLikeItem> getPostLikesAfterDate(String userID, String postID, String date) {
        SQLiteDatabase db = getWritableDatabase();
        String query = "" +
                "SELECT * FROM "+ TABLE_POST_LIKES +" " +
                "WHERE userID = "+ quote(userID) +" AND postID = "+ quote(postID) +" AND dateAdded > "+ quote(date) +" " +
                "ORDER BY dateAdded DESC";
        return SimpleSqlite.getList(db, query, PostLikeItem.class);
    }

    public PostLikeItem getPostLike(String userID, String postID) {
        SQLiteDatabase db = getWritableDatabase();
        String query = "" +
                "SELECT * FROM "+ TABLE_POST_LIKES +" " +
                "WHERE userID = "+ quote(userID) +" AND postID = "+ quote(postID) +" " +
                "ORDER BY dateAdded DESC LIMIT 1";
        return SimpleSqlite.get(db, query, PostLikeItem.class);
    }

    /**
     * Rewrites every row for this user and post, not just one. It stamps dateAdded with
     * Utils.getTodayUTC() instead of the item's own date, which changes where the row falls in the
     * dateAdded-ordered reads above. When no row matches, nothing is written; addPostLike is the
     * inserting path.
     */
    public void updatePostLike(PostLikeItem item) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("userID", item.getUserID());
        values.put("postID", item.getPostID());
        values.put("liked", item.isLiked());
        values.put("dateAdded", Utils.getTodayUTC());
        db.update(TABLE_POST_LIKES, values, "userID = ? AND postID = ?",
                new String[]{item.getUserID(), item.getPostID()});
    }

    /**
     * Deletes every like row, then closes the handle.
     */
    public void clearPostLikes() {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE_POST_LIKES, null, null);
        db.close();
    }

    /**
     * Keeps the item's own dateAdded, unlike updatePostLike.
     */
    public void addPostLike(PostLikeItem item) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("userID", item.getUserID());
        values.put("postID", item.getPostID());
        values.put("liked", item.isLiked());
        values.put("dateAdded", item.getDateAdded());
        db.insertWithOnConflict(TABLE_POST_LIKES, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Static, so it fetches the shared helper via getInstance. The productID is spliced in through
     * quote.
     */
    public static ProductInfoItem getProduct(String productID) {
        SQLiteDatabase db = getInstance().getWritableDatabase();
        String query = "SELECT * FROM " + TABLE_PRODUCTS + " WHERE productID = " + quote(productID);
        return SimpleSqlite.get(db, query, ProductInfoItem.class);
    }

    /**
     * Insert-or-replace keeps one row per product when productID is unique in the table, so
     * repeated saves refresh the title, price and formatted price.
     */
    public void saveProduct(ProductInfoItem item) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("productID", item.getProductID());
        values.put("productTitle", item.getProductTitle());
        values.put("productDescription", item.getProductDescription());
        values.put("productPrice", item.getProductPrice());
        values.put("productCurrencyCode", item.getProductCurrencyCode());
        values.put("productFormattedPrice", item.getProductFormattedPrice());

        db.insertWithOnConflict(TABLE_PRODUCTS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Pages through songs newest first. SQLite reads LIMIT a,b as offset a with at most b rows, so
     * start 20 and count 10 return the 21st to 30th newest songs. A start past the end gives an
     * empty list. Both ints are concatenated straight into the SQL.
     */
    public static ArrayList<SongItem> getSongs(int start, int count) {
        SQLiteDatabase db = getInstance().getWritableDatabase();
        String query = "SELECT * FROM " + TABLE_SONGS + " " +
                "ORDER BY dateAdded DESC " +
                "LIMIT " + start + "," + count;
        return SimpleSqlite.getList(db, query, SongItem.class);
    }

    /**
     * Deletes every row with this songID via a bound argument, then closes the handle.
     */
    public void deleteSong(String songID) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE_SONGS, "songID = ?", new String[]{songID});
        db.close();
    }

    /**
     * Writes every column, songID included, onto rows already matching item.getSongID(); a song
     * not yet stored gets no row here. The column list matches addSong field for field, so a new
     * column must be added to both methods.
     */
    public void updateSong(SongItem item) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("taskId", item.getTaskId());
        values.put("songID", item.getSongID());
        values.put("parentID", item.getParentID());
        values.put("startAt", item.getStartAt());
        values.put("poemImageID", item.getPoemImageID());
        values.put("poemID", item.getPoemID());
        values.put("firstSongID", item.getFirstSongID());
        values.put("secondSongID", item.getSecondSongID());

        values.put("firstVideoUrl", item.getFirstVideoUrl());
        values.put("firstAudioUrl", item.getFirstAudioUrl());
        values.put("firstImageUrl", item.getFirstImageUrl());
        values.put("firstLargeImageUrl", item.getFirstLargeImageUrl());
        values.put("firstSongDuration", item.getFirstSongDuration());

        values.put("secondVideoUrl", item.getSecondVideoUrl());
        values.put("secondAudioUrl", item.getSecondAudioUrl());
        values.put("secondImageUrl", item.getSecondImageUrl());
        values.put("secondLargeImageUrl", item.getSecondLargeImageUrl());
        values.put("secondSongDuration", item.getSecondSongDuration());

        values.put("musicGenre", item.getMusicGenre());
        values.put("lyrics", item.getLyrics());
        values.put("title", item.getTitle());
        values.put("dateAdded", item.getDateAdded());

        db.update(TABLE_SONGS, values, "songID = ?", new String[]{item.getSongID()});
    }

    /**
     * Newest song by dateAdded, as text order.
     */
    public SongItem getLastSong() {
        SQLiteDatabase db = getWritableDatabase();
        String query = "SELECT * FROM " + TABLE_SONGS + " ORDER BY dateAdded DESC LIMIT 1";
        return SimpleSqlite.get(db, query, SongItem.class);
    }

    /**
     * Same column set as updateSong. If songID is a unique key and a row is replaced, item fields
     * that are null become NULL in the stored row.
     */
    public void addSong(SongItem item) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("taskId", item.getTaskId());
        values.put("songID", item.getSongID());
        values.put("parentID", item.getParentID());
        values.put("startAt", item.getStartAt());
        values.put("poemImageID", item.getPoemImageID());
        values.put("poemID", item.getPoemID());
        values.put("firstSongID", item.getFirstSongID());
        values.put("secondSongID", item.getSecondSongID());

        values.put("firstVideoUrl", item.getFirstVideoUrl());
        values.put("firstAudioUrl", item.getFirstAudioUrl());
        values.put("firstImageUrl", item.getFirstImageUrl());
        values.put("firstLargeImageUrl", item.getFirstLargeImageUrl());
        values.put("firstSongDuration", item.getFirstSongDuration());

        values.put("secondVideoUrl", item.getSecondVideoUrl());
        values.put("secondAudioUrl", item.getSecondAudioUrl());
        values.put("secondImageUrl", item.getSecondImageUrl());
        values.put("secondLargeImageUrl", item.getSecondLargeImageUrl());
        values.put("secondSongDuration", item.getSecondSongDuration());

        values.put("musicGenre", item.getMusicGenre());
        values.put("lyrics", item.getLyrics());
        values.put("title", item.getTitle());
        values.put("dateAdded", item.getDateAdded());

        db.insertWithOnConflict(TABLE_SONGS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public ArrayList<RecentMusicGenresItem> getAllMusicGenres() {
        SQLiteDatabase db = getWritableDatabase();
        String query = "SELECT * FROM " + TABLE_RECENT_MUSIC_GENRES + " ORDER BY dateAdded DESC";
        return SimpleSqlite.getList(db, query, RecentMusicGenresItem.class);
    }

    /**
     * count is concatenated as the LIMIT. SQLite treats a negative LIMIT as no limit, so -1
     * returns every genre, the same as getAllMusicGenres.
     */
    public ArrayList<RecentMusicGenresItem> getRecentMusicGenres(int count) {
        SQLiteDatabase db = getWritableDatabase();
        String query = "SELECT * FROM " + TABLE_RECENT_MUSIC_GENRES + " ORDER BY dateAdded DESC LIMIT " + count;
        return SimpleSqlite.getList(db, query, RecentMusicGenresItem.class);
    }

    /**
     * If a unique constraint covers name, re-adding a genre replaces its old row with the new
     * dateAdded and moves it up the recent list. Otherwise a second row with the same name is
     * added.
     */
    public void addRecentMusicGenres(String name, String dateAdded) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("dateAdded", dateAdded);
        db.insertWithOnConflict(TABLE_RECENT_MUSIC_GENRES, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public ArrayList<BookItem> getBooks() {
        SQLiteDatabase db = getWritableDatabase();
        String query = "SELECT * FROM " + TABLE_BOOKS + " ORDER BY dateAdded DESC";
        return SimpleSqlite.getList(db, query, BookItem.class);
    }

    /**
     * Any matching link row counts as present. The handle is closed before returning.
     */
    public boolean hasBookPoem(String bookID, String poemID) {
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_BOOK_POEMS + " WHERE bookID = " + quote(bookID) + " AND poemID = " + quote(poemID), null);
        boolean hasPoem = cursor.getCount() > 0;
        cursor.close();
        db.close();
        return hasPoem;
    }

    /**
     * COUNT(*) always yields exactly one row, so moveToFirst succeeds and column 0 holds the
     * count, which is 0 for an empty table.
     */
    public int getBooksCount() {
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM " + TABLE_BOOKS, null);
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        return count;
    }

    public BookItem getLastBook() {
        SQLiteDatabase db = getWritableDatabase();
        String query = "SELECT * FROM " + TABLE_BOOKS + " ORDER BY dateAdded DESC LIMIT 1";
        return SimpleSqlite.get(db, query, BookItem.class);
    }

    public BookItem getBook(String bookID) {
        SQLiteDatabase db = getWritableDatabase();
        String query = "SELECT * FROM " + TABLE_BOOKS + " WHERE bookID = " + quote(bookID);
        return SimpleSqlite.get(db, query, BookItem.class);
    }

    /**
     * Writes the full book row, covering text, cover styling, owner and date, in one
     * insert-or-replace.
     */
    public void saveBook(BookItem item) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("bookID", item.getBookID());
        values.put("title", item.getTitle());
        values.put("author", item.getAuthor());
        values.put("design", item.getDesign());
        values.put("coverImageURL", item.getCoverImageURL());
        values.put("backgroundColor", item.getBackgroundColor());
        values.put("textColor", item.getTextColor());
        values.put("titleSize", item.getTitleSize());
        values.put("authorSize", item.getAuthorSize());
        values.put("titleFont", item.getTitleFont());
        values.put("authorFont", item.getAuthorFont());
        values.put("userID", item.getUserID());
        values.put("dateAdded", item.getDateAdded());

        db.insertWithOnConflict(TABLE_BOOKS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Inserts only the ID, owner and date. Title, author and cover columns take the table defaults
     * until updateBookTitle, updateBookAuthor or updateBookCover write them.
     */
    public void createBook(String bookID, String userID, String dateAdded) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("bookID", bookID);
        values.put("userID", userID);
        values.put("dateAdded", dateAdded);
        db.insertWithOnConflict(TABLE_BOOKS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Removes the book row first and then all its book_poems links, taking a fresh handle for the
     * second delete because the first one was closed. Afterwards getBookPoems for that ID returns
     * an empty list.
     */
    public void deleteBook(String bookID) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE_BOOKS, "bookID = ?", new String[]{bookID});
        db.close();

        SQLiteDatabase db2 = getWritableDatabase();
        db2.delete(TABLE_BOOK_POEMS, "bookID = ?", new String[]{bookID});
        db2.close();
    }

    /**
     * Stores one link row per book and poem. A repeat replaces the earlier row only if the table
     * has a unique constraint over the pair; hasBookPoem tells whether the link already exists.
     */
    public void addPoemToBook(String bookID, String poemID, String dateAdded) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("bookID", bookID);
        values.put("poemID", poemID);
        values.put("dateAdded", dateAdded);
        db.insertWithOnConflict(TABLE_BOOK_POEMS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * delete returns the number of rows removed, 0 when the poem was not in the book, and that
     * count is logged through Print.e.
     */
    public void removePoemFromBook(String bookID, String poemID) {
        SQLiteDatabase db = getWritableDatabase();
        int deleted = db.delete(TABLE_BOOK_POEMS, "bookID = ? AND poemID = ?", new String[]{bookID, poemID});
        db.close();
        Print.e("removePoemFromBook: " + deleted);
    }

    /**
     * Touches only the cover styling columns; title, author, owner and date keep their values.
     */
    public void updateBookCover(String bookID, int design, String coverImageURL, int backgroundColor, int textColor, int titleSize, int authorSize, int titleFont, int authorFont) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("design", design);
        values.put("coverImageURL", coverImageURL);
        values.put("backgroundColor", backgroundColor);
        values.put("textColor", textColor);
        values.put("titleSize", titleSize);
        values.put("authorSize", authorSize);
        values.put("titleFont", titleFont);
        values.put("authorFont", authorFont);
        db.update(TABLE_BOOKS, values, "bookID = ?", new String[]{bookID});
    }

    public void updateBookTitle(String bookID, String title) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("title", title);
        db.update(TABLE_BOOKS, values, "bookID = ?", new String[]{bookID});
    }

    public void updateBookAuthor(String bookID, String author) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("author", author);
        db.update(TABLE_BOOKS, values, "bookID = ?", new String[]{bookID});
    }

    /**
     * Same single-row COUNT(*) pattern as getBooksCount, limited to one book's links.
     */
    public int getBookPoemsCount(String bookID) {
        String query = "SELECT COUNT(*) FROM " + TABLE_BOOK_POEMS + " WHERE bookID = " + quote(bookID);
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        return count;
    }

    /**
     * The join matches book_poems.poemID against poem_image.poemImageID, so a link returns a row
     * only when its stored ID is a poem image ID. Only poem_image columns are selected, and with
     * no ORDER BY the row order is whatever SQLite produces.
     */
    public ArrayList<PoemImageItem> getBookImagePoems(String bookID) {
        SQLiteDatabase db = getWritableDatabase();
        String query = "" +
                "SELECT " + TABLE_POEM_IMAGE + ".* FROM " + TABLE_BOOK_POEMS + " " +
                "INNER JOIN " + TABLE_POEM_IMAGE + " " +
                "ON " + TABLE_BOOK_POEMS + ".poemID = " + TABLE_POEM_IMAGE + ".poemImageID " +
                "WHERE " + TABLE_BOOK_POEMS + ".bookID = " + quote(bookID);

        return SimpleSqlite.getList(db, query, PoemImageItem.class);
    }

    /**
     * Returns the link rows themselves, in no set order.
     */
    public ArrayList<BookPoemItem> getBookPoems(String bookID) {
        SQLiteDatabase db = getWritableDatabase();
        String query = "SELECT * FROM " + TABLE_BOOK_POEMS + " WHERE bookID = " + quote(bookID);
        return SimpleSqlite.getList(db, query, BookPoemItem.class);
    }

    /**
     * poet is an int ID. dateAdded comes from Utils.getTodayUTC(), which is what getFavoritePoets
     * sorts on.
     */
    public void addFavoritePoet(int poet) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("poetID", poet);
        values.put("dateAdded", Utils.getTodayUTC());
        db.insertWithOnConflict(TABLE_FAVOURITE_POETS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * The int is turned into a string for the bound argument.
     */
    public void removeFavoritePoet(int poet) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE_FAVOURITE_POETS, "poetID = ?", new String[]{String.valueOf(poet)});
        db.close();
    }

    /**
     * The int is concatenated directly, and any matching row means the poet is a favourite.
     */
    public boolean isFavoritePoet(int poetId) {
        String query = "SELECT * FROM " + TABLE_FAVOURITE_POETS + " WHERE poetID = " + poetId;
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        boolean favorite = cursor.getCount() > 0;
        cursor.close();
        return favorite;
    }

    /**
     * Reads only poetID from each row into an Integer list, most recently added favourite first.
     */
    public ArrayList<Integer> getFavoritePoets() {
        SQLiteDatabase db = getWritableDatabase();
        String query = "SELECT * FROM " + TABLE_FAVOURITE_POETS + " ORDER BY dateAdded DESC";
        Cursor cursor = db.rawQuery(query, null);
        ArrayList<Integer> items = new ArrayList<>();
        while (cursor.moveToNext()) {
            int poetID = cursor.getInt(cursor.getColumnIndex("poetID"));
            items.add(poetID);
        }
        cursor.close();
        return items;
    }

    /**
     * serVerData is stored in the serverVerificationData column. The isConfirmed boolean is stored
     * as 1 or 0, which is the value getUnconfirmedPurchases filters on. transactionDate is passed
     * as a long, while other methods pass dates as strings.
     */
    public void savePurchaseItem(String purchaseItemID, String userID, String purchaseID, String productID, String serVerData,
                                 long transactionDate, String purchaseToken, String source, boolean isConfirmed) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("purchaseItemID", purchaseItemID);
        values.put("userID", userID);
        values.put("purchaseID", purchaseID);
        values.put("productID", productID);
        values.put("serverVerificationData", serVerData);
        values.put("transactionDate", transactionDate);
        values.put("purchaseToken", purchaseToken);
        values.put("source", source);
        values.put("isConfirmed", isConfirmed);
        db.insertWithOnConflict(TABLE_PURCHASES, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Sets isConfirmed to 1 on the matching purchase item, which removes it from
     * getUnconfirmedPurchases.
     */
    public void setPurchaseConfirmed(String purchaseItemID) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("isConfirmed", 1);
        String where = "purchaseItemID = ?";
        db.update(TABLE_PURCHASES, values, where, new String[]{purchaseItemID});
    }

    /**
     * Matches rows whose isConfirmed is 0; a row holding NULL there is not returned.
     */
    public ArrayList<PurchaseItem> getUnconfirmedPurchases() {
        SQLiteDatabase db = getWritableDatabase();
        String query = "SELECT * FROM " + TABLE_PURCHASES + " WHERE isConfirmed = 0";
        return SimpleSqlite.getList(db, query, PurchaseItem.class);
    }

    public PoemImageItem getPoemImage(String poemImageID) {
        SQLiteDatabase db = getWritableDatabase();
        String query = "SELECT * FROM " + TABLE_POEM_IMAGE + " WHERE poemImageID = " + quote(poemImageID);
        return SimpleSqlite.get(db, query, PoemImageItem.class);
    }

    public PoemImageItem getLastPoemImage() {
        SQLiteDatabase db = getWritableDatabase();
        String query = "SELECT * FROM " + TABLE_POEM_IMAGE + " ORDER BY dateAdded DESC LIMIT 1";
        return SimpleSqlite.get(db, query, PoemImageItem.class);
    }

    /**
     * Paged like getSongs, newest first, but mapped by hand instead of through SimpleSqlite.
     * textSize, textX and textY are read as floats and the other styling values as ints, matching
     * the types updatePoemImage writes.
     */
    public ArrayList<PoemImageItem> getPoemImages(int start, int count) {
        String[] columns = {"poemImageID", "poemText", "imageURL", "imagePath", "dateAdded",
                "textAlignment", "textSize", "textColor", "backgroundColor", "textFont", "textX", "textY",
                "parentWidth", "parentHeight"};
        SQLiteDatabase db = getWritableDatabase();
        String LIMIT = start +","+ count;
        // The limit string start,count becomes LIMIT start,count, so start 0 and count 12 give the
        // 12 newest images.
        Cursor cursor = db.query(TABLE_POEM_IMAGE, columns, null, null, null, null, "dateAdded DESC", LIMIT);
        ArrayList<PoemImageItem> items = new ArrayList<>();
        while (cursor.moveToNext()) {
            PoemImageItem item = new PoemImageItem();
            item.setPoemImageID(cursor.getString(cursor.getColumnIndex("poemImageID")));
            item.setPoemText(cursor.getString(cursor.getColumnIndex("poemText")));
            item.setImageURL(cursor.getString(cursor.getColumnIndex("imageURL")));
            item.setImagePath(cursor.getString(cursor.getColumnIndex("imagePath")));
            item.setDateAdded(cursor.getString(cursor.getColumnIndex("dateAdded")));
            item.setTextAlignment(cursor.getInt(cursor.getColumnIndex("textAlignment")));
            item.setTextSize(cursor.getFloat(cursor.getColumnIndex("textSize")));
            item.setTextColor(cursor.getInt(cursor.getColumnIndex("textColor")));
            item.setBackgroundColor(cursor.getInt(cursor.getColumnIndex("backgroundColor")));
            item.setTextFont(cursor.getInt(cursor.getColumnIndex("textFont")));
            item.setTextX(cursor.getFloat(cursor.getColumnIndex("textX")));
            item.setTextY(cursor.getFloat(cursor.getColumnIndex("textY")));
            item.setParentWidth(cursor.getInt(cursor.getColumnIndex("parentWidth")));
            item.setParentHeight(cursor.getInt(cursor.getColumnIndex("parentHeight")));
            items.add(item);
        }
        cursor.close();
        return items;
    }

    /**
     * textX and textY are filled from the item's getX and getY, and getPoemImages reads them back
     * through setTextX and setTextY.
     */
    public void savePoemImage(PoemImageItem item) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("poemImageID", item.getPoemImageID());
        values.put("poemText", item.getPoemText());
        values.put("imageURL", item.getImageURL());
        values.put("imagePath", item.getImagePath());
        values.put("dateAdded", item.getDateAdded());
        values.put("textAlignment", item.getTextAlignment());
        values.put("textSize", item.getTextSize());
        values.put("textColor", item.getTextColor());
        values.put("backgroundColor", item.getBackgroundColor());
        values.put("textFont", item.getTextFont());
        values.put("textX", item.getX());
        values.put("textY", item.getY());
        values.put("parentWidth", item.getParentWidth());
        values.put("parentHeight", item.getParentHeight());
        db.insertWithOnConflict(TABLE_POEM_IMAGE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Inserts only the ID, text, image URL and current date. The styling columns keep the table
     * defaults until updatePoemImage fills them. If poemImageID is unique, re-adding an existing
     * ID replaces the row and drops its earlier styling.
     */
    public void addPoemImage(String poemImageID, String poemText, String imageURL) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("poemImageID", poemImageID);
        values.put("poemText", poemText);
        values.put("imageURL", imageURL);
        values.put("dateAdded", Utils.getTodayUTC());
        db.insertWithOnConflict(TABLE_POEM_IMAGE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Writes layout and styling but not poemText, imageURL or dateAdded, so the image keeps its
     * place in the dateAdded ordering.
     */
    public void updatePoemImage(String poemImageID, String imagePath, int textAlignment, float textSize, int textColor, int backgroundColor, int textFont, float textX, float textY, int parentWidth, int parentHeight) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("imagePath", imagePath);
        values.put("textAlignment", textAlignment);
        values.put("textSize", textSize);
        values.put("textColor", textColor);
        values.put("backgroundColor", backgroundColor);
        values.put("textFont", textFont);
        values.put("textX", textX);
        values.put("textY", textY);
        values.put("parentWidth", parentWidth);
        values.put("parentHeight", parentHeight);
        String where = "poemImageID = ?";
        db.update(TABLE_POEM_IMAGE, values, where, new String[]{poemImageID});
    }

    /**
     * Removes only the poem_image row. Book links that point at it stay in book_poems, but
     * getBookImagePoems stops returning them because the join no longer matches.
     */
    public void deletePoemImage(String poemImageID) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE_POEM_IMAGE, "poemImageID = ?", new String[]{poemImageID});
        db.close();
    }

    /**
     * Replaces only imageURL, leaving the text, layout and date as they are.
     */
    public void updatePoemImageImage(String poemImageID, String imageURL) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("imageURL", imageURL);
        String where = "poemImageID = ?";
        db.update(TABLE_POEM_IMAGE, values, where, new String[]{poemImageID});
    }

    /**
     * Counts favourites rows, including any whose poem row is gone. getFavoritePoems drops those
     * through its inner join, so this count can exceed that list's size.
     */
    public int getFavoritePoemsCount() {
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM " + TABLE_FAVORITES, null);
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        return count;
    }

    /**
     * Fetches the whole matching list and returns its first element, or null when there is none.
     */
    public FavoritePoemItem getFavoritePoem(String poemID) {
        SQLiteDatabase db = getWritableDatabase();
        String query = "SELECT * FROM " + TABLE_FAVORITES + " WHERE poemID = " + quote(poemID);
        ArrayList<FavoritePoemItem> items = SimpleSqlite.getList(db, query, FavoritePoemItem.class);
        if (items.size() > 0) return items.get(0);
        return null;
    }

    public void removeFavoritePoem(String poemID) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE_FAVORITES, "poemID = ?", new String[]{poemID});
        db.close();
    }

    public void addFavoritePoem(String poemID) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("poemID", poemID);
        values.put("dateAdded", Utils.getTodayUTC());

        db.insertWithOnConflict(TABLE_FAVORITES, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * The inner join keeps only favourites whose poem still exists in the poem table. Rows are
     * ordered by the favourite's own f.dateAdded. The dateAdded copied into each item, however, is
     * the poem's p.dateAdded.
     */
    public ArrayList<PoemItem> getFavoritePoems() {
        SQLiteDatabase db = getWritableDatabase();

        String[] columns = {"p.poemID", "p.themeText", "p.poemText", "p.poet", "p.poetryStyle", "p.dateAdded"};
        String tables = TABLE_POEM + " p INNER JOIN " + TABLE_FAVORITES + " f ON f.poemID = p.poemID";
        Cursor cursor = db.query(tables, columns, null, null, null, null, "f.dateAdded DESC");

        ArrayList<PoemItem> items = new ArrayList<>();

        while (cursor.moveToNext()) {
            PoemItem item = new PoemItem();
            item.setPoemID(cursor.getString(cursor.getColumnIndex("poemID")));
            item.setThemeText(cursor.getString(cursor.getColumnIndex("themeText")));
            item.setPoemText(cursor.getString(cursor.getColumnIndex("poemText")));
            item.setPoet(cursor.getInt(cursor.getColumnIndex("poet")));
            item.setPoetryStyle(cursor.getInt(cursor.getColumnIndex("poetryStyle")));
            item.setDateAdded(cursor.getString(cursor.getColumnIndex("dateAdded")));
            items.add(item);
        }
        cursor.close();
        return items;
    }

    /**
     * With no WHERE clause, every row of the system table gets the new dbVersion. dateModified is
     * wrapped in single quotes by hand, not through quote. The version is logged via Print.e
     * first.
     */
    public void updateDatabaseVersion(int dbVersion) {
        Print.e("updateDatabaseVersion: " + dbVersion);
        String sql = "UPDATE " + TABLE_SYSTEM + " SET dbVersion = " + dbVersion + " , dateModified = '" + Utils.getTodayUTC() + "'";
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL(sql);
    }

    /**
     * Also has no WHERE clause, so every system row gets the new value.
     */
    public void updateTermsAppVersionsAgreed(int termsAppVersionsAgreed) {
        String sql = "UPDATE " + TABLE_SYSTEM + " SET termsAppVersionsAgreed = " + termsAppVersionsAgreed;
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL(sql);
    }

    /**
     * Uses the readable handle, and the query has no filter or order. It is meaningful only while
     * the system table holds one row.
     */
    public SystemItem getSystem() {
        SQLiteDatabase db = getReadableDatabase();
        String query = "SELECT * FROM " + TABLE_SYSTEM;
        return SimpleSqlite.get(db, query, SystemItem.class);
    }

    /**
     * dbVersion and termsAppVersionsAgreed both receive the same argument. On a table built by
     * createSystemTable, which declares no key or unique column, CONFLICT_REPLACE has nothing to
     * clash with, so each call adds another row.
     */
    public void createSystem(int termsAppVersionsAgreed) {
        Print.e("createSystem: " + termsAppVersionsAgreed);
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("dbVersion", termsAppVersionsAgreed);
        values.put("termsAppVersionsAgreed", termsAppVersionsAgreed);
        values.put("dateModified", Utils.getTodayUTC());
        db.insertWithOnConflict(TABLE_SYSTEM, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Plain CREATE TABLE, so calling it when the table already exists raises an SQLException.
     * isTableExists(TABLE_SYSTEM) tells whether the table is needed.
     */
    public void createSystemTable() {
        String sql = "CREATE TABLE " + TABLE_SYSTEM + " " +
                "(dbVersion INTEGER," +
                "termsAppVersionsAgreed INTEGER," +
                "dateModified TEXT)";
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL(sql);
    }

    /**
     * The null where clause sets policyAccepted to 1 on every settings row, then closes the
     * handle.
     */
    public void setPolicyAccepted() {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("policyAccepted", 1);
        db.update(TABLE_SETTINGS, values, null, null);
        db.close();
    }

    /**
     * No filter or order, so the result is meaningful only while the settings table holds a single
     * row.
     */
    public SettingsItem getSettings() {
        SQLiteDatabase db = getWritableDatabase();
        String query = "SELECT * FROM " + TABLE_SETTINGS;
        return SimpleSqlite.get(db, query, SettingsItem.class);
    }

    /**
     * Each call inserts another row with policyAccepted 0 and dbVersion 1; nothing here checks for
     * an existing row.
     */
    public void createSettings() {
        String sql = "INSERT INTO " + TABLE_SETTINGS + " (policyAccepted,dbVersion) VALUES (0,1)";
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL(sql);
    }

    /**
     * Empties the user table entirely.
     */
    public void clearUsers() {
        String sql = "DELETE FROM " + TABLE_USER;
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL(sql);
    }

    /**
     * No filter or order, so the result is meaningful only while the user table holds one row;
     * clearUsers empties it.
     */
    public UserItem getUser() {
        SQLiteDatabase db = getWritableDatabase();
        String query = "SELECT * FROM " + TABLE_USER;
        return SimpleSqlite.get(db, query, UserItem.class);
    }

    /**
     * Rows are matched by userID, and neither userID nor dateAdded is rewritten. All other profile
     * and credit columns are overwritten, and string fields left null on the item become NULL. The
     * handle is closed afterwards.
     */
    public void updateUser(UserItem item) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("uID", item.getUID());
        values.put("username", item.getUsername());
        values.put("freeCredits", item.getFreeCredits());
        values.put("premiumCredits", item.getPremiumCredits());
        values.put("melodifyCredits", item.getMelodifyCredits());
        values.put("email", item.getEmail());
        values.put("language", item.getLanguage());
        values.put("country", item.getCountry());
        values.put("subscription", item.getSubscription());
        values.put("image", item.getImage());
        values.put("firebaseToken", item.getFirebaseToken());
        db.update(TABLE_USER, values, "userID = ?", new String[]{item.getUserID()});
        db.close();
    }

    /**
     * uID comes before userID in the parameter list, the reverse of the order they are put into
     * values.
     */
    public void addUser(String uID, String userID, int freeCredits, int premiumCredits, int melodifyCredits,
                        String dateAdded, String email, String language, String country,
                        String subscription, String image, String firebaseToken) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("userID", userID);
        values.put("uID", uID);
        values.put("freeCredits", freeCredits);
        values.put("premiumCredits", premiumCredits);
        values.put("melodifyCredits", melodifyCredits);
        values.put("dateAdded", dateAdded);
        values.put("email", email);
        values.put("language", language);
        values.put("country", country);
        values.put("subscription", subscription);
        values.put("image", image);
        values.put("firebaseToken", firebaseToken);
        db.insertWithOnConflict(TABLE_USER, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Stores a token count for a poem, dated with Utils.getTodayUTC().
     */
    public void addTokens(String poemID, int tokens) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("poemID", poemID);
        values.put("tokens", tokens);
        values.put("dateAdded", Utils.getTodayUTC());
        db.insertWithOnConflict(TABLE_TOKENS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Deletes only the poem row. Favourites, book links and token rows that point at the ID are
     * left in place, and getFavoritePoems stops returning it because its join no longer matches.
     */
    public void deletePoem(String poemID) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE_POEM, "poemID = ?", new String[]{poemID});
        db.close();
    }

    /**
     * Unlike the other count methods, any exception, including one from opening the database, is
     * printed and 0 is returned. The finally block closes the cursor only if rawQuery got as far
     * as returning one.
     */
    public int getPoemsCount() {
        int count = 0;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = getWritableDatabase();
            cursor = db.rawQuery("SELECT COUNT(*) FROM " + TABLE_POEM, null);
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return count;
    }

    /**
     * Replaces only poemText on the matching row.
     */
    public void setPoemText(String poemID, String poemText) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("poemText", poemText);
        db.update(TABLE_POEM, values, "poemID = ?", new String[]{poemID});
    }

    /**
     * length(themeText) > 0 skips rows with an empty theme and rows whose themeText is NULL, since
     * length(NULL) is NULL and that comparison is not true.
     */
    public PoemItem getLastPoem() {
        SQLiteDatabase db = getWritableDatabase();
        String query = "SELECT * FROM " + TABLE_POEM + " WHERE length(themeText) > 0 " + " ORDER BY dateAdded DESC LIMIT 1";
        return SimpleSqlite.get(db, query, PoemItem.class);
    }

    /**
     * All three filters are bound as strings, and the rows come back in no set order.
     */
    public ArrayList<PoemItem> getPoems(String theme, int poet, int poetryStyle) {
        String[] columns = {"poemID", "themeText", "poemText", "poet", "poetryStyle", "dateAdded"};
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.query(TABLE_POEM, columns, "themeText = ? AND poet = ? AND poetryStyle = ?",
                new String[]{theme, String.valueOf(poet), String.valueOf(poetryStyle)}, null, null, null);
        ArrayList<PoemItem> items = new ArrayList<>();
        while (cursor.moveToNext()) {
            PoemItem item = new PoemItem();
            item.setPoemID(cursor.getString(cursor.getColumnIndex("poemID")));
            item.setThemeText(cursor.getString(cursor.getColumnIndex("themeText")));
            item.setPoemText(cursor.getString(cursor.getColumnIndex("poemText")));
            item.setPoet(cursor.getInt(cursor.getColumnIndex("poet")));
            item.setPoetryStyle(cursor.getInt(cursor.getColumnIndex("poetryStyle")));
            item.setDateAdded(cursor.getString(cursor.getColumnIndex("dateAdded")));
            items.add(item);
        }
        cursor.close();
        return items;
    }

    /**
     * Same paging as getPoemImages: start 10 and count 10 give the 11th to 20th newest poems.
     */
    public ArrayList<PoemItem> getPoems(int start, int count) {
        String[] columns = {"poemID", "themeText", "poemText", "poet", "poetryStyle", "dateAdded"};
        SQLiteDatabase db = getWritableDatabase();
        String LIMIT = start +","+ count;
        Cursor cursor = db.query(TABLE_POEM, columns, null, null, null, null, "dateAdded DESC", LIMIT);
        ArrayList<PoemItem> items = new ArrayList<>();
        while (cursor.moveToNext()) {
            PoemItem item = new PoemItem();
            item.setPoemID(cursor.getString(cursor.getColumnIndex("poemID")));
            item.setThemeText(cursor.getString(cursor.getColumnIndex("themeText")));
            item.setPoemText(cursor.getString(cursor.getColumnIndex("poemText")));
            item.setPoet(cursor.getInt(cursor.getColumnIndex("poet")));
            item.setPoetryStyle(cursor.getInt(cursor.getColumnIndex("poetryStyle")));
            item.setDateAdded(cursor.getString(cursor.getColumnIndex("dateAdded")));
            items.add(item);
        }
        cursor.close();
        return items;
    }

    /**
     * Returns null when no row has this poemID.
     */
    public PoemItem getPoem(String poemID) {
        String[] columns = {"poemID", "themeText", "poemText", "poet", "poetryStyle", "dateAdded"};
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.query(TABLE_POEM, columns, "poemID = ?", new String[]{poemID}, null, null, null);
        PoemItem item = null;
        if (cursor.moveToFirst()) {
            item = new PoemItem();
            item.setPoemID(cursor.getString(cursor.getColumnIndex("poemID")));
            item.setThemeText(cursor.getString(cursor.getColumnIndex("themeText")));
            item.setPoemText(cursor.getString(cursor.getColumnIndex("poemText")));
            item.setPoet(cursor.getInt(cursor.getColumnIndex("poet")));
            item.setPoetryStyle(cursor.getInt(cursor.getColumnIndex("poetryStyle")));
            item.setDateAdded(cursor.getString(cursor.getColumnIndex("dateAdded")));
        }
        cursor.close();
        return item;
    }

    /**
     * poemID is set to the same value it matches on, so the key never changes here. A poem absent
     * from the table stays absent.
     */
    public void updatePoem(PoemItem item) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("poemID", item.getPoemID());
        values.put("themeText", item.getThemeText());
        values.put("poemText", item.getPoemText());
        values.put("poet", item.getPoet());
        values.put("poetryStyle", item.getPoetryStyle());
        values.put("dateAdded", item.getDateAdded());
        db.update(TABLE_POEM, values, "poemID = ?", new String[]{item.getPoemID()});
    }

    /**
     * A null poemID is stored as an empty string instead of NULL, so all null-ID poems share the
     * ID ''. poemText comes before themeText in the parameter list.
     */
    public void addPoem(String poemID, String poemText, String themeText, int poet, int poetryStyle, String dateAdded) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("poemID", poemID == null ? "" : poemID);
        values.put("themeText", themeText);
        values.put("poemText", poemText);
        values.put("poet", poet);
        values.put("poetryStyle", poetryStyle);
        values.put("dateAdded", dateAdded);
        db.insertWithOnConflict(TABLE_POEM, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
