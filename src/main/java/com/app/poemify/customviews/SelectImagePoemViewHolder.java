/*
 * Caches the views of one selectable image-poem tile, its image, card container, poem text with
 * its container, the selected-state container with its label, and the main button, resolved once
 * when the holder is built.
 */
package com.app.poemify.customviews;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.poemify.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.facebook.drawee.view.SimpleDraweeView;

public class SelectImagePoemViewHolder extends RecyclerView.ViewHolder {

    //Views
    public SimpleDraweeView imageView;
    public RelativeLayout imagePoemTxtCon, selectedCon;
    public MaterialRippleLayout mainBtn;
    public TextView imagePoemTxt, selectedTxt;
    public CardView imageContainer;


    /**
     * Every lookup runs against the inflated row view v; an ID missing from that layout leaves the
     * matching field null rather than failing here.
     */
    public SelectImagePoemViewHolder(View v) {
        super(v);
        imageView = v.findViewById(R.id.imageView);
        imagePoemTxtCon = v.findViewById(R.id.imagePoemTxtCon);
        imagePoemTxt = v.findViewById(R.id.imagePoemTxt);
        imageContainer = v.findViewById(R.id.imageContainer);
        selectedCon = v.findViewById(R.id.selectedCon);
        mainBtn = v.findViewById(R.id.mainBtn);
        selectedTxt = v.findViewById(R.id.selectedTxt);
    }
}
