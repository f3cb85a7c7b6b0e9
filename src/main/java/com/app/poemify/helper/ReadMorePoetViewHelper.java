/*
 * Shows a bottom sheet with a poet's biography and a favourite toggle over the activity content.
 * show inflates the sheet, looks up the PoetBioItem for the poet, fills the text views and image
 * from it, and wires the favourite and close buttons. The caller's callback receives true in both
 * ways the sheet goes away: when no bio is found, and when the close button is pressed. Favourite
 * state lives in FavouritePoetItem and is queried asynchronously when the sheet opens and again on
 * each tap, so the icon follows the stored state rather than a local flag.
 */
package com.app.poemify.helper;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.poemify.R;
import com.app.poemify.interfaces.PostTaskListener;
import com.app.poemify.main.MainActivity;
import com.app.poemify.model.FavouritePoetItem;
import com.app.poemify.model.Poet;
import com.app.poemify.model.PoetBioItem;
import com.app.poemify.shortcuts.S;
import com.app.poemify.utils.Anims;
import com.app.poemify.utils.Utils;

public class ReadMorePoetViewHelper {

    public static void show(MainActivity activity, Poet poet, PostTaskListener<Boolean> callback) {
        ViewGroup parentLayout = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        View popupView = View.inflate(activity, R.layout.read_more_poet, null);
        parentLayout.addView(popupView);

        LinearLayout mainCon = popupView.findViewById(R.id.mainCon);
        // The panel is hidden before slideInUp is applied to it, so it starts out not shown.
        mainCon.setVisibility(View.GONE);
        Anims.on(mainCon).slideInUp();

        TextView poetName = popupView.findViewById(R.id.poetName);
        TextView poetDates = popupView.findViewById(R.id.poetDates);
        TextView poetBiography = popupView.findViewById(R.id.poetBiography);
        TextView keyWorks = popupView.findViewById(R.id.keyWorks);
        TextView famousQuotes = popupView.findViewById(R.id.famousQuotes);
        TextView impact = popupView.findViewById(R.id.impact);
        TextView additionalInfo = popupView.findViewById(R.id.additionalInfo);
        ImageView poetImage = popupView.findViewById(R.id.poetImage);
        ImageView favoriteImg = popupView.findViewById(R.id.favoriteImg);

        PoetBioItem poetBioItem = PoetBioItem.get(activity, poet);
        // With no bio for this poet, it removes the sheet and returns before any text, image or button listener is set.
        if (poetBioItem == null) {
            parentLayout.removeView(popupView);
            callback.onPostTask(true);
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

        // Initial icon: a red heart when the poet is stored as a favourite. Otherwise it is a
        // plain heart whose colour follows night mode, white at night and gray by day.
        FavouritePoetItem.isFavoriteAsync(activity, poet.getValue(), isFavorite -> {
            if (isFavorite) {
                favoriteImg.setImageDrawable(S.d(activity, R.drawable.heart_red_1));
            } else {
                if (Utils.isNightMode(activity)) {
                    favoriteImg.setImageDrawable(S.d(activity, R.drawable.heart_simple_white));
                } else {
                    favoriteImg.setImageDrawable(S.d(activity, R.drawable.heart_simple_gray));
                }
            }
        });

        // Each tap reads the stored state again before toggling, then removes or adds the poet and
        // sets the matching icon. The outcome therefore depends on what FavouritePoetItem holds at
        // tap time, not on the icon that is showing.
        popupView.findViewById(R.id.favoriteBtn).setOnClickListener(v -> {
            FavouritePoetItem.isFavoriteAsync(activity, poet.getValue(), isFavorite -> {
                if (isFavorite) {
                    FavouritePoetItem.removeFavoritePoet(poet.getValue());
                    if (Utils.isNightMode(activity)) {
                        favoriteImg.setImageDrawable(S.d(activity, R.drawable.heart_simple_white));
                    } else {
                        favoriteImg.setImageDrawable(S.d(activity, R.drawable.heart_simple_gray));
                    }
                } else {
                    FavouritePoetItem.addFavoritePoet(poet.getValue());
                    favoriteImg.setImageDrawable(S.d(activity, R.drawable.heart_red_1));
                }
            });
        });

        // The callback fires right away, while the sheet's removal is still pending inside close.
        popupView.findViewById(R.id.closeBtn).setOnClickListener(v -> {
            close(parentLayout, popupView, mainCon);
            callback.onPostTask(true);
        });
    }

    /**
     * The slide-out is given 100 * 3 = 300 ms, and the view is removed after 100 * 2 = 200 ms.
     * Both times count from this call.
     */
    private static void close(ViewGroup parent, View child, LinearLayout mainCon) {
        Anims.on(mainCon).duration(100 * 3L).slideOutDown();
        new Handler().postDelayed(() -> parent.removeView(child), 100 * 2L);
    }
}
