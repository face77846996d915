/*
 * Hosts a two-page ViewPager, with EveryRushListIngFragment1120 on page 0 and
 * EveryRushListReadyFragment1120 on page 1, under a banner and two tab headers that are restyled
 * to match the selected page. createView inflates the layout, stores the pager, cut line and swipe
 * layout in static fields and reads the banner argument. initView fills the pager, wires header
 * clicks and page changes to the styling methods, and loads the banner. Because those views are
 * static, the list children reach them without this instance. Pulls on the swipe layout come to
 * onRefresh, which refreshes the page that is showing.
 */
package com.torvinix.shoppingguide.ui.fragment.every;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app634857.R;
import com.torvinix.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.torvinix.shoppingguide.adapter.RecHalfFareIngListAdapter1120;
import com.torvinix.shoppingguide.ui.fragment.NineNineListFragment;
import com.torvinix.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.torvinix.shoppingguide.ui.fragment.base.BaseFragment;
import com.torvinix.shoppingguide.util.common.DensityUtil;
import com.torvinix.shoppingguide.util.log.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class EveryRushFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener {

    @Bind(R.id.iv_every_rushing_banner)
    ImageView       iv_every_rushing_banner;
    @Bind(R.id.linear_rushing_base)
    LinearLayout    linear_rushing_base;
    @Bind(R.id.iv_rushing_icon)
    ImageView       iv_rushing_icon;
    @Bind(R.id.tv_rushing_title)
    TextView        tv_rushing_title;
    @Bind(R.id.linear_to_rush_base)
    LinearLayout    linear_to_rush_base;
    @Bind(R.id.iv_to_rush_icon)
    ImageView       iv_to_rush_icon;
    @Bind(R.id.tv_to_rush_title)
    TextView        tv_to_rush_title;
    private       String                      bannerUrl;
    private       BaseChildFragmentAdapter    pagerAdapter;
    /**
     * initView appends the two children in page order, ongoing list then ready list, and the same
     * list goes to pagerAdapter together with the tab names.
     */
    private       List<BaseChildFragment>     childFragments = new ArrayList<>();
    private       String[]                    tabNames;
    /**
     * One flag for all instances: onVisible sets it, and onInvisible clears it only once
     * isPrepared holds.
     */
    public static boolean                     visible    = false;
    /**
     * These three are static and set in createView, so they point at the views of the most
     * recently created instance. The list child reads swipeLayout and cutLine directly, and
     * setCurrentPage drives viewPager.
     */
    protected static SwipeToLoadLayout swipeLayout;
    protected static View              cutLine;
    static ViewPager viewPager;

    /**
     * Styles the first header as selected, with the selected background, a 40dp height and the
     * selected icon and colour; the second header gets 35dp and the normal versions.
     * selectReadyTab sets exactly the same properties in mirror, so each call fully overwrites the
     * other's result.
     */
    private void selectRushingTab() {
        linear_rushing_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_selected);

        LinearLayout.LayoutParams layoutParams_rushing = (LinearLayout.LayoutParams) linear_rushing_base.getLayoutParams();
        // dp2px turns the dp height into pixels for this screen; the params are set back because
        // changing the returned object alone does not request a new layout.
        layoutParams_rushing.height = DensityUtil.dp2px(context.getApplicationContext(), 40.0);
        linear_rushing_base.setLayoutParams(layoutParams_rushing);

        LinearLayout.LayoutParams layoutParams_ready = (LinearLayout.LayoutParams) linear_to_rush_base.getLayoutParams();
        layoutParams_ready.height = DensityUtil.dp2px(context.getApplicationContext(), 35.0);
        linear_to_rush_base.setLayoutParams(layoutParams_ready);

        linear_to_rush_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_normal);


        iv_rushing_icon.setBackgroundResource(R.drawable.icon_every_tab_top_hot_selected);
        iv_to_rush_icon.setBackgroundResource(R.drawable.icon_every_tab_top_watch_normal);

        tv_rushing_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_selected));
        tv_to_rush_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_normal));
    }

    /**
     * Mirror of selectRushingTab for page 1: the second header grows to 40dp with the selected
     * look, and the first shrinks to 35dp with the normal one.
     */
    private void selectReadyTab() {

        LinearLayout.LayoutParams layoutParams_rushing = (LinearLayout.LayoutParams) linear_rushing_base.getLayoutParams();
        layoutParams_rushing.height = DensityUtil.dp2px(context.getApplicationContext(), 35.0);
        linear_rushing_base.setLayoutParams(layoutParams_rushing);

        LinearLayout.LayoutParams layoutParams_ready = (LinearLayout.LayoutParams) linear_to_rush_base.getLayoutParams();
        layoutParams_ready.height = DensityUtil.dp2px(context.getApplicationContext(), 40.0);
        linear_to_rush_base.setLayoutParams(layoutParams_ready);


        linear_rushing_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_normal);
        linear_to_rush_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_selected);

        iv_to_rush_icon.setBackgroundResource(R.drawable.icon_every_tab_top_watch_selected);
        iv_rushing_icon.setBackgroundResource(R.drawable.icon_every_tab_top_hot_normal);


        tv_rushing_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_normal));
        tv_to_rush_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_selected));

    }

    /**
     * 获取Instance
     */
    public static EveryRushFragment newInstance(String title, String banner) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", title);
        bundle.putString("banner", banner);
        EveryRushFragment fragment = new EveryRushFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Static, so the list child can switch pages without this instance; it needs createView to
     * have set viewPager. When the item actually changes, the page listener added in initView
     * restyles the headers.
     */
    public static void setCurrentPage(int position) {
        viewPager.setCurrentItem(position);
    }

    /**
     * Moves the pager and restyles the headers itself, so the headers match the page even when the
     * pager already sits on targetPage. Any value other than 0 picks the second header.
     */
    private void showTab(int targetPage) {
        viewPager.setCurrentItem(targetPage);
        if (targetPage == 0) {
            selectRushingTab();
        } else {
            selectReadyTab();
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();

        // Clears visible and ends the StatService page timing that onVisible starts, but only once
        // isPrepared is true.
        if (isPrepared) {
            LogUtil.log("EveryRushFragment_onInvisible--END-->限时抢");
            visible = false;
            StatService.onPageEnd(getActivity(), "每日半价-限时抢");
        }
    }

    @Override
    protected void onFirstVisible() {

    }


    @Override
    protected void initView() {

        // Pull-to-refresh starts off; the list child's scroll listener turns it on only when its
        // first row is at the top and the cut line sits low on screen.
        swipeLayout.setRefreshEnabled(false);

        tabNames = getResources().getStringArray(R.array.nine_nine_tab_name);
        childFragments.add(EveryRushListIngFragment1120.newInstance("1"));
        childFragments.add(EveryRushListReadyFragment1120.newInstance("2"));

        pagerAdapter = new BaseChildFragmentAdapter(getChildFragmentManager(), context);
        List<String> list = Arrays.asList(tabNames);
        pagerAdapter.setData(list, childFragments);
        viewPager.setAdapter(pagerAdapter);
        // With two pages, a limit of 2 keeps both children's views alive, so each list and its
        // countdown timers survive switching pages.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Handles swipes; a header click that changes the page is styled here and again by
            // showTab, with the same result.
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    selectRushingTab();
                } else {
                    selectReadyTab();
                }
            }
        });
        linear_to_rush_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(1);
            }
        });

        linear_rushing_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(0);
            }
        });
        //初始化选中
        showTab(0);
        // bannerUrl comes from the "banner" argument read in createView, else (IndexActivity hands
        // in none) from the API's ddq/every-banner.
        if (bannerUrl != null) {
            Glide.with(getActivity()).load(bannerUrl).into(iv_every_rushing_banner);
        } else {
            RecHalfFareIngListAdapter1120.requestBanner(context).subscribe(response -> {
                // Only status 0 sets bannerUrl and shows the image; any other status leaves the
                // banner empty, and an error only prints its stack trace.
                if (response.getStatus() == 0) {
                    bannerUrl = response.getData().getBanner();
                    Glide.with(getActivity()).load(bannerUrl).into(iv_every_rushing_banner);
                }
            }, Throwable::printStackTrace);
        }

        // This fragment handles pulls on the shared swipe layout, whichever child page the pull
        // happened on.
        swipeLayout.setOnRefreshListener(this);

    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        visible = true;
        LogUtil.log("EveryRushFragment_onVisible---START->限时抢");
        StatService.onPageStart(getActivity(), "每日半价-限时抢");
        NineNineListFragment.reserved();

    }

    @Override
    protected void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView uses the three static views assigned here, so this must have run first; the
        // layout is inflated unattached and kept in rootView.
        rootView = inflater.inflate(R.layout.fragment_every_rushing, container, false);
        viewPager = (ViewPager) rootView.findViewById(R.id.vp_every_rushing);
        cutLine = rootView.findViewById(R.id.view_cut_line);
        swipeLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        bannerUrl = getArguments().getString("banner");
    }

    @Override
    public void onRefresh() {
        // Page 1 refreshes through a static method on the ready-list class rather than through its
        // instance in childFragments; any other page number does nothing.
        switch (viewPager.getCurrentItem()) {
            case 0:
                // childFragments index equals page index. onReload rebuilds the rushing list's
                // adapter and requests the data again.
                childFragments.get(viewPager.getCurrentItem()).getView().requestLayout();
                childFragments.get(viewPager.getCurrentItem()).onReload();
                break;
            case 1:
                EveryRushListReadyFragment1120.refresh();
                break;
        }


    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtil.log("EveryRushFragment_onStart---->限时抢");
    }

    /**
     * 在生命周期终结的方法中解绑
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the seven bound fields; the static pager, swipe layout and cut line still refer
        // to the old views until the next createView.
        ButterKnife.unbind(this);
    }


    @Override
    public void onClick(View v) {
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("EveryRushFragment_onResume---->限时抢");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log("EveryRushFragment_onPause---->限时抢");
    }

}
