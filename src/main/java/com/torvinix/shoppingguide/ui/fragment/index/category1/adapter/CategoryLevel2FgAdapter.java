/*
 * Supplies one CategoryLevel2PageFg per CategoryLevel2Base to a pager, in list order. setData
 * swaps the list, and getItemPosition makes the pager rebuild every page afterwards.
 */
package com.torvinix.shoppingguide.ui.fragment.index.category1.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.torvinix.shoppingguide.ui.fragment.index.category1.CategoryLevel2PageFg;
import com.torvinix.shoppingguide.ui.fragment.index.category1.bean.CategoryLevel2Base;

import java.util.List;

/**
 * The vertical pages of 超级分类: one CategoryLevel2PageFg per level-1 category.
 */
public class CategoryLevel2FgAdapter extends FragmentStatePagerAdapter {

    private List<CategoryLevel2Base> data;

    public CategoryLevel2FgAdapter(FragmentManager fm, List<CategoryLevel2Base> data) {
        super(fm);
        this.data = data;
    }

    /**
     * Replaces the list and notifies the pager; because getItemPosition returns POSITION_NONE,
     * every current page is discarded and recreated from the new list.
     */
    public void setData(List<CategoryLevel2Base> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // Each page is a new fragment built from the list element at that position.
        return CategoryLevel2PageFg.newInstance(data.get(position));
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // New data makes new pages.
        return POSITION_NONE;
    }
}
