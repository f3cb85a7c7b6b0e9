/*
 * Shows background choices, each as a preview bitmap of the poem text drawn on that background,
 * and reports the tapped background's resource value to the callback. Each entry in dataList is
 * turned into a BackgroundImage. That object supplies the premium flag and the drawing input for
 * Utils.generateImagePoem. The user's premium status is read once at construction and combined
 * with each item's flag for the premium container.
 */
package com.app.poemify.adapters;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.app.poemify.R;
import com.app.poemify.interfaces.PostTaskListener;
import com.app.poemify.main.MainActivity;
import com.app.poemify.model.BackgroundImage;
import com.app.poemify.model.UserItem;
import com.app.poemify.shortcuts.V;
import com.app.poemify.utils.Utils;
import com.balysv.materialripple.MaterialRippleLayout;

import java.util.ArrayList;

public class SelectBackgroundAdapter extends RecyclerView.Adapter<SelectBackgroundAdapter.ViewHolder> {
    private ArrayList<Integer> dataList;
    private MainActivity activity;

    private PostTaskListener<Integer> callback;

    private String poemText;
    private boolean isPremium;

    public SelectBackgroundAdapter(MainActivity activity, ArrayList<Integer> dataList, String poemText,
                                   PostTaskListener<Integer> callback) {
        this.dataList = dataList;
        this.activity = activity;
        this.callback = callback;
        this.poemText = poemText;
        // Read only here, so a change in the user's premium status while this adapter exists is
        // not seen until a new adapter is built.
        this.isPremium = UserItem.isPremium();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_background_item,
                parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final int backgroundRes = dataList.get(position);
        BackgroundImage item = BackgroundImage.get(backgroundRes);

        // The condition is true only for a premium background shown to a user who is not premium;
        // a premium user gets false for every row.
        V.c(holder.premiumCon, item.isPremium() && !isPremium);

        // A new bitmap is generated on every bind, including when a recycled holder is rebound;
        // nothing here caches it.
        final Bitmap bitmap = Utils.generateImagePoem(activity, item, this.poemText, true);
        holder.image.setImageBitmap(bitmap);

        holder.imageBtn.setOnClickListener(view -> {
            // Reports the resource value rather than the position, and does so even for rows with
            // the premium container, leaving any restriction to the callback.
            this.callback.onPostTask(backgroundRes);
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private RelativeLayout premiumCon;
        private MaterialRippleLayout imageBtn;

        ViewHolder(View view) {
            super(view);
            imageBtn = (MaterialRippleLayout) view.findViewById(R.id.imageBtn);
            image = (ImageView) view.findViewById(R.id.image);
            premiumCon = (RelativeLayout) view.findViewById(R.id.premiumCon);
        }
    }
}
