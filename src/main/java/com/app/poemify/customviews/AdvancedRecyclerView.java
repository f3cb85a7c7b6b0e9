/*
 * Sets up a RecyclerView in one set() call: it picks a linear or grid layout manager, may attach a
 * one-item snap helper, adds a scroll listener and then sets the adapter. The listener reads
 * positions from the same manager kept in layoutManager. On each scroll it tells the CallBack the
 * offset, whether the offset grew, and the first and last visible and fully visible positions.
 * init() builds managers with the context that the constructors store, so set() must come after
 * construction. A later set() swaps in a new manager and listener.
 */
package com.app.poemify.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.poemify.utils.SnapHelperOneByOne;
import com.app.poemify.utils.WrapContentLinearLayoutManager;

public class AdvancedRecyclerView extends RecyclerView {

    /**
     * Pass this as noGridColumn to get a linear list; any other value is used as the grid's span
     * count.
     */
    public static final int NO_GRID_VIEW = -1;
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    /**
     * set(Adapter) leaves this alone, so a callback from an earlier full set() stays in place;
     * while it is null, scroll reports are skipped.
     */
    private CallBack callBack;
    private int orientation;
    private boolean discreteScroll;
    /**
     * Offset from the previous onScrolled(), used to tell whether the latest scroll moved forward.
     */
    private int previousScroll = 0;
    /**
     * Null until set() runs; in grid mode it holds a GridLayoutManager, which extends
     * LinearLayoutManager, so the listener can read positions in both modes.
     */
    private LinearLayoutManager layoutManager;
    private OnScrollListener scrollListener;
    private Context context;


    /**
     * init() runs before setAdapter(), so the adapter is attached to a view that already has its
     * layout manager and scroll listener.
     */
    public void set(Adapter adapter, CallBack callBack, int orientation, boolean discreteScroll, int noGridColumn) {

        this.callBack = callBack;
        this.orientation = orientation;
        this.discreteScroll = discreteScroll;
        init(noGridColumn);
        setAdapter(adapter);
    }


    /**
     * Shortcut for a vertical linear list with no snapping; the callback field is not changed.
     */
    public void set(Adapter adapter) {

        this.orientation = VERTICAL;
        this.discreteScroll = false;
        init(NO_GRID_VIEW);
        setAdapter(adapter);
    }


    private void init(int noGridColumn) {

        if (noGridColumn == AdvancedRecyclerView.NO_GRID_VIEW) {

            final WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(context, this.orientation, false);
            layoutManager = linearLayoutManager;
            setLayoutManager(linearLayoutManager);
            setScrollListener(linearLayoutManager);
        } else {

            // GridLayoutManager(context, spanCount) lays items out vertically, so the orientation
            // field does not set the grid's direction; the scroll listener still reads that field.
            final GridLayoutManager gridLayoutManager = new GridLayoutManager(context, noGridColumn);
            layoutManager = gridLayoutManager;
            setLayoutManager(layoutManager);
            setScrollListener(layoutManager);
        }

        if (this.discreteScroll) {

            // SnapHelper.attachToRecyclerView throws IllegalStateException if the view already has
            // an OnFlingListener, as after an earlier set() with snapping; catching it lets set()
            // still reach setAdapter().
            try {
                new SnapHelperOneByOne().attachToRecyclerView(this);
            }
            catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }


    private void setScrollListener(final LinearLayoutManager linearLayoutManager) {

        // A later set() replaces the listener of the layout manager it drops, and starts the
        // scroll direction over.
        removeOnScrollListener(scrollListener);
        previousScroll = 0;
        this.addOnScrollListener(scrollListener = new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                super.onScrolled(recyclerView, dx, dy);

                // Both calls return RecyclerView.NO_POSITION (-1) when no item is fully visible,
                // e.g. when one item is taller than the view.
                final int firstCompletelyVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                final int lastCompletelyVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                // Measured along the axis named by the orientation field; for VERTICAL it is the
                // pixels scrolled past the top.
                final int scrollOffset = orientation == VERTICAL ? recyclerView.computeVerticalScrollOffset() : recyclerView.computeHorizontalScrollOffset();
                // Moving forward, e.g. offset 150 after 120, gives true; moving back or staying at
                // the same offset gives false.
                final boolean onScrollDown = scrollOffset > previousScroll;
                previousScroll = scrollOffset;

                if (callBack != null) {
                    // The arguments follow the interface order, in which the last visible position
                    // comes before the first.
                    callBack.onScroll(scrollOffset, onScrollDown, firstCompletelyVisibleItemPosition, lastCompletelyVisibleItemPosition, linearLayoutManager.findLastVisibleItemPosition(), linearLayoutManager.findFirstVisibleItemPosition());
                }
            }
        });
    }


    public interface CallBack {

        void onScroll(int scrollOffset, boolean onScrollDown, int firstCompletelyVisibleItemPosition, int lastCompletelyVisibleItemPosition, int lastVisibleItemPosition, int firstVisibleItemPosition);
    }


    /**
     * Only the linear manager supports this; in grid mode, or before set(), the call does nothing.
     */
    public void setScrollEnabled(boolean enabled) {

        if (layoutManager instanceof WrapContentLinearLayoutManager) {
            ((WrapContentLinearLayoutManager) layoutManager).setScrollEnabled(enabled);
        }
    }


    /**
     * Returns null until set() has been called.
     */
    public LinearLayoutManager getCustomLayoutManager() {
        return layoutManager;
    }


    public AdvancedRecyclerView(@NonNull Context context) {

        this(context, null);
        this.context = context;
    }


    public AdvancedRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {

        this(context, attrs, 0);
        this.context = context;
    }


    /**
     * The other two constructors chain to this one, so the context is already stored when it
     * returns.
     */
    public AdvancedRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
        this.context = context;
    }
}
