/*
 * Lists what the code driving one rush-buy round's goods list reads from its fragment: the host
 * activity, the round itself, the list with its linear layout manager and swipe-to-load layout,
 * and the loading, empty and error-reload panels with their reload button.
 */
package com.torvinix.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.torvinix.shoppingguide.model.RushBuyRoundBean;
import com.torvinix.shoppingguide.ui.widget.BetterRecyclerView;

/**
 * A round's goods list. The float buttons may be null.
 */
public interface RushBuyListView {

    Activity getHostActivity();

    /**
     * The round whose goods fill the list; it is the only input to the list's contents here.
     */
    RushBuyRoundBean getRushBuyRound();

    BetterRecyclerView getRecyclerView();

    LinearLayoutManager getLayoutManager();

    SwipeToLoadLayout getSwipeLayout();

    LinearLayout getLoadingLayout();

    RelativeLayout getEmptyView();

    LinearLayout getErrorReloadLayout();

    Button getReloadButton();

    /**
     * The float-button views here add two number text views to the layout and to-top views that
     * DiscountListView also has.
     */
    RelativeLayout getFloatButtonLayout();

    LinearLayout getFloatNumLayout();

    TextView getCurrentNumText();

    TextView getTotalNumText();

    LinearLayout getToTopLayout();
}
