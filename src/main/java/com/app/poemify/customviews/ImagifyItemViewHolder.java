/*
 * Keeps an image-with-poem item together with its six action buttons: share, copy text, text to
 * speech, save, delete and add to book. The views are found by id once when the holder is made, so
 * the adapter can bind content and click handlers to these fields. If an id is missing from the
 * inflated layout, findViewById returns null for that field.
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

public class ImagifyItemViewHolder extends RecyclerView.ViewHolder {

    public SimpleDraweeView imageView;
    public MaterialRippleLayout shareBtn, copyTextBtn, textToSpeechBtn, saveBtn, deleteBtn, addToBookBtn;
    public RelativeLayout imagePoemTxtCon;
    public TextView imagePoemTxt;
    public CardView imageContainer;

    public ImagifyItemViewHolder(View itemView) {

        super(itemView);

        imageView = itemView.findViewById(R.id.imageView);

        // The buttons are looked up in a different order from their declaration; only the id given
        // to each field matters.
        textToSpeechBtn = itemView.findViewById(R.id.textToSpeechBtn);
        shareBtn = itemView.findViewById(R.id.shareBtn);
        saveBtn = itemView.findViewById(R.id.saveBtn);
        copyTextBtn = itemView.findViewById(R.id.copyTextBtn);

        imagePoemTxtCon = itemView.findViewById(R.id.imagePoemTxtCon);
        imagePoemTxt = itemView.findViewById(R.id.imagePoemTxt);
        imageContainer = itemView.findViewById(R.id.imageContainer);
        deleteBtn =itemView.findViewById(R.id.deleteBtn);
        addToBookBtn = itemView.findViewById(R.id.addToBookBtn);
    }
}
