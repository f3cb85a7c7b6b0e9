/*
 * Shows the saved favorite poems as a full-screen sheet over the activity's content view. show
 * inflates the layout, adds it to the content root, slides it in and fills the list from
 * FavoritePoemItem.getFavorites(). Tapping a poem opens its preview by poem ID and then closes the
 * sheet, while the close button only closes it. close slides the sheet out and removes it after a
 * delay.
 */
package com.app.poemify.helper;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.app.poemify.R;
import com.app.poemify.adapters.HistoryAdapter;
import com.app.poemify.customviews.AdvancedRecyclerView;
import com.app.poemify.main.MainActivity;
import com.app.poemify.main.PreviewPoemFragment;
import com.app.poemify.model.FavoritePoemItem;
import com.app.poemify.model.PoemItem;
import com.app.poemify.utils.Anims;

import java.util.ArrayList;

public class FavoriteHelper {

    public static void show(MainActivity activity) {
        ViewGroup mainViewGroup =
                activity.getWindow().getDecorView().findViewById(android.R.id.content);
        View view =
                View.inflate(activity, R.layout.favorite_layout, null);
        mainViewGroup.addView(view);


        LinearLayout mainCons = view.findViewById(R.id.mainCon);
        mainCons.setVisibility(View.GONE);

        Anims.on(mainCons).slideInUp();

        AdvancedRecyclerView recyclerView = view.findViewById(R.id.advancedRecyclerView);

        ArrayList<PoemItem> items = FavoritePoemItem.getFavorites();

        HistoryAdapter adapter = new HistoryAdapter(activity, items, item -> {
            PreviewPoemFragment.go(activity, item.getPoemID());
            // Each show call adds a new view to the content root, so every exit path must end in
            // close or the sheet stays attached.
            close(mainViewGroup, view, mainCons);
        });

        recyclerView.set(adapter, null, RecyclerView.VERTICAL, false, -1);
        view.findViewById(R.id.closeBtn).setOnClickListener(v -> {
            close(mainViewGroup, view, mainCons);
        });

    }

    private static void close(ViewGroup mainViewGroup, View view, LinearLayout mainCons) {
        Anims.on(mainCons).slideOutDown();
        // The view is removed 400 ms later, not at once, so the slide-out can play before it
        // leaves the hierarchy.
        new Handler().postDelayed(() -> {
            mainViewGroup.removeView(view);
        }, 400);
    }

}
