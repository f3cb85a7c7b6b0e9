/*
 * Runs a step-by-step wizard that builds a book from the user's poems: choose poems, choose an
 * author, choose a title, style the cover, then upload. init creates a draft BookItem in the
 * background, and only once it arrives is the poem list shown. onNextBtn moves currentStep forward
 * one step at a time, checking each choice and writing it into the draft. Once poems are chosen,
 * getOnlineContent starts two requests whose results land in shared status fields, and
 * showSelectTitles and showSelectCover poll those fields every 300 ms up to a cap. A failed load
 * or onClose deletes the draft and leaves the screen, while the last step uploads the book and
 * opens it.
 */
package com.app.poemify.main;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.poemify.R;
import com.app.poemify.adapters.SelectBookTitlesAdapter;
import com.app.poemify.adapters.SelectImagePoemsAdapter;
import com.app.poemify.customviews.AdvancedRecyclerView;
import com.app.poemify.helper.AddTextViewHelper;
import com.app.poemify.helper.FontPickerViewHelper;
import com.app.poemify.helper.FontSizePickerHelper;
import com.app.poemify.helper.SelectColorOnlyHelper;
import com.app.poemify.model.BookItem;
import com.app.poemify.model.PoemImageItem;
import com.app.poemify.model.UserItem;
import com.app.poemify.shortcuts.S;
import com.app.poemify.shortcuts.V;
import com.app.poemify.utils.FastD;
import com.app.poemify.utils.LoadingImageGeneration;
import com.app.poemify.utils.Utils;
import com.app.poemify.utils.UtilsText;
import com.balysv.materialripple.MaterialRippleLayout;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class CreateBookFragment extends Fragment {
    //IDS
    private static final int SELECT_POEMS = 0;
    /**
     * Step ids held in currentStep; onNextBtn compares against them to decide which check and
     * which next screen apply.
     */
    private static final int SELECT_AUTHOR = 1;
    private static final int SELECT_TITLES = 2;
    private static final int SELECT_COVER = 3;
    private static final int PREVIEW_BOOK = 4;

    //STATIC
    private static final int CONTENT_LOADING_COMPLETED = 1;
    /**
     * Shared by suggestedTitlesStatus and coverImageStatus; since int fields start at 0, both
     * begin as PENDING without explicit setup.
     */
    private static final int CONTENT_LOADING_FAILED = -1;
    private static final int CONTENT_LOADING_PENDING = 0;
    /**
     * Counted by the polling in showSelectTitles; each poll reposts after 300 ms, so 70 polls
     * times 300 ms gives the wait limit.
     */
    private static final int MAX_SUGGESTED_TITLES_ITERATIONS = 70; //21 seconds
    /**
     * Same scheme for showSelectCover: 240 polls times 300 ms.
     */
    private static final int MAX_COVER_IMAGE_ITERATIONS = 240; //72 seconds
    /**
     * Key passed to activity.showFragment to open this screen.
     */
    private static final int ID = 14;

    //VIEWS
    AdvancedRecyclerView selectPoemsRecyclerView, advancedRecyclerViewBookTitle;
    RelativeLayout bookTitleCon;
    LinearLayout loadingBookTitleCon;
    LinearLayout selectBookTitleCon;
    TextView headerTxt;
    LinearLayout authorCon;
    MaterialRippleLayout savedAuthorBtn;
    TextView savedAuthorTxt;
    MaterialRippleLayout enterBookAuthorBtn;
    RelativeLayout coverCon;
    TextView bookTitleDesign1, bookTitleDesign2, bookTitleDesign3;
    TextView authorDesign1, authorDesign2, authorDesign3;
    SimpleDraweeView coverImg;
    LinearLayout generatingCoverImageCon;
    RelativeLayout editCoverCon;
    LinearLayout generateCoverImageCompleteCon;
    LinearLayout downloadCoverImageCon;
    RelativeLayout mainCoverCon, mainCon;
    TextView coverTitleTxt, coverAuthorTxt;
    TextView selectedPoemsCountTxt;

    //VARIABLES
    int currentStep;
    /**
     * Draft book; stays null until createBookAsync answers, and onNextBtn ignores taps until then.
     */
    BookItem bookItem;
    /**
     * Set in onDestroy so async callbacks and the 300 ms polls stop before touching a destroyed
     * screen.
     */
    boolean isDestroyed;
    ArrayList<String> suggestedBookTitles;
    SelectBookTitlesAdapter selectBookTitlesAdapter;
    /**
     * Backing list of the title adapter: a copy of the suggestions with user-typed titles inserted
     * at index 0.
     */
    ArrayList<String> bookTitles;
    String selectedTitle, authorName;
    /**
     * Poll counters and load statuses, written by the getOnlineContent callbacks and read by the
     * step screens.
     */
    int suggestedTitlesIteration;
    int suggestedTitlesStatus;
    int coverImageIteration;
    int coverImageStatus;
    String coverImageURL;
    /**
     * Indices rather than sizes or fonts; FontSizePickerHelper.getFontSizeByIndex and
     * UtilsText.getFont turn them into real values, and init starts title size at 3 and author
     * size at 0.
     */
    int currentCoverTitleFontIndex, currentCoverAuthorFontIndex, currentCoverTitleSize, currentCoverAuthorSize;

    //ACTIVITY
    private MainActivity activity;
    private UserItem userItem;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.create_book_fragment, container, false);
        activity = ((MainActivity) getActivity());
        getViews(v);
        init();
        return v;
    }

    @Override
    public void onDestroy() {
        isDestroyed = true;
        super.onDestroy();
    }


    /**
     * Deletes the draft only if one was created, so a close before createBookAsync answers leaves
     * nothing to clean up.
     */
    private void onClose() {
        if (bookItem != null)
            BookItem.delete(bookItem.getBookID());

        //Closing current page
        activity.onBackPressed();
    }

    /**
     * Validates the current step, saves its choice into the draft and opens the next step; a
     * failed check shows an alert and keeps the step.
     */
    private void onNextBtn() {
        if (bookItem == null)
            return;

            if (currentStep == SELECT_POEMS) {
                // A book needs at least 3 selected poems; the count comes from the draft, which
                // the poem adapter updates through the book id.
                if (bookItem.getPoemsCount() < 3) {
                    Utils.showAlertMessage(activity, S.t(activity, R.string.select_at_least_3_poems));
                    return;
                } else {
                    //Getting book titles and cover image
                    getOnlineContent();
                    // The requests start here, before the author step, so titles and cover can
                    // load while the user picks an author.
                    showSelectAuthor();
                }

            } else if (currentStep == SELECT_AUTHOR) {
                // authorName is set only by the saved-author button or the text dialog in
                // showSelectAuthor.
                if (authorName == null) {
                    Utils.showAlertMessage(activity, R.string.enter_author_name);
                    return;
                } else {
                    bookItem.setAuthorName(authorName);
                    showSelectTitles();
                }
            } else if (currentStep == SELECT_TITLES) {
                // selectedTitle is set by the title adapter's click callback in showSelectTitles.
                if (selectedTitle == null) {
                    Utils.showAlertMessage(activity, R.string.select_book_title);
                    return;
                } else {
                    bookItem.setTitle(selectedTitle);
                    showSelectCover();
                }
            } else if (currentStep == SELECT_COVER) {
                // Taps do nothing until the cover image has been prefetched and shown.
                if (coverImageStatus != CONTENT_LOADING_COMPLETED)
                    return;
                // The cast needs mainCoverCon's background to be a ColorDrawable; the title text
                // color is saved as the text color for both lines, and the size indices become
                // font sizes here.
                bookItem.setCover(0, coverImageURL, ((ColorDrawable) mainCoverCon.getBackground()).getColor(), coverTitleTxt.getCurrentTextColor(),
                        FontSizePickerHelper.getFontSizeByIndex(currentCoverTitleSize),
                        FontSizePickerHelper.getFontSizeByIndex(currentCoverAuthorSize),
                        currentCoverTitleFontIndex, currentCoverAuthorFontIndex);

                //No connection
                if (!Utils.checkInternet(activity)) {
                    // Without a connection the tap just returns and the user can try again.
                    return;
                } else {
                    //Uploading book
                    bookItem.upload(uploadStatus -> {
                        // On success the finished book opens by id; on failure the user stays on
                        // the cover step and can tap next again.
                        if (uploadStatus) {
                            //Done
                            BookFragment.go(activity, bookItem.getBookID(), false);
                        } else {
                            //Error
                            Utils.showAlertMessage(activity, R.string.something_went_wrong_try_again);
                        }
                    });
                }

            }


    }

    /**
     * Shows this screen through MainActivity under ID.
     */
    public static void go(MainActivity activity) {
        activity.showFragment(ID, 1);
    }

    /**
     * Requests a new cover for the draft while LoadingImageGeneration covers the screen;
     * coverImageStatus is not changed here.
     */
    private void onCoverImageTryAgainBtn() {
        //Showing loading
        LoadingImageGeneration loadingImageGeneration = new LoadingImageGeneration(activity);

        //Refreshing cover image
        BookItem.getCoverImage(bookItem.getBookID(), uri -> {
            // A null or empty uri counts as failure; the alert and the removal of the loading
            // overlay happen on the UI thread.
            if (uri == null || uri.isEmpty()) {
                //Error
                activity.runOnUiThread(() -> {
                    Utils.showAlertMessage(activity, R.string.something_went_wrong_try_again);
                    loadingImageGeneration.destroy();
                });
            } else {
                coverImageURL = uri;

                //Fetching image
                Utils.prefetchImage(uri, prefetchStatus -> activity.runOnUiThread(() -> {
                    Utils.loadImage(coverImg, uri);
                    loadingImageGeneration.destroy();
                }));
            }
        });
    }

    /**
     * Opens the picker preset to the current background color; the chosen color is applied
     * straight to mainCoverCon.
     */
    private void onCoverBackColorBtn() {
        int bgColor = ((ColorDrawable) mainCoverCon.getBackground()).getColor();
        SelectColorOnlyHelper.show(activity, bgColor, color -> mainCoverCon.setBackgroundColor(color));
    }

    private void onCoverTextColorBtn() {
        // One color is applied to both title and author, which matches onNextBtn saving only the
        // title's color.
        SelectColorOnlyHelper.show(activity, coverTitleTxt.getCurrentTextColor(), color -> {
            coverTitleTxt.setTextColor(color);
            coverAuthorTxt.setTextColor(color);
        });
    }

    private void onCoverTitleSizeBtn() {
        FontSizePickerHelper fontSizePickerHelper = new FontSizePickerHelper(activity, mainCon);
        // The picker opens on the current size index; the callback stores the new index and
        // resizes the text at once.
        fontSizePickerHelper.setSelection(currentCoverTitleSize, index -> {
            currentCoverTitleSize = index;

            //Setting font size
            coverTitleTxt.setTextSize(FontSizePickerHelper.getFontSizeByIndex(currentCoverTitleSize));
        });
        fontSizePickerHelper.show(true);
    }

    private void onCoverAuthorSizeBtn() {
        FontSizePickerHelper fontSizePickerHelper = new FontSizePickerHelper(activity, mainCon);
        // Same as the title size picker, but for the author line and currentCoverAuthorSize.
        fontSizePickerHelper.setSelection(currentCoverAuthorSize, index -> {
            currentCoverAuthorSize = index;

            //Setting font size
            coverAuthorTxt.setTextSize(FontSizePickerHelper.getFontSizeByIndex(currentCoverAuthorSize));
        });
        fontSizePickerHelper.show(true);
    }

    private void onCoverTitleFontBtn() {
        FontPickerViewHelper.FontSelectionCallback callback = new FontPickerViewHelper.FontSelectionCallback() {
            @Override
            public void onFontSelected(int index) {
                // Stores the index so onNextBtn saves the same font that is shown.
                currentCoverTitleFontIndex = index;

                //Setting font
                coverTitleTxt.setTypeface(UtilsText.getFont(activity, currentCoverTitleFontIndex));
            }

            @Override
            public void onAlignmentSelected(int index) {
                //Alignment is not used for the cover title
            }
        };

        //Showing dialog
        FontPickerViewHelper helper = new FontPickerViewHelper(activity, mainCon, false);
        // Opens the picker on the current title font.
        helper.setFontSelection(currentCoverTitleFontIndex, 4, callback);
        helper.show(true);
    }

    private void onCoverAuthorFontBtn() {
        FontPickerViewHelper.FontSelectionCallback callback = new FontPickerViewHelper.FontSelectionCallback() {
            @Override
            public void onFontSelected(int index) {
                // Stores the index so onNextBtn saves the same author font that is shown.
                currentCoverAuthorFontIndex = index;

                //Setting font
                coverAuthorTxt.setTypeface(UtilsText.getFont(activity, currentCoverAuthorFontIndex));
            }

            @Override
            public void onAlignmentSelected(int index) {
                //Alignment is not used for the cover author
            }
        };

        //Showing dialog
        FontPickerViewHelper helper = new FontPickerViewHelper(activity, mainCon, false);
        // Opens the picker on the current author font.
        helper.setFontSelection(currentCoverAuthorFontIndex, 4, callback);
        helper.show(true);
    }


    /**
     * Starts both remote requests for the draft; the callbacks only record results, and the step
     * screens pick them up by polling.
     */
    private void getOnlineContent() {
        //Getting content
        BookItem.getSuggestedBookTitles(bookItem.getBookID(), bookTitles -> {
            suggestedBookTitles = bookTitles;
            // Marked COMPLETED even when the list is null or empty; showSelectTitles handles that
            // case.
            suggestedTitlesStatus = CONTENT_LOADING_COMPLETED;
        });
        BookItem.getCoverImage(bookItem.getBookID(), uri -> {
            // A null or empty uri marks the cover as failed, which makes showSelectCover alert and
            // close.
            if (uri == null || uri.isEmpty()) {
                coverImageStatus = CONTENT_LOADING_FAILED;
            } else {
                coverImageURL = uri;

                //Fetching image
                Utils.prefetchImage(uri, prefetchStatus -> activity.runOnUiThread(() -> {
                    // The status flips only after the prefetch, so the cover step also waits for
                    // the download, and the flip happens on the UI thread alongside the image
                    // load.
                    coverImageStatus = CONTENT_LOADING_COMPLETED;
                    Utils.loadImage(coverImg, uri);
                }));
            }
        });

    }

    /**
     * Shows the cover editor, or polls itself every 300 ms while the cover is pending; a timeout
     * or a failure alerts and then closes the wizard.
     */
    private void showSelectCover() {
        // Stops a pending repost from running after the screen is gone.
        if (isDestroyed)
            return;
        currentStep = SELECT_COVER;
        headerTxt.setText("Cover");

        //Header
        V.h(bookTitleCon);
        V.h(selectPoemsRecyclerView);
        V.h(authorCon);
        V.v(coverCon);
        // Title and author come from the earlier steps and are shown on the cover preview.
        coverTitleTxt.setText(selectedTitle);
        coverAuthorTxt.setText(authorName);

        //Loading content
        if (coverImageStatus == CONTENT_LOADING_PENDING) {
            //Pending
            if (coverImageIteration < MAX_COVER_IMAGE_ITERATIONS) {
                //Testing again
                coverImageIteration++;
                // Reposts this method; with the 240 cap the wait is at most about 72 s before the
                // error alert.
                new Handler().postDelayed(this::showSelectCover, 300);
            } else {
                //Cannot load cover image
                Utils.showAlertMessage(activity, S.t(activity, R.string.something_went_wrong_try_again), status -> onClose());
            }
        } else if (coverImageStatus == CONTENT_LOADING_FAILED) {
            //Error
            Utils.showAlertMessage(activity, S.t(activity, R.string.something_went_wrong_try_again), status -> onClose());
        } else {
            //Showing
            V.v(editCoverCon);
        }
    }

    /**
     * Shows the author step; either way of choosing an author saves the name and advances through
     * onNextBtn.
     */
    private void showSelectAuthor() {
        currentStep = SELECT_AUTHOR;
        headerTxt.setText("Author");

        //Header
        V.h(bookTitleCon);
        V.h(selectPoemsRecyclerView);
        V.v(authorCon);
        V.h(selectedPoemsCountTxt);

        // The name remembered from an earlier book; the shortcut button appears only when one is
        // stored.
        String savedBookAuthorName = FastD.getBookAuthorName(activity);
        if (savedBookAuthorName == null || savedBookAuthorName.isEmpty()) {
            V.h(savedAuthorBtn);
        } else {
            savedAuthorTxt.setText(savedBookAuthorName);
            V.v(savedAuthorBtn);
            // One tap picks the remembered name and moves straight to the title step.
            savedAuthorBtn.setOnClickListener(view -> {
                //Saving author name
                FastD.setBookAuthorName(activity, savedBookAuthorName);
                authorName = savedBookAuthorName;
                onNextBtn();
            });
        }

        enterBookAuthorBtn.setOnClickListener(view -> AddTextViewHelper.create(activity, "", S.t(activity, R.string.write_author_name), 200, text -> {
            // A null text means the dialog was dismissed, so nothing changes.
            if (text == null)
                return;

            //Saving author name
            FastD.setBookAuthorName(activity, text);
            authorName = text;
            onNextBtn();
        }));


    }

    /**
     * Adds a user-written title at the top of the list. This needs bookTitles and
     * selectBookTitlesAdapter, which showSelectTitles creates once suggestions have loaded.
     */
    private void onEnterBookTitle() {
        AddTextViewHelper.create(activity, "", S.t(activity, R.string.write_book_title), 200, text -> {
            if (text == null)
                return;

            //Adding
            bookTitles.add(0, text);
            // The new title sits at index 0, and the adapter is told so before it refreshes.
            selectBookTitlesAdapter.setAddedTitle();
            selectBookTitlesAdapter.notifyDataSetChanged();
        });

    }

    /**
     * Shows the title step, or polls itself every 300 ms while suggestions are pending, the same
     * way showSelectCover does.
     */
    private void showSelectTitles() {
        // Stops a pending repost from running after the screen is gone.
        if (isDestroyed)
            return;
        //Book titles showing
        currentStep = SELECT_TITLES;
        headerTxt.setText(S.t(activity, R.string.book_title));

        //Header
        V.v(bookTitleCon);
        V.h(selectPoemsRecyclerView);
        V.h(authorCon);

        //Loading content
        V.v(loadingBookTitleCon);
        if (suggestedTitlesStatus == CONTENT_LOADING_PENDING) {
            //Pending
            if (suggestedTitlesIteration < MAX_SUGGESTED_TITLES_ITERATIONS) {
                //Testing again
                suggestedTitlesIteration++;
                // With the 70 cap this waits at most about 21 s before the error alert.
                new Handler().postDelayed(this::showSelectTitles, 300);
            } else {
                //Cannot load suggested titles
                Utils.showAlertMessage(activity, S.t(activity, R.string.something_went_wrong_try_again), status -> onClose());
            }
        } else if (suggestedTitlesStatus == CONTENT_LOADING_FAILED) {
            //Error
            Utils.showAlertMessage(activity, S.t(activity, R.string.something_went_wrong_try_again), status -> onClose());
        } else {
            //All good
            //Showing
            //Book Titles
            V.h(loadingBookTitleCon);
            // Swaps the loading view for the selectable list.
            V.v(selectBookTitleCon);

            //Setting book titles
            if (suggestedBookTitles == null || suggestedBookTitles.isEmpty())
                //No book titles
                V.v(bookTitleCon);
            // Rebuilt on each call, so an earlier adapter and any titles typed into it are
            // replaced.
            bookTitles = new ArrayList<>();
            if (suggestedBookTitles != null)
                bookTitles.addAll(suggestedBookTitles);
            // Tapping a title only records it; onNextBtn saves it into the draft.
            selectBookTitlesAdapter = new SelectBookTitlesAdapter(bookTitles, title -> selectedTitle = title);
            advancedRecyclerViewBookTitle.set(selectBookTitlesAdapter, null, RecyclerView.VERTICAL, false, -1);
        }

    }

    /**
     * Loads poem images starting at 0 with a limit of 100; the adapter gets the draft's id so
     * selections are tied to this book.
     */
    private void showSelectPoems() {
        PoemImageItem.getPoemImagesAsync(activity,0, 100, items -> {
            SelectImagePoemsAdapter adapter = new SelectImagePoemsAdapter(activity, bookItem.getBookID(), items, count -> {
                // The count badge is shown only when at least one poem is selected.
                if (count > 0) {
                    selectedPoemsCountTxt.setText(String.valueOf(count));
                    V.v(selectedPoemsCountTxt);
                } else
                    V.h(selectedPoemsCountTxt);
            });
            selectPoemsRecyclerView.set(adapter, null, RecyclerView.VERTICAL, false, -1);
        });

    }

    /**
     * Runs once per view creation: resets the step and size defaults, then creates the draft.
     */
    private void init() {
        //Creating a new book
        currentStep = SELECT_POEMS;
        currentCoverAuthorSize = 0;
        currentCoverTitleSize = 3;
        BookItem.createBookAsync(activity, bookItem -> {
            // If the screen closed before the draft arrived, the new draft is deleted so nothing
            // is left behind.
            if (isDestroyed) {
                //Closed before the draft arrived
                if (bookItem != null)
                    BookItem.delete(bookItem.getBookID());
                return;
            }
            // Without a draft the wizard cannot go on, so the alert closes it.
            if (bookItem == null) {
                //Error
                Utils.showAlertMessage(activity, S.t(activity, R.string.something_went_wrong_try_again), status -> onClose());
            } else {
                //All good
                this.bookItem = bookItem;

                //Loading poems
                showSelectPoems();
            }
        });
    }

    /**
     * Binds views and wires each button to its handler; must run before init because later
     * callbacks use these fields.
     */
    private void getViews(View v) {
        //views
        selectPoemsRecyclerView = v.findViewById(R.id.selectPoemsRecyclerView);
        bookTitleCon = v.findViewById(R.id.bookTitleCon);
        loadingBookTitleCon = v.findViewById(R.id.loadingBookTitleCon);
        advancedRecyclerViewBookTitle = v.findViewById(R.id.advancedRecyclerViewBookTitle);
        selectBookTitleCon = v.findViewById(R.id.selectBookTitleCon);
        headerTxt = v.findViewById(R.id.headerTxt);
        authorCon = v.findViewById(R.id.authorCon);
        savedAuthorBtn = v.findViewById(R.id.savedAuthorBtn);
        savedAuthorTxt = v.findViewById(R.id.savedAuthorTxt);
        enterBookAuthorBtn = v.findViewById(R.id.enterBookAuthorBtn);
        coverCon = v.findViewById(R.id.coverCon);
        bookTitleDesign1 = v.findViewById(R.id.bookTitleDesign1);
        bookTitleDesign2 = v.findViewById(R.id.bookTitleDesign2);
        bookTitleDesign3 = v.findViewById(R.id.bookTitleDesign3);
        authorDesign1 = v.findViewById(R.id.authorDesign1);
        authorDesign2 = v.findViewById(R.id.authorDesign2);
        authorDesign3 = v.findViewById(R.id.authorDesign3);
        coverImg = v.findViewById(R.id.coverImg);
        generatingCoverImageCon = v.findViewById(R.id.generatingCoverImageCon);
        editCoverCon = v.findViewById(R.id.editCoverCon);
        generateCoverImageCompleteCon = v.findViewById(R.id.generateCoverImageCompleteCon);
        downloadCoverImageCon = v.findViewById(R.id.downloadCoverImageCon);
        mainCoverCon = v.findViewById(R.id.mainCoverCon);
        coverTitleTxt = v.findViewById(R.id.coverTitleTxt);
        coverAuthorTxt = v.findViewById(R.id.coverAuthorTxt);
        mainCon = v.findViewById(R.id.mainCon);
        selectedPoemsCountTxt = v.findViewById(R.id.selectedPoemsCountTxt);

        //clicks
        v.findViewById(R.id.backColorBtn).setOnClickListener(view -> onCoverBackColorBtn());
        // Each cover button opens a picker whose choice is applied to the preview at once.
        v.findViewById(R.id.textColorBtn).setOnClickListener(view -> onCoverTextColorBtn());
        v.findViewById(R.id.titleSizeBtn).setOnClickListener(view -> onCoverTitleSizeBtn());
        v.findViewById(R.id.authorSizeBtn).setOnClickListener(view -> onCoverAuthorSizeBtn());
        v.findViewById(R.id.titleFontBtn).setOnClickListener(view -> onCoverTitleFontBtn());
        v.findViewById(R.id.authorFontBtn).setOnClickListener(view -> onCoverAuthorFontBtn());
        v.findViewById(R.id.coverImgTryAgainBtn).setOnClickListener(view -> onCoverImageTryAgainBtn());
        v.findViewById(R.id.closeBtn).setOnClickListener(view -> onClose());
        v.findViewById(R.id.nextBtn).setOnClickListener(view -> onNextBtn());
        v.findViewById(R.id.enterBookTitleBtn).setOnClickListener(view -> onEnterBookTitle());
    }


}
