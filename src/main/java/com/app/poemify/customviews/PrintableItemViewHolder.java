/*
 * Holds the four views of one printable page row, the book image, poem title, poem text and page
 * index, looked up once when the holder is created so an adapter can fill them.
 */
package com.app.poemify.customviews;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.poemify.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class PrintableItemViewHolder  extends RecyclerView.ViewHolder {

    //Views
    public SimpleDraweeView bookImg;
    public TextView poemTitleTxt, poemTxt, pageIndexTxt;


    public PrintableItemViewHolder(View v) {
        super(v);
        bookImg = v.findViewById(R.id.bookImg);
        poemTitleTxt = v.findViewById(R.id.poemTitleTxt);
        poemTxt = v.findViewById(R.id.poemTxt);
        pageIndexTxt = v.findViewById(R.id.pageIndexTxt);
    }
}
