/*
 * Wraps LinearLayoutManager's scroll checks with a flag that setScrollEnabled can change at any
 * time, and wraps its layout pass in a catch.
 */
package com.app.poemify.utils;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager whose scrolling can be switched off, and which survives the
 * IndexOutOfBoundsException RecyclerView throws when the adapter data changes during a layout.
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    private boolean isScrollEnabled = true;

    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setScrollEnabled(boolean enabled) {
        this.isScrollEnabled = enabled;
    }

    @Override
    public boolean canScrollVertically() {
        // Both must hold, so turning the flag off blocks the orientation's own axis, and turning
        // it on never adds scrolling along the axis the orientation lacks.
        return isScrollEnabled && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        return isScrollEnabled && super.canScrollHorizontally();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // The exception is logged and not rethrown, so the layout pass ends here instead of
            // crashing the app.
            Print.e("WrapContentLinearLayoutManager: " + e.getMessage());
        }
    }
}
