/*
 * Lists poets with a photo, bio, radio button, premium badge, favourite heart and read-more
 * button, for choosing one poet and managing favourites. selectedPoet decides which radio is
 * checked; it changes when a poet is chosen, and then all rows are rebound. Hearts come from
 * FavouritePoetItem: they are loaded asynchronously at bind, flipped on tap and reloaded when the
 * read-more helper calls back. Dark mode and premium status are captured at construction for
 * drawing, but a poet tap checks premium status live.
 */
package com.app.poemify.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.poemify.R;
import com.app.poemify.helper.ReadMorePoetViewHelper;
import com.app.poemify.interfaces.PostTaskListener;
import com.app.poemify.main.MainActivity;
import com.app.poemify.model.FavouritePoetItem;
import com.app.poemify.model.Poet;
import com.app.poemify.model.PoetItem;
import com.app.poemify.model.UserItem;
import com.app.poemify.shortcuts.S;
import com.app.poemify.shortcuts.V;
import com.app.poemify.utils.Utils;
import com.balysv.materialripple.MaterialRippleLayout;

import java.util.ArrayList;

public class SelectPoetAdapter extends RecyclerView.Adapter<SelectPoetAdapter.ViewHolder> {

    private ArrayList<PoetItem> dataList;
    private MainActivity activity;
    private PostTaskListener<PoetItem> callback;
    /**
     * Matched against each row's poet ID through getValue at bind time.
     */
    private Poet selectedPoet;

    /**
     * Captured once; it picks the white outline heart when true and the gray one otherwise.
     */
    private boolean isDarkMode;
    /**
     * Captured once and used only for the badge and heart conditions; the poet tap rereads
     * UserItem.isPremium() instead.
     */
    private boolean isPremium;

    public SelectPoetAdapter(MainActivity activity,
                             ArrayList<PoetItem> dataList,
                             Poet selectedPoet,
                             PostTaskListener<PoetItem> callback) {
        this.dataList = dataList;
        this.activity = activity;
        this.selectedPoet = selectedPoet;
        this.callback = callback;
        this.isDarkMode = Utils.isNightMode(this.activity);
        this.isPremium = UserItem.isPremium();
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_poet_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final PoetItem item = dataList.get(position);

        holder.poetImg.setImageDrawable(S.d(this.activity, item.getImageRes()));

        holder.descriptionTxt.setText(item.getBio());
        holder.radioBtn.setText(item.getPoetName());

        // True for every poet except POEMIFY, so that row gets false for its read-more button.
        V.c(holder.readMoreBtn, item.getPoetID() != Poet.POEMIFY.getValue());

        // The badge and favourite conditions are opposite in isPremium and both false for POEMIFY:
        // a user who is not premium gets true for the badge and false for the heart on any other
        // poet.
        V.c(holder.premiumImg,
                !this.isPremium && Poet.fromValue(item.getPoetID()) != Poet.POEMIFY);

        V.c(holder.favoriteBtn,
                this.isPremium && Poet.fromValue(item.getPoetID()) != Poet.POEMIFY);

        FavouritePoetItem.isFavoriteAsync(this.activity, item.getPoetID(), isFavorite -> {
            int boundPos = holder.getAdapterPosition();
            // Drops the answer when the holder is detached or shows another poet; otherwise the
            // heart is red for a favourite, or an outline chosen by isDarkMode.
            if (boundPos == RecyclerView.NO_POSITION || dataList.get(boundPos) != item) return;
            if (isFavorite) {
                holder.favoriteImg.setImageDrawable(S.d(this.activity, R.drawable.heart_red_1));
            } else {
                holder.favoriteImg.setImageDrawable(this.isDarkMode ?
                        S.d(this.activity, R.drawable.heart_simple_white) :
                        S.d(this.activity, R.drawable.heart_simple_gray));
            }
        });

        holder.favoriteBtn.setOnClickListener(view -> {
            // The tap reads stored state again rather than trusting the heart shown, then flips it
            // and redraws the heart at once.
            FavouritePoetItem.isFavoriteAsync(this.activity, item.getPoetID(), isFavorite -> {
                if (isFavorite) {
                    FavouritePoetItem.removeFavoritePoet(item.getPoetID());

                    holder.favoriteImg.setImageDrawable(this.isDarkMode ?
                            S.d(this.activity, R.drawable.heart_simple_white) :
                            S.d(this.activity, R.drawable.heart_simple_gray));
                } else {
                    FavouritePoetItem.addFavoritePoet(item.getPoetID());
                    holder.favoriteImg.setImageDrawable(S.d(this.activity, R.drawable.heart_red_1));
                }
                // position is the value captured at this bind; rebinding that row reruns the
                // asynchronous heart check above.
                notifyItemChanged(position);
            });
        });

        // selectedPoet is the poet given at construction until a row is tapped, so only its radio
        // is checked.
        if (this.selectedPoet.getValue() == item.getPoetID()) {
            holder.radioBtn.setChecked(true);
        } else {
            holder.radioBtn.setChecked(false);
        }

        holder.poetBtn.setOnClickListener(view -> {
            // The live check lets a newly premium user choose a premium poet; otherwise the
            // callback still gets the poet, but the selection and radios stay unchanged.
            if (!UserItem.isPremium() && Poet.isPremiumPoet(item.getPoetID())) {
                this.callback.onPostTask(item);
                return;
            }

            // The tapped poet becomes the checked one and every row is rebound to match.
            this.selectedPoet = Poet.fromValue(item.getPoetID());
            // Rebinding every row also restarts each row's asynchronous favourite check.
            notifyDataSetChanged();
            this.callback.onPostTask(item);
        });

        holder.readMoreBtn.setOnClickListener(view -> {
            // isRefresh is not read: whenever the helper calls back, this holder's heart is
            // reloaded from stored state.
            ReadMorePoetViewHelper.show(this.activity, Poet.fromValue(item.getPoetID()),
                    isRefresh -> FavouritePoetItem.isFavoriteAsync(this.activity, item.getPoetID(),
                            isFavorite -> {
                                if (isFavorite) {
                                    holder.favoriteImg.setImageDrawable(S.d(this.activity, R.drawable.heart_red_1));
                                } else {
                                    holder.favoriteImg.setImageDrawable(this.isDarkMode ?
                                            S.d(this.activity, R.drawable.heart_simple_white) :
                                            S.d(this.activity, R.drawable.heart_simple_gray));
                                }
                            }));
        });
    }

    private void onReadMoreBtn(PoetItem item) {

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private RadioButton radioBtn;
        private TextView descriptionTxt;
        private ImageView poetImg;
        private MaterialRippleLayout poetBtn;
        private ImageView premiumImg;
        private RelativeLayout favoriteBtn;
        private ImageView favoriteImg;
        private MaterialRippleLayout readMoreBtn;

        ViewHolder(View view) {
            super(view);
            radioBtn = (RadioButton) view.findViewById(R.id.radioBtn);
            descriptionTxt = (TextView) view.findViewById(R.id.descriptionTxt);
            poetImg = (ImageView) view.findViewById(R.id.poetImg);
            poetBtn = (MaterialRippleLayout) view.findViewById(R.id.poetBtn);
            premiumImg = (ImageView) view.findViewById(R.id.premiumImg);
            favoriteBtn = (RelativeLayout) view.findViewById(R.id.favoriteBtn);
            favoriteImg = (ImageView) view.findViewById(R.id.favoriteImg);
            readMoreBtn = (MaterialRippleLayout) view.findViewById(R.id.readMoreBtn);
        }
    }
}
