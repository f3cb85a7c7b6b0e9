/*
 * Holds view references for a row that shows two songs side by side, each song having a parallel
 * set of views: loading spinner, cover image, title and genre text, play button with its card,
 * label, play and pause images, options and share buttons, and a selected indicator. All are
 * looked up once in the constructor and exposed as public fields for the adapter to fill.
 */
package com.app.poemify.customviews;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.poemify.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.ybq.android.spinkit.SpinKitView;

public class SongsItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * Fields prefixed song1 belong to the first song slot and song2 to the second; both sets hold
     * the same kinds of views, so a view added to one slot needs a matching field and lookup for
     * the other.
     */
    public SpinKitView song1SpinKit;
    public SimpleDraweeView song1Img;
    public TextView song1TitleTxt;
    public TextView song1GenreTxt;
    public MaterialRippleLayout song1PlayBtn;
    public TextView song1PlayBtnTxt;
    public SpinKitView song2SpinKit;
    public SimpleDraweeView song2Img;
    public TextView song2TitleTxt;
    public TextView song2GenreTxt;
    public MaterialRippleLayout song2PlayBtn;
    /**
     * The declarations mix the two slots, so go by the prefix rather than the position when
     * editing these fields.
     */
    public ImageView song2PauseImg;
    public ImageView song1PauseImg;
    public CardView song2PlayBtnCon;
    public CardView song1PlayBtnCon;
    public TextView song2PlayBtnTxt;
    public MaterialRippleLayout song1OptionsBtn;
    public MaterialRippleLayout song2OptionsBtn;
    public MaterialRippleLayout song2ShareBtn;
    public MaterialRippleLayout song1ShareBtn;
    public RelativeLayout song2SelectedIndicator;
    public RelativeLayout song1SelectedIndicator;
    public ImageView song1PlayImg;
    public ImageView song2PlayImg;


    /**
     * Each field is found in the row view v once here; an ID absent from the inflated layout
     * leaves its field null, which only shows when an adapter uses it.
     */
    public SongsItemViewHolder(View v) {
        super(v);
        song1SpinKit = v.findViewById(R.id.song1SpinKit);
        song1Img = v.findViewById(R.id.song1Img);
        song1TitleTxt = v.findViewById(R.id.song1TitleTxt);
        song1GenreTxt = v.findViewById(R.id.song1GenreTxt);
        song1PlayBtn = v.findViewById(R.id.song1PlayBtn);
        song1PlayBtnTxt = v.findViewById(R.id.song1PlayBtnTxt);
        song2SpinKit = v.findViewById(R.id.song2SpinKit);
        song2Img = v.findViewById(R.id.song2Img);
        song2TitleTxt = v.findViewById(R.id.song2TitleTxt);
        song2GenreTxt = v.findViewById(R.id.song2GenreTxt);
        song2PlayBtn = v.findViewById(R.id.song2PlayBtn);
        song2PauseImg = v.findViewById(R.id.song2PauseImg);
        song1PauseImg = v.findViewById(R.id.song1PauseImg);
        song2PlayBtnCon = v.findViewById(R.id.song2PlayBtnCon);
        song1PlayBtnCon = v.findViewById(R.id.song1PlayBtnCon);
        song2PlayBtnTxt = v.findViewById(R.id.song2PlayBtnTxt);
        song1OptionsBtn = v.findViewById(R.id.song1OptionsBtn);
        song2OptionsBtn = v.findViewById(R.id.song2OptionsBtn);
        song2ShareBtn = v.findViewById(R.id.song2ShareBtn);
        song1ShareBtn = v.findViewById(R.id.song1ShareBtn);
        song2SelectedIndicator = v.findViewById(R.id.song2SelectedIndicator);
        song1SelectedIndicator = v.findViewById(R.id.song1SelectedIndicator);
        song1PlayImg = v.findViewById(R.id.song1PlayImg);
        song2PlayImg = v.findViewById(R.id.song2PlayImg);
    }


}
