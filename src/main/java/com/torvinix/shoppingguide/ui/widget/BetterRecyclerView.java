package com.torvinix.shoppingguide.ui.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * RecyclerView that takes a drag only along its own scroll direction, so a mostly sideways drag in
 * a vertical list stays with the pager or horizontal strip it sits in (and the other way round).
 */
public class BetterRecyclerView extends RecyclerView {

    private final int touchSlop;
    private float startX;
    private float startY;

    public BetterRecyclerView(Context context) {
        this(context, null);
    }

    public BetterRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startX = e.getX();
            startY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && getScrollState() != SCROLL_STATE_DRAGGING
                && getLayoutManager() != null) {
            float dx = Math.abs(e.getX() - startX);
            float dy = Math.abs(e.getY() - startY);
            boolean vertical = getLayoutManager().canScrollVertically();
            if (Math.max(dx, dy) > touchSlop && (vertical ? dx > dy : dy > dx)) {
                return false;
            }
        }
        return super.onInterceptTouchEvent(e);
    }
}
