/*
 * Lists image poems so the user can choose which ones belong to the book with bookID. Each row is
 * redrawn with the poem's saved styling: image, text, background colour, text size, font, colour,
 * alignment and relative position. Membership is fetched asynchronously for the marker. A tap uses
 * the synchronous BookItem.hasPoem to add or remove the poem through BookPoemItem. After every
 * toggle the callback receives totalSelected, which starts at 0 and counts the adds minus the
 * removals made here, so it can go negative.
 */
package com.app.poemify.adapters;

import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.app.poemify.R;
import com.app.poemify.customviews.SelectImagePoemViewHolder;
import com.app.poemify.interfaces.PostTaskListener;
import com.app.poemify.main.MainActivity;
import com.app.poemify.model.BookItem;
import com.app.poemify.model.BookPoemItem;
import com.app.poemify.model.PoemImageItem;
import com.app.poemify.shortcuts.V;
import com.app.poemify.utils.Print;
import com.app.poemify.utils.Utils;
import com.app.poemify.utils.UtilsText;

import java.util.ArrayList;

public class SelectImagePoemsAdapter extends RecyclerView.Adapter<SelectImagePoemViewHolder> {

    private ArrayList<PoemImageItem> dataList;
    private MainActivity activity;
    private String bookID;
    private int totalSelected;
    private PostTaskListener<Integer> callback;
    /**
     * The layout's text size in pixels, taken from a freshly inflated holder and used to reset
     * rows whose poem has no stored size.
     */
    private float defaultTextSize;

    public SelectImagePoemsAdapter(MainActivity activity,
                                   String bookID,
                                   ArrayList<PoemImageItem> dataList,
                                   PostTaskListener<Integer> callback) {
        this.bookID = bookID;
        this.dataList = dataList;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public SelectImagePoemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_image_poem_item,
                parent, false);
        SelectImagePoemViewHolder holder = new SelectImagePoemViewHolder(view);
        // Read before any bind changes the view, so it is the layout value; each new holder writes
        // the same value again.
        this.defaultTextSize = holder.imagePoemTxt.getTextSize();
        return holder;
    }

    @Override
    public void onBindViewHolder(final SelectImagePoemViewHolder holder, int position) {
        Print.e("SelectImagePoemsAdapter position: " + position);

        final PoemImageItem poemImageItem = this.dataList.get(position);

        Utils.loadImage(holder.imageView, poemImageItem.getImageURL());

        holder.imagePoemTxt.setText(poemImageItem.getPoemText());

        ColorDrawable drawable = new ColorDrawable(poemImageItem.getBackgroundColor());
        holder.imagePoemTxtCon.setBackground(drawable);

        // The stored size is treated as pixels and converted to sp, then shrunk by half an sp: 42
        // at scaledDensity 3 gives 14 sp, which is set as 13.5 sp.
        if (poemImageItem.getTextSize() > 0) {
            float newSize = poemImageItem.getTextSize() /
                    this.activity.getResources().getDisplayMetrics().scaledDensity;
            newSize -= .5f;
            holder.imagePoemTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, newSize);
        } else {
            // A size of zero or less falls back to the layout default, which a recycled holder
            // would otherwise lose after showing a resized poem.
            holder.imagePoemTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.defaultTextSize);
        }

        holder.imagePoemTxt.setTypeface(UtilsText.getFont(this.activity, poemImageItem.getTextFont()));
        holder.imagePoemTxt.setTextColor(poemImageItem.getTextColor());

        // Any other alignment value leaves the alignment and gravity that the holder kept from its
        // previous bind.
        switch (poemImageItem.getTextAlignment()) {
            case View.TEXT_ALIGNMENT_TEXT_START: {
                holder.imagePoemTxt.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                holder.imagePoemTxt.setGravity(Gravity.START);
                break;
            }
            case View.TEXT_ALIGNMENT_TEXT_END: {
                holder.imagePoemTxt.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
                holder.imagePoemTxt.setGravity(Gravity.END);
                break;
            }
            case View.TEXT_ALIGNMENT_CENTER: {
                holder.imagePoemTxt.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                holder.imagePoemTxt.setGravity(Gravity.CENTER);
                break;
            }

        }

        Print.e("imagePoemTxtCon x: " + poemImageItem.getParentWidth() + " y: " + poemImageItem.getParentHeight());

        // X and Y are stored as fractions of the parent's size; a value outside 0 to 1 on either
        // axis sends the row to the default placement.
        if (poemImageItem.getX() >= 0 && poemImageItem.getY() >= 0
                && poemImageItem.getX() <= 1 && poemImageItem.getY() <= 1) {
            final float x = poemImageItem.getX();
            final float y = poemImageItem.getY();
            // Posted to run after binding, when the parent's size can be read: x 0.25 with a
            // parent 800 px wide puts the container's left edge at 200 px.
            holder.imagePoemTxtCon.post(() -> {
                float newX = x * ((View) holder.imagePoemTxtCon.getParent()).getWidth();
                float newY = y * ((View) holder.imagePoemTxtCon.getParent()).getHeight();
                Print.e("newX: " + newX + " newY: " + newY);
                holder.imagePoemTxtCon.setX(newX);
                holder.imagePoemTxtCon.setY(newY);
            });
        } else {
            // Return to the layout's default placement
            holder.imagePoemTxtCon.post(() -> {
                // Posting the reset as well keeps it after any placement posted by an earlier bind
                // of this holder, since posted actions run in order.
                holder.imagePoemTxtCon.setTranslationX(0f);
                holder.imagePoemTxtCon.setTranslationY(0f);
            });
        }

        // The marker is set when the membership check answers, provided the holder still shows
        // this poem. Taps use the synchronous check below.
        BookItem.hasPoem(this.activity, bookID, poemImageItem.getPoemImageID(),
                hasPoem -> {
                    int boundPos = holder.getAdapterPosition();
                    // The entry is compared by identity, so a different object at that position
                    // counts as another poem and the answer is dropped.
                    if (boundPos == RecyclerView.NO_POSITION || dataList.get(boundPos) != poemImageItem) return;
                    V.c(holder.selectedCon, hasPoem);
                });

        holder.mainBtn.setOnClickListener(view -> {
            if (BookItem.hasPoem(bookID, poemImageItem.getPoemImageID())) {
                // Adding two poems and then removing one reports 1, 2 and then 1.
                this.totalSelected--;

                BookPoemItem.removePoemFromBook(bookID, poemImageItem.getPoemImageID());
                holder.selectedCon.setVisibility(View.GONE);

                this.callback.onPostTask(totalSelected);
            } else {
                this.totalSelected++;

                BookPoemItem.addPoemToBook(bookID, poemImageItem.getPoemImageID(), false);
                holder.selectedCon.setVisibility(View.VISIBLE);

                this.callback.onPostTask(totalSelected);
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.dataList.size();
    }
}
