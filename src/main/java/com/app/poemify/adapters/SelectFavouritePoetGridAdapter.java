/*
 * Shows poets in a grid where each tap toggles whether that poet is stored as a favourite through
 * FavouritePoetItem. Each row's marker starts from the stored state, which is fetched
 * asynchronously at bind time. The tap handler uses the synchronous check, so it can act before
 * that answer arrives. After every toggle the callback receives totalSelected, a running count of
 * the changes made through this adapter.
 */
package com.app.poemify.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.poemify.R;
import com.app.poemify.interfaces.PostTaskListener;
import com.app.poemify.main.MainActivity;
import com.app.poemify.model.FavouritePoetItem;
import com.app.poemify.model.PoetItem;
import com.app.poemify.shortcuts.S;
import com.app.poemify.shortcuts.V;
import com.balysv.materialripple.MaterialRippleLayout;

import java.util.ArrayList;

public class SelectFavouritePoetGridAdapter extends RecyclerView.Adapter<SelectFavouritePoetGridAdapter.ViewHolder> {

    private final ArrayList<PoetItem> dataList;
    private final MainActivity activity;
    private final PostTaskListener<Integer> callback;
    /**
     * Starts at 0 and is not loaded from stored favourites: it rises by one per add and falls by
     * one per removal, so two adds and one removal report 1, and removing a poet favourited
     * earlier reports -1.
     */
    private int totalSelected;

    public SelectFavouritePoetGridAdapter(MainActivity activity,
                                          ArrayList<PoetItem> dataList,
                                          PostTaskListener<Integer> callback) {
        this.dataList = dataList;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_favourite_poet_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final PoetItem item = dataList.get(position);

        holder.poetName.setText(item.getPoetName());

        holder.poetImg.setImageDrawable(S.d(this.activity, item.getImageRes()));

        // The marker is set when the stored state arrives, which may be after binding returns,
        // provided the holder still shows this poet.
        FavouritePoetItem.isFavoriteAsync(this.activity, item.getPoetID(), isFavorite -> {
            int boundPos = holder.getAdapterPosition();
            // Drops a late answer when the holder has been detached or now shows another poet; the
            // list entry is compared by identity, not by equality.
            if (boundPos == RecyclerView.NO_POSITION || dataList.get(boundPos) != item) return;
            V.c(holder.selectedCon, isFavorite);
        });

        holder.mainBtn.setOnClickListener(view -> {
            // Decides from stored state at tap time rather than from the marker, so the toggle
            // follows stored state even if the asynchronous answer has not arrived.
            if (FavouritePoetItem.isFavoritePoet(item.getPoetID())) {
                this.totalSelected--;

                FavouritePoetItem.removeFavoritePoet(item.getPoetID());
                // The marker is changed in place with no notify call, so the row is not rebound
                // and its asynchronous check does not run again.
                holder.selectedCon.setVisibility(View.GONE);

                this.callback.onPostTask(totalSelected);
            } else {
                this.totalSelected++;

                FavouritePoetItem.addFavoritePoet(item.getPoetID());
                holder.selectedCon.setVisibility(View.VISIBLE);

                this.callback.onPostTask(totalSelected);
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.dataList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout selectedCon;
        private TextView poetName;
        private ImageView poetImg;
        private MaterialRippleLayout mainBtn;

        ViewHolder(View view) {
            super(view);
            selectedCon = (RelativeLayout) view.findViewById(R.id.selectedCon);
            poetName = (TextView) view.findViewById(R.id.poetName);
            poetImg = (ImageView) view.findViewById(R.id.poetImg);
            mainBtn = (MaterialRippleLayout) view.findViewById(R.id.mainBtn);
        }
    }
}
