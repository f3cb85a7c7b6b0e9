/*
 * Shows one poet's biography and lets the user toggle that poet as a favourite. go passes the
 * poet's numeric id in the arguments; init turns it into a Poet, loads its PoetBioItem, fills the
 * text views and image, and sets the heart icon from an async favourite lookup. The favourite
 * button repeats that lookup on each tap and adds or removes the poet to match. getViews must run
 * before init because init writes into the views it binds.
 */
package com.app.poemify.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.app.poemify.R;
import com.app.poemify.model.FavouritePoetItem;
import com.app.poemify.model.Poet;
import com.app.poemify.model.PoetBioItem;
import com.app.poemify.shortcuts.S;
import com.app.poemify.utils.Utils;

public class PoetBioFragment extends Fragment {

    private static final int ID = 20;

    MainActivity activity;

    TextView poetName;
    TextView poetDates;
    TextView poetBiography;
    TextView keyWorks;
    TextView famousQuotes;
    TextView impact;
    TextView additionalInfo;
    ImageView poetImage;
    ImageView favoriteImg;

    /**
     * Set by init from the arguments; the favourite button reads its value.
     */
    Poet poet;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.read_more_poet, container, false);
        activity = (MainActivity) getActivity();
        getViews(view);
        init();
        return view;
    }

    /**
     * The id is stored under the poetID key that init reads back.
     */
    public static void go(MainActivity activity, int poetID) {
        Bundle bundle = new Bundle();
        bundle.putInt("poetID", poetID);
        activity.showFragment(ID, bundle);
    }

    /**
     * Closing goes to the home screen rather than back to the previous one.
     */
    private void onCloseBtn() {
        HomeFragment.go(activity);
    }

    private void init() {
        Bundle bundle = getArguments();
        // No arguments, or no bio for the poet, leaves the views with their layout content and the
        // heart icon unset.
        if (bundle == null) {
            return;
        }
        poet = Poet.fromValue(bundle.getInt("poetID"));
        PoetBioItem poetBioItem = PoetBioItem.get(activity, poet);
        if (poetBioItem == null) {
            return;
        }
        poetName.setText(poetBioItem.getPoetName());
        poetDates.setText(poetBioItem.getBornDied());
        poetBiography.setText(poetBioItem.getBio());
        keyWorks.setText(poetBioItem.getKeyWorks());
        famousQuotes.setText(poetBioItem.getFamousQuote());
        impact.setText(poetBioItem.getImpactAndLegacy());
        additionalInfo.setText(poetBioItem.getAdditionalInfo());
        poetImage.setImageResource(poetBioItem.getPoetImage());
        // A red heart marks a favourite; otherwise the outline heart is white in night mode and
        // gray in day mode.
        FavouritePoetItem.isFavoriteAsync(activity, poet.getValue(), isFavorite -> {
            if (isFavorite) {
                favoriteImg.setImageDrawable(S.d(activity, R.drawable.heart_red_1));
            } else {
                favoriteImg.setImageDrawable(Utils.isNightMode(activity) ?
                        S.d(activity, R.drawable.heart_simple_white) : S.d(activity, R.drawable.heart_simple_gray));
            }
        });
    }

    private void getViews(View view) {
        poetName = view.findViewById(R.id.poetName);

        poetDates = view.findViewById(R.id.poetDates);

        poetBiography = view.findViewById(R.id.poetBiography);

        keyWorks = view.findViewById(R.id.keyWorks);

        famousQuotes = view.findViewById(R.id.famousQuotes);

        impact = view.findViewById(R.id.impact);

        additionalInfo = view.findViewById(R.id.additionalInfo);

        poetImage = view.findViewById(R.id.poetImage);
        favoriteImg = view.findViewById(R.id.favoriteImg);

        // Reads the current favourite state again on each tap instead of caching it, then flips it
        // and updates the icon to the new state.
        view.findViewById(R.id.favoriteBtn).setOnClickListener(v -> FavouritePoetItem.isFavoriteAsync(activity, poet.getValue(), isFavorite -> {
            if (isFavorite) {
                FavouritePoetItem.removeFavoritePoet(poet.getValue());
                favoriteImg.setImageDrawable(Utils.isNightMode(activity) ?
                        S.d(activity, R.drawable.heart_simple_white) : S.d(activity, R.drawable.heart_simple_gray));
            } else {
                FavouritePoetItem.addFavoritePoet(poet.getValue());
                favoriteImg.setImageDrawable(S.d(activity, R.drawable.heart_red_1));
            }
        }));

        view.findViewById(R.id.closeBtn).setOnClickListener(v -> onCloseBtn());

    }

}
