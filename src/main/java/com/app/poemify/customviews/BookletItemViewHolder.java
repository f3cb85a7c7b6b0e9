/*
 * Keeps the image, the title and body texts and the page index text of a booklet page. Each is
 * found by id once when the holder is made, so binding can reuse these references.
 */
package com.app.poemify.customviews;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.poemify.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class BookletItemViewHolder extends RecyclerView.ViewHolder {

    public SimpleDraweeView bookImg;
    public TextView poemTitleTxt, poemTxt, pageIndexTxt;

    public BookletItemViewHolder(View itemView) {

        super(itemView);

        bookImg = itemView.findViewById(R.id.bookImg);
        poemTitleTxt = itemView.findViewById(R.id.poemTitleTxt);
        poemTxt = itemView.findViewById(R.id.poemTxt);
        pageIndexTxt = itemView.findViewById(R.id.pageIndexTxt);
    }
}
