/*
 * Records a user's dislike state for a post as dated rows stored through Database, and sends
 * toggles through CloudManager. Each toggle adds a row, and getLast reads the latest row for that
 * user and post, so the current state is whatever that row says. A toggle goes through at most
 * once per UTC day per post, and a row can be serialized to encrypted JSON.
 */
package com.app.poemify.model;

import android.os.AsyncTask;

import com.app.poemify.cloud.AndroidAESCipher;
import com.app.poemify.cloud.CloudManager;
import com.app.poemify.interfaces.PostTaskListener;
import com.app.poemify.utils.Database;
import com.app.poemify.utils.Print;
import com.app.poemify.utils.Utils;
import com.google.gson.Gson;

public class PostDislikeItem {

    /**
     * disliked is kept as 0 or 1; isDisliked treats any value but 1 as not disliked.
     */
    private String userID, postID, dateAdded; private int disliked;

    public PostDislikeItem(String _userID, String _postID, boolean _isDisliked, String _dateAdded){
        this.userID = _userID;
        this.postID = _postID;
        this.disliked = _isDisliked ? 1 : 0;
        this.dateAdded = _dateAdded;
    }

    /**
     * Runs on a background thread and flips the latest state: no row yet gives disliked, a
     * disliked row gives not disliked. If the latest row is dated today in UTC it returns early
     * and the listener is not called; otherwise the listener runs on that background thread.
     */
    public static void dislikePost(String _userID, String _postID, PostTaskListener<Boolean> _postTaskListener){
        AsyncTask.execute(() -> {
            PostDislikeItem postDislikeItem = getLast(_userID, _postID); boolean isDisliked = true;
            if(postDislikeItem != null) isDisliked = !postDislikeItem.isDisliked();
            String todayDateAddedUTC = Utils.getTodayUTC();
            if(postDislikeItem != null && todayDateAddedUTC.equals(postDislikeItem.getDateAdded())) return;
            Print.e("dislikePost isDisliked: " + isDisliked);
            PostDislikeItem newPostDislikeItem = new PostDislikeItem(_userID, _postID, isDisliked, todayDateAddedUTC);
            // The local row is written first, then the same item is handed to CloudManager.
            Database.getInstance().addPostDislike(newPostDislikeItem); CloudManager.dislikePost(newPostDislikeItem);
            _postTaskListener.onPostTask(isDisliked);
        });
    }

    /**
     * Writes a not-disliked row dated today, locally only, with no cloud call and no same-day
     * check.
     */
    public static void unDislikePost(String _userID, String _postID){
        add(new PostDislikeItem(_userID, _postID, false, Utils.getTodayUTC()));
    }

    public static void add(PostDislikeItem _postDislikeItem){
        Database.getInstance().addPostDislike(_postDislikeItem);
    }

    public static void clear(){
        Database.getInstance().clearPostDislikes();
    }

    public static void isPostDislikedAsync(String _userID, String _postID, PostTaskListener<Boolean> _postTaskListener){
        AsyncTask.execute(() -> {
            PostDislikeItem postDislikeItem = getLast(_userID, _postID);
            if(postDislikeItem != null) _postTaskListener.onPostTask(postDislikeItem.isDisliked());
            else _postTaskListener.onPostTask(false);
        });
    }

    public static boolean isPostDisliked(String _userID, String _postID){
        PostDislikeItem postDislikeItem = getLast(_userID, _postID);
        if(postDislikeItem != null) return postDislikeItem.isDisliked();
        return false;
    }

    /**
     * Returns null when no row exists, which isPostDisliked and isPostDislikedAsync report as
     * false.
     */
    public static PostDislikeItem getLast(String _userID, String _postID){
        //We want only the latest state of like / unlike
        //Caution, this method should be called on a background thread
        return Database.getInstance().getPostDislike(_userID, _postID);
    }

    public static PostDislikeItem getPostDislikeBeforeDate(String _userID, String _postID, String beforeDateUTC){
        //Caution, this method should be called on a background thread
        return Database.getInstance().getPostDislikeBeforeDate(_userID, _postID, beforeDateUTC);
    }

    public boolean isDisliked(){
        return this.disliked == 1;
    }

    public String getPostID() {
        return postID;
    }

    public void setPostID(String postID) {
        this.postID = postID;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setDisliked(boolean disliked) {
        this.disliked = disliked ? 1 : 0;
    }

    public String getDateAdded() {
        return dateAdded;
    }

    /**
     * Gson writes the four fields under their names, so renaming a field changes the encrypted
     * payload.
     */
    private String getGson(){ return new Gson().toJson(this); }

    public String getEncryptedGson(){
        return AndroidAESCipher.encrypt(getGson());
    }


}
