/*
 * A grid for picking favorite poets before moving on. init loads all poets, drops the first entry
 * and gives the rest to a grid adapter whose callback reports how many are selected. A count above
 * zero turns the continue card dodger blue and allows continuing. Zero turns it light blue and
 * blocks continuing. Continue also needs a stored user, then opens CreateFragment with argument 1.
 */
package com.app.poemify.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.app.poemify.R;
import com.app.poemify.adapters.SelectFavouritePoetGridAdapter;
import com.app.poemify.customviews.AdvancedRecyclerView;
import com.app.poemify.model.PoetItem;
import com.app.poemify.model.UserItem;

import java.util.ArrayList;

public class SelectFavouritePoetFragment extends Fragment {

    private static final int ID = 12;

    private MainActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.select_favorite_poets_fragment, container, false);

        activity = (MainActivity) getActivity();

        getViews(view);

        init();

        return view;
    }

    public static void go(MainActivity activity) {
        // Shown with a second argument of 1, the same value ProfileFragment passes.
        activity.showFragment(ID, 1);
    }

    AdvancedRecyclerView advancedRecyclerView;
    CardView continueBtnCon;

    private void getViews(View view) {
        advancedRecyclerView = view.findViewById(R.id.advancedRecyclerView);
        continueBtnCon = view.findViewById(R.id.continueBtnCon);

        view.findViewById(R.id.continueBtn).setOnClickListener(v -> onContinueBtn());
    }

    /**
     * Starts false, so continue does nothing until the adapter first reports at least one
     * selection.
     */
    private boolean canContinue;

    private void onContinueBtn() {

        if (!canContinue) {
            return;
        }

        // Read at click time rather than kept in a field, so the current sign-in state decides.
        UserItem userItem = UserItem.getUser();

        if (userItem == null) {
            return;
        }

        CreateFragment.go(activity, 1);
    }

    private void init() {
        ArrayList<PoetItem> dataList = PoetItem.getAll(activity);

        // Drops the first poet from the grid. The list must not be empty here, or remove(0) throws
        // IndexOutOfBoundsException.
        dataList.remove(0);

        SelectFavouritePoetGridAdapter gridAdapter = new SelectFavouritePoetGridAdapter(activity, dataList, count -> {

            // For example, selecting two poets gives count 2 and enables continue. Deselecting
            // both gives 0 and disables it again.
            if (count > 0) {
                continueBtnCon.setCardBackgroundColor(getResources().getColor(R.color.blue_dodger));
                canContinue = true;
            } else {
                continueBtnCon.setCardBackgroundColor(getResources().getColor(R.color.blue_lighter));
                canContinue = false;
            }
        });

        advancedRecyclerView.set(gridAdapter, null, 1, false, 3);
    }

}
