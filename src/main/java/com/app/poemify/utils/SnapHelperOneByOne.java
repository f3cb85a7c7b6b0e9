package com.app.poemify.utils;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearSnapHelper with onFling support
 */
public class SnapHelperOneByOne extends LinearSnapHelper {

    // Change target position on onFling with velocity more than this limit
    final int BORDER_VELOCITY_TO_CHANGE_TARGET_POSITION = 400;

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        // NO_POSITION tells the snap helper there is no target for this fling.
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
            return RecyclerView.NO_POSITION;
        }

        final View currentView = findSnapView(layoutManager);

        if (currentView == null) {
            return RecyclerView.NO_POSITION;
        }

        // The cast needs a LinearLayoutManager. The check above only guarantees a
        // ScrollVectorProvider.
        LinearLayoutManager myLayoutManager =
                (LinearLayoutManager) layoutManager;

        int firstVisibleItemPosition =
                myLayoutManager.findFirstVisibleItemPosition();

        int lastVisibleItemPosition =
                myLayoutManager.findLastVisibleItemPosition();

        final int currentPosition = layoutManager.getPosition(currentView);

        int targetPosition = RecyclerView.NO_POSITION;

        // Only velocityX is used. For example, 401 targets the last visible item, anything
        // from -400 to 400 keeps the current item, and -401 or below targets the first
        // visible item.
        if (velocityX > BORDER_VELOCITY_TO_CHANGE_TARGET_POSITION) {
            // Scroll to right
            targetPosition = lastVisibleItemPosition;
        } else if (velocityX >= -BORDER_VELOCITY_TO_CHANGE_TARGET_POSITION) {
            // The button does not move
            targetPosition = currentPosition;
        } else {
            // Scroll to left
            targetPosition = firstVisibleItemPosition;
        }

        // The first and last visible positions can themselves be NO_POSITION when nothing is
        // visible.
        if (targetPosition == RecyclerView.NO_POSITION) {
            return RecyclerView.NO_POSITION;
        }

        return targetPosition;
    }
}
