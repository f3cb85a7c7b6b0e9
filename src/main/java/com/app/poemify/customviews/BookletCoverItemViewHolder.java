/*
 * Keeps the title and author texts, the cover image and two containers of a booklet cover item,
 * found once by id. The front and back cover containers are both held, so one holder can show
 * either side.
 */
package com.app.poemify.customviews;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.poemify.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class BookletCoverItemViewHolder extends RecyclerView.ViewHolder {

    public TextView coverTitleTxt, coverAuthorTxt;
    public SimpleDraweeView coverImg;
    public RelativeLayout mainCoverCon, backCoverCon;

    public BookletCoverItemViewHolder(View itemView) {

        super(itemView);

        coverTitleTxt = itemView.findViewById(R.id.coverTitleTxt);
        coverAuthorTxt = itemView.findViewById(R.id.coverAuthorTxt);
        coverImg = itemView.findViewById(R.id.coverImg);
        mainCoverCon = itemView.findViewById(R.id.mainCoverCon);
        backCoverCon = itemView.findViewById(R.id.backCoverCon);
    }
}
