/*
 * Shows one book, loaded by ID from the fragment arguments, in one of three view modes, and lets
 * the user export it as a PDF, delete it or go back. go packs the book ID and the
 * openedFromMyBooks flag into a Bundle; init reads them, loads the BookItem asynchronously and
 * opens the classic view. The view buttons set currentViewType and swap the adapter on the shared
 * AdvancedRecyclerView, and export branches on currentViewType to collect pages. The back action
 * depends on the flag: false goes to LibraryFragment, true pops the back stack.
 */
package com.app.poemify.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.app.poemify.R;
import com.app.poemify.adapters.BookClassicViewAdapter;
import com.app.poemify.adapters.BookletViewAdapter;
import com.app.poemify.customviews.AdvancedRecyclerView;
import com.app.poemify.model.BookItem;
import com.app.poemify.model.UserItem;
import com.app.poemify.shortcuts.V;
import com.app.poemify.utils.LoadingView;
import com.app.poemify.utils.Utils;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BookFragment extends Fragment {

    private static final int ID = 15;
    /**
     * Argument keys shared by go, which writes them, and init, which reads them.
     */
    private static final String OPENED_FROM_MY_BOOK_TAG = "openedFromMyBooks";
    private static final String BOOK_ID = "bookID";

    /**
     * Values for currentViewType.
     */
    public static final int CLASSIC = 0;
    public static final int BOOKLET = 1;
    public static final int PRINTABLE = 2;

    public static final int MAX_BOOKS_PER_QUERY = 50;

    private MainActivity activity;
    private UserItem userItem;

    CardView classicSelectedCon, bookletSelectedCon, printableSelectedCon;

    AdvancedRecyclerView advancedRecyclerView;
    BookClassicViewAdapter bookClassicViewAdapter;
    BookletViewAdapter bookletViewAdapter;

    BookItem bookItem;
    /**
     * Starts as CLASSIC, and each of the three mode buttons overwrites it; onExportBookBtn
     * branches on it.
     */
    int currentViewType = CLASSIC;
    boolean openedFromMyBooks;
    /**
     * Container handed only to BookClassicViewAdapter when the classic view is built.
     */
    LinearLayout printingViewCon;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.book_fragment, container, false);
        activity = (MainActivity) getActivity();

        getViews(view);
        init();

        return view;
    }


    public static void go(MainActivity activity, String bookID, boolean openedFromMyBooks) {
        Bundle arguments = new Bundle();
        arguments.putString(BOOK_ID, bookID);
        arguments.putBoolean(OPENED_FROM_MY_BOOK_TAG, openedFromMyBooks);
        // The trailing 1 goes to showFragment as given; AccountFragment.go passes 0 in that
        // position.
        activity.showFragment(ID, arguments, 1);
    }

    private void onDeleteBookBtn() {
        // Deletes only when the user confirms and the book has loaded, then leaves through the
        // same route as the back button.
        Utils.showAlertMessage(activity, "Are you sure you want to delete this book?", "Delete", "No", choice -> {
            if (choice && bookItem != null) {
                bookItem.deleteBook();
                onBackBtn();
            }
        });
    }

    private void onExportBookBtn() {
        if(currentViewType == CLASSIC && bookClassicViewAdapter != null) {
            LoadingView loadingView = new LoadingView(activity);

            // The classic adapter supplies its page views through a callback; this loading view
            // covers that step, and getPDF then shows its own.
            bookClassicViewAdapter.getPagesViewList(poems -> {
                loadingView.destroy();
                getPDF(poems);
            });

        } else if(currentViewType == BOOKLET) {
            bookletViewAdapter.getPageViewsList();
        }

    }

    private void getPDF(ArrayList<View> pagesViewList) {
        LoadingView loadingView = new LoadingView(activity);

        String pdfTitle;

        // The title is cut to its first 20 characters. For example, "My Summer Poems Collection"
        // (26 characters) becomes "My Summer Poems Coll", and after the space replacement and
        // lowercasing the file is "my_summer_poems_coll.pdf".
        if(bookItem.getTitle().length() > 20) {
            pdfTitle = bookItem.getTitle().substring(0, 20);
        } else {
            pdfTitle = bookItem.getTitle();
        }

        String pdfFileName = (pdfTitle.replace(" ", "_") + ".pdf").toLowerCase();

        // Main-thread handler created up front, so the PDF callback can get back to the UI thread
        // from whichever thread calls it.
        Handler handler = new Handler(Looper.getMainLooper());

        // Single-use executor: calling shutdown right after execute lets the queued task finish
        // and then releases the thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            Utils.generatePDF(activity, pagesViewList, pdfFileName, pdfPath -> {

                handler.post(() -> {
                    loadingView.destroy();

                    // The share sheet opens 700 ms after the loading view is removed.
                    new Handler().postDelayed(() -> {
                        Utils.sharePdf(activity, pdfPath);
                    }, 700);
                });

            });
        });
        executor.shutdown();

    }

    /**
     * Needs the loaded book; a new adapter is created on each tap, so returning to this mode
     * rebuilds the classic pages.
     */
    private void showClassicView() {
        if (bookItem == null) return;
        currentViewType = CLASSIC;
        V.v(classicSelectedCon);
        V.h(bookletSelectedCon);
        V.h(printableSelectedCon);

        bookClassicViewAdapter = new BookClassicViewAdapter(activity, printingViewCon, bookItem, bookItem.getImagePoems());
        advancedRecyclerView.set(bookClassicViewAdapter, null, 1, false, -1);
    }

    private void showBookletBtn() {
        if (bookItem == null) return;
        currentViewType = BOOKLET;
        V.v(bookletSelectedCon);
        V.h(classicSelectedCon);
        V.h(printableSelectedCon);

        bookletViewAdapter = new BookletViewAdapter(activity, bookItem, bookItem.getImagePoems());
        advancedRecyclerView.set(bookletViewAdapter, null, 1, false, -1);
    }

    /**
     * Unlike the other two modes, this has no book check and leaves the list's current adapter in
     * place.
     */
    private void showPrintableBtn() {
        currentViewType = PRINTABLE;
        V.v(printableSelectedCon);
        V.h(bookletSelectedCon);
        V.h(classicSelectedCon);
    }

    private void onBackBtn() {
        // When opened from anywhere other than My Books, this returns to the library with true;
        // otherwise it pops the back stack.
        if (openedFromMyBooks == false) {
            LibraryFragment.go(activity, true);
        }
        else {
            activity.onBackPressed();
        }
    }


    private void init() {
        // Without arguments there is no book ID, so the screen reports a missing book and leaves.
        if (getArguments() == null) {
            Utils.showToast(activity, "Book not found");
            activity.onBackPressed();
            return;
        }

        String bookID = getArguments().getString(BOOK_ID);
        openedFromMyBooks = getArguments().getBoolean(OPENED_FROM_MY_BOOK_TAG);

        // The callback touches views directly, so it relies on getBookAsync calling back on the UI
        // thread. The book is stored before showClassicView, which returns early while bookItem is
        // null.
        BookItem.getBookAsync(activity, bookID, bookItem -> {
            if (bookItem == null) {
                Utils.showToast(activity, "Book not found");
                activity.onBackPressed();
                return;
            }

            this.bookItem = bookItem;
            showClassicView();
        });


    }

    private void getViews(View v) {
        advancedRecyclerView = v.findViewById(R.id.advancedRecyclerView);
        classicSelectedCon = v.findViewById(R.id.classicSelectedCon);
        bookletSelectedCon = v.findViewById(R.id.bookletSelectedCon);
        printableSelectedCon = v.findViewById(R.id.printableSelectedCon);
        printingViewCon = v.findViewById(R.id.printingViewCon);

        v.findViewById(R.id.deleteBookBtn).setOnClickListener(view -> onDeleteBookBtn());
        v.findViewById(R.id.exportBookBtn).setOnClickListener(view -> onExportBookBtn());
        v.findViewById(R.id.backBtn).setOnClickListener(view -> onBackBtn());
        v.findViewById(R.id.classicBtn).setOnClickListener(view -> showClassicView());
        v.findViewById(R.id.bookletBtn).setOnClickListener(view -> showBookletBtn());
        v.findViewById(R.id.printableBtn).setOnClickListener(view -> showPrintableBtn());
    }

    private void onEditBookBtn() {}

}
