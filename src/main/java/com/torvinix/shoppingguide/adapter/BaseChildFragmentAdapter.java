/*
 * Feeds a ViewPager that lives inside a page, using parallel title and fragment lists. setData
 * swaps both lists in, and the pager then asks getCount, getItem and getPageTitle by the same
 * position.
 */
package com.torvinix.shoppingguide.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of a pager inside a page (over its child fragment manager): one fragment a title.
 */
public class BaseChildFragmentAdapter extends FragmentPagerAdapter {

    private List<String> titles = new ArrayList<>();
    private List<? extends Fragment> fragments = new ArrayList<>();

    /**
     * The context is not kept; only the fragment manager is passed on.
     */
    public BaseChildFragmentAdapter(FragmentManager fm, Context context) {
        super(fm);
    }

    /**
     * Both lists are held, not copied, and must be the same length: getCount follows fragments, so
     * a shorter titles list fails in getPageTitle.
     */
    public void setData(List<String> titles, List<? extends Fragment> fragments) {
        this.titles = titles;
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
