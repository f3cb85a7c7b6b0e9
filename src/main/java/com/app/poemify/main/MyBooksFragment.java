/*
 * Lists the user's books in a recycler and gates book creation. onCreateView inflates the layout,
 * binds views and listeners in getViews, then init loads the user and books, so getViews must run
 * first because init toggles the views it binds. init shows the user's own books, or falls back to
 * getLatestBooks when there are none, and swaps between the recycler and the empty-state text. The
 * create button runs onCreateNewBook, which applies canCreateBook and then requires enough poem
 * images before opening CreateBookFragment.
 */
package com.app.poemify.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.app.poemify.R;
import com.app.poemify.adapters.BooksAdapter;
import com.app.poemify.customviews.AdvancedRecyclerView;
import com.app.poemify.helper.UpgradeCreateBookHelper;
import com.app.poemify.model.BookItem;
import com.app.poemify.model.PoemImageItem;
import com.app.poemify.model.UserItem;
import com.app.poemify.shortcuts.V;
import com.app.poemify.utils.Utils;
import com.github.ybq.android.spinkit.SpinKitView;

import java.util.ArrayList;

public class MyBooksFragment extends Fragment {

    /**
     * Passed to MainActivity.showFragment by go to request this screen.
     */
    private static final int ID = 13;

    /**
     * Lowest count of poem images onCreateNewBook accepts: with 2 images the alert is shown, with
     * 3 it proceeds.
     */
    public static final int MIN_POEMS_TO_CREATE_BOOK = 3;

    private MainActivity activity;
    private UserItem userItem;

    AdvancedRecyclerView advancedRecyclerView;
    TextView noBooksTxt;
    SpinKitView loadingAnim;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.books_fragment, container, false);
        activity = (MainActivity) getActivity();
        getViews(view);
        init();
        return view;
    }

    public static void go(MainActivity activity) {
        activity.showFragment(ID, 0);
    }

    /**
     * Runs the account check first, so its own alert or upgrade dialog is shown, then checks poem
     * images; either failure returns without navigating.
     */
    private void onCreateNewBook() {
        if (!canCreateBook(activity, userItem)) {
            return;
        }
        ArrayList<PoemImageItem> poemImageItems = PoemImageItem.getPoemImages(0, 5);
        if (poemImageItems.size() < MIN_POEMS_TO_CREATE_BOOK) {
            Utils.showAlertMessage(activity, R.string.need_3_poems);
            return;
        }
        CreateBookFragment.go(activity);
    }

    /**
     * Decides and also shows UI: a null user gives false silently; a subscriber gets true; with no
     * saved books the user needs at least 2 premium credits (1 credit shows the alert and returns
     * false); with any saved book it shows the upgrade dialog, opens ProPromoFragment if the user
     * chooses to buy, and returns false.
     */
    public static boolean canCreateBook(MainActivity activity, UserItem userItem) {
        if (userItem == null) {
            return false;
        }
        if (userItem.hasSubscription()) {
            return true;
        }
        int booksCount = BookItem.getBooksCount();
        if (booksCount == 0) {
            if (userItem.getPremiumCredits() < 2) {
                Utils.showAlertMessage(activity, R.string.need_2_premium_credits);
                return false;
            }
            return true;
        }
        UpgradeCreateBookHelper.show(activity, buyPro -> {
            if (buyPro) {
                ProPromoFragment.go(activity);
            }
        });
        return false;
    }

    /**
     * Builds a fresh adapter on each call; selecting a book opens BookFragment with its id and
     * true, and the adapter's create entry opens CreateBookFragment directly.
     */
    private void populateList(ArrayList<BookItem> list) {
        BooksAdapter booksAdapter = new BooksAdapter(activity, list, new BooksAdapter.CallBack() {

            @Override
            public void onCreateNewBook() {
                CreateBookFragment.go(activity);
            }

            @Override
            public void onBookSelected(String id) {
                BookFragment.go(activity, id, true);
            }
        });
        advancedRecyclerView.set(booksAdapter, null, 1, false, 2);
    }

    /**
     * Without a stored user the screen backs out at once, before any book query runs.
     */
    private void init() {
        userItem = UserItem.getUser();
        if (userItem == null) {
            activity.onBackPressed();
            return;
        }
        BookItem.getBooks(activity, books -> {
            // With no books of the user's own, the spinner is shown and getLatestBooks is asked;
            // its callback hides the spinner and shows either that list or the empty text.
            if (books.isEmpty()) {
                V.v(loadingAnim);
                BookItem.getLatestBooks(latestBooks -> {
                    V.h(loadingAnim);
                    if (latestBooks.isEmpty()) {
                        V.v(noBooksTxt);
                        V.h(advancedRecyclerView);
                    } else {
                        populateList(latestBooks);
                        V.h(noBooksTxt);
                        V.v(advancedRecyclerView);
                    }
                });
                V.v(noBooksTxt);
                V.h(advancedRecyclerView);
            } else {
                populateList(books);
                V.h(noBooksTxt);
                V.v(advancedRecyclerView);
            }
        });
    }

    private void getViews(View view) {
        advancedRecyclerView = view.findViewById(R.id.advancedRecyclerView);

        noBooksTxt = view.findViewById(R.id.noBooksTxt);

        loadingAnim = view.findViewById(R.id.loadingAnim);

        // Bottom bar buttons navigate to the create, account and library screens; the library is
        // opened with false.
        view.findViewById(R.id.createBottomBarBtn).setOnClickListener(v -> CreateFragment.go(activity));
        view.findViewById(R.id.profileBottomBarBtn).setOnClickListener(v -> AccountFragment.go(activity));
        view.findViewById(R.id.libraryBottomBarBtn).setOnClickListener(v -> LibraryFragment.go(activity, false));

        view.findViewById(R.id.createNewBookBtn).setOnClickListener(v -> onCreateNewBook());
    }

}
