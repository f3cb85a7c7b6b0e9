/*
 * Lays out a booklet: a cover followed by one page per poem, each page showing the poem text, a
 * centred page number and an image. getPageViewsList fills detached views for every page in one
 * synchronous pass, while the RecyclerView methods bind the same layouts on demand. Both paths
 * share setCover and setBookPage. A null entry in dataList is treated as the cover by
 * getItemViewType, but getPageViewsList builds its own cover and hands every entry to setBookPage.
 */
package com.app.poemify.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

public class BookletViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private ArrayList<PoemImageItem> dataList;
    private BookItem bookItem;
    private MainActivity activity;

    public BookletViewAdapter(MainActivity activity, BookItem bookItem, ArrayList<PoemImageItem> dataList) {
        this.dataList = dataList;
        this.bookItem = bookItem;
        this.activity = activity;
    }

    /**
     * Returns the cover view first and then one view per list entry, in list order. The views are
     * inflated without a parent and are not attached here.
     */
    public ArrayList<View> getPageViewsList() {
        ArrayList<View> pagesArrayList = new ArrayList<>();

        View bookCoverView = LayoutInflater.from(activity)
                .inflate(R.layout.booklet_cover_item, null);
        BookletCoverItemViewHolder bookletCoverItemViewHolder = new BookletCoverItemViewHolder(bookCoverView);
        setCover(bookletCoverItemViewHolder);

        pagesArrayList.add(bookCoverView);

        // Each entry is cast and filled as a poem page; the cover was already added above.
        for (PoemImageItem poemImageItem : dataList) {
            View bookPageView = LayoutInflater.from(activity)
                    .inflate(R.layout.booklet_item, null);
            BookletItemViewHolder bookletItemViewHolder = new BookletItemViewHolder(bookPageView);
            setBookPage(bookletItemViewHolder, poemImageItem);
            pagesArrayList.add(bookPageView);
        }

        return pagesArrayList;
    }


    private static final int TYPE_COVER = 0;
    private static final int TYPE_BOOK_PAGE = 1;


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_COVER) {
            View coverView = LayoutInflater.from(activity).inflate(R.layout.booklet_cover_item, parent, false);
            return new BookletCoverItemViewHolder(coverView);
        } else if (viewType == TYPE_BOOK_PAGE) {
            View bookPageView = LayoutInflater.from(activity).inflate(R.layout.booklet_item, parent, false);
            return new BookletItemViewHolder(bookPageView);
        }
        //dummy
        return new ViewHolder(null);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int pos) {
        // The view type is recomputed from the entry, so a null at pos always binds as the cover.
        if (getItemViewType(pos) == TYPE_COVER) {
            setCover(holder);
        } else if (getItemViewType(pos) == TYPE_BOOK_PAGE) {
            PoemImageItem poemImageItem = dataList.get(pos);
            setBookPage(holder, poemImageItem);
        }
    }

    private void setBookPage(RecyclerView.ViewHolder holder, PoemImageItem poemImageItem) {
        // Poems with a title show the title and body separately; otherwise the title is blanked,
        // so a reused holder shows no stale title, and the whole cleaned text is shown.
        if (poemImageItem.hasTitle()) {
            ((BookletItemViewHolder) holder).poemTitleTxt.setText(poemImageItem.getPoemTitle());
            ((BookletItemViewHolder) holder).poemTxt.setText(poemImageItem.getPoemBody());

        } else {
            ((BookletItemViewHolder) holder).poemTitleTxt.setText("");
            ((BookletItemViewHolder) holder).poemTxt.setText(poemImageItem.getClearedPoemText());
        }

        // The number comes from the item's list position plus one, so the item at index 2 shows
        // "-3-". Entries that compare equal all get the number of the first one.
        String pageIndexStr = "-" + (dataList.indexOf(poemImageItem) + 1) + "-";
        ((BookletItemViewHolder) holder).pageIndexTxt.setText(pageIndexStr);
        Utils.loadImage(((BookletItemViewHolder) holder).bookImg, poemImageItem.getImageURL());
    }

    /**
     * Title and author sizes go through setTextSize(float), which uses sp, and apply only when
     * positive. The front and back covers share the book's background colour.
     */
    private void setCover(RecyclerView.ViewHolder holder) {
        TextView mainPageTitleTxt = ((BookletCoverItemViewHolder) holder).coverTitleTxt;
        mainPageTitleTxt.setText(bookItem.getTitle());
        mainPageTitleTxt.setTextColor(bookItem.getTextColor());
        if (bookItem.getTitleSize() > 0)
            mainPageTitleTxt.setTextSize(bookItem.getTitleSize());

        mainPageTitleTxt.setTypeface(UtilsText.getFont(activity, bookItem.getTitleFont()));

        TextView mainPageAuthorTxt = ((BookletCoverItemViewHolder) holder).coverAuthorTxt;
        mainPageAuthorTxt.setText(bookItem.getAuthor());
        mainPageAuthorTxt.setTextColor(bookItem.getTextColor());
        if (bookItem.getAuthorSize() > 0)
            mainPageAuthorTxt.setTextSize(bookItem.getAuthorSize());

        mainPageAuthorTxt.setTypeface(UtilsText.getFont(activity, bookItem.getAuthorFont()));

        ((BookletCoverItemViewHolder) holder).mainCoverCon.setBackgroundColor(bookItem.getBackgroundColor());
        ((BookletCoverItemViewHolder) holder).backCoverCon.setBackgroundColor(bookItem.getBackgroundColor());
        Utils.loadImage(((BookletCoverItemViewHolder) holder).coverImg, bookItem.getCoverImageURL());
        // make the cover image square once its width is known
        ((BookletCoverItemViewHolder) holder).coverImg.post(() -> {
            int coverImgWidth = ((BookletCoverItemViewHolder) holder).coverImg.getWidth();
            ViewGroup.LayoutParams params = ((BookletCoverItemViewHolder) holder).coverImg.getLayoutParams();
            // Making the height equal the measured width gives a square image; a width of 600 px
            // yields a height of 600 px.
            params.height = coverImgWidth;
            ((BookletCoverItemViewHolder) holder).coverImg.setLayoutParams(params);
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Null marks the cover; any other entry is a poem page.
        return dataList.get(position) == null ? TYPE_COVER : TYPE_BOOK_PAGE;
    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public interface CallBack {
        void onBookSelected(String bookId);

        void onCreateNewBook();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ViewHolder(View view) {
            super(view);

        }
    }


}
