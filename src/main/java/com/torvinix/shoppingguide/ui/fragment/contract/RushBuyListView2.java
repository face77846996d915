/*
 * Lists what the code driving one home-page classify tab's goods list reads from its fragment: the
 * host activity, the tab item, the list with its linear layout manager and swipe-to-load layout,
 * and the empty, error and loading panels with a reload button.
 */
package com.torvinix.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.torvinix.shoppingguide.ui.widget.BetterRecyclerView;
import com.torvinix.shoppingguide.ui.widget.tablayout.TabItem;

/**
 * A 首页 classify page's goods list (RushBuyGoodsListFragment); its tab item's value is the cid.
 */
public interface RushBuyListView2 {

    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    /**
     * The category comes from this tab item, not from an id or round getter as in the other two
     * list contracts here.
     */
    TabItem getIndicator();

    SwipeToLoadLayout getSwipeToLoadLayout();

    LinearLayoutManager getLayoutManager();

    RelativeLayout getEmptyBaseLayout();

    /**
     * Float-button views, including the current and total number text views.
     */
    RelativeLayout getFloatButtonLayout();

    LinearLayout getFloatNumLayout();

    TextView getCurrentNumText();

    TextView getTotalNumText();

    LinearLayout getToTopLayout();

    LinearLayout getErrorLayout();

    LinearLayout getLoadingLayout();

    Button getReloadButton();
}
