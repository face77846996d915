/*
 * Shows one category of the nine-nine goods list as a two-column grid. The grid loads once when
 * the page is both visible and its views are ready, and it refreshes on pull. newInstance stores
 * the category tag in the arguments, createView inflates the layout and reads the tag back,
 * onCreateView binds the view fields, and initView sets up the grid and marks the page prepared.
 * The presenter built in createPresenter does the loading and reaches back through the getters for
 * the recycler, swipe layout, order view, error and loading layouts. Visibility changes record a
 * page start and end plus an event, all keyed by the tag.
 */
package com.torvinix.shoppingguide.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app634857.R;
import com.torvinix.shoppingguide.presenter.fpresenter.GoodsListLoader;
import com.torvinix.shoppingguide.presenter.fpresenter.CommonCategoryPresenterImpl;
import com.torvinix.shoppingguide.presenter.fpresenter.contract.CommonCategoryPresenter;
import com.torvinix.shoppingguide.ui.fragment.view.CommonCategoryView;
import com.torvinix.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.torvinix.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.torvinix.shoppingguide.ui.widget.BetterRecyclerView;
import com.torvinix.shoppingguide.ui.widget.GoodsListOrderByView;
import com.torvinix.shoppingguide.util.SpaceItemDecoration;
import com.torvinix.shoppingguide.util.StatKeyUtil;
import com.torvinix.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 * 首页：九块九列表
 */
public class NineNineListFragment extends BaseChildFragment implements OnRefreshListener, OnItemClickListener, CommonCategoryView {

    /**
     * Static and set once to the simple class name, it prefixes every log line this class writes.
     */
    private static String         logTag           = NineNineListFragment.class.getSimpleName();
    /**
     * Stays "" unless a non-empty "category_tag" argument is found in createView. It is used in log
     * lines, in both stat page keys and in the event name.
     */
    private String                categoryTag      = "";
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout             mSwipeToLoadLayout;
    @Bind(R.id.swipe_target)
    BetterRecyclerView            recyclerGoodsList;
    @Bind(R.id.image_error_reminder)
    ImageView                     imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView                      tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button                        btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout                  linearErrorReload;
    @Bind(R.id.order_view_nine_nine_list)
    GoodsListOrderByView          orderView;
    @Bind(R.id.linear_loading)
    LinearLayout                  linearLoading;
    /**
     * Created in initView and read in lazyLoad to find the last visible item once an adapter
     * exists.
     */
    private GridLayoutManager     layoutManager;
    private CommonCategoryPresenter listPresenter;

    public static void reserved() {}

    /**
     * Stores the tag under "category_tag", the same key createView reads back, so both strings must
     * change together. A null or empty tag leaves categoryTag at "".
     */
    public static NineNineListFragment newInstance(String categoryTag){
        Bundle bundle = new Bundle();
        bundle.putString("category_tag",categoryTag);
        NineNineListFragment mFragment = new NineNineListFragment();
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // The flush and the page end happen only while isVisibleToUser is true. The page key is
        // built the same way as the one onPageStart uses in onVisible, so both ends of a page view
        // are filed under one key.
        if(isVisibleToUser){
            LogUtil.log(logTag + "_onInvisible--isVisible-->" + IndexNineNineFragment.visible);
            LogUtil.log(logTag + "_onInvisible--category_tag-->" + categoryTag);
            StatAgent.flush();
            StatService.onPageEnd(activity.getApplicationContext(), StatKeyUtil.getKey("f_nine", categoryTag));
        }
    }

    @Override
    public void onReady() {

    }

    @Override
    protected void lazyLoad() {
        // Both flags are needed. initView sets isPrepared and then calls lazyLoad
        // itself, so the load runs when the second of the two conditions becomes true.
        if(isVisibleToUser && isPrepared){
            LogUtil.log(logTag + "_lazyLoad--category_tag-->" + categoryTag);
            // The position starts at 1 for a first load. When an adapter already exists, the else
            // branch replaces it with the last visible item.
            listPresenter.setPosition(1);
            //避免重复加载
            if(recyclerGoodsList.getAdapter() == null){
                // Without a host activity nothing is loaded and the adapter stays null, so the
                // next lazyLoad call attempts the first load again.
                if(activity != null){
                    listPresenter.initData();
                    // The first load uses code 70002, while pull-to-refresh in onRefresh uses
                    // GoodsListLoader.CODE_REFRESH.
                    listPresenter.loadData(70002);
                }
            }else{
                // findLastVisibleItemPosition returns RecyclerView.NO_POSITION, which is -1, when
                // no item is on screen, and that value is passed on unchanged. For example, with
                // items 0 to 9 showing, the presenter is told 9.
                listPresenter.setPosition(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public String getCategoryTag() {
        return categoryTag;
    }

    @Override
    public GoodsListOrderByView getOrderView() {
        return orderView;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getFloatButtonLayout() {
        // The five float button getters return views held statically by IndexNineNineFragment, so
        // every instance of this fragment hands its presenter the same shared float buttons.
        return IndexNineNineFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return IndexNineNineFragment.getLinearFloatBtnNum();
    }

    @Override
    public TextView getCurrentNumText() {
        return IndexNineNineFragment.getTvFloatBtnNumCurrent();
    }

    @Override
    public TextView getTotalNumText() {
        return IndexNineNineFragment.getTvFloatBtnNumTotal();
    }

    @Override
    public LinearLayout getToTopLayout() {
        return IndexNineNineFragment.getLinearFloatBtnToTop();
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getErrorButton() {
        return btnErrorReload;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding runs on the view returned by the base class, so the @Bind fields are set only
        // after super.onCreateView returns. ButterKnife.unbind in onDestroyView clears them again.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching it to the container, which leaves the parent to
        // add it. Arguments must be set, as newInstance does, because getArguments() is
        // dereferenced directly.
        rootView = inflater.inflate(R.layout.fragment_nine_nine_list, container, false);
        //获取页面标签
        String sTag = getArguments().getString("category_tag");
        // TextUtils.isEmpty is true for both null and "", so either case keeps the default tag.
        if(!TextUtils.isEmpty(sTag)){
            categoryTag = sTag;
        }
    }

    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);
        // Each row has two columns. The layout manager must be attached before lazyLoad runs,
        // because a later lazyLoad call that finds an adapter asks it for the last visible item.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(),
            SpaceItemDecoration.TYPE_GRID, 5));
        //标识RecyclerView准备完毕
        isPrepared = true;
        this.lazyLoad();
        // Pull-to-refresh on the swipe layout is routed to onRefresh on this fragment.
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        // A refresh reloads with GoodsListLoader.CODE_REFRESH and, unlike lazyLoad, leaves the
        // position alone.
        listPresenter.loadData(GoodsListLoader.CODE_REFRESH);
    }

    @Override
    public void createPresenter() {
        // lazyLoad dereferences listPresenter, so it must exist before initView runs.
        listPresenter = new CommonCategoryPresenterImpl(this);
    }

    @Override
    public void onVisible() {
        super.onVisible();
        LogUtil.log(logTag + "_onVisible--isVisible-->" + IndexNineNineFragment.visible);
        LogUtil.log(logTag + "_onVisible--category_tag-->" + categoryTag);
        // The event is sent on every onVisible, whether or not an activity is present, with the
        // name "九块九列表_" plus the tag. Only the page-start call needs the activity's application
        // context.
        StatAgent.onEvent("九块九列表_" + categoryTag);
        if(activity != null){
            StatService.onPageStart(activity.getApplicationContext(), StatKeyUtil.getKey("f_nine", categoryTag));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtil.log(logTag + "_onStart--category_tag-->" + categoryTag);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log(logTag + "_onResume--category_tag-->" + categoryTag);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log(logTag + "_onPause--category_tag-->" + categoryTag);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super.onDestroyView nulls the view fields, so the getters return null
        // until the view is created again.
        ButterKnife.unbind(this);
    }

}
