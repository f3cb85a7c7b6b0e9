/*
 * A library screen with five tabs: generated poems, poem images, songs, favourite poems and books.
 * Each tab button makes its own divider the only visible one, then calls a show method that
 * records the tab in currentPage. Asynchronous loaders check currentPage before touching the
 * views, so results that arrive after the user has switched tabs are dropped. The poems tab loads
 * further pages when the list is scrolled to the bottom. The songs tab owns a MediaPlayer that is
 * stopped whenever another tab opens or the fragment pauses, and released when the fragment is
 * destroyed.
 */
package com.app.poemify.main;

import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.app.poemify.R;
import com.app.poemify.adapters.BooksAdapter;
import com.app.poemify.adapters.ImagifyViewAdapter;
import com.app.poemify.adapters.PoemifyViewAdapter;
import com.app.poemify.adapters.SongsViewAdapter;
import com.app.poemify.customviews.AdvancedRecyclerView;
import com.app.poemify.model.BookItem;
import com.app.poemify.model.FavoritePoemItem;
import com.app.poemify.model.PoemImageItem;
import com.app.poemify.model.PoemItem;
import com.app.poemify.model.SongItem;
import com.app.poemify.model.UserItem;
import com.app.poemify.shortcuts.V;
import com.app.poemify.utils.Anims;
import com.app.poemify.utils.FastD;
import com.app.poemify.utils.Print;
import com.app.poemify.utils.Utils;

import java.util.ArrayList;

public class LibraryFragment extends Fragment {

    /**
     * Tab identifiers stored in currentPage. Callbacks compare against them to ignore results for
     * a tab that is no longer shown.
     */
    private static final int POEMIFY=0;
    private static final int IMAGIFY=1;
    private static final int SONGS=2;
    private static final int FAVOURITE=3;
    private static final int BOOKS=4;
    /**
     * Identifier that go passes to activity.showFragment to open this screen.
     */
    private static final int ID=11;
    public static final int MAX_POEMS_PER_QUERY=500;
    /**
     * Page size used as the count for getPoemImages in the images tab, and for getPoems on the
     * first poems page and on each further page.
     */
    public static final int MAX_POEM_IMAGES_PER_QUERY=500;

    private MainActivity activity;
    private UserItem userItem;

    AdvancedRecyclerView advancedRecyclerView;
    RelativeLayout poemifyDivider,imagifyDivider,favouriteDivider,songsDivider,booksDivider;
    RelativeLayout noPoemsFoundCon,noSongsFoundCon,noBooksFoundCon;
    RelativeLayout loadingIndicatorCon,getMoreContentCon;
    CardView createNewBookBtn;
    CardView profileIndicatorCon;

    SongsViewAdapter songsViewAdapter;
    /**
     * Set to true when the poems list reaches its end and a page load starts. It goes back to
     * false only when showPoemifyList runs again or a non-empty page is appended. After an empty
     * page it stays true, so later scrolls to the bottom start no new loads.
     */
    boolean isOnBottomReached;
    /**
     * Null until init first runs, which is why it is a Boolean and not a boolean. While this
     * fragment instance lives on, it and currentPage let a recreated view reopen the last tab.
     */
    Boolean savedInstance;
    private static final String OPEN_BOOK_SECTION_TAG ="open_book_section";

    int currentDataIndex;
    /**
     * The tab shown last. It starts at 0, which is POEMIFY.
     */
    int currentPage;
    private MediaPlayer mediaPlayer;
    public static final int MAX_SONGS_PER_QUERY = 500;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root=inflater.inflate(R.layout.library_fragment,container,false);
        activity=(MainActivity)getActivity();
        // userItem may be null when no user is available; onCreateNewBookBtn checks for that case.
        userItem=UserItem.getUser();

        // getViews must run before init, because the tab methods that init calls use the views it
        // looks up.
        getViews(root);
        init();

        return root;
    }

    /**
     * Stores the books-tab flag in the arguments. init reads it only the first time this fragment
     * instance is set up.
     */
    public static void go(MainActivity activity, boolean openBookSection){
        Bundle data=new Bundle();
        data.putBoolean(OPEN_BOOK_SECTION_TAG,openBookSection);
        activity.showFragment(ID,data);
    }


    /**
     * Checks the conditions in order, stopping at the first failure: a user must exist (otherwise
     * the login screen opens), MyBooksFragment.canCreateBook must allow it, and at least three
     * poem images must exist.
     */
    private void onCreateNewBookBtn(){
        Anims.pushDown(createNewBookBtn);
        if (userItem==null){
            LoginFragment.go(activity);
            return;
        }

        boolean canCreateBook=MyBooksFragment.canCreateBook(activity, userItem);
        if (!canCreateBook){
            return;
        }

        // Only the first five images are requested, since the check only needs to know whether
        // three exist. For example, two returned images trigger the need_3_poems alert.
        ArrayList<PoemImageItem> poemImages=PoemImageItem.getPoemImages(0, 5);
        if (poemImages.size() < 3){
            Utils.showAlertMessage(activity,R.string.need_3_poems);
            return;
        }
        CreateBookFragment.go(activity);
    }

    /**
     * Each tab handler below follows the same pattern: exactly one divider becomes visible, then
     * that tab's list is shown.
     */
    private void onBooksBtn(){
        poemifyDivider.setVisibility(View.INVISIBLE);
        imagifyDivider.setVisibility(View.INVISIBLE);
        favouriteDivider.setVisibility(View.INVISIBLE);
        songsDivider.setVisibility(View.INVISIBLE);
        booksDivider.setVisibility(View.VISIBLE);
        showBooksList();
    }

    private void onPoemifyBtn(){
        poemifyDivider.setVisibility(View.VISIBLE);
        imagifyDivider.setVisibility(View.INVISIBLE);
        favouriteDivider.setVisibility(View.INVISIBLE);
        songsDivider.setVisibility(View.INVISIBLE);
        booksDivider.setVisibility(View.INVISIBLE);
        showPoemifyList();
    }
    private void onImagifyBtn(){
        poemifyDivider.setVisibility(View.INVISIBLE);
        imagifyDivider.setVisibility(View.VISIBLE);
        favouriteDivider.setVisibility(View.INVISIBLE);
        songsDivider.setVisibility(View.INVISIBLE);
        booksDivider.setVisibility(View.INVISIBLE);
        showImagifyList();
    }
    private void onSongsBtn(){
        poemifyDivider.setVisibility(View.INVISIBLE);
        imagifyDivider.setVisibility(View.INVISIBLE);
        favouriteDivider.setVisibility(View.INVISIBLE);
        songsDivider.setVisibility(View.VISIBLE);
        booksDivider.setVisibility(View.INVISIBLE);
        showSongsList();
    }
    private void onFavouriteBtn(){
        poemifyDivider.setVisibility(View.INVISIBLE);
        imagifyDivider.setVisibility(View.INVISIBLE);
        favouriteDivider.setVisibility(View.VISIBLE);
        songsDivider.setVisibility(View.INVISIBLE);
        booksDivider.setVisibility(View.INVISIBLE);
        showFavouritePoemsList();
    }


    /**
     * Shows the loading indicator until BookItem.getBooks calls back. The create-book button
     * appears only in this tab; every other tab hides it.
     */
    private void showBooksList(){
        stopMediaPlayer();
        currentPage=BOOKS;
        V.v(loadingIndicatorCon);
        V.h(noPoemsFoundCon);
        V.h(noBooksFoundCon);
        V.h(noSongsFoundCon);
        BookItem.getBooks(activity, books -> {
            // Drops the result if the user switched tabs while the books were loading.
            if (currentPage!=BOOKS)return;
            V.h(loadingIndicatorCon);
            V.v(createNewBookBtn);

            V.c(noBooksFoundCon,books.isEmpty());
            BooksAdapter booksAdapter=new BooksAdapter(activity, books, new BooksAdapter.CallBack() {
                @Override
                public void onCreateNewBook() {
                    CreateBookFragment.go(activity);
                }

                @Override
                public void onBookSelected(String bookID) {
                    BookFragment.go(activity,bookID,true);
                }
            });
            advancedRecyclerView.set(booksAdapter,
                    null,
                    1,
                    false,
                    2);
        });

    }

    /**
     * Does not call stopMediaPlayer. Once the list is ready, the current player is released and
     * replaced instead. After a delay, the songs are read off the UI thread: first up to 100
     * earlier songs, then getSongs starting at an offset equal to the number of earlier songs. For
     * example, 3 earlier songs lead to getSongs(3, 500), and the earlier songs come first in the
     * combined list.
     */
    private void showSongsList(){
        currentPage=SONGS;
        V.v(loadingIndicatorCon);
        V.h(noPoemsFoundCon);
        V.h(noBooksFoundCon);
        V.h(noSongsFoundCon);
        V.h(createNewBookBtn);
        // The work starts after a 200 ms delay (100 * 2).
        new Handler().postDelayed(() -> AsyncTask.execute(() -> SongItem.getEarlierSongs(100,earlierSongs -> {
            ArrayList<SongItem> songs=SongItem.getSongs(earlierSongs.size(),MAX_SONGS_PER_QUERY);
            ArrayList<SongItem> songItems=new ArrayList<>();
            songItems.addAll(earlierSongs);
            songItems.addAll(songs);
            activity.runOnUiThread(() -> {
                // Drops the result if the user left the songs tab while it loaded.
                if (currentPage!=SONGS)return;

                V.h(loadingIndicatorCon);
                // A new player is made for each songs list. The mediaPlayer and songsViewAdapter
                // fields always point at the newest pair, and the previous player is released
                // before it is replaced.
                if (mediaPlayer!=null) mediaPlayer.release();
                mediaPlayer=new MediaPlayer();
                songsViewAdapter=new SongsViewAdapter(activity, songItems, mediaPlayer, item -> {

                });
                advancedRecyclerView.set(songsViewAdapter,
                        null,
                        1,
                        false,
                        -1);

                // When nothing was found locally, falls back to getLatestSongs. The results are
                // appended to songItems, the list passed to the adapter, and the adapter is
                // notified. The no-songs view appears only if that call also returns nothing.
                if (songItems.isEmpty()) {
                    V.v(loadingIndicatorCon);
                    SongItem.getLatestSongs(MAX_SONGS_PER_QUERY, latestSongs -> activity.runOnUiThread(() -> {
                        V.h(loadingIndicatorCon);
                        if (latestSongs.isEmpty()){
                            V.v(noSongsFoundCon);
                        }else {
                            V.h(noSongsFoundCon);
                            songItems.addAll(latestSongs);
                            songsViewAdapter.notifyDataSetChanged();
                        }
                    }));
                }else {
                    V.h(loadingIndicatorCon);
                }

            });
        })),100 * 2);
    }

    /**
     * Reads local poem images directly on the calling thread, with no delay, so the loading
     * indicator stays hidden unless the fallback is needed.
     */
    private void showImagifyList(){
        stopMediaPlayer();
        currentPage=IMAGIFY;
        V.h(loadingIndicatorCon);
        V.h(noSongsFoundCon);
        V.h(noPoemsFoundCon);
        V.h(noBooksFoundCon);
        V.h(createNewBookBtn);
        ArrayList<PoemImageItem> poemImages=PoemImageItem.getPoemImages(0,MAX_POEM_IMAGES_PER_QUERY);
        ImagifyViewAdapter adapter=new ImagifyViewAdapter(activity, poemImages, item -> PreviewPoemFragment.slideIn(activity,item.getPoemID()));
        advancedRecyclerView.set(adapter,
                null,
                1,
                false,
                -1);

        // The indicator shows only while getLatestPoemImages runs. The results are appended to the
        // list passed to the adapter; if the call returns nothing, the empty view shows instead.
        if (poemImages.isEmpty()){
            V.v(loadingIndicatorCon);
            PoemImageItem.getLatestPoemImages(latestPoemImages -> activity.runOnUiThread(() -> {
                if (currentPage!=IMAGIFY)return;
                V.h(loadingIndicatorCon);
                if (latestPoemImages.isEmpty()){
                    V.v(noPoemsFoundCon);
                }else {
                    V.h(noPoemsFoundCon);
                    poemImages.addAll(latestPoemImages);
                    adapter.notifyDataSetChanged();
                }
            }));
        }else {
            V.h(loadingIndicatorCon);
        }
    }

    /**
     * Clears isOnBottomReached so that the new list can page again. After a 200 ms delay, the
     * first page is read off the UI thread and the adapter is built on it.
     */
    private void showPoemifyList(){
        stopMediaPlayer();
        currentPage=POEMIFY;
        V.v(loadingIndicatorCon);
        V.h(noPoemsFoundCon);
        V.h(noSongsFoundCon);
        V.h(noBooksFoundCon);
        V.h(createNewBookBtn);

        isOnBottomReached=false;

        new Handler().postDelayed(() -> AsyncTask.execute(() -> {
            ArrayList<PoemItem> poems=PoemItem.getPoems(0,MAX_POEM_IMAGES_PER_QUERY);
            activity.runOnUiThread(() -> {
                if (currentPage!=POEMIFY)return;
                PoemifyViewAdapter adapter=new PoemifyViewAdapter(activity, poems, item -> PreviewPoemFragment.slideIn(activity,item.getPoemID()));
                // This scroll callback loads further pages and is attached to the list below.
                AdvancedRecyclerView.CallBack callBack=new AdvancedRecyclerView.CallBack() {
                    @Override
                    public void onScroll(int scrollOffset, boolean onScrollDown, int firstCompletelyVisibleItemPosition, int lastCompletelyVisibleItemPosition, int lastVisibleItemPosition, int firstVisibleItemPosition) {
                        // The bottom is reached when the last completely visible position is the
                        // final index. For example, with 500 items that position is 499.
                        if (lastCompletelyVisibleItemPosition==adapter.getItemCount()-1){
                            // Prevents repeated scroll events from starting overlapping loads for
                            // the same bottom.
                            if (isOnBottomReached){
                                return;
                            }
                            Print.e("onBottomReached");
                            isOnBottomReached=true;
                            // Slides the more-content bar in only if it is currently hidden.
                            if (getMoreContentCon.getVisibility()==View.GONE){
                                Anims.on(getMoreContentCon)
                                        .duration(50)
                                        .slideInUp();
                            }

                            new Handler().postDelayed(() -> AsyncTask.execute(() -> {
                                // The offset is the number of items already in the adapter, so the
                                // next page follows them. For example, 500 shown poems lead to
                                // getPoems(500, 500).
                                ArrayList<PoemItem> morePoems=PoemItem.getPoems(adapter.getItemCount(),MAX_POEM_IMAGES_PER_QUERY);
                                if (morePoems.isEmpty()){
                                    // The server's latest poems are those before the newest local
                                    // one, which the list already shows.
                                    activity.runOnUiThread(() -> Anims.on(getMoreContentCon)
                                            .duration(50)
                                            .slideOutDown());
                                }else {
                                    // The new page is appended to the list passed to the adapter.
                                    // The adapter is notified on the UI thread below.
                                    poems.addAll(morePoems);
                                    activity.runOnUiThread(() -> {
                                        // Reset only after a page was added, so the next time the
                                        // user reaches the bottom another page can load.
                                        isOnBottomReached=false;
                                        Anims.on(getMoreContentCon)
                                                .duration(50)
                                                .slideOutDown();
                                        adapter.notifyDataSetChanged();
                                    });
                                }
                            }),100 * 2);
                        }
                    }
                };
                advancedRecyclerView.set(adapter,
                        callBack,
                        1,
                        false,
                        -1);
                // With no local poems, the loading indicator stays up until getLatestPoems calls
                // back. The callback checks the tab again before filling the list or showing the
                // empty view.
                if (poems.isEmpty()){
                    PoemItem.getLatestPoems(latestPoems -> activity.runOnUiThread(() -> {
                        if (currentPage!=POEMIFY)return;
                        V.h(loadingIndicatorCon);
                        if (latestPoems.isEmpty()){
                            V.v(noPoemsFoundCon);
                        }else {
                            V.h(noPoemsFoundCon);
                            poems.addAll(latestPoems);
                            adapter.notifyDataSetChanged();
                        }
                    }));
                }else {
                    V.h(loadingIndicatorCon);
                }
            });
        }),100 * 2);

    }

    /**
     * Favourites are read synchronously, so no loading indicator is used. The empty view simply
     * follows whether the list is empty.
     */
    private void showFavouritePoemsList(){
        stopMediaPlayer();
        currentPage=FAVOURITE;
        V.h(loadingIndicatorCon);
        V.h(noSongsFoundCon);
        V.h(noBooksFoundCon);
        V.h(noPoemsFoundCon);
        V.h(createNewBookBtn);
        ArrayList<PoemItem> favorites=FavoritePoemItem.getFavorites();
        PoemifyViewAdapter adapter=new PoemifyViewAdapter(activity,favorites, item -> PreviewPoemFragment.slideIn(activity,item.getPoemID()));
        advancedRecyclerView.set(adapter,
                null,
                1,
                false,
                -1);
        V.c(noPoemsFoundCon,favorites.isEmpty());
    }

    /**
     * Re-runs the handler for the saved tab so that the dividers and list match it. If currentPage
     * holds none of the five values, nothing is shown.
     */
    private void initFromSavedInstance(){
        if (currentPage==POEMIFY){
            onPoemifyBtn();
        }else if (currentPage==IMAGIFY){
            onImagifyBtn();
        }else if (currentPage==FAVOURITE){
            onFavouriteBtn();
        }else if (currentPage==SONGS){
            onSongsBtn();
        }else if (currentPage==BOOKS){
            onBooksBtn();
        }
    }
    private void init(){
        if (savedInstance !=null){
            initFromSavedInstance();
            return;
        }
        // Set before any tab work, so every later view creation takes the restore branch above.
        savedInstance=true;

        // The asynchronous version check's result shows or hides the profile indicator on the UI
        // thread.
        FastD.isAppVersionUpdateAsync(activity, isUpdate -> activity.runOnUiThread(() -> V.c(profileIndicatorCon,isUpdate)));

        Bundle data=getArguments();
        // The books flag from go is honoured only on this first setup. Otherwise the poems tab
        // opens.
        if (data!=null && data.getBoolean(OPEN_BOOK_SECTION_TAG)){
            onBooksBtn();
            return;
        }
        showPoemifyList();
    }

    private void getViews(View root){
        advancedRecyclerView=root.findViewById(R.id.advancedRecyclerView);

        poemifyDivider=root.findViewById(R.id.poemifyDivider);
        imagifyDivider=root.findViewById(R.id.imagifyDivider);
        favouriteDivider=root.findViewById(R.id.favouriteDivider);
        noPoemsFoundCon=root.findViewById(R.id.noPoemsFoundCon);

        songsDivider=root.findViewById(R.id.songsDivider);
        noSongsFoundCon=root.findViewById(R.id.noSongsFoundCon);

        loadingIndicatorCon =root.findViewById(R.id.loadingIndicatorCon);
        getMoreContentCon=root.findViewById(R.id.getMoreContentCon);

        booksDivider=root.findViewById(R.id.booksDivider);
        noBooksFoundCon=root.findViewById(R.id.noBooksFoundCon);
        createNewBookBtn=root.findViewById(R.id.createNewBookBtn);


        profileIndicatorCon=root.findViewById(R.id.profileIndicatorCon);

        root.findViewById(R.id.poemifyBtn).setOnClickListener(view -> onPoemifyBtn());
        root.findViewById(R.id.imagifyBtn).setOnClickListener(view -> onImagifyBtn());
        root.findViewById(R.id.favouriteBtn).setOnClickListener(view -> onFavouriteBtn());
        root.findViewById(R.id.songsBtn).setOnClickListener(view -> onSongsBtn());
        root.findViewById(R.id.booksBtn).setOnClickListener(view -> onBooksBtn());
        createNewBookBtn.setOnClickListener(v -> onCreateNewBookBtn());
        
        root.findViewById(R.id.homeBottomBarBtn).setOnClickListener(v -> HomeFragment.go(activity));
        root.findViewById(R.id.createBottomBarBtn).setOnClickListener(v -> CreateFragment.go(activity));
        root.findViewById(R.id.profileBottomBarBtn).setOnClickListener(v -> AccountFragment.go(activity));

    }

    /**
     * Stops but does not release the player, and tells the songs adapter first through
     * onActivityPaused. Does nothing if no songs list has created a player yet.
     */
    private void stopMediaPlayer(){
        if (mediaPlayer !=null){
            if (songsViewAdapter !=null) songsViewAdapter.onActivityPaused();
            Print.e("stop mediaPlayer");
            mediaPlayer.stop();
        }
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player and clears the field, so stopMediaPlayer and showSongsList skip the
        // released instance afterwards.
        if (mediaPlayer!=null){
            mediaPlayer.release();
            mediaPlayer=null;
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops playback whenever the fragment leaves the foreground.
        stopMediaPlayer();
        Print.e("LibraryFragment onPause mediaPlayer!=null");
    }
}
