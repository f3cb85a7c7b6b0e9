/*
 * Binds each PoemItem into a card that starts collapsed: a shortened text is shown, the prompt is
 * hidden and a read-more link is visible. Tapping read-more expands that card in place by showing
 * the full text and the prompt. The options menu copies the poem or the prompt, or deletes the
 * poem after confirmation, which removes it from the caller's list and redraws the list. Tapping
 * the preview button hands the item to the caller's callback.
 */
package com.app.poemify.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.app.poemify.R;
import com.app.poemify.customviews.PoemifyItemViewHolder;
import com.app.poemify.helper.PoemListItemOptionsHelper;
import com.app.poemify.interfaces.PostTaskListener;
import com.app.poemify.main.MainActivity;
import com.app.poemify.model.PoemItem;
import com.app.poemify.model.Poet;
import com.app.poemify.model.PoetryStyle;
import com.app.poemify.shortcuts.S;
import com.app.poemify.shortcuts.V;
import com.app.poemify.utils.Utils;
import com.app.poemify.utils.UtilsText;

import java.util.ArrayList;

public class PoemifyViewAdapter extends RecyclerView.Adapter<PoemifyItemViewHolder> {

    private ArrayList<PoemItem> dataList;
    private MainActivity activity;
    private PostTaskListener<PoemItem> callback;

    public PoemifyViewAdapter(MainActivity activity, ArrayList<PoemItem> dataList, PostTaskListener<PoemItem> callback){
        this.dataList = dataList;
        this.activity = activity;
        this.callback = callback;
    }

    @Override public PoemifyItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the custom layout
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.poemify_view_item, parent, false);
        return new PoemifyItemViewHolder(view);
    }

    @Override public void onBindViewHolder(PoemifyItemViewHolder holder, int position) {

        PoemItem poemItem = dataList.get(position);
        // Need to show the following based on if has tile or not: title, text
        if(poemItem.hasTitle()) {
            V.v(holder.poemTitleTxt);
            holder.poemTitleTxt.setText(poemItem.getPoemTitle());
            // With a title, the title is shown above a shortened body. Without one, the title view
            // is hidden and the whole poem text is shortened.
            String text = UtilsText.getShortText(poemItem.getPoemBody(), 4);
            holder.poemTextTxt.setText(text);
        } else {
            V.h(holder.poemTitleTxt);
            String text = UtilsText.getShortText(poemItem.getPoemText(), 4);
            holder.poemTextTxt.setText(text);
        }
        // Every bind resets the card to its collapsed state, because a recycled holder may still
        // carry the visibility left by an expanded item.
        V.v(holder.readMoreTxt);
        V.h(holder.promptLabelTxt);
        V.h(holder.promptTxt);
        // The prompt text is set even while it is hidden, so expanding only has to change
        // visibility.
        holder.promptTxt.setText(poemItem.getThemeText());
        holder.poemFormTxt.setText(PoetryStyle.getPoemStyle(PoetryStyle.fromValue(poemItem.getPoetryStyle())));
        holder.poetNameTxt.setText(Poet.getPoetName(Poet.fromValue(poemItem.getPoet()), activity));
        holder.poetImg.setImageDrawable(S.d(activity, Poet.getPoetImageRes(Poet.fromValue(poemItem.getPoet()))));
        String dueStr = Utils.timePassed(poemItem.getDateAdded(), activity)+" ago";
        holder.dateTxt.setText(dueStr);

        // The preview button passes the bound item to the callback given in the constructor.
        holder.previewBtn.setOnClickListener(view -> callback.onPostTask(poemItem));
        holder.optionsBtn.setOnClickListener(view -> onOptionsBtn(poemItem));
        // The holder is passed along so that expanding changes its views directly. A later rebind
        // of the holder collapses it again.
        holder.readMoreTxt.setOnClickListener(view -> onReadMoreClick(poemItem, holder));

    }

    private void onOptionsBtn(PoemItem poemItem) {
        PoemListItemOptionsHelper.show(activity, option -> {
            // Copy poem, copy prompt and delete (which asks first); other codes do nothing.
            switch (option) {
                case PoemListItemOptionsHelper.OPTION_COPY_POEM:
                    //Copy to Clipboard
                    Utils.copyTextToClipboard(activity, poemItem.getPoemText());
                    break;
                case PoemListItemOptionsHelper.OPTION_COPY_PROMPT:
                    //Copy to Clipboard
                    Utils.copyTextToClipboard(activity, poemItem.getThemeText());
                    break;
                case PoemListItemOptionsHelper.OPTION_DELETE:
                    onDeleteBtn(poemItem);
                    break;
            }
        });
    }

    private void onDeleteBtn(PoemItem poemItem) {
        Utils.showAlertMessage(activity, R.string.delete_poem_confirmation, S.t(activity, R.string.yes), S.t(activity, R.string.no), delete -> {
            if(!delete){
                return;
            }
            // The stored poem is deleted first. It is then removed from the list by object
            // equality, and the whole list is redrawn.
            poemItem.delete();
            dataList.remove(poemItem);
            notifyDataSetChanged();
        });
    }

    private void onReadMoreClick(PoemItem poemItem, PoemifyItemViewHolder holder) {
        // Hides read-more and shows the prompt. The text view then gets the full body or the full
        // poem text, with the same title rule as in onBindViewHolder.
        V.h(holder.readMoreTxt);
        V.v(holder.promptLabelTxt);
        V.v(holder.promptTxt);
        if(poemItem.hasTitle()) {
            holder.poemTextTxt.setText(poemItem.getPoemBody());
        } else {
            holder.poemTextTxt.setText(poemItem.getPoemText());
        }
    }


    @Override public int getItemCount() {
        // The count follows the caller's list, which onDeleteBtn changes in place.
        return dataList.size();
    }
}
