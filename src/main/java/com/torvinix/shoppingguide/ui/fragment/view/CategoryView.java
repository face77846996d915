/*
 * Lists what the code driving a sub-category's goods grid reads from its fragment: the host
 * activity, the category tag that picks the goods, the list with a grid layout manager and
 * swipe-to-load layout, the float-button views with their number texts, and the error panel with
 * its button.
 */
package com.torvinix.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.torvinix.shoppingguide.ui.widget.BetterRecyclerView;

/**
 * A sub-category's goods grid (CategoryFragment). The float buttons are the host's.
 */
public interface CategoryView {

    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    /**
     * The goods are chosen by this string tag, where the other lists here use a numeric id, a
     * round or a tab item.
     */
    String getCategoryTag();

    SwipeToLoadLayout getSwipeLayout();

    /**
     * A grid layout manager, where the other goods-list contracts here use a linear one.
     */
    GridLayoutManager getLayoutManager();

    RelativeLayout getFloatButtonLayout();

    LinearLayout getFloatNumLayout();

    TextView getCurrentNumText();

    TextView getTotalNumText();

    LinearLayout getToTopLayout();

    LinearLayout getErrorLayout();

    Button getErrorButton();
}
