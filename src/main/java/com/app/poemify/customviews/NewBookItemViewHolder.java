/*
 * Keeps the single ripple button of a new-book item, found by id once when the holder is made.
 */
package com.app.poemify.customviews;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.poemify.R;
import com.balysv.materialripple.MaterialRippleLayout;

public class NewBookItemViewHolder extends RecyclerView.ViewHolder {

    public MaterialRippleLayout mainBtn;

    public NewBookItemViewHolder(View itemView) {

        super(itemView);

        mainBtn = itemView.findViewById(R.id.mainBtn);
    }
}
