/*
 * Shows each saved poem image as a card. The image is loaded and the next item's image is
 * prefetched, and the poem text is drawn over it with its own color, size, font, alignment and
 * relative position. Five buttons share, save, copy, delete or add the image to a book.
 * onCreateViewHolder records the layout's default text size once, and onBindViewHolder falls back
 * to it, so a recycled holder does not keep an earlier item's size. Deleting removes the item from
 * the list the caller passed in and redraws the whole list.
 */
package com.app.poemify.adapters;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.app.poemify.R;
import com.app.poemify.customviews.ImagifyItemViewHolder;
import com.app.poemify.helper.AddPoemToBookViewHelper;
import com.app.poemify.helper.ShareContentOptionsViewHelper;
import com.app.poemify.interfaces.PostTaskListener;
import com.app.poemify.main.CreateBookFragment;
import com.app.poemify.main.MainActivity;
import com.app.poemify.main.MyBooksFragment;
import com.app.poemify.model.BookItem;
import com.app.poemify.model.PoemImageItem;
import com.app.poemify.model.PoemItem;
import com.app.poemify.model.PostItem;
import com.app.poemify.model.UserItem;
import com.app.poemify.shortcuts.S;
import com.app.poemify.utils.Permissions;
import com.app.poemify.utils.Print;
import com.app.poemify.utils.Utils;
import com.app.poemify.utils.UtilsStorage;
import com.app.poemify.utils.UtilsText;

import java.util.ArrayList;

public class ImagifyViewAdapter extends RecyclerView.Adapter<ImagifyItemViewHolder> {

    private ArrayList<PoemImageItem> dataList;
    private MainActivity activity;
    private PostTaskListener<PoemItem> callback;
    /**
     * Negative means no size has been captured yet. It is filled from the first inflated holder
     * and read whenever an item has no text size of its own.
     */
    private float defaultTextSize = -1f;

    public ImagifyViewAdapter(MainActivity activity, ArrayList<PoemImageItem> dataList, PostTaskListener<PoemItem> callback){
        this.dataList = dataList;
        this.activity = activity;
        this.callback = callback;
    }

    @Override public ImagifyItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the custom layout
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.imagify_view_item, parent, false);
        ImagifyItemViewHolder holder = new ImagifyItemViewHolder(view);
        // Remember the layout's default text size (in pixels) from the first inflated item
        if (defaultTextSize < 0f) defaultTextSize = holder.imagePoemTxt.getTextSize();
        return holder;
    }

    @Override public void onBindViewHolder(ImagifyItemViewHolder holder, int position) {

        Print.e("ImagifyViewAdapter position: "+position);
        PoemImageItem poemImageItem = dataList.get(position);

        Utils.loadImage(holder.imageView, poemImageItem.getImageURL());
        // Prefetch next image
        if(position < this.dataList.size()-1) {
            // The last position has no next item, so nothing is prefetched for it; with 5 items,
            // positions 0 to 3 prefetch and position 4 does not.
            PoemImageItem nextPoemImageItem = this.dataList.get(position+1);
            Utils.prefetchImage(nextPoemImageItem.getImageURL(), success -> { });
        }


        // attach text and color to holder
        holder.imagePoemTxt.setText(poemImageItem.getClearedPoemText());
        // The stored background color is wrapped in a drawable and set on the text container
        // behind the poem text, not on the image.
        ColorDrawable drawable = new ColorDrawable(poemImageItem.getBackgroundColor());
        holder.imagePoemTxtCon.setBackground(drawable);
        if (poemImageItem.getTextSize() > 0f) {
            // convert pixel to sp // sp = pixel/scale
            float scale = activity.getResources().getDisplayMetrics().scaledDensity;
            // The stored size is in pixels; for example 48 px at a scaledDensity of 3 gives 16 sp,
            // which becomes 15.5 sp after the next line.
            float spSize = poemImageItem.getTextSize()/scale;
            // In order not to get cuttoff text
            spSize = spSize - 0.5f;
            holder.imagePoemTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP,spSize );
        } else {
            // A size of zero or less restores the pixel size captured in onCreateViewHolder, so a
            // recycled holder drops a size set for an earlier item.
            holder.imagePoemTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize);
        }
        holder.imagePoemTxt.setTypeface(UtilsText.getFont(activity, poemImageItem.getTextFont()));
        holder.imagePoemTxt.setTextColor(poemImageItem.getTextColor());

        // Codes 2, 3 and 4 map to start, end and center. Any other value changes nothing, so the
        // holder keeps the alignment it already had.
        switch (poemImageItem.getTextAlignment()){
            case 2:
                holder.imagePoemTxt.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                holder.imagePoemTxt.setGravity(Gravity.START);
                break;
            case 3:
                holder.imagePoemTxt.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
                holder.imagePoemTxt.setGravity(Gravity.END);
                break;
            case 4:
                holder.imagePoemTxt.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                holder.imagePoemTxt.setGravity(Gravity.CENTER);
                break;
        }

        // Set position
        Print.e("imagePoemTxtCon x: "+poemImageItem.getParentWidth()+ " y: "+ poemImageItem.getParentHeight());
        // Set the position if available
        if (poemImageItem.getX() >= 0 && poemImageItem.getY() >= 0 && poemImageItem.getX() <= 1 && poemImageItem.getY() <= 1) {
            // x and y are fractions of the parent's width and height, from 0 to 1. A value outside
            // that range on either axis counts as having no stored position.
            float x = poemImageItem.getX();
            float y = poemImageItem.getY();
            // Use holder.view.post because this code depends on the layout having finished and the size being calculated
            holder.imagePoemTxtCon.post(() -> { float newX = (((View) holder.imagePoemTxtCon.getParent()).getWidth()*x);
                float newY = (((View) holder.imagePoemTxtCon.getParent()).getHeight()*y);
                Print.e("newX: "+newX + " newY: "+ newY);
                holder.imagePoemTxtCon.setX(newX);
                holder.imagePoemTxtCon.setY(newY);
            });
        } else {
            // Return to the layout's default placement
            holder.imagePoemTxtCon.post(() -> {
                // Zeroing the translation undoes any setX or setY from an earlier bind of this
                // recycled holder, so the container goes back to where layout placed it.
                holder.imagePoemTxtCon.setTranslationX(0f);
                holder.imagePoemTxtCon.setTranslationY(0f);
            });
        }

        // Listeners are replaced on every bind, so a recycled holder acts on the item bound now.
        // Share and save take the card view so that it is captured as drawn.
        holder.shareBtn.setOnClickListener(view -> onShareBtn(holder.imageContainer, poemImageItem.getPoemImageID()));
        holder.saveBtn.setOnClickListener(view -> onSaveBtn(holder.imageContainer));
        holder.copyTextBtn.setOnClickListener(view -> onCopyTextBtn(poemImageItem));
        holder.deleteBtn.setOnClickListener(view -> onDeleteBtn(poemImageItem));
        holder.addToBookBtn.setOnClickListener(view -> onAddToBookBtn(poemImageItem));

    }

    /**
     * Books are fetched asynchronously. With none, an alert offers to create one, which opens the
     * create screen only if a user exists and canCreateBook allows it. Otherwise the picker gets
     * the image's ID, and a non-null result shows a confirmation toast.
     */
    private void onAddToBookBtn(PoemImageItem poemImageItem) {
        BookItem.getBooks(activity, bookList -> {
            // If there are no books
            if(bookList.isEmpty()){
                String createBook = S.t(activity,R.string.create_book);
                String close = S.t(activity, R.string.close);
                Utils.showAlertMessage(activity, R.string.no_books, createBook, close, go -> {
                    if(go) {
                        UserItem userItem = UserItem.getUser();
                        if (userItem == null) return;
                        if(!MyBooksFragment.canCreateBook(activity, userItem)) return;

                        // go to create book fragment
                        CreateBookFragment.go(activity);
                    }
                });
            } else {
                AddPoemToBookViewHelper.show(activity, poemImageItem.getPoemImageID(), bookList1 -> {
                    if(bookList1 != null){
                        Utils.showToast(activity,R.string.added_to_book);
                    }
                });
            }
        });

    }

    private void onDeleteBtn(PoemImageItem poemImageItem) {
        Utils.showAlertMessage(activity, R.string.delete_poem_confirmation, S.t(activity, R.string.yes), S.t(activity, R.string.no), delete -> {
            if(!delete){
                return;
            }
            // The stored item is deleted first. It is then removed from the list by object
            // equality, and the whole list is redrawn because no position is tracked here.
            poemImageItem.delete();
            dataList.remove(poemImageItem);
            notifyDataSetChanged();
        });
    }

    /**
     * Publishing only needs the image's ID. Every other option captures the card view passed from
     * the bound holder.
     */
    private void onShareBtn(CardView cardView, String poemImageID) {
        ShareContentOptionsViewHelper.show(activity, option -> {
                // Publishing on Poemify posts by the image's ID, and any other option shares a
                // bitmap of the card as it is currently drawn, text overlay included.
                if (option == ShareContentOptionsViewHelper.OPTION_PUBLISH_ON_POEMIFY) {
                    PostItem.post(activity, poemImageID, PostItem.POST_TYPE_POEM_IMAGE, 0);
                } else {
                    Bitmap bitmap = UtilsStorage.getBitmapFromCardView(cardView);
                    /// Share Screen shot to social media
                    Utils.shareImageToSocialMedia(activity, bitmap);
            }
        });
    }

    private void onSaveBtn(CardView cardView) {
        // Check write permissions
        Permissions.getWritePermission(activity, writePermissionResult -> {
            // If write permission is refused, an error toast is shown and nothing is saved. If it
            // is granted, the card is saved and the result of the save is ignored.
            if (!writePermissionResult) {
                Utils.showToast(activity, R.string.image_saved_error);
                return;
            }
            UtilsStorage.saveCardViewAsImage(activity, cardView, true, success ->{} );
        });
    }

    private void onCopyTextBtn(PoemImageItem poemImageItem) {
        // Copy to clipboard
        Utils.copyTextToClipboard(activity, poemImageItem.getClearedPoemText());
        Utils.showToast(activity, R.string.copied_to_clipboard);
    }


    @Override public int getItemCount() {
        // The count follows the caller's list, which onDeleteBtn changes in place.
        return dataList.size();
    }
}
