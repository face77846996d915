/*
 * Lists what the code driving a category banner's goods list reads from its fragment: the host
 * activity, the banner title and category id that pick the goods, the list with its linear layout
 * manager and swipe-to-load layout, and the empty, loading, error-reload and float-button views.
 */
package com.torvinix.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.torvinix.shoppingguide.ui.widget.BetterRecyclerView;

/**
 * A category banner's goods list (DiscountListFragment). The float buttons are the host's.
 */
public interface DiscountListView {

    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    String getBannerTitle();

    int getCategoryId();

    SwipeToLoadLayout getSwipeLayout();

    LinearLayoutManager getLayoutManager();

    RelativeLayout getEmptyView();

    RelativeLayout getFloatButtonLayout();

    LinearLayout getFloatNumLayout();

    LinearLayout getToTopLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    Button getReloadButton();
}
