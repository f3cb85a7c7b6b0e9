/*
 * Keeps every view of a poem list item: title, body, prompt label and prompt, read-more, date,
 * poet name and poem form texts, the round poet image, and the preview and options buttons. Each
 * is found by id once when the holder is made, so an adapter binds to these fields directly.
 */
package com.app.poemify.customviews;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.poemify.R;
import com.balysv.materialripple.MaterialRippleLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class PoemifyItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * Eight text views are declared together; each gets its own id lookup below.
     */
    public TextView poemTitleTxt, poemTextTxt, promptLabelTxt, promptTxt, readMoreTxt, dateTxt, poetNameTxt, poemFormTxt;
    public CircleImageView poetImg;
    public MaterialRippleLayout previewBtn, optionsBtn;

    public PoemifyItemViewHolder(View itemView) {

        super(itemView);

        poemTitleTxt = itemView.findViewById(R.id.poemTitleTxt);
        poemTextTxt = itemView.findViewById(R.id.poemTextTxt);
        promptLabelTxt = itemView.findViewById(R.id.promptLabelTxt);
        promptTxt = itemView.findViewById(R.id.promptTxt);
        readMoreTxt = itemView.findViewById(R.id.readMoreTxt);
        dateTxt = itemView.findViewById(R.id.dateTxt);
        poetImg = itemView.findViewById(R.id.poetImg);
        poetNameTxt = itemView.findViewById(R.id.poetNameTxt);
        poemFormTxt = itemView.findViewById(R.id.poemFormTxt);
        previewBtn = itemView.findViewById(R.id.previewBtn);
        optionsBtn = itemView.findViewById(R.id.optionsBtn);
    }
}
