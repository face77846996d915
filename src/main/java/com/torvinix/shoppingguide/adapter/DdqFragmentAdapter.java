/*
 * Pages a rush-buy screen by round: it copies the rounds it is given and builds each page from its
 * round through IndexDdqListFragment.newInstance. setData refills the copy, and because
 * getItemPosition answers POSITION_NONE, the pager drops every page and rebuilds it, so pages
 * never show a round that was replaced.
 */
package com.torvinix.shoppingguide.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.torvinix.shoppingguide.model.RushBuyRoundBean;
import com.torvinix.shoppingguide.ui.fragment.IndexDdqListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * One IndexDdqListFragment per round; setData replaces the pages.
 */
public class DdqFragmentAdapter extends FragmentStatePagerAdapter {

    private final List<RushBuyRoundBean> rounds = new ArrayList<>();

    /**
     * The rounds are copied, so later changes to the caller's list do not reach the pager until
     * setData is called.
     */
    public DdqFragmentAdapter(FragmentManager fm, List<RushBuyRoundBean> rounds) {
        super(fm);
        this.rounds.addAll(rounds);
    }

    public void setData(List<RushBuyRoundBean> rounds) {
        this.rounds.clear();
        this.rounds.addAll(rounds);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return IndexDdqListFragment.newInstance(rounds.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone forces the pager to rebuild each page after a data change,
        // rather than keep the fragments made for the old rounds.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return rounds.size();
    }
}
