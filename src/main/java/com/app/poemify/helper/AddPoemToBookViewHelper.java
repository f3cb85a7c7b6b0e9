package com.app.poemify.helper;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.app.poemify.R;
import com.app.poemify.adapters.BooksAdapter;
import com.app.poemify.customviews.AdvancedRecyclerView;
import com.app.poemify.interfaces.PostTaskListener;
import com.app.poemify.main.MainActivity;
import com.app.poemify.model.BookItem;
import com.app.poemify.model.BookPoemItem;
import com.app.poemify.utils.Anims;
import com.app.poemify.utils.Utils;

public class AddPoemToBookViewHelper {


    /*
    What does this class do:
    1) Allows user to select a book to add the poem to it.
       If the selected book already contains the same poem then shows a poem already exists dialogue
       Otherwise invokes the post task listener with the selected book and adds the poem to it

    2) or close this view without selecting book

     */

    public static void show(MainActivity activity, String poemID, PostTaskListener<String> postTaskListener) {

        final ViewGroup container = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        final View layout = View.inflate(activity, R.layout.add_poem_to_book, null);
        container.addView(layout);

        final RelativeLayout mainCon = layout.findViewById(R.id.mainCon);
        mainCon.setVisibility(View.GONE);
        Anims.on(mainCon).slideInUp();

        final AdvancedRecyclerView recyclerView = layout.findViewById(R.id.advancedRecyclerView);

        // The adapter is built only once the books are loaded. Until then the list stays empty.
        BookItem.getBooks(activity, books -> {
            BooksAdapter adapter = new BooksAdapter(activity, books, new BooksAdapter.CallBack() {
                @Override
                public void onBookSelected(String bookTitle) {

                    //If the book already contains this poem
                    if(BookItem.hasPoem(bookTitle, poemID)) {
                        Utils.showAlertMessage(activity, R.string.poem_already_exists);
                        return;
                    }

                    // The listener gets the book title before the poem is added, and the overlay
                    // closes after that.
                    postTaskListener.onPostTask(bookTitle);
                    BookPoemItem.addPoemToBook(bookTitle, poemID, true);
                    close(container, layout, mainCon);
                }

                @Override
                public void onCreateNewBook() {
                }
            });

            recyclerView.set(adapter, null, 1, false, 2);
        });


        layout.findViewById(R.id.closeBtn).setOnClickListener(v -> {
            // A null result means the overlay was dismissed without choosing a book.
            postTaskListener.onPostTask(null);
            close(container, layout, mainCon);
        });

    }

    private static void close(final ViewGroup container, final View layout, final RelativeLayout mainCon) {
        Anims.on(mainCon).slideOutDown();
        // Removed after 400 ms so the slide-out animation can finish.
        new Handler().postDelayed(() -> container.removeView(layout), 400);
    }
}
