/*
 * Lists the languages in LanguagesData.SELECT_LANGUAGE_FLAGS with the chosen one highlighted, and
 * reports a newly tapped flag to the callback. The starting choice is the index whose code matches
 * the current user's language, or the English flag's code when there is no user. A tap moves the
 * highlight by notifying only the previous row and the new row. Tapping the row that is already
 * chosen does nothing.
 */
package com.app.poemify.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.poemify.R;
import com.app.poemify.data.LanguagesData;
import com.app.poemify.interfaces.PostTaskListener;
import com.app.poemify.main.MainActivity;
import com.app.poemify.model.UserItem;
import com.app.poemify.shortcuts.S;
import com.app.poemify.shortcuts.V;
import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;

public class SelectLanguageAdapter extends RecyclerView.Adapter<SelectLanguageAdapter.ViewHolder> {
    private final MainActivity activity;
    private final PostTaskListener<LanguagesData.LanguageFlag> callback;
    private final UserItem userItem;
    /**
     * Holds a reference to the list in LanguagesData, not a copy, so that list's order decides the
     * index stored in selectedPosition.
     */
    private ArrayList<LanguagesData.LanguageFlag> dataList = LanguagesData.SELECT_LANGUAGE_FLAGS;
    /**
     * -1 means no row is highlighted, and it stays -1 when no flag code matches; it equals
     * RecyclerView.NO_POSITION, which the tap handler relies on.
     */
    private int selectedPosition = -1;

    public SelectLanguageAdapter(MainActivity activity, PostTaskListener<LanguagesData.LanguageFlag> callback) {
        this.activity = activity;
        this.callback = callback;
        this.userItem = UserItem.getUser();

        String lang = this.userItem == null ? LanguagesData.ENGLISH_SELECT_LANGUAGE_FLAG.code : this.userItem.getLanguage();
        // The first matching code wins, and the search stops there.
        for (int i = 0; i < dataList.size(); ++i) {
            if (dataList.get(i).code.equals(lang)) {
                this.selectedPosition = i;
                break;
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.language_item,
                parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final LanguagesData.LanguageFlag item = this.dataList.get(position);

        holder.languageTxt.setText(item.language);
        holder.flagImg.setImageDrawable(S.d(this.activity, item.flagRes));

        // Both branches are needed because a recycled holder may still carry the highlight from
        // another row.
        if (position == this.selectedPosition) {
            V.v(holder.selectedCon);
        } else {
            V.h(holder.selectedCon);
        }

        holder.languageBtn.setOnClickListener(view -> {
            // The position is read at tap time rather than captured at bind, so it follows the row
            // if items have moved.
            final int pos = holder.getAdapterPosition();
            if (pos != RecyclerView.NO_POSITION && pos != this.selectedPosition) {
                final int prevPos = this.selectedPosition;
                this.selectedPosition = pos;

                // On the first tap with nothing chosen, prevPos is -1 and only the new row is
                // refreshed.
                if (prevPos != RecyclerView.NO_POSITION) {
                    notifyItemChanged(prevPos);
                }
                notifyItemChanged(this.selectedPosition);

                this.callback.onPostTask(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView languageTxt;
        private MaterialCardView selectedCon;
        private MaterialRippleLayout languageBtn;
        private ImageView flagImg;

        public ViewHolder(View view) {
            super(view);
            languageTxt = (TextView) view.findViewById(R.id.languageTxt);
            selectedCon = (MaterialCardView) view.findViewById(R.id.selectedCon);
            languageBtn = (MaterialRippleLayout) view.findViewById(R.id.languageBtn);
            flagImg = (ImageView) view.findViewById(R.id.flagImg);
        }
    }
}
