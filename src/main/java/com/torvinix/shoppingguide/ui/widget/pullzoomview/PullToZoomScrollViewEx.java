/*
 * Stretches the header by half of the finger's downward travel while the view sits at its top, and
 * sets it back to its rest height on release or cancel. dispatchTouchEvent records where the
 * finger went down before the scroll view handles the touch. onTouchEvent measures the pull from
 * that point and chooses between zooming and normal scrolling. Until setHeaderLayoutParams gives a
 * positive height, the view scrolls as a plain ScrollView.
 */
package com.torvinix.shoppingguide.ui.widget.pullzoomview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * ScrollView whose header (the first view inside its content) grows while the view, already at its
 * top, is pulled down, and springs back to its height on release.
 */
public class PullToZoomScrollViewEx extends ScrollView {

    /**
     * The header's rest height; a value of 0 or less turns zooming off.
     */
    private int headerHeight;
    /**
     * The point the pull is measured from: the down point, which moves with the finger while the
     * view scrolls normally.
     */
    private float lastY;
    /**
     * Set while the last move pulled the finger below lastY at the top.
     */
    private boolean zooming;

    public PullToZoomScrollViewEx(Context context) {
        super(context);
    }

    public PullToZoomScrollViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private View getHeader() {
        View content = getChildAt(0);
        // The header is the first child of the single content child, or null when the content is
        // not a ViewGroup.
        return content instanceof ViewGroup ? ((ViewGroup) content).getChildAt(0) : null;
    }

    /**
     * Size of the header at rest; its height is the one restored after a pull.
     */
    public void setHeaderLayoutParams(ViewGroup.LayoutParams params) {
        // Stored before the header lookup, so the rest height is set even when no header exists
        // yet.
        headerHeight = params.height;
        View header = getHeader();
        if (header != null) {
            ViewGroup.LayoutParams lp = header.getLayoutParams();
            lp.width = params.width;
            lp.height = params.height;
            header.setLayoutParams(lp);
        }
    }

    private void setHeaderHeight(int height) {
        View header = getHeader();
        // Needs an existing header; onTouchEvent checks for one before any call.
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        lp.height = height;
        header.setLayoutParams(lp);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Taken here so the start is known even when a child consumes the down and
            // onTouchEvent never sees it.
            lastY = ev.getY();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (getHeader() == null || headerHeight <= 0) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float pull = ev.getY() - lastY;
                // Zooms only at the top of the view. While zooming, a move back up is taken too,
                // so the header shrinks with the finger instead of the content scrolling. A pull
                // of 120 px gives headerHeight + 60.
                if (getScrollY() == 0 && (pull > 0 || zooming)) {
                    // Goes false once the finger is back at or above lastY, where the header is at
                    // its rest height.
                    zooming = pull > 0;
                    setHeaderHeight(headerHeight + (int) Math.max(0, pull / 2));
                    return true;
                }
                // During normal scrolling the anchor follows the finger, so a later pull at the
                // top counts from where scrolling stopped.
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (zooming) {
                    zooming = false;
                    // Snaps back to the rest height with no animation, and the up is not handed to
                    // the scroll view.
                    setHeaderHeight(headerHeight);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}
