/*
 * Keeps the image, the poem text and its container, and the card of an image-with-poem item. Each
 * view is found by id once, so binding does not search the item layout again.
 */
package com.app.poemify.customviews;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.poemify.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class BookClassicViewHolder extends RecyclerView.ViewHolder {

    public SimpleDraweeView imageView;
    /**
     * Layout that wraps imagePoemTxt, apart from the text view itself.
     */
    public RelativeLayout imagePoemTxtCon;
    public TextView imagePoemTxt;
    public CardView imageContainer;

    public BookClassicViewHolder(View itemView) {

        super(itemView);

        imageView = itemView.findViewById(R.id.imageView);
        imagePoemTxtCon = itemView.findViewById(R.id.imagePoemTxtCon);
        imagePoemTxt = itemView.findViewById(R.id.imagePoemTxt);

        imageContainer = itemView.findViewById(R.id.imageContainer);
    }
}
