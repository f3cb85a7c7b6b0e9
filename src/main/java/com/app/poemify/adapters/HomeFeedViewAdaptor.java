package com.app.poemify.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.app.poemify.R;
import com.app.poemify.customviews.PostPoemImageItemViewHolder;
import com.app.poemify.customviews.PostPoemItemViewHolder;
import com.app.poemify.customviews.PostSongItemViewHolder;
import com.app.poemify.main.MainActivity;
import com.app.poemify.model.PoemImageItem;
import com.app.poemify.model.PoemItem;
import com.app.poemify.model.PostItem;
import com.app.poemify.model.SongItem;
import com.app.poemify.model.UserItem;
import com.app.poemify.utils.MediaPlayerManager;
import com.app.poemify.utils.Utils;

import java.util.ArrayList;

/**
 * Feed of mixed posts with view type 0 for poems, 1 for poem images and 2 for songs;
 * onCreateViewHolder and onBindViewHolder must use the same numbers.
 */
public class HomeFeedViewAdaptor extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

    private ArrayList<PostItem> dataList;
    private MainActivity activity;
    private String requestDateTime;
    private UserItem userItem;
    private MediaPlayerManager mediaPlayerManager;
    private boolean isHomeFeed;

    // Provide a suitable constructor (depends on the kind of dataset)
    public HomeFeedViewAdaptor(MainActivity activity, UserItem userItem, ArrayList<PostItem> dataList, MediaPlayerManager mediaPlayerManager, boolean isHomeFeed){
        this.dataList = dataList;
        this.activity = activity;
        this.userItem = userItem;
        this.mediaPlayerManager = mediaPlayerManager;
        // Taken once when the adapter is built, so every row is measured against the same
        // reference time rather than the time it happens to be bound.
        this.requestDateTime = Utils.getTodayUTC();
        this.isHomeFeed = isHomeFeed;
    }

    // Provide a direct reference to each of the views within a data item
    // Used to cache the views within the item layout for fast access
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rootView;
        ViewHolder(View view) {
            super(view);
            // Your ViewHolder should contain a reference to the actions within the recycler tile item layout
            rootView = view.findViewById(R.id.rootView);
        }
    }

    /**
     * The type comes from the runtime class of the post content, and any other content class falls
     * back to 0 and gets the poem layout.
     */
    @Override
    public int getItemViewType(int position) {
        PostItem postItem = dataList.get(position);
        int type;
        if (postItem.getPostContent() instanceof PoemItem) {
            type = 0;
        }
        else if (postItem.getPostContent() instanceof PoemImageItem) {
            type = 1;
        } else if (postItem.getPostContent() instanceof SongItem) {
            type = 2;
        } else {
            type = 0;
        }
        return type;
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if(viewType == 0) {
            // Inflate Poem layout
            View view = LayoutInflater.from(activity).inflate(R.layout.post_poem_item, parent, false);
            return new PostPoemItemViewHolder(view);
        }
        if(viewType == 1) {
            // Inflate PoemImage layout
            View view = LayoutInflater.from(activity).inflate(R.layout.post_poem_image_item, parent, false);
            return new PostPoemImageItemViewHolder(view);
        }
        if(viewType == 2) {
            // Inflate Audio layout
            View view = LayoutInflater.from(activity).inflate(R.layout.post_song_item, parent, false);
            return new PostSongItemViewHolder(view);
        }
        // getItemViewType only returns 0, 1 or 2, so this line is reached only for some other view
        // type.
        return new ViewHolder(null);
    }

    // Involves populating data into the item through ViewHolder
    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        PostItem current = this.dataList.get(position);

       // Prefetch next image
        if(position < this.dataList.size()-1) {
            PostItem nextItem = this.dataList.get(position+1);
            if (getItemViewType(position+1) == 1) {
                // Type 1 is returned only for PoemImageItem content, so this cast matches the
                // check above; the same holds for SongItem and type 2.
                PoemImageItem nextPoemImageItem = (PoemImageItem) nextItem.getPostContent();
                Utils.prefetchImage(nextPoemImageItem.getImageURL(), success -> { });
            } else if (getItemViewType(position+1) == 2) {

                SongItem nextSongItem = (SongItem) nextItem.getPostContent();
                Utils.prefetchImage(nextSongItem.getLargeImageUrl(nextItem.getSongNumber()), success -> { });
            }
        }

        // Each holder cast relies on onCreateViewHolder having built the holder class for this
        // same view type.
        if (getItemViewType(position) == 0){
            PostPoemItemViewHolder postPoemItemViewHolder = (PostPoemItemViewHolder) holder;

            // On success the post is removed by ID, not by position, because the bound position
            // may be stale by the time the callback runs, nor by object, because a holder keeps
            // the callback of its first bind of that post (a reload makes new objects); the whole
            // list is then refreshed since later positions shift.
            postPoemItemViewHolder.setData(activity, userItem,current, requestDateTime, isHomeFeed, success -> {
                if(success) {
                    this.dataList.removeIf(p -> p.getPostID().equals(current.getPostID()));
                    notifyDataSetChanged();
                }
            });
        } else if (getItemViewType(position) == 1){
            PostPoemImageItemViewHolder postPoemImageItemViewHolder = (PostPoemImageItemViewHolder) holder;

            postPoemImageItemViewHolder.setData(activity, userItem, current, requestDateTime, isHomeFeed, success -> {
                if(success) {
                    this.dataList.removeIf(p -> p.getPostID().equals(current.getPostID()));
                    notifyDataSetChanged();
                }
            });
        } else if (getItemViewType(position) == 2){
            PostSongItemViewHolder postSongItemViewHolder = (PostSongItemViewHolder) holder;

            postSongItemViewHolder.setData(activity, userItem, current, mediaPlayerManager, requestDateTime, isHomeFeed, success -> {
                if(success) {
                    this.dataList.removeIf(p -> p.getPostID().equals(current.getPostID()));
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override public int getItemCount() {
        return dataList.size();
    }


}
