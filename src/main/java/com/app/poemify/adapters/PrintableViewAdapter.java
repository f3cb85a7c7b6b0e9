/*
 * Lays out a book as a booklet: a cover page followed by one page for each poem image. The
 * constructor inserts a null at the front of the caller's list, and getItemViewType treats that
 * null as the cover, so every view-type decision depends on this entry. The cover is styled from
 * the BookItem: title, author, colors, fonts and a square cover image. Each later entry becomes a
 * page with the poem's title or text, its image and a page label.
 */
package com.app.poemify.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.app.poemify.R;
import com.app.poemify.customviews.BookletCoverItemViewHolder;
import com.app.poemify.customviews.BookletItemViewHolder;
import com.app.poemify.main.MainActivity;
import com.app.poemify.model.BookItem;
import com.app.poemify.model.PoemImageItem;
import com.app.poemify.utils.Utils;
import com.app.poemify.utils.UtilsText;

import java.util.ArrayList;

public class PrintableViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * After construction, index 0 holds null for the cover and every later entry is one page.
     */
    private ArrayList<PoemImageItem> dataList;
    private MainActivity activity;
    private BookItem bookItem;

    public interface CallBack {
        void onBookSelected(String bookTitle);
        void onCreateNewBook();
    }

    // Define view types
    private static final int TYPE_COVER = 0;
    /**
     * These are the only values getItemViewType returns, and onCreateViewHolder maps each one to
     * its layout.
     */
    private static final int TYPE_BOOK_PAGE = 1;


    // Provide a suitable constructor (depends on the kind of dataset)
    public PrintableViewAdapter(MainActivity activity, BookItem bookItem, ArrayList<PoemImageItem> dataList){
        // The list passed in is changed in place and grows by one; for example, 3 poem images
        // become 4 items.
        this.dataList = dataList;
        // A null entry at the front stands for the cover page
        this.dataList.add(0,null);
        this.bookItem = bookItem;
        this.activity = activity;
    }

    // Provide a direct reference to each of the views within a data item
    // Used to cache the views within the item layout for fast access
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View view) {
            super(view);
        }
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if(viewType == TYPE_COVER) {
            View view = LayoutInflater.from(activity).inflate(R.layout.booklet_cover_item, parent, false);
            return new BookletCoverItemViewHolder(view);
        }
        if(viewType == TYPE_BOOK_PAGE) {
            View view = LayoutInflater.from(activity).inflate(R.layout.booklet_item, parent, false);
            return new BookletItemViewHolder(view);
        }
        return new ViewHolder(null);
    }

    // Involves populating data into the item through ViewHolder
    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cover takes all of its content from bookItem, because its list entry is null.
        if (getItemViewType(position) == TYPE_COVER){
            BookletCoverItemViewHolder bookletCoverItemViewHolder = (BookletCoverItemViewHolder) holder;
            // Set title
            bookletCoverItemViewHolder.coverTitleTxt.setText(bookItem.getTitle());
            bookletCoverItemViewHolder.coverTitleTxt.setTextColor(bookItem.getTextColor());
            float titleSize = bookItem.getTitleSize();
            // TextView.setTextSize(float) is in sp. A size of zero or less leaves the layout's
            // size unchanged.
            if (titleSize > 0) bookletCoverItemViewHolder.coverTitleTxt.setTextSize(titleSize);
            bookletCoverItemViewHolder.coverTitleTxt.setTypeface(UtilsText.getFont(activity, bookItem.getTitleFont()));
            // Set author
            bookletCoverItemViewHolder.coverAuthorTxt.setText(bookItem.getAuthor());
            bookletCoverItemViewHolder.coverAuthorTxt.setTextColor(bookItem.getTextColor());
            float authorSize = bookItem.getAuthorSize();
            if (authorSize > 0) bookletCoverItemViewHolder.coverAuthorTxt.setTextSize(authorSize);
            bookletCoverItemViewHolder.coverAuthorTxt.setTypeface(UtilsText.getFont(activity, bookItem.getAuthorFont()));
            // Set background color
            bookletCoverItemViewHolder.mainCoverCon.setBackgroundColor(bookItem.getBackgroundColor());
            bookletCoverItemViewHolder.backCoverCon.setBackgroundColor(bookItem.getBackgroundColor());
            // Set image
            Utils.loadImage(bookletCoverItemViewHolder.coverImg, bookItem.getCoverImageURL());

            // Make image height equal to width
            bookletCoverItemViewHolder.coverImg.post(new Runnable() {
                @Override
                public void run() {
                    BookletCoverItemViewHolder bookletCoverItemViewHolderInner = (BookletCoverItemViewHolder) holder;
                    int width = bookletCoverItemViewHolderInner.coverImg.getWidth();
                    android.view.ViewGroup.LayoutParams layoutParams = bookletCoverItemViewHolderInner.coverImg.getLayoutParams();
                    layoutParams.height = width;
                    bookletCoverItemViewHolderInner.coverImg.setLayoutParams(layoutParams);
                }
            });

        } else if (getItemViewType(position) == TYPE_BOOK_PAGE){

            // Here position is at least 1, because index 0 is the null cover entry.
            PoemImageItem poemImageItem = dataList.get(position);
            // Set data if has title or not
            if(poemImageItem.hasTitle()) {
                BookletItemViewHolder bookletItemViewHolderInner = (BookletItemViewHolder) holder;
                bookletItemViewHolderInner.poemTitleTxt.setText(poemImageItem.getPoemTitle());
                bookletItemViewHolderInner.poemTxt.setText(poemImageItem.getPoemBody());
            } else {
                BookletItemViewHolder bookletItemViewHolderInner = (BookletItemViewHolder) holder;
                // The title is cleared so that a recycled holder does not keep the previous page's
                // title.
                bookletItemViewHolderInner.poemTitleTxt.setText("");
                bookletItemViewHolderInner.poemTxt.setText(poemImageItem.getPoemText());
            }
            // The label uses position + 1, so the first poem page, at position 1, reads "-2-",
            // with the cover counted as page 1.
            String pageIndex = "-"+(position+1)+"-";
            BookletItemViewHolder bookletItemViewHolderInner = (BookletItemViewHolder) holder;
            bookletItemViewHolderInner.pageIndexTxt.setText(pageIndex);
            Utils.loadImage(bookletItemViewHolderInner.bookImg, poemImageItem.getImageURL());
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Only the null cover entry gives TYPE_COVER, and every non-null entry is a page.
        return (dataList.get(position) == null ? TYPE_COVER : TYPE_BOOK_PAGE);
    }

    @Override public int getItemCount() {
        // The count includes the cover, so it is one more than the number of poem images.
        return dataList.size();
    }
}
