/*
 * Shows a poet-picker overlay with an all-poets tab, a favourites tab and a search box, and
 * reports the chosen Poet to a listener when it closes. show() loads all poets on a single-thread
 * executor and posts the result to the main looper, which builds the adapter and scrolls to the
 * current poet. After 500 ms it queues the favourites load on the same executor and shuts the
 * executor down inside that task. A tapped poet passes sign-in and premium checks before close(),
 * which always calls the listener with the static selectedPoet. Lists, views and adapters are
 * static fields shared by every call of show().
 */
package com.app.poemify.helper;

import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.app.poemify.R;
import com.app.poemify.adapters.SelectPoetAdapter;
import com.app.poemify.customviews.AdvancedRecyclerView;
import com.app.poemify.interfaces.PostTaskListener;
import com.app.poemify.main.LoginFragment;
import com.app.poemify.main.MainActivity;
import com.app.poemify.main.ProPromoFragment;
import com.app.poemify.model.FavouritePoetItem;
import com.app.poemify.model.Poet;
import com.app.poemify.model.PoetItem;
import com.app.poemify.model.UserItem;
import com.app.poemify.shortcuts.V;
import com.app.poemify.utils.Anims;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SelectPoeticInfluenceHelper {
    /**
     * Full copy of the loaded poets that search filters from. allPoetsDataList is what the adapter
     * shows, and it is rebuilt from this copy on each query.
     */
    private static final ArrayList<PoetItem> dataList = new ArrayList<>();
    /**
     * Replaced by the loaded list, which is the very list object handed to selectPoetAdapter.
     * Later changes use clear/addAll in place, so the adapter keeps seeing the same list.
     */
    private static ArrayList<PoetItem> allPoetsDataList = new ArrayList<>();
    /**
     * Same arrangement as allPoetsDataList, but for selectFavouritePoetAdapter.
     */
    private static ArrayList<PoetItem> favouritePoetsDataList = new ArrayList<>();
    private static AdvancedRecyclerView poetsRecyclerView;
    private static AdvancedRecyclerView favouritePoetsRecyclerView;
    /**
     * Reported on close. It starts as the caller's poet and changes only when a row is tapped,
     * falling back to POEMIFY when a non-premium user taps a premium poet.
     */
    private static Poet selectedPoet;
    private static SelectPoetAdapter selectPoetAdapter, selectFavouritePoetAdapter;

    public static void show(MainActivity activity, Poet selectedPoet_,
                            PostTaskListener<Poet> listener) {
        selectedPoet = selectedPoet_;
        var decorView = activity.getWindow().getDecorView();
        var contentView = (ViewGroup) decorView.findViewById(android.R.id.content);
        var view = View.inflate(activity,
                R.layout.select_poet_layout, null);
        contentView.addView(view);
        // Found at once, so the search and the tabs can show them before the lists have loaded.
        poetsRecyclerView = (AdvancedRecyclerView) view.findViewById(R.id.poetsRecyclerView);
        favouritePoetsRecyclerView = (AdvancedRecyclerView) view.findViewById(R.id.favouritePoetsRecyclerView);
        var mainCon = (LinearLayout) view.findViewById(R.id.mainCon);
        mainCon.setVisibility(View.GONE);
        Anims.on(mainCon).delay(300).slideInUp();
        var allPoetsDivider =
                (RelativeLayout) view.findViewById(R.id.allPoetsDivider);
        var favouritePoetsDivider =
                (RelativeLayout) view.findViewById(R.id.favouritePoetsDivider);
        var noPoetsFoundCon =
                (RelativeLayout) view.findViewById(R.id.noPoetsFoundCon);
        // A single worker runs both loads in submission order, so the favourites load never
        // overlaps the all-poets load.
        var executorService = Executors.newSingleThreadExecutor();
        var handler = new Handler(Looper.getMainLooper());
        executorService.execute(() -> {
            // Background work here
            var loadedPoets = PoetItem.getAll(activity);
            handler.post(() -> {
                // UI Thread work here
                allPoetsDataList = loadedPoets;
                // dataList keeps its own copy so search can shrink allPoetsDataList and still
                // restore the full list.
                dataList.clear();
                dataList.addAll(allPoetsDataList);
                // Looked up again from this overlay's view, because the static field may meanwhile
                // have been cleared by close() or pointed at another picker's view.
                poetsRecyclerView =
                        (AdvancedRecyclerView) view.findViewById(R.id.poetsRecyclerView);
                selectPoetAdapter =
                        new SelectPoetAdapter(activity, allPoetsDataList,
                                selectedPoet_, item -> {
                            // With no signed-in user, a tap opens login and closes the picker,
                            // which reports the unchanged selectedPoet.
                            if (UserItem.getUser() == null) {
                                LoginFragment.go(activity);
                                close(contentView, view, mainCon, listener);
                                return;
                            }
                            SelectPoeticInfluenceHelper.selectedPoet = Poet.fromValue(item.getPoetID());
                            // A non-premium user tapping a premium poet gets POEMIFY as the
                            // selection and an upgrade prompt. The picker closes only when the
                            // prompt returns true; otherwise it stays open.
                            if (!UserItem.isPremium() && Poet.isPremiumPoet(SelectPoeticInfluenceHelper.selectedPoet.getValue())) {
                                SelectPoeticInfluenceHelper.selectedPoet = Poet.POEMIFY;
                                // Upgrade plan
                                UpgradePlanHelper.show(activity, true,
                                        action -> {
                                            if (action) {
                                                ProPromoFragment.go(activity);
                                                // Close
                                                close(contentView, view, mainCon, listener);
                                            }
                                        });
                                return;
                            }
                            close(contentView, view, mainCon, listener);
                        });
                poetsRecyclerView.set(selectPoetAdapter);
                // Finds the caller's poet so the list opens scrolled to it. For example, a match
                // at index 12 scrolls to 12; with no match, position stays 0 and the list starts
                // at the top.
                int position = 0;
                for (int i = 0; i < allPoetsDataList.size(); i++) {
                    if (allPoetsDataList.get(i).getPoetID() ==
                            selectedPoet_.getValue()) {
                        position = i;
                        break;
                    }
                }
                poetsRecyclerView.scrollToPosition(Math.max(position, 0));
            });
        });
        // The favourites load is submitted 500 ms after show() and queues behind the all-poets
        // load on the same worker. This Handler uses the calling thread's looper.
        new Handler().postDelayed(() -> executorService.execute(() -> {
            // Background work here
            executorService.shutdown();
            var loadedFavouritePoets = FavouritePoetItem.getFavoritePoets(activity);
            handler.post(() -> {
                // UI Thread work here
                favouritePoetsDataList = loadedFavouritePoets;
                favouritePoetsRecyclerView =
                        (AdvancedRecyclerView) view.findViewById(R.id.favouritePoetsRecyclerView);
                selectFavouritePoetAdapter =
                        new SelectPoetAdapter(activity, favouritePoetsDataList,
                                selectedPoet_, item -> {
                            if (UserItem.getUser() == null) {
                                LoginFragment.go(activity);
                                close(contentView, view, mainCon, listener);
                                return;
                            }
                            SelectPoeticInfluenceHelper.selectedPoet = Poet.fromValue(item.getPoetID());
                            if (!UserItem.isPremium() && Poet.isPremiumPoet(SelectPoeticInfluenceHelper.selectedPoet.getValue())) {
                                SelectPoeticInfluenceHelper.selectedPoet = Poet.POEMIFY;
                                // Upgrade plan
                                UpgradePlanHelper.show(activity, true, action -> {
                                    if (action) {
                                        ProPromoFragment.go(activity);
                                        // Close
                                        close(contentView, view, mainCon, listener);
                                    }
                                });
                                return;
                            }
                            close(contentView, view, mainCon, listener);
                        });
                favouritePoetsRecyclerView.set(selectFavouritePoetAdapter);
                int position = 0;
                // Same lookup as for all poets, done within the favourites only.
                for (int i = 0; i < favouritePoetsDataList.size(); i++) {
                    if (favouritePoetsDataList.get(i).getPoetID() ==
                            selectedPoet_.getValue()) {
                        position = i;
                        break;
                    }
                }
                favouritePoetsRecyclerView.scrollToPosition(Math.max(position, 0));
            });
        }), 500);
        var searchPoetEditText = (EditText) view.findViewById(R.id.searchPoetEditText);
        searchPoetEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Filter
                onSearchTextChanged(s.toString());
                // Typing switches to the all-poets tab, since only that list is filtered.
                V.v(allPoetsDivider);
                V.h(favouritePoetsDivider);
                V.v(poetsRecyclerView);
                V.h(favouritePoetsRecyclerView);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        view.findViewById(R.id.closeBtn).setOnClickListener(v -> {
            close(contentView, view, mainCon, listener);
        });
        var allPoetsBtn = view.findViewById(R.id.allPoetsBtn);
        allPoetsBtn.setOnClickListener(v -> {
            V.v(allPoetsDivider);
            V.h(favouritePoetsDivider);
            V.v(poetsRecyclerView);
            V.h(favouritePoetsRecyclerView);
            // Reloads all poets synchronously into the adapter's own list. This drops any active
            // filter while the search box keeps its text.
            allPoetsDataList.clear();
            allPoetsDataList.addAll(PoetItem.getAll(activity));
            // The adapter is null until the background load has posted it, or after close() clears
            // it; in that case only the list is refreshed.
            if (selectPoetAdapter != null) selectPoetAdapter.notifyDataSetChanged();
        });
        var favouritePoetsBtn = view.findViewById(R.id.favouritePoetsBtn);
        favouritePoetsBtn.setOnClickListener(v -> {
            V.h(allPoetsDivider);
            V.v(favouritePoetsDivider);
            V.h(poetsRecyclerView);
            V.v(favouritePoetsRecyclerView);
            favouritePoetsDataList.clear();
            favouritePoetsDataList.addAll(FavouritePoetItem.getFavoritePoets(activity));
            if (selectFavouritePoetAdapter != null) selectFavouritePoetAdapter.notifyDataSetChanged();
            // An empty favourites list shows the placeholder in place of the recycler view.
            if (favouritePoetsDataList.isEmpty()) {
                V.v(noPoetsFoundCon);
                V.h(favouritePoetsRecyclerView);
            } else {
                V.h(noPoetsFoundCon);
                V.v(favouritePoetsRecyclerView);
            }
        });
    }

    /**
     * Rebuilds allPoetsDataList from dataList by a case-insensitive substring match on the poet
     * name: query "AN" keeps every name containing "an" in any case. An empty query restores the
     * full dataList.
     */
    private static void onSearchTextChanged(String query) {
        if (!query.isEmpty()) {
            var list = new ArrayList<PoetItem>();
            for (var item : dataList) {
                if (item.getPoetName().toLowerCase().contains(query.toLowerCase()) &&
                        !list.contains(item)) {
                    list.add(item);
                }
            }
            allPoetsDataList.clear();
            allPoetsDataList.addAll(list);
            if (selectPoetAdapter != null) selectPoetAdapter.notifyDataSetChanged();
        } else {
            allPoetsDataList.clear();
            allPoetsDataList.addAll(dataList);
            if (selectPoetAdapter != null) selectPoetAdapter.notifyDataSetChanged();
        }
    }

    private static void close(ViewGroup contentView, View view,
                              LinearLayout mainCon,
                              PostTaskListener<Poet> listener) {
        // Every close path, including the close button and the login redirect, reports the
        // selection before the slide-out begins.
        listener.onPostTask(selectedPoet);
        Anims.on(mainCon).slideOutDown();
        new Handler().postDelayed(() -> {
            contentView.removeView(view);
            // A picker opened meanwhile keeps its own views and adapters.
            if (poetsRecyclerView != view.findViewById(R.id.poetsRecyclerView)) return;
            // Drops the static references to this removed overlay's views and adapters. The null
            // checks on the adapters above rely on this.
            poetsRecyclerView = null;
            favouritePoetsRecyclerView = null;
            selectPoetAdapter = null;
            selectFavouritePoetAdapter = null;
        }, 400);
    }
}
