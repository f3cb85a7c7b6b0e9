/*
 * Shows a paged feed of one user's published posts. go stores the user's id, name and image URL as
 * arguments. init reads them once, shows the header, creates an empty list and adapter, shows the
 * shimmer and requests the first page. Pages of 50 are fetched with the current list size as the
 * offset, returned on the UI thread, appended, and the adapter is told the inserted range.
 * Scrolling near the end calls onBottomReached. instanceSaved lets a rebuilt view reuse the loaded
 * list instead of fetching again. The media player manager is recreated with each adapter, stopped
 * on pause and released on destroy.
 */
package com.app.poemify.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.app.poemify.R;
import com.app.poemify.adapters.HomeFeedViewAdaptor;
import com.app.poemify.customviews.AdvancedRecyclerView;
import com.app.poemify.interfaces.PostTaskListener;
import com.app.poemify.model.PostItem;
import com.app.poemify.model.UserItem;
import com.app.poemify.shortcuts.V;
import com.app.poemify.utils.Anims;
import com.app.poemify.utils.MediaPlayerManager;
import com.app.poemify.utils.Print;
import com.app.poemify.utils.Utils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;

public class UserPublishedPostsFragment extends Fragment implements AdvancedRecyclerView.CallBack {

    /**
     * Page size for each request, used as the limit passed to getPosts.
     */
    public static final int ONLINE_CONTENT_STEP = 50;
    private static final int ID = 19;
    private static final int DEFAULT_SORT_ORDER = 1;

    private static final String REQUESTED_USER_ID_TAG = "requestedUserID";
    private static final String REQUESTED_USER_NAME_TAG = "requestedUserName";
    private static final String REQUESTED_USER_IMAGE_URL_TAG = "requestedUserImageUrl";

    private MainActivity activity;
    private AdvancedRecyclerView advancedRecyclerView;
    private ShimmerFrameLayout shimmeringLoadingCon;
    private RelativeLayout loadMoreCon;
    private RelativeLayout noInternetCon;
    private RelativeLayout emptyListCon;
    private ArrayList<PostItem> dataList;
    private HomeFeedViewAdaptor homeFeedViewAdaptor;
    private boolean isOnBottomReached, isUpdatingData;
    private MediaPlayerManager mediaPlayerManager;
    private UserItem userItem;
    private String singlePostID;
    private TextView userTxt;
    private SimpleDraweeView userImg;
    private String requestedUserName;
    private String requestedUserImageUrl;
    private String requestedUserID;
    /**
     * Last position that triggered a load, used in onScroll to skip repeat callbacks at the same
     * position.
     */
    private int lastVisibleItemPosition;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_published_posts, container, false);

        activity = (MainActivity) getActivity();

        getViews(view);

        init();

        return view;
    }

    public static void go(MainActivity activity, String requestedUserID, String requestedUserName, String requestedUserImageUrl) {

        Bundle bundle = new Bundle();

        bundle.putString(REQUESTED_USER_ID_TAG, requestedUserID);
        bundle.putString(REQUESTED_USER_NAME_TAG, requestedUserName);
        bundle.putString(REQUESTED_USER_IMAGE_URL_TAG, requestedUserImageUrl);

        activity.showFragment(ID, bundle, 1);
    }

    private void onBottomReached() {

        // Set before the request and reset only when a page arrives, so scroll events in between
        // don't start a second request.
        if (isOnBottomReached) {
            return;
        }

        Print.e("onBottomReached");

        isOnBottomReached = true;

        // Slides the load-more bar in only if it is hidden, so repeated triggers don't restart the
        // animation.
        if (loadMoreCon.getVisibility() == RelativeLayout.GONE) {
            Anims.on(loadMoreCon).duration(50L).slideInUp();
        }

        setAdapterAsync();
    }


    private void getData(PostTaskListener<ArrayList<PostItem>> postTaskListener) {
        // The offset is the current list size. After one full page of 50 the next call asks for 50
        // more starting at 50. The result is moved to the UI thread because the listener touches
        // views.
        PostItem.getPosts(singlePostID, requestedUserID, PostItem.SORT_USER_BY_ID_POSTS, dataList.size(), ONLINE_CONTENT_STEP, list -> activity.runOnUiThread(() -> postTaskListener.onPostTask(list)));
    }

    private void setAdapterAsync() {

        // Offline, this only shows a toast. No request is made and no loading flags are changed.
        if (!Utils.isNetworkAvailable()) {
            Utils.showToast(activity, R.string.no_internet);
            return;
        }

        V.h(noInternetCon);
        V.h(emptyListCon);

        isUpdatingData = true;

        getData(list -> {

            isUpdatingData = false;

            if (loadMoreCon.getVisibility() == RelativeLayout.VISIBLE) {
                Anims.on(loadMoreCon).slideOutDown();
            }

            // Taken before addAll, so it becomes the start index of the new items.
            int currentListSize = dataList.size();
            dataList.addAll(list);

            if (homeFeedViewAdaptor == null) {
                setAdapter();
            } else {
                // For example, 50 existing items plus 20 new gives notifyItemRangeInserted(50,
                // 20).
                int itemsCount = dataList.size() - currentListSize;
                homeFeedViewAdaptor.notifyItemRangeInserted(currentListSize, itemsCount);
            }

            // An empty page leaves isOnBottomReached true, so onBottomReached ignores all later
            // triggers and paging stops.
            isOnBottomReached = list.isEmpty();

            V.h(shimmeringLoadingCon);
            V.v(advancedRecyclerView);

            V.c(emptyListCon, dataList.isEmpty());
        });
    }

    private Boolean instanceSaved;

    private void setAdapter() {
        // Releases the previous manager before a new one is created, so a rebuilt view doesn't
        // leave an old player alive.
        if (mediaPlayerManager != null) {
            mediaPlayerManager.release();
        }
        mediaPlayerManager = new MediaPlayerManager(activity);
        homeFeedViewAdaptor = new HomeFeedViewAdaptor(activity, userItem, dataList, mediaPlayerManager, false);
        // Passing this as the callback routes scroll events to onScroll.
        advancedRecyclerView.set(homeFeedViewAdaptor, this, 1, false, -1);
        V.h(shimmeringLoadingCon);
    }

    private void getViews(View view) {
        advancedRecyclerView = view.findViewById(R.id.advancedRecyclerView);
        shimmeringLoadingCon = view.findViewById(R.id.shimmeringLoadingCon);
        loadMoreCon = view.findViewById(R.id.loadMoreCon);
        noInternetCon = view.findViewById(R.id.noInternetCon);
        emptyListCon = view.findViewById(R.id.emptyListCon);
        userTxt = view.findViewById(R.id.userTxt);
        userImg = view.findViewById(R.id.userImg);

        view.findViewById(R.id.backBtn).setOnClickListener(v -> activity.onBackPressed());
    }

    private void setHeader() {

        // A null or empty URL falls back to a fixed default image.
        if (requestedUserImageUrl != null && !requestedUserImageUrl.isEmpty()) {
            Utils.loadImage(userImg, requestedUserImageUrl);
        } else {
            Utils.loadImage(userImg, "https://appsite.example/poemify/images/unknown_user.png");
        }

        // A null name shows empty text rather than "null".
        userTxt.setText(requestedUserName == null ? "" : requestedUserName);
    }

    private void init() {

        Utils.hideKeyboard(activity);

        userItem = UserItem.getUser();

        // When the same instance builds its view again, the existing dataList and arguments are
        // reused. Only the adapter and header are rebuilt, with no new request.
        if (instanceSaved != null) {
            setAdapter();
            setHeader();
            return;
        }

        Bundle bundle = getArguments();

        if (bundle != null) {
            requestedUserID = bundle.getString(REQUESTED_USER_ID_TAG);
            requestedUserName = bundle.getString(REQUESTED_USER_NAME_TAG);
            requestedUserImageUrl = bundle.getString(REQUESTED_USER_IMAGE_URL_TAG);
            Print.e("requestedUserID: " + requestedUserID);
        }

        setHeader();

        dataList = new ArrayList<>();

        setAdapter();

        V.v(shimmeringLoadingCon);

        // Set before the first fetch, so a view rebuilt later takes the early-return path above.
        instanceSaved = true;

        setAdapterAsync();
    }

    @Override
    public void onScroll(int scrollOffset, boolean onScrollDown, int firstCompletelyVisibleItemPosition, int lastCompletelyVisibleItemPosition, int lastVisibleItemPosition, int firstVisibleItemPosition) {
        // Only a non-negative first visible position can trigger a load.
        if (firstVisibleItemPosition < 0) {
            return;
        }

        // Fires when the last visible index passes size - 2. With 50 items that is index 49.
        // At least two items are needed.
        if (lastVisibleItemPosition > dataList.size() - 2 && dataList.size() > 1) {
            // Repeat callbacks at the same last position don't fire again. When offline, it
            // returns before storing the position, so the next scroll at that spot tries again.
            if (this.lastVisibleItemPosition != lastVisibleItemPosition) {
                if (!Utils.isNetworkAvailable()) {
                    // Offline, the no-internet panel is shown in place of a load.
                    noInternetCon.setVisibility(RelativeLayout.VISIBLE);
                    return;
                }
                onBottomReached();
            }

            this.lastVisibleItemPosition = lastVisibleItemPosition;
        }
    }

    ///// Start Media /////

    private void stopMediaPlayer() {
        if (mediaPlayerManager != null) {
            mediaPlayerManager.stop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mediaPlayerManager != null) {
            // Nulled after release so the pause and rebuild paths don't use a released manager.
            mediaPlayerManager.release();
            mediaPlayerManager = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Stops any playing post audio when the screen leaves the foreground. The manager itself
        // is kept until onDestroy.
        stopMediaPlayer();

        Print.e("LibraryFragment onPause mediaPlayer!=null");
    }

    ///// End Media /////

}
