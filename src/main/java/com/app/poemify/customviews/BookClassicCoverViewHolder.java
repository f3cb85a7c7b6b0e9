/*
 * Keeps the title and author text views, the cover image and the cover container of a book cover
 * item. Each is found by id once, when the holder is made, so an adapter binds straight to these
 * fields.
 */
package com.app.poemify.customviews;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.poemify.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class BookClassicCoverViewHolder extends RecyclerView.ViewHolder {

    public TextView coverTitleTxt, coverAuthorTxt;
    public SimpleDraweeView coverImg;
    public RelativeLayout mainCoverCon;

    public BookClassicCoverViewHolder(View itemView) {

        super(itemView);

        coverTitleTxt = itemView.findViewById(R.id.coverTitleTxt);
        coverAuthorTxt = itemView.findViewById(R.id.coverAuthorTxt);
        coverImg = itemView.findViewById(R.id.coverImg);
        mainCoverCon = itemView.findViewById(R.id.mainCoverCon);
    }
}
