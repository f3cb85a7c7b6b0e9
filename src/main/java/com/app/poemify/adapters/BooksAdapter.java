/*
 * Shows the user's books in a RecyclerView, with a null entry standing for a "create new book"
 * tile. Each book card shows its title, author, colours, fonts and cover image, and clicks are
 * reported through CallBack. Default text sizes are taken once from the first inflated book
 * layout. They are put back whenever a book has no size of its own, so recycled cards don't keep
 * the previous book's sizes.
 */
package com.app.poemify.adapters;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.poemify.R;
import com.app.poemify.customviews.BookItemViewHolder;
import com.app.poemify.customviews.NewBookItemViewHolder;
import com.app.poemify.main.MainActivity;
import com.app.poemify.model.BookItem;
import com.app.poemify.utils.Utils;
import com.app.poemify.utils.UtilsText;

import java.util.ArrayList;

public class BooksAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private ArrayList<BookItem> dataList;
    private MainActivity activity;
    private CallBack callBack;
    /**
     * Pixel sizes read from the layout; -1 means no book card has been inflated yet.
     */
    private float defaultTitleSize = -1f, defaultAuthorSize = -1f;

    public BooksAdapter(MainActivity activity, ArrayList<BookItem> dataList, CallBack callBack) {
        this.dataList = dataList;
        this.activity = activity;
        this.callBack = callBack;
    }


    private static final int TYPE_CREATE_NEW = 0;
    private static final int TYPE_BOOK = 1;


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_CREATE_NEW) {
            View createNewView = LayoutInflater.from(activity).inflate(R.layout.create_new_book_item, parent, false);
            return new NewBookItemViewHolder(createNewView);
        } else if (viewType == TYPE_BOOK) {
            View bookView = LayoutInflater.from(activity).inflate(R.layout.book_item, parent, false);
            BookItemViewHolder bookItemViewHolder = new BookItemViewHolder(bookView);
            // Remember the layout's default text sizes (in pixels) for books without their own
            if (defaultTitleSize < 0f) {
                defaultTitleSize = bookItemViewHolder.bookTitle.getTextSize();
                defaultAuthorSize = bookItemViewHolder.authorTitle.getTextSize();
            }
            return bookItemViewHolder;
        }
        //dummy
        return new ViewHolder(null);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int pos) {
        // The tile and each book only report clicks; what happens next is up to CallBack.
        if (getItemViewType(pos) == TYPE_CREATE_NEW) {
            ((NewBookItemViewHolder) holder).mainBtn.setOnClickListener(v -> {
                callBack.onCreateNewBook();
            });
        } else if (getItemViewType(pos) == TYPE_BOOK) {
            ((BookItemViewHolder) holder).mainBtn.setOnClickListener(v -> {
                // Reads the list at click time using the pos captured at bind time.
                BookItem b = dataList.get(pos);
                callBack.onBookSelected(b.getBookID());
            });
            BookItem item = dataList.get(pos);
            TextView bookTitle = ((BookItemViewHolder) holder).bookTitle;
            bookTitle.setText(item.getTitle());
            bookTitle.setTextColor(item.getTextColor());
            // Custom sizes are in sp; with none, the stored pixel default is restored, for example
            // 42 px read from the layout is put back as 42 px.
            if (item.getTitleSize() > 0) bookTitle.setTextSize(item.getTitleSize());
            else bookTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTitleSize);

            bookTitle.setTypeface(UtilsText.getFont(activity, item.getTitleFont()));

            TextView authorTitle = ((BookItemViewHolder) holder).authorTitle;
            authorTitle.setText(item.getAuthor());
            authorTitle.setTextColor(item.getTextColor());
            if (item.getAuthorSize() > 0) authorTitle.setTextSize(item.getAuthorSize());
            else authorTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultAuthorSize);

            authorTitle.setTypeface(UtilsText.getFont(activity, item.getAuthorFont()));

            ((BookItemViewHolder) holder).bookItemCon.setCardBackgroundColor(item.getBackgroundColor());
            Utils.loadImage(((BookItemViewHolder) holder).bookImg, item.getCoverImageURL());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Any position holding null becomes the create-new tile; all others are books.
        return dataList.get(position) == null ? TYPE_CREATE_NEW : TYPE_BOOK;
    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Implemented by the screen that owns the list. onBookSelected receives the clicked book's ID,
     * and onCreateNewBook fires for the null tile.
     */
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
