/*
 * Lists book titles for a single choice, marking the chosen row and reporting its title to the
 * callback. Selection is kept by title in selectedItems. selectedConList holds the marker views
 * that have been made visible, so clearSelectedItems can hide them. After setAddedTitle, the next
 * bind of position 0 selects that row's title and reports it without a tap.
 */
package com.app.poemify.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.app.poemify.R;
import com.app.poemify.customviews.SelectBookTitleViewHolder;
import com.app.poemify.interfaces.PostTaskListener;
import com.app.poemify.shortcuts.V;

import java.util.ArrayList;
import java.util.HashMap;

public class SelectBookTitlesAdapter extends RecyclerView.Adapter<SelectBookTitleViewHolder> {

    private ArrayList<String> dataList;

    private HashMap<String, Integer> selectedItems = new HashMap<>();
    private ArrayList<View> selectedConList = new ArrayList<View>();

    private PostTaskListener<String> callback;

    private boolean isAddedTitle = false;

    public SelectBookTitlesAdapter(ArrayList<String> dataList, PostTaskListener<String> callback) {
        this.dataList = dataList;
        this.callback = callback;
    }

    public void setAddedTitle() {
        this.isAddedTitle = true;
    }

    public void clearSelectedItems() {
        for (View view : selectedConList) {
            V.h(view);
        }
        selectedItems.clear();
    }

    @Override
    public SelectBookTitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_book_title_item, parent, false);
        return new SelectBookTitleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SelectBookTitleViewHolder holder, int position) {
        final String item = dataList.get(position);

        // Restores the marker on recycled holders; because the key is the title text, two rows
        // with the same title are marked together.
        V.c(holder.selectedCon, selectedItems.containsKey(item));

        if (position == 0 && isAddedTitle) {
            // Cleared first so that later rebinds of row 0 do not select it again and fire the
            // callback again.
            isAddedTitle = false;
            clearSelectedItems();

            selectedItems.put(item, position);
            V.v(holder.selectedCon);
            selectedConList.add(holder.selectedCon);

            callback.onPostTask(item);
        }


        holder.bookTitleTxt.setText(item);

        holder.mainBtn.setOnClickListener(view -> {
            // Hides every marker made visible so far and forgets the previous title, so only the
            // tapped title stays in selectedItems.
            clearSelectedItems();

            selectedItems.put(item, position);
            V.v(holder.selectedCon);
            selectedConList.add(holder.selectedCon);

            callback.onPostTask(item);

        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
