/*
 * Loads the post feed from the cloud, joins each post to its content item, and creates, removes
 * and reports posts. getPosts gets a bundle of posts, poems, poem images, songs and like and
 * dislike rows; it stores the rows locally, attaches each content item to the post whose contentID
 * matches, then sorts. post makes sure the user has a username, asking for one if needed, before
 * addPost uploads.
 */
package com.app.poemify.model;

import android.os.AsyncTask;

import com.app.poemify.R;
import com.app.poemify.cloud.CloudManager;
import com.app.poemify.helper.AddTextViewHelper;
import com.app.poemify.interfaces.PostTaskListener;
import com.app.poemify.main.MainActivity;
import com.app.poemify.shortcuts.S;
import com.app.poemify.utils.Print;
import com.app.poemify.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;

public class PostItem {

    /**
     * postContent is filled in by getPosts with a PoemItem, PoemImageItem or SongItem; isVerified
     * holds 0 or 1.
     */
    private String postID, userID, userName, userImage, dateAdded, contentID; private int songNumber, contentType, isVerified, likes, score, dislikes; private Object postContent; //Caution: Do not rename any variables

    public static final int POST_TYPE_POEM = 0, POST_TYPE_POEM_IMAGE = 1, POST_TYPE_SONG = 2, POST_TYPE_BOOK = 3;

    /**
     * Feed orderings for getPosts; SORT_POPULAR, SORT_TRENDING and SORT_SINGLE_POST sort by score,
     * the rest by date.
     */
    public static final int SORT_RECENT = 0, SORT_TRENDING = 1, SORT_POPULAR = 2, SORT_USER_POSTS = 3, SORT_USER_BY_ID_POSTS = 4, SORT_SINGLE_POST = 5;

    public static void getPosts(String _postID, String _userID, int _sortPostsByType, int _postContentType, int _pagesLoaded, final PostTaskListener<ArrayList<PostItem>> _postTaskListener) {
        CloudManager.getPosts(_postID, _userID, _sortPostsByType, _postContentType, _pagesLoaded, homeFeedListItems -> {

            // A null response still calls the listener, with an empty list.
            if(homeFeedListItems == null){
                _postTaskListener.onPostTask(new ArrayList<>());
                return;
            }

            // Joining and sorting run on a background thread, and the listener is called on that
            // thread.
            AsyncTask.execute(() -> {
                ArrayList<PostItem> postsList = new ArrayList<>();
                ArrayList<PostItem> originalPostList = homeFeedListItems.postsList;
                // Like and dislike rows are stored before the list is returned, so isPostLiked and
                // isPostDisliked read them for the new feed.
                for (int i = 0; i < homeFeedListItems.postLikesList.size(); i++)
                    PostLikeItem.add(homeFeedListItems.postLikesList.get(i));

                for (int i = 0; i < homeFeedListItems.postDislikesList.size(); i++)
                    PostDislikeItem.add(homeFeedListItems.postDislikesList.get(i));

                // A content item with no matching post is skipped, and a post whose content
                // appears in no list is left out of the result.
                for (int i = 0; i < homeFeedListItems.poemsList.size(); i++) {
                    PoemItem poemItem = homeFeedListItems.poemsList.get(i);
                    PostItem post = originalPostList.stream().filter(p -> p.getContentID().equals(poemItem.getPoemID())).findFirst().orElse(null);
                    if(post != null){ post.postContent = poemItem; postsList.add(post); }
                }

                for (int i = 0; i < homeFeedListItems.poemImagesList.size(); i++) {
                    PoemImageItem poemImageItem = homeFeedListItems.poemImagesList.get(i);
                    PostItem post = originalPostList.stream().filter(p -> p.getContentID().equals(poemImageItem.getPoemImageID())).findFirst().orElse(null);
                    if(post != null){ post.postContent = poemImageItem; postsList.add(post); }
                }

                for (int i = 0; i < homeFeedListItems.songsList.size(); i++) {
                    SongItem songItem = homeFeedListItems.songsList.get(i);
                    PostItem post = originalPostList.stream().filter(p -> p.getContentID().equals(songItem.getSongID())).findFirst().orElse(null);
                    // A song's post is added only if no post with the same contentID is already in
                    // the list; poems and images get no such check.
                    if(post != null){ post.postContent = songItem;
                        boolean postExists = false;
                        for (int j = 0; j < postsList.size(); j++) { if(postsList.get(j).getContentID().equals(songItem.getSongID())) {postExists = true; break;} }
                        if(!postExists) postsList.add(post);
                    }
                }

                if(_sortPostsByType == SORT_POPULAR || _sortPostsByType == SORT_TRENDING || _sortPostsByType == SORT_SINGLE_POST){
                    // Highest score first: scores 3, 12 and 5 come out as 12, 5, 3.
                    postsList.sort(Comparator.comparingInt(PostItem::getScore).reversed());
                } else { //Most recent first, without any filtering of duplicates
                    postsList.sort((p, p2) -> {
                        // Parses dateAdded as yyyy-MM-dd HH:mm:ss and puts the later date first; a
                        // date that fails to parse compares as equal, so List.sort's stable order
                        // decides its place.
                        try { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(p2.getDateAdded()).compareTo(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(p.getDateAdded())); } catch (ParseException e) { e.printStackTrace(); return 0; }
                    });
                }

                // Only the first post with a matching postID moves; if none matches, the score
                // order is kept.
                if(_sortPostsByType == SORT_SINGLE_POST && _postID != null) { //Put post first in the list with the given _postID
                    for (int i = 0; i < postsList.size(); i++) { if(postsList.get(i).getPostID().equals(_postID)) { PostItem post = postsList.get(i); postsList.remove(i); postsList.add(0, post); break; } }
                }

                _postTaskListener.onPostTask(postsList);
            });
        });
    }

    /**
     * Returns with no message when there is no internet or no stored user. With an empty username
     * it asks for one, and it posts only after the new name is saved; declining or cancelling ends
     * the flow.
     */
    public static void post(final MainActivity _mainActivity, String _contentID, int _contentType, int _songNumber) {
        if(!Utils.checkInternet(_mainActivity)) return;
        UserItem userItem = UserItem.getUser();
        if (userItem == null) return;
        Print.e("contentID " + _contentID);
        if (userItem.getUsername() == null || userItem.getUsername().isEmpty()) {
            Utils.showAlertMessage(_mainActivity, R.string.make_post_set_username, S.t(_mainActivity, R.string.yes), S.t(_mainActivity, R.string.later), result -> {
                if (!result) return;
                AddTextViewHelper.create(_mainActivity, "", S.t(_mainActivity, R.string.enter_name_for_posts), 20, name -> {
                    if (name == null) return;
                    userItem.setUsername(name, result1 -> {
                        if (!result1) {
                            Utils.showToast(_mainActivity, R.string.something_went_wrong_try_again);
                            return;
                        }
                        addPost(userItem, _mainActivity, _contentID, _contentType, _songNumber);
                    });
                });
            });
        } else addPost(userItem, _mainActivity, _contentID, _contentType, _songNumber);
    }

    /**
     * CloudManager reports three outcomes: null shows the content-not-uploaded alert, true a
     * success toast, false a try-again toast.
     */
    private static void addPost(UserItem userItem, final MainActivity _mainActivity, String _contentID, int _contentType, int _songNumber) {
        Utils.showToastShort(_mainActivity, "Posting...");
        CloudManager.addPost(userItem, _contentID, _contentType, _songNumber, result -> {
            if (result == null) Utils.showAlertMessage(_mainActivity, R.string.content_not_uploaded);
            else if (result) Utils.showToastShort(_mainActivity, R.string.posted_successfully);
            else Utils.showToast(_mainActivity, R.string.something_went_wrong_try_again);
        });
    }

    /**
     * Sends only this post's postID and passes the listener straight to CloudManager, as
     * reportPost does.
     */
    public void removePost(final PostTaskListener<Boolean> _postTaskListener){
        CloudManager.removePost(this.postID, _postTaskListener);
    }

    public void reportPost(String _reason, final PostTaskListener<Boolean> _postTaskListener){
        CloudManager.reportPost(this.postID, _reason, _postTaskListener);
    }

    public String getPostID(){return this.postID;}

    public String getUserID() {
        return userID;
    }

    public int getSongNumber(){
        return this.songNumber;
    }

    public String getContentID() {
        return contentID;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserImage(){
        return this.userImage;
    }

    public String getDateAdded(){
        return this.dateAdded;
    }

    public int getContentType() {
        return contentType;
    }

    public int getLikes() {
        return likes;
    }

    public int getScore() {
        return score;
    }

    public int getDislikes() {
        return dislikes;
    }

    public boolean isVerified() {
        return this.isVerified == 1;
    }

    public Object getPostContent(){
        return this.postContent;
    }

    /**
     * Gson target for the feed response; the SerializedName values are the JSON keys.
     */
    public static class HomeFeedListItems{

        @SerializedName("posts") ArrayList<PostItem> postsList;
        @SerializedName("poems") ArrayList<PoemItem> poemsList;
        @SerializedName("poemImages") ArrayList<PoemImageItem> poemImagesList;
        @SerializedName("songs") ArrayList<SongItem> songsList;
        @SerializedName("postLikes") ArrayList<PostLikeItem> postLikesList;
        @SerializedName("postDislikes") ArrayList<PostDislikeItem> postDislikesList;

        /**
         * Returns null instead of throwing when the JSON is malformed.
         */
        public static HomeFeedListItems getFromJson(String _responsePostJson) {
            try {
                JsonElement element = new JsonParser().parse(_responsePostJson);
                return new Gson().fromJson(element, HomeFeedListItems.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                return null;
            }
        }

    }
}
