/*
 * Moves itself by the finger's screen offset from where the touch began, kept inside its parent,
 * and treats a touch as a click only if it never passed the slop. ACTION_DOWN records the finger
 * and the view's position, ACTION_MOVE decides once whether this is a drag and repositions the
 * view, and ACTION_UP clicks when it was not a drag.
 */
package com.torvinix.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A floating box (the home page's ad picture and its close button) that can be dragged around
 * inside its parent. A touch that does not move past the touch slop is a click.
 */
public class DragFloatView extends FrameLayout {

    private final int touchSlop;
    private float downX;
    private float downY;
    private float startX;
    private float startY;
    private boolean dragging;

    public DragFloatView(Context context) {
        this(context, null);
    }

    public DragFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates do not shift as the view moves under the finger, while
                // view-local ones would.
                downX = event.getRawX();
                downY = event.getRawY();
                startX = getX();
                startY = getY();
                dragging = false;
                // Returning true on down claims the gesture, so the moves and the up that follow
                // come here.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // Once past the slop, the touch stays a drag for the rest of the gesture, even if
                // the finger comes back.
                if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    View parent = (View) getParent();
                    // Clamped to the range from 0 to the parent's size minus the view's own size:
                    // in a 1080 wide parent a 200 wide view keeps x between 0 and 880. If the view
                    // is wider than its parent, the max pins it at 0.
                    setX(Math.max(0, Math.min(startX + dx, parent.getWidth() - getWidth())));
                    setY(Math.max(0, Math.min(startY + dy, parent.getHeight() - getHeight())));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    // performClick runs the click listener as for a normal click.
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
