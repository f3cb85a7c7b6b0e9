package com.app.poemify.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.poemify.R;
import com.app.poemify.interfaces.PostTaskListener;
import com.app.poemify.main.MainActivity;
import com.app.poemify.model.PoemItem;
import com.app.poemify.model.Poet;
import com.app.poemify.model.PoetryStyle;
import com.app.poemify.shortcuts.S;
import com.app.poemify.utils.Utils;
import com.balysv.materialripple.MaterialRippleLayout;

import java.util.ArrayList;

/**
 * Lists past poems; each row shows form, prompt, age and poet image, and tapping a row hands its
 * PoemItem to the callback.
 */
public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ViewHolder> {

    private ArrayList<PoemItem> dataList;
    private MainActivity activity;
    private PostTaskListener<PoemItem> callback;

    /**
     * The caller's list itself is kept rather than a copy, so later changes to it appear here
     * after a notify call.
     */
    public HistoryAdapter(MainActivity activity, ArrayList<PoemItem> dataList, PostTaskListener<PoemItem> callback){
        this.dataList = dataList;
        this.activity = activity;
        this.callback = callback;
    }

    // Provide a direct reference to each of the views within a data item
    // Used to cache the views within the item layout for fast access
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView dateTxt;
        private TextView formTxt;
        private TextView promptTxt;
        private ImageView poetImg;
        private MaterialRippleLayout mainBtn;
        ViewHolder(View view) {
            super(view);
            // Your ViewHolder should contain a reference to the actions within the recycler tile item layout
            dateTxt = view.findViewById(R.id.dateTxt);
            formTxt = view.findViewById(R.id.formTxt);
            promptTxt = view.findViewById(R.id.promptTxt);
            poetImg = view.findViewById(R.id.poetImg);
            mainBtn = view.findViewById(R.id.mainBtn);
        }
    }

    @Override public HistoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the custom layout
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_item, parent, false);
        return new ViewHolder(view);
    }

    // Involves populating data into the item through ViewHolder
    @Override public void onBindViewHolder(HistoryAdapter.ViewHolder holder, int position) {

        PoemItem poemItem = dataList.get(position);

        // set the data in items
        holder.formTxt.setText(PoetryStyle.getPoemStyle(PoetryStyle.fromValue(poemItem.getPoetryStyle())));
        // An empty theme shows the poem text in its place, so the row is never blank when no
        // prompt was given.
        String promptText = poemItem.getThemeText().length() == 0 ? poemItem.getPoemText() : poemItem.getThemeText();
        holder.promptTxt.setText(promptText);
        // The elapsed time is measured from the poem's stored date each time the row is bound, so
        // it only updates when the row is rebound.
        String dueStr = Utils.timePassed(poemItem.getDateAdded(), activity)+" ago";
        holder.dateTxt.setText(dueStr);
        holder.poetImg.setImageDrawable(S.d(activity,Poet.getPoetImageRes(Poet.fromValue(poemItem.getPoet()))));

        // The listener is set again on every bind because recycled holders would otherwise still
        // report the poem they showed before.
        holder.mainBtn.setOnClickListener(view -> callback.onPostTask(poemItem));

    }

    @Override public int getItemCount() {
        return dataList.size();
    }
}
