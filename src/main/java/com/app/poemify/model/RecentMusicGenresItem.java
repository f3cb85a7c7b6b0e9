/*
 * Records music genre names with the current UTC date in the local database, and reads them back
 * as plain name lists, either the recent ones up to a limit or all of them.
 */
package com.app.poemify.model;

import com.app.poemify.utils.Database;
import com.app.poemify.utils.Utils;

import java.util.ArrayList;

public class RecentMusicGenresItem {
    private String name, dateAdded;

    public RecentMusicGenresItem(String name, String dateAdded) {
        this.name = name;
        this.dateAdded = dateAdded;
    }

    public static ArrayList<String> getRecentMusicGenres(int take) {
        // The result keeps the order the database returns; only the names are copied out, and the
        // dates are dropped.
        ArrayList<RecentMusicGenresItem> items = Database.getInstance().getRecentMusicGenres(take);
        ArrayList<String> genres = new ArrayList<>();
        for (RecentMusicGenresItem item : items) {
            genres.add(item.getName());
        }
        return genres;
    }

    public static ArrayList<String> getAllMusicGenres() {
        ArrayList<RecentMusicGenresItem> items = Database.getInstance().getAllMusicGenres();
        ArrayList<String> genres = new ArrayList<>();
        for (RecentMusicGenresItem item : items) {
            genres.add(item.getName());
        }
        return genres;
    }

    public static void addMusicGenre(String name) {
        // The date is taken separately for each genre added, so a batch added across midnight UTC
        // can carry two dates.
        String todayUTC = Utils.getTodayUTC();
        Database.getInstance().addRecentMusicGenres(name, todayUTC);
    }

    public static void addMusicGenres(ArrayList<String> genres) {
        for (String genre : genres) {
            addMusicGenre(genre);
        }
    }

    /**
     * Splits on commas and skips pieces that are blank after trimming, but stores the untrimmed
     * piece: "Jazz, Rock,," adds "Jazz" and " Rock".
     */
    public static void addMusicGenres(String genres) {
        String[] musicArray = genres.split(",");
        for (String music : musicArray) {
            if (!music.trim().isEmpty()) {
                addMusicGenre(music);
            }
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


}
