/*
 * Hosts a tab strip and a ViewPager that page between two NineNineListFragment instances, one for
 * each of the first two configured tab names. onCreateView binds the annotated fields to the view
 * returned by the base class, and onDestroyView unbinds them. createView caches the
 * floating-button views in static fields that other code reads through static getters. Visibility
 * callbacks open and close a StatAgent page and keep the static visible flag in step with it.
 */
package com.torvinix.shoppingguide.ui.fragment.index;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app634857.R;
import com.torvinix.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.torvinix.shoppingguide.ui.fragment.NineNineListFragment;
import com.torvinix.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.torvinix.shoppingguide.ui.fragment.base.BaseFragment;
import com.torvinix.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.torvinix.shoppingguide.ui.widget.tablayout.TabItem;
import com.torvinix.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.agent.StatAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IndexNineNineFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.view_cut_line)
    View viewCutLine;
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    private BaseChildFragmentAdapter adapter;
    private CustomTabLayout tabLayout;
    private String[] tabNames;
    private List<TabItem> tabItems = new ArrayList<>();

    /**
     * These are static, so every instance shares them. Each createView call overwrites them, and
     * they keep pointing at those views after the fragment's view is gone.
     */
    private static TextView tvFloatBtnNumCurrent;
    private static TextView tvFloatBtnNumTotal;
    private static LinearLayout linearFloatBtnToTop;
    private static LinearLayout linearFloatBtnNum;
    private static RelativeLayout relativeFloatBtn;

    /**
     * Null until createView has run. After that it holds the views from the most recent createView
     * call.
     */
    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static TextView getTvFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    public static TextView getTvFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    // Returns true for every key except the back key.
    public static boolean isNotBackKey(int keyCode, KeyEvent event){
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }else {
            return true;
        }
    }

    /**
     * Filled in initView in the same order as the tab names, so page index 0 and 1 match
     * tabNames[0] and tabNames[1].
     */
    private List<BaseChildFragment> childFragments = new ArrayList<>();

    /**
     * The caller's value is stored under the "tag" argument key; nothing in this class reads it
     * back.
     */
    public static IndexNineNineFragment newInstance(String from) {
        Bundle args = new Bundle();
        args.putString("tag", from);
        IndexNineNineFragment fragment = new IndexNineNineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onFirstVisible() {

    }

    @Override
    protected void initView() {
        // The indicator layout is inflated with attachToRoot false and then added by hand, so the
        // tab layout can be looked up inside tab afterwards.
        tab.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_tab_nine, tab, false));
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTextSize(15.0F, 15.0F);
        // The string array must have at least two entries, or the index accesses below throw; only
        // the first two names get a page.
        tabNames = getResources().getStringArray(R.array.nine_nine_tab_name);
        childFragments.add(NineNineListFragment.newInstance(tabNames[0]));
        childFragments.add(NineNineListFragment.newInstance(tabNames[1]));
        adapter = new BaseChildFragmentAdapter(getChildFragmentManager(), context);
        List<String> list = Arrays.asList(tabNames);
        adapter.setData(list, childFragments);
        viewpager.setAdapter(adapter);
        // One TabItem is built per tab name, in array order, so tab titles line up with the
        // adapter's titles.
        for (String str : list) {
            TabItem tabItem = new TabItem();
            tabItem.setTitle(str);
            tabItems.add(tabItem);
        }
        tabLayout.setViewPager(viewpager, tabItems);
        // With two pages, a limit of 2 keeps both pages alive when switching between them.
        viewpager.setOffscreenPageLimit(2);
    }

    @Override
    public void onReload() {

    }

    @Override
    protected void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is an inherited field; the floating-button views below are found inside this
        // freshly inflated layout.
        rootView = inflater.inflate(R.layout.fragment_index_nine_nine, container, false);
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        tvFloatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding has to follow super.onCreateView, because the annotated fields stay null until a
        // view exists to search.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtil.log("IndexNineNineFragment_onStart---->tab_nine");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super so the bound fields are nulled only once the base class has finished
        // tearing down.
        ButterKnife.unbind(this);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Set on every call, with no isPrepared check, unlike the clearing in onInvisible.
        visible = true;
        // The page name is this class's simple name plus a fixed suffix, and onInvisible ends it
        // with StatAgent.onPageEnd.
        StatAgent.onPageStart(getClass().getSimpleName() + "_" + "九块九");
        LogUtil.log("IndexNineNineFragment_onVisible--START-->tab_nine");
        LogUtil.log("STAT_LOG_TAG-->");

        NineNineListFragment.reserved();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // The stat page is closed and visible is cleared only when the inherited isPrepared flag
        // is true. Otherwise visible keeps its current value.
        if (isPrepared){
            StatAgent.onPageEnd();
            LogUtil.log("IndexNineNineFragment_onInvisible---END->tab_nine");
            visible = false;
        }

    }

    /**
     * Static, so it reports the visibility of whichever instance changed it most recently.
     */
    public static boolean visible = false;

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("IndexNineNineFragment_onResume---->tab_nine");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log("IndexNineNineFragment_onPause---->tab_nine");
    }
}
