/*
 * Shows a feed of posts that loads in pages of ONLINE_CONTENT_STEP as the user scrolls, under a
 * chosen sort order or as a single post opened from a notification. init sets the sort order and
 * creates the list and adapter, then setAdapterAsync fetches the first page through getData;
 * onScroll calls onBottomReached near the end of the list, which fetches the next page the same
 * way, and updateData empties the list for a new sort order. The isOnBottomReached and
 * isUpdatingData flags guard against overlapping page requests, and each fetch remembers its sort
 * order so a stale page is replaced by a reload. A MediaPlayerManager is shared with the adapter,
 * replaced with each new adapter, stopped on pause or sort change and released on destroy.
 */
package com.app.poemify.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.poemify.R;
import com.app.poemify.adapters.HomeFeedViewAdaptor;
import com.app.poemify.customviews.AdvancedRecyclerView;
import com.app.poemify.helper.PostsSortOrderViewHelper;
import com.app.poemify.interfaces.PostTaskListener;
import com.app.poemify.model.PostDislikeItem;
import com.app.poemify.model.PostItem;
import com.app.poemify.model.PostLikeItem;
import com.app.poemify.model.UserItem;
import com.app.poemify.shortcuts.S;
import com.app.poemify.shortcuts.V;
import com.app.poemify.utils.Anims;
import com.app.poemify.utils.FastD;
import com.app.poemify.utils.MediaPlayerManager;
import com.app.poemify.utils.Print;
import com.app.poemify.utils.Utils;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;

public class HomeFragment extends Fragment implements AdvancedRecyclerView.CallBack
{
    /**
     * Screen code passed to MainActivity.showFragment by go.
     */
    private static final int ID = 18;

    /**
     * Page size passed to PostItem.getPosts as the request limit; with 50, the second page starts
     * at offset 50.
     */
    public static final int ONLINE_CONTENT_STEP = 50;
    /**
     * Sort codes are PostItem's SORT_ constants; setOptionsText labels recent, trending, popular
     * and my posts. SORT_SINGLE_POST shows the single post opened from a notification.
     */
    private static final int DEFAULT_SORT_ORDER=PostItem.SORT_TRENDING;


    private MainActivity activity;
    private UserItem userItem;
    private ArrayList<PostItem> dataList;
    private HomeFeedViewAdaptor homeFeedViewAdaptor;
    private AdvancedRecyclerView advancedRecyclerView;
    private RelativeLayout loadMoreCon, noInternetCon, emptyListCon;
    private TextView optionsTxt;
    private ShimmerFrameLayout shimmeringLoadingCon;
    private int currentDataIndex, firstScrollItemPosition,lastVisibleItemPosition,sortType;
    /**
     * Null until init's first full run; because the fragment's fields outlive its view, a later
     * onCreateView finds it set and reattaches an adapter to the existing list instead of
     * refetching.
     */
    private Boolean instanceSaved;
    private CardView profileIndicatorCon;
    private String singlePostID,requestedUserID,fromDataDate;
    private MediaPlayerManager mediaPlayerManager;

    /**
     * isOnBottomReached is true while a next-page fetch is pending and stays true after an empty
     * page, which ends paging; isUpdatingData is true while any fetch is in flight.
     */
    private boolean isOnBottomReached, isUpdatingData;

 

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.home_fragment,container,false);
        activity=(MainActivity) getActivity();
        getViews(view);
        init();
        return view;
    }

    public static void go(MainActivity activity){
        activity.showFragment(ID);
    }


    private void onHomeBottomBarBtn(){
        // Single post opened from a notification
        if (sortType==PostItem.SORT_SINGLE_POST) {
            // Leaving the single-post view falls back to the default sort and reloads before
            // scrolling to the top.
            sortType=DEFAULT_SORT_ORDER;
            updateData();
        }
        scrollTop();
    }

    private void scrollTop() {
        // Far down the list, the view jumps to item 5 and then smooth-scrolls the rest, so the
        // animation covers five items rather than the whole distance; near the top it jumps
        // straight to 0.
        if(dataList.size()>5 && firstScrollItemPosition>5) {
            advancedRecyclerView.scrollToPosition(5);
            advancedRecyclerView.smoothScrollToPosition(0);
        } else advancedRecyclerView.scrollToPosition(0);
    }

    private void onBottomReached(){
        if (isOnBottomReached) return;
        Print.e("onBottomReached");
        isOnBottomReached=true;

        // The load-more bar slides in only if it is gone; setAdapterAsync slides it out when the
        // page arrives.
        if (loadMoreCon.getVisibility()==View.GONE) Anims.on(loadMoreCon).duration(50).slideInUp();

        currentDataIndex +=dataList.size();
        setAdapterAsync();
    }

    private void onOptionsBtn(){
        PostsSortOrderViewHelper.show(activity, sortOrder -> {
            // Picking the current order again does nothing; a new order reloads the feed and stops
            // any playback.
            if (sortType == sortOrder) return;
            sortType = sortOrder;
            updateData();
            stopMediaPlayer();
        });
    }

    private void updateData() {
        // A reload asked for during a fetch is skipped here, but the sort check in
        // setAdapterAsync's callback then sees the changed order and reloads.
        if (isUpdatingData) return;
        setOptionsText();
        currentDataIndex =0;
        // The list is emptied and the adapter told before fetching, so the next request starts at
        // offset 0.
        dataList.clear();
        homeFeedViewAdaptor.notifyDataSetChanged();
        V.v(shimmeringLoadingCon);
        V.h(advancedRecyclerView);
        advancedRecyclerView.scrollToPosition(0);
        setAdapterAsync();
    }
    private void setOptionsText(){
        // Codes without a label, such as SORT_SINGLE_POST, keep the previous text.
        if (sortType==PostItem.SORT_TRENDING)
        optionsTxt.setText(S.t(activity,R.string.trending));
        else if (sortType==PostItem.SORT_POPULAR)
        optionsTxt.setText(S.t(activity,R.string.popular));
        else if (sortType==PostItem.SORT_RECENT)
        optionsTxt.setText(S.t(activity,R.string.recent));
        else if (sortType==PostItem.SORT_USER_POSTS)
        optionsTxt.setText(S.t(activity,R.string.my_posts));
    }

    private void getData(PostTaskListener<ArrayList<PostItem>> callback){
        // The offset is the current list size, so each page follows on from what is loaded; the
        // result is handed over on the UI thread because callers touch views.
        PostItem.getPosts(singlePostID, requestedUserID, sortType, dataList.size(),
                ONLINE_CONTENT_STEP, list -> {
            activity.runOnUiThread(() -> callback.onPostTask(list));
        });
    }

    private void setAdapterAsync(){
        // Without a network only a toast is shown and neither flag is changed.
        if (!Utils.isNetworkAvailable()) {
            Utils.showToast(activity, R.string.no_internet);
            return;
        }
        V.h(noInternetCon);
        V.h(emptyListCon);
        isUpdatingData =true;
        // Sort order this request was made for, compared when the page returns.
        final int requestSortType=sortType;
        getData(list -> {
            isUpdatingData =false;
            // A page fetched for an older sort order is dropped and the list reloads for the
            // current one.
            if (requestSortType!=sortType) {
                updateData();
                return;
            }
            if (loadMoreCon.getVisibility()==View.VISIBLE) Anims.on(loadMoreCon).slideOutDown();
            // Only the new rows are announced: with 50 loaded and 50 arriving, rows 50 to 99 are
            // inserted.
            int startIndex=dataList.size();
            dataList.addAll(list);
            if (homeFeedViewAdaptor==null)
                setAdapter();
            else {
                int addedItemCount=dataList.size()-startIndex;
                homeFeedViewAdaptor.notifyItemRangeInserted(startIndex,addedItemCount);
            }
            // An empty page leaves isOnBottomReached true, so scrolling no longer requests more;
            // any non-empty page allows the next one.
            isOnBottomReached=list.isEmpty();
            V.h(shimmeringLoadingCon);
            V.v(advancedRecyclerView);
            V.c(emptyListCon,dataList.isEmpty());
        });
    }

    private void setAdapter(){
        // The previous player is released before a new one is made, since each adapter gets its
        // own manager.
        if(mediaPlayerManager != null){
            mediaPlayerManager.release();
        }
        mediaPlayerManager=new MediaPlayerManager(activity);
        homeFeedViewAdaptor = new HomeFeedViewAdaptor(activity, userItem,  dataList,
                mediaPlayerManager,true);
        // Passing this fragment as the callback routes scroll events to onScroll.
        advancedRecyclerView.set(homeFeedViewAdaptor, this,
                RecyclerView.VERTICAL, false, -1);
        V.h(shimmeringLoadingCon);
    }

    private void getViews(View view) {
        advancedRecyclerView=view.findViewById(R.id.advancedRecyclerView);
        shimmeringLoadingCon=view.findViewById(R.id.shimmeringLoadingCon);
        loadMoreCon=view.findViewById(R.id.loadMoreCon);
        noInternetCon=view.findViewById(R.id.noInternetCon);
        emptyListCon=view.findViewById(R.id.emptyListCon);
        optionsTxt=view.findViewById(R.id.optionsTxt);
        profileIndicatorCon=view.findViewById(R.id.profileIndicatorCon);


        view.findViewById(R.id.homeBottomBarBtn).setOnClickListener(v -> onHomeBottomBarBtn());
        view.findViewById(R.id.createBottomBarBtn).setOnClickListener(v -> CreateFragment.go(activity));
        view.findViewById(R.id.profileBottomBarBtn).setOnClickListener(v -> AccountFragment.go(activity));
        view.findViewById(R.id.libraryBottomBarBtn).setOnClickListener(v -> LibraryFragment.go(activity,false));

        view.findViewById(R.id.optionsBtn).setOnClickListener(v -> onOptionsBtn());
    }


    private void init() {
        Utils.hideKeyboard(activity);

        userItem=UserItem.getUser();
        // The app-update result arrives asynchronously and is applied to the profile indicator on
        // the UI thread.
        FastD.isAppVersionUpdateAsync(activity, isAppUpdate -> {
            activity.runOnUiThread(() -> {
                V.c(profileIndicatorCon, isAppUpdate);
            });
        });

        // Restored path: the existing list and sort order are reused and no fetch is made.
        if (instanceSaved != null){
            setAdapter();
            setOptionsText();
            return;
        }

        // Without a user, the feed opens sorted by popular instead of the default.
        sortType=userItem==null?PostItem.SORT_POPULAR:DEFAULT_SORT_ORDER;
        setOptionsText();

        Bundle bundle=getArguments();
        if (bundle!=null){
            // A notification post id overrides the chosen sort with the single-post mode.
            singlePostID=bundle.getString("notification_post_id");
            Print.e("singlePostID: "+singlePostID);
            if (singlePostID!=null) {
                sortType=PostItem.SORT_SINGLE_POST;
            }
        }

        dataList=new ArrayList<>();
        setAdapter();

        V.v(shimmeringLoadingCon);

        // Like and dislike records are cleared only on a fresh start, not on the restored path.
        PostLikeItem.clear();
        PostDislikeItem.clear();

        fromDataDate= Utils.getTodayUTC();
        currentDataIndex =0;
        // Marks the first run as done so a recreated view takes the restored path above.
        instanceSaved=true;
        setAdapterAsync();
    }

    @Override
    public void onScroll(int scrollOffset, boolean onScrollDown, int firstCompletelyVisibleItemPosition, int lastCompletelyVisibleItemPosition,
                         int lastVisibleItemPosition, int firstVisibleItemPosition) {
        // A negative position means there is nothing to track. The field stores the first visible
        // position for scrollTop.
        if (firstVisibleItemPosition<0) return;
        firstScrollItemPosition=firstVisibleItemPosition;
        // This fires once the last visible item is the last one, for example item 49 of 50. The
        // last-item check stops the same position from requesting twice.
        if (lastVisibleItemPosition>dataList.size()-2 && dataList.size()>1 ) {
            if (this.lastVisibleItemPosition !=lastVisibleItemPosition){
                // Going offline shows the no-internet container and returns before the position is
                // stored, so the next scroll event at the same position tries again.
                if (!Utils.isNetworkAvailable()) {
                    noInternetCon.setVisibility(View.VISIBLE);
                    return;
                }
                onBottomReached();
                }
            this.lastVisibleItemPosition =lastVisibleItemPosition;
            }
        }

    private void stopMediaPlayer(){
        if(mediaPlayerManager != null){
            mediaPlayerManager.stop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released and the field cleared so a later setAdapter does not release it a
        // second time.
        if(mediaPlayerManager != null){
            mediaPlayerManager.release();
            mediaPlayerManager=null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback stops whenever the fragment leaves the foreground.
        stopMediaPlayer();
        Print.e("LibraryFragment onPause mediaPlayer!=null");
    }
}
