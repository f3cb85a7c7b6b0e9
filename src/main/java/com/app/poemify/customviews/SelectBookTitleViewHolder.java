/*
 * Keeps references to a book-title row's title text, selected-state container and main button,
 * found once in the constructor so the binding adapter can reach them without repeated lookups.
 */
package com.app.poemify.customviews;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.poemify.R;
import com.balysv.materialripple.MaterialRippleLayout;

public class SelectBookTitleViewHolder extends RecyclerView.ViewHolder {

    public TextView bookTitleTxt;
    public RelativeLayout selectedCon;
    public MaterialRippleLayout mainBtn;

    public SelectBookTitleViewHolder(View v) {
        super(v);
        bookTitleTxt = v.findViewById(R.id.bookTitleTxt);
        selectedCon = v.findViewById(R.id.selectedCon);
        mainBtn = v.findViewById(R.id.mainBtn);
    }

}
