/*
 * Keeps a user's like state for a post as dated rows in Database, and sends toggles through
 * CloudManager. getLast reads the latest row for the user and post, and a toggle goes through at
 * most once per UTC day. A row can be serialized to encrypted JSON, and two server event names are
 * kept as constants.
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

public class PostLikeItem {

    /**
     * liked is stored as 0 or 1; isLiked treats only 1 as liked.
     */
    private String userID, postID, dateAdded; private int liked;

    public PostLikeItem(String _userID, String _postID, boolean _isLiked, String _dateAdded){
        this.userID = _userID;
        this.postID = _postID;
        this.liked = _isLiked ? 1 : 0;
        this.dateAdded = _dateAdded;
    }

    /**
     * Unlike dislikePost, this runs on the calling thread, so Database is read and written there
     * and the caller must be off the main thread as getLast asks. The latest row flips: none or
     * unliked gives liked. A row dated today ends the call with no callback.
     */
    public static void likePost(String _userID, String _postID, PostTaskListener<Boolean> _postTaskListener){
        PostLikeItem postLikeItem = getLast(_userID, _postID); boolean isLiked = true;
        if(postLikeItem != null) isLiked = !postLikeItem.isLiked();
        String todayDateAddedUTC = Utils.getTodayUTC();
        if(postLikeItem != null && todayDateAddedUTC.equals(postLikeItem.getDateAdded())) return;
        Print.e("likePost isLiked: " + isLiked);
        PostLikeItem newPostLikeItem = new PostLikeItem(_userID, _postID, isLiked, todayDateAddedUTC);
        // The local row is written first, then the same item goes to CloudManager.
        Database.getInstance().addPostLike(newPostLikeItem); CloudManager.likePost(newPostLikeItem);
        _postTaskListener.onPostTask(isLiked);
    }

    /**
     * Local-only write of an unliked row dated today, with no same-day check and no cloud call.
     */
    public static void unlikePost(String _userID, String _postID){
        add(new PostLikeItem(_userID, _postID, false, Utils.getTodayUTC()));
    }

    public static void add(PostLikeItem _postLikeItem){
        Database.getInstance().addPostLike(_postLikeItem);
    }

    public static void clear(){
        Database.getInstance().clearPostLikes();
    }

    /**
     * Looks up the latest row on a background thread and reports false when there is none; the
     * listener runs on that thread.
     */
    public static void isPostLikedAsync(String _userID, String _postID, PostTaskListener<Boolean> _postTaskListener){
        AsyncTask.execute(() -> {
            PostLikeItem postLikeItem = getLast(_userID, _postID);
            if(postLikeItem != null) _postTaskListener.onPostTask(postLikeItem.isLiked());
            else _postTaskListener.onPostTask(false);
        });
    }

    /**
     * Blocking form of isPostLikedAsync, so it carries the same background-thread rule as getLast.
     */
    public static boolean isPostLiked(String _userID, String _postID){
        PostLikeItem postLikeItem = getLast(_userID, _postID);
        if(postLikeItem != null) return postLikeItem.isLiked();
        return false;
    }

    public static PostLikeItem getLast(String _userID, String _postID){
        //We want only the latest state of like / unlike
        //Caution, this method should be called on a background thread
        return Database.getInstance().getPostLike(_userID, _postID);
    }

    public static PostLikeItem getPostLikeBeforeDate(String _userID, String _postID, String beforeDateUTC){
        //Caution, this method should be called on a background thread
        return Database.getInstance().getPostLikeBeforeDate(_userID, _postID, beforeDateUTC);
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

    public boolean isLiked() {
        return liked == 1;
    }

    public void setLiked(boolean liked) {
        this.liked = liked ? 1 : 0;
    }

    public String getDateAdded() {
        return dateAdded;
    }

    public void setDateAdded(String dateAdded) {
        this.dateAdded = dateAdded;
    }

    private String getGson(){ return new Gson().toJson(this); }

    public String getEncryptedGson(){
        return AndroidAESCipher.encrypt(getGson());
    }

    public static final String POST_LIKED_SERVER_EVENT = "post_liked";

    public static final String POST_UNLIKED_SERVER_EVENT = "post_unliked";
}
