/*
 * Renders a book as a cover followed by one page per poem, both as a RecyclerView list and as
 * standalone views collected for printing. The constructor inserts a null at position 0, and every
 * method treats a null entry as the cover and any other entry as a poem page. getPagesViewList
 * attaches each view to printingViewCon, waits for it to be laid out, fills it, and waits for its
 * image to finish loading before building the next one. setCover and setBookPage do the filling
 * for both paths; a null listener means the image loads without a completion callback.
 */
package com.app.poemify.adapters;

import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.poemify.R;
import com.app.poemify.customviews.BookClassicCoverViewHolder;
import com.app.poemify.customviews.BookClassicViewHolder;
import com.app.poemify.interfaces.PostTaskListener;
import com.app.poemify.main.MainActivity;
import com.app.poemify.model.BookItem;
import com.app.poemify.model.PoemImageItem;
import com.app.poemify.shortcuts.V;
import com.app.poemify.utils.Print;
import com.app.poemify.utils.Utils;
import com.app.poemify.utils.UtilsText;

import java.util.ArrayList;
import java.util.HashMap;

public class BookClassicViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Shared with the caller; after construction index 0 is the null cover marker and indices 1..n
     * hold the poems.
     */
    private final ArrayList<PoemImageItem> dataList;
    private BookItem bookItem;
    private final MainActivity activity;

    /**
     * Views built for printing are added here so they get a real layout pass before their size or
     * position is read.
     */
    private LinearLayout printingViewCon;

    private HashMap<Integer, View> viewIndexMap = new HashMap<>();
    /**
     * Holds -1 until onCreateViewHolder inflates a first page; views built by getPagesViewList
     * never set it.
     */
    private float defaultTextSize = -1f;

    public BookClassicViewAdapter(MainActivity activity, LinearLayout printingViewCon, BookItem bookItem, ArrayList<PoemImageItem> dataList) {
        this.dataList = dataList;
        this.printingViewCon = printingViewCon;
        this.activity = activity;
        this.bookItem = bookItem;
        // Modifies the caller's list itself: it grows by one and each poem moves up one index, so
        // a poem at 0 is now at 1.
        dataList.add(0, null);
    }

    /**
     * Builds the cover, then each poem page in order, one at a time, and hands the finished list
     * to postTaskListener. Each view stays attached to printingViewCon.
     */
    public void getPagesViewList(final PostTaskListener<ArrayList<View>> postTaskListener) {
        ArrayList<View> pagesArrayList = new ArrayList<>();

        V.v(printingViewCon);

        //add cover
        View coverView = View.inflate(activity, R.layout.book_classic_view_cover_item, null);
        View a4PageLayout = View.inflate(activity, R.layout.a4_layout_center_view, null);
        FrameLayout pageView = a4PageLayout.findViewById(R.id.mainCon);
        printingViewCon.addView(coverView);


        // post defers filling until the cover has been attached and laid out.
        coverView.post(() -> {
            // The continuation is sent to the UI thread because it adds views to printingViewCon.
            setCover(new BookClassicCoverViewHolder(coverView), imagesPageResult -> activity.runOnUiThread(() -> {
                pagesArrayList.add(coverView);

                // Starts at 1 because index 0 is the cover placeholder.
                getBookPage(pagesArrayList, postTaskListener, 1);

            }));
        });
    }

    /**
     * Recursive step: fills the page at postion, waits for its image, then moves on to postion + 1
     * or delivers the list.
     */
    private void getBookPage(ArrayList<View> pagesArrayList, final PostTaskListener<ArrayList<View>> postTaskListener, int postion) {
        Print.e("getBookPage index: " + postion + " size: " + dataList.size());
        PoemImageItem poemImageItem = dataList.get(postion);
        Print.e("getBookPage poemImageItem getPoemText: " + poemImageItem.getClearedPoemText());

        View coverView = View.inflate(activity, R.layout.book_classic_view_item, null);
        View a4PageLayout = View.inflate(activity, R.layout.a4_layout_center_view, null);
        FrameLayout pageView = a4PageLayout.findViewById(R.id.mainCon);
        printingViewCon.addView(coverView);

        coverView.post(() -> {
            setBookPage(new BookClassicViewHolder(coverView), poemImageItem, imagesPageResult -> activity.runOnUiThread(() -> {
                pagesArrayList.add(coverView);
                // With a size of 4 (cover plus three poems), pages 1, 2 and 3 are built, and after
                // page 3 the listener receives 4 views.
                if (postion < dataList.size() - 1) {
                    getBookPage(pagesArrayList, postTaskListener, postion + 1);
                } else {
                    postTaskListener.onPostTask(pagesArrayList);
                }

            }));
        });

    }


    private static final int TYPE_COVER = 0;
    private static final int TYPE_BOOK_PAGE = 1;


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_COVER) {
            View coverView = LayoutInflater.from(activity).inflate(R.layout.book_classic_view_cover_item, parent, false);
            return new BookClassicCoverViewHolder(coverView);
        } else if (viewType == TYPE_BOOK_PAGE) {
            View bookPageView = LayoutInflater.from(activity).inflate(R.layout.book_classic_view_item, parent, false);
            BookClassicViewHolder bookClassicViewHolder = new BookClassicViewHolder(bookPageView);
            // Remember the layout's default text size (in pixels) from the first inflated page
            if (defaultTextSize < 0f) defaultTextSize = bookClassicViewHolder.imagePoemTxt.getTextSize();
            return bookClassicViewHolder;
        }
        //dummy
        return new ViewHolder(null);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int pos) {
        // Binding passes a null listener, so images load without a completion callback.
        if (getItemViewType(pos) == TYPE_COVER) {
            setCover(holder, null);
        } else if (getItemViewType(pos) == TYPE_BOOK_PAGE) {
            PoemImageItem poemImageItem = dataList.get(pos);
            setBookPage(holder, poemImageItem, null);
        }
    }

    /**
     * Applies text, colours, font, alignment, position and image to a page. Every property is set
     * on each call because RecyclerView reuses holders across poems.
     */
    private void setBookPage(RecyclerView.ViewHolder holder, PoemImageItem poemImageItem, final PostTaskListener<Boolean> postTaskListener) {
        BookClassicViewHolder bookClassicViewHolder = (BookClassicViewHolder) holder;

        bookClassicViewHolder.imagePoemTxt.setText(poemImageItem.getClearedPoemText());
        ColorDrawable drw = new ColorDrawable(poemImageItem.getBackgroundColor());
        bookClassicViewHolder.imagePoemTxtCon.setBackground(drw);

        // The stored size is turned into sp and shrunk slightly: a stored 48 at scaledDensity 3
        // gives 48 / 3 - 0.5 = 15.5 sp.
        if (poemImageItem.getTextSize() > 0) {
            float textSize = (poemImageItem.getTextSize() / activity.getResources().getDisplayMetrics().scaledDensity) - 0.5F;
            bookClassicViewHolder.imagePoemTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        } else if (defaultTextSize > 0f) {
            bookClassicViewHolder.imagePoemTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize);
        }
        bookClassicViewHolder.imagePoemTxt.setTypeface(UtilsText.getFont(activity, poemImageItem.getTextFont()));
        bookClassicViewHolder.imagePoemTxt.setTextColor(poemImageItem.getTextColor());
        // Any other alignment value leaves the alignment and gravity from the holder's previous
        // bind.
        switch (poemImageItem.getTextAlignment()) {
            case View.TEXT_ALIGNMENT_CENTER:
                bookClassicViewHolder.imagePoemTxt.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                bookClassicViewHolder.imagePoemTxt.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                break;
            case View.TEXT_ALIGNMENT_TEXT_START:
                bookClassicViewHolder.imagePoemTxt.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                bookClassicViewHolder.imagePoemTxt.setGravity(Gravity.START);
                break;
            case View.TEXT_ALIGNMENT_TEXT_END:
                bookClassicViewHolder.imagePoemTxt.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
                bookClassicViewHolder.imagePoemTxt.setGravity(Gravity.END);
                break;
        }

        // x and y are fractions of the parent's size; values outside 0..1 on either axis fall back
        // to the default placement.
        if (poemImageItem.getX() >= 0 && poemImageItem.getY() >= 0 && poemImageItem.getX() <= 1 && poemImageItem.getY() <= 1) {
            final float x = poemImageItem.getX();
            final float y = poemImageItem.getY();
            // Posted so the parent has its measured size; a parent 1000 wide and 1400 tall with x
            // 0.25 and y 0.5 puts the text box at 250, 700.
            bookClassicViewHolder.imagePoemTxtCon.post(() -> {
                BookClassicViewHolder bookClassicViewHolder1 = (BookClassicViewHolder) holder;
                float newX = (((View) bookClassicViewHolder1.imagePoemTxtCon.getParent()).getWidth()) * x;
                float newY = (((View) bookClassicViewHolder1.imagePoemTxtCon.getParent()).getHeight()) * y;

                Print.e("newX: " + newX + " newY: " + newY);

                bookClassicViewHolder1.imagePoemTxtCon.setX(newX);
                bookClassicViewHolder1.imagePoemTxtCon.setY(newY);
            });
        } else {
            // Return to the layout's default placement
            bookClassicViewHolder.imagePoemTxtCon.post(() -> {
                // setX and setY work through the translation, so zeroing it undoes a position left
                // by an earlier bind.
                bookClassicViewHolder.imagePoemTxtCon.setTranslationX(0f);
                bookClassicViewHolder.imagePoemTxtCon.setTranslationY(0f);
            });
        }


        // Only the print path passes a listener; getBookPage relies on it to continue the chain.
        if (postTaskListener == null)
            Utils.loadImage(bookClassicViewHolder.imageView, poemImageItem.getImageURL());
        else
            Utils.loadImage(activity, bookClassicViewHolder.imageView, poemImageItem.getImageURL(), postTaskListener);
    }

    /**
     * Title and author sizes are in sp and are applied only when positive; otherwise the view
     * keeps its current size.
     */
    private void setCover(RecyclerView.ViewHolder holder, PostTaskListener<Boolean> postTaskListener) {
        BookClassicCoverViewHolder classicCoverViewHolder = (BookClassicCoverViewHolder) holder;
        TextView mainPageTitleTxt = classicCoverViewHolder.coverTitleTxt;
        mainPageTitleTxt.setText(bookItem.getTitle());
        mainPageTitleTxt.setTextColor(bookItem.getTextColor());
        if (bookItem.getTitleSize() > 0)
            mainPageTitleTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, bookItem.getTitleSize());

        mainPageTitleTxt.setTypeface(UtilsText.getFont(activity, bookItem.getTitleFont()));

        TextView mainPageAuthorTxt = classicCoverViewHolder.coverAuthorTxt;
        mainPageAuthorTxt.setText(bookItem.getAuthor());
        mainPageAuthorTxt.setTextColor(bookItem.getTextColor());
        if (bookItem.getAuthorSize() > 0)
            mainPageAuthorTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, bookItem.getAuthorSize());

        mainPageAuthorTxt.setTypeface(UtilsText.getFont(activity, bookItem.getAuthorFont()));

        classicCoverViewHolder.mainCoverCon.setBackgroundColor(bookItem.getBackgroundColor());
        if (postTaskListener == null)
            Utils.loadImage(classicCoverViewHolder.coverImg, bookItem.getCoverImageURL());
        else
            Utils.loadImage(activity, classicCoverViewHolder.coverImg, bookItem.getCoverImageURL(), postTaskListener);
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is the cover; with the constructor's insert, only position 0 is one.
        return dataList.get(position) == null ? TYPE_COVER : TYPE_BOOK_PAGE;
    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ViewHolder(View view) {
            super(view);

        }
    }


}
