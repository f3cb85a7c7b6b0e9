/*
 * Shows poems loaded with PoemItem.getPoems(0, 100) as a sheet over the activity's content view.
 * show inflates and attaches the layout, slides it in and binds the list. Choosing a poem hands it
 * to the caller's listener and closes the sheet, while the close button only closes. close slides
 * the sheet out and removes it after a delay.
 */
package com.app.poemify.helper;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.app.poemify.R;
import com.app.poemify.adapters.PoemifyViewAdapter;
import com.app.poemify.customviews.AdvancedRecyclerView;
import com.app.poemify.interfaces.PostTaskListener;
import com.app.poemify.main.MainActivity;
import com.app.poemify.model.PoemItem;
import com.app.poemify.utils.Anims;

import java.util.ArrayList;

public class HistoryHelper {

    public static void show(MainActivity activity, PostTaskListener<PoemItem> listener) {
        ViewGroup mainViewGroup =
                activity.getWindow().getDecorView().findViewById(android.R.id.content);
        View view =
                View.inflate(activity, R.layout.history_layout, null);
        mainViewGroup.addView(view);


        LinearLayout mainCons = view.findViewById(R.id.mainCon);
        mainCons.setVisibility(View.GONE);

        Anims.on(mainCons).slideInUp();

        AdvancedRecyclerView recyclerView = view.findViewById(R.id.advancedRecyclerView);
        ArrayList<PoemItem> items = PoemItem.getPoems(0, 100);


        PoemifyViewAdapter adapter = new PoemifyViewAdapter(activity, items, item -> {
            // The listener runs before close starts, so the caller gets the poem while the sheet
            // is still attached.
            listener.onPostTask(item);
            close(mainViewGroup, view, mainCons);
        });

        recyclerView.set(adapter, null, RecyclerView.VERTICAL, false, -1);
        view.findViewById(R.id.closeBtn).setOnClickListener(v -> {
            close(mainViewGroup, view, mainCons);
        });

    }

    private static void close(ViewGroup mainViewGroup, View view, LinearLayout mainCons) {
        Anims.on(mainCons).slideOutDown();
        // Removal waits 400 ms so the slide-out can play first; the no-argument Handler posts to
        // the calling thread's looper.
        new Handler().postDelayed(() -> {
            mainViewGroup.removeView(view);
        }, 400);
    }

}
