/*
 * Keeps the parts of a book list item: the ripple button, the title and author texts, the cover
 * image and the card container. Each is found by id once when the holder is made, so an adapter
 * binds to these fields directly.
 */
package com.app.poemify.customviews;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.poemify.R;
import com.balysv.materialripple.MaterialRippleLayout;
import com.facebook.drawee.view.SimpleDraweeView;

public class BookItemViewHolder extends RecyclerView.ViewHolder {

    public MaterialRippleLayout mainBtn;
    public TextView bookTitle, authorTitle;
    public SimpleDraweeView bookImg;
    public CardView bookItemCon;

    public BookItemViewHolder(View itemView) {

        super(itemView);

        mainBtn = itemView.findViewById(R.id.mainBtn);
        bookTitle = itemView.findViewById(R.id.bookTitle);
        authorTitle = itemView.findViewById(R.id.authorTitle);
        bookImg = itemView.findViewById(R.id.bookImg);
        bookItemCon = itemView.findViewById(R.id.bookItemCon);
    }
}
