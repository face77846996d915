package com.torvinix.shoppingguide.ui.fragment.view;

import android.widget.LinearLayout;

import com.torvinix.shoppingguide.ui.widget.GoodsListOrderByView;

/**
 * A goods grid for a category tag (九块九 page, search result) with its order-by bar and loading
 * panel; the float buttons are the host's, as in CategoryView.
 */
public interface CommonCategoryView extends CategoryView {

    GoodsListOrderByView getOrderView();

    LinearLayout getLoadingLayout();
}
