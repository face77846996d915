/*
 * Feeds the level-1 categories to VerticalTabLayout, which asks it for a count and a title per
 * position to build its tabs.
 */
package com.torvinix.shoppingguide.ui.fragment.index.category1.adapter;

import android.content.Context;

import com.torvinix.shoppingguide.ui.fragment.index.category1.bean.CategoryLevel1;
import com.torvinix.shoppingguide.ui.fragment.index.category1.widget.verticaltablayout.VerticalTabLayout;

import java.util.List;

/**
 * The level-1 category titles as the vertical tabs of 超级分类.
 */
public class CategoryLevel1TabAdapter implements VerticalTabLayout.TabAdapter {

    private final List<CategoryLevel1> data;

    public CategoryLevel1TabAdapter(Context context, List<CategoryLevel1> data) {
        // The context argument is not kept; only the list is stored.
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public String getTitle(int position) {
        // Tab i takes its title from list element i, so the tab order is the list order.
        return data.get(position).getTitle();
    }
}
