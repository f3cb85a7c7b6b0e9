/*
 * Binds one song post into a feed row: after the parent's set call fills the shared post parts, it
 * shows a six-line lyrics preview, the cover image chosen by the post's song number, the genre and
 * a title, then wires the read-more and play buttons. The last bound post ID is kept, so binding
 * the same post again returns early without touching views or listeners.
 */
package com.app.poemify.customviews;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.poemify.R;
import com.app.poemify.interfaces.PostTaskListener;
import com.app.poemify.main.MainActivity;
import com.app.poemify.model.PostItem;
import com.app.poemify.model.SongItem;
import com.app.poemify.model.UserItem;
import com.app.poemify.shortcuts.V;
import com.app.poemify.utils.MediaPlayerManager;
import com.app.poemify.utils.Utils;
import com.app.poemify.utils.UtilsText;
import com.balysv.materialripple.MaterialRippleLayout;
import com.facebook.drawee.view.SimpleDraweeView;

public class PostSongItemViewHolder extends PostItemParentViewHolder {

    //Views
    public TextView songTitleTxt, songGenreTxt, lyricsTxt, readMoreTxt;
    public ImageView songPlayImg;
    public MaterialRippleLayout songPlayBtn;
    public SimpleDraweeView songImg;

    //Misc
    private String postID;


    public PostSongItemViewHolder(View v) {
        super(v);
        songImg = v.findViewById(R.id.songImg);
        songTitleTxt = v.findViewById(R.id.songTitleTxt);
        songGenreTxt = v.findViewById(R.id.songGenreTxt);
        songPlayBtn = v.findViewById(R.id.songPlayBtn);
        songPlayImg = v.findViewById(R.id.songPlayImg);
        readMoreTxt = v.findViewById(R.id.readMoreTxt);
        lyricsTxt = v.findViewById(R.id.lyricsTxt);
    }


    public void setData(MainActivity activity, UserItem user, PostItem postItem, MediaPlayerManager mediaPlayer, String categoryID,
                        boolean hasCategoryChanged, PostTaskListener<Boolean> postTaskListener) {

        //Skip if this post is already bound
        if (postID != null && postID.equals(postItem.getPostID()))
            return;
        // Stored before binding so the guard above skips a repeat call for this post; a recycled
        // holder given a different post ID rebinds fully.
        postID = postItem.getPostID();

        // The literal 2 is passed through to the parent unchanged; its meaning is decided there.
        super.set(activity, user, postItem, 2, categoryID, hasCategoryChanged, postTaskListener);

        // The cast assumes posts routed here carry a SongItem as content; any other content type
        // throws ClassCastException at this point.
        SongItem songItem = (SongItem) postItem.getPostContent();

        //Show only the first lines of the lyrics
        final String lyrics = UtilsText.getShortTextWithoutDots(songItem.getClearedLyrics(), 6);
        lyricsTxt.setText(lyrics);
        // The condition is true only when the cleared lyrics have more than the six lines
        // previewed, e.g. 8 lines gives true and 6 lines gives false.
        V.c(readMoreTxt, UtilsText.totalLines(songItem.getClearedLyrics()) > 6);

        //Image
        String songImgUrl = postItem.getSongNumber() == 1 ? songItem.getFirstLargeImageUrl() : songItem.getSecondLargeImageUrl();
        // Song number 1 picks the first large image; any other value, such as 2, picks the second.
        Utils.loadImage(songImg, songImgUrl);

        //Genre
        songGenreTxt.setText(songItem.getMusicGenre());

        //Song title
        String title = songItem.getTitle();
        // An empty title falls back to the first 20 characters of the cleared lyrics, e.g. a
        // 50-character lyric supplies its characters 0 to 19.
        if (title.isEmpty() && songItem.getClearedLyrics().length() >= 20) {
            title = songItem.getClearedLyrics().substring(0, 20);
        }
        // Lyrics shorter than 20 characters cannot supply that prefix, so a fixed placeholder is
        // used; a non-empty title skips both branches.
        if (title.isEmpty() && songItem.getClearedLyrics().length() < 20)
            title = "Song Title";
        songTitleTxt.setText(title);

        //Show lyrics in alert
        readMoreTxt.setOnClickListener(view -> Utils.showAlertMessage(activity, songItem.getClearedLyrics()));

        //Click song play button
        songPlayBtn.setOnClickListener(view -> {
            try {
                // The play image and song number go to the shared player so it can act on this
                // row's song; any exception is printed and swallowed, so a failed play does not
                // crash the list.
                mediaPlayer.playPause(songPlayImg, songItem, postItem.getSongNumber());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

}
