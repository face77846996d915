// Stand-in for SwipeToLoadLayout (com.aspsine:swipetoloadlayout, not served by any registry): pull-to-refresh around the child with id swipe_target.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A downward pull while the target cannot scroll up moves the target with the finger (half the
 * distance); released past the trigger distance it starts refreshing and calls onRefresh, the
 * target staying lowered until setRefreshing(false).
 */
public class SwipeToLoadLayout extends FrameLayout {
    private static final String TAG = "SwipeToLoadLayout";
    private final int touchSlop;
    private final int triggerOffset;
    private View target;
    private OnRefreshListener listener;
    private boolean refreshEnabled = true;
    private boolean refreshing;
    private boolean dragging;
    private boolean debug;
    private float downY;

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerOffset = (int) (64 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        target = findViewById(getResources().getIdentifier("swipe_target", "id", getContext().getPackageName()));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** true holds the target at the trigger offset; false ends the refresh and puts it back. */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        dragging = false;
        if (target != null) target.setTranslationY(refreshing ? triggerOffset / 2f : 0);
        if (debug) Log.d(TAG, "refreshing=" + refreshing);
    }

    private boolean canPull() {
        return refreshEnabled && !refreshing && target != null && !target.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && canPull() && ev.getY() - downY > touchSlop) dragging = true;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return canPull();
            case MotionEvent.ACTION_MOVE:
                if (!dragging && canPull() && ev.getY() - downY > touchSlop) dragging = true;
                if (dragging) target.setTranslationY(Math.max(0, ev.getY() - downY) / 2);
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) return false;
                boolean start = ev.getActionMasked() == MotionEvent.ACTION_UP
                        && (ev.getY() - downY) / 2 >= triggerOffset / 2f;
                setRefreshing(start);
                if (start && listener != null) listener.onRefresh();
                return true;
        }
        return false;
    }
}
