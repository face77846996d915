/*
 * Shows the goods of one category tag as a two-column grid with a sort bar, pull-to-refresh, a
 * loading panel and an error panel, and leaves the loading to a CommonCategoryPresenter that
 * reaches these views through the CommonCategoryView getters. newInstance stores the tag under
 * category_tag, createView inflates the layout and reads it back, onCreateView binds the fields,
 * and initView sets up the grid, marks the page prepared and calls lazyLoad. The first load runs
 * initData and then loadData with 70002, while a pull refresh sends GoodsListLoader.CODE_REFRESH.
 * Lifecycle callbacks log the tag, and onVisible and onInvisible open and close a stat page.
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
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app634857.R;
import com.torvinix.shoppingguide.presenter.fpresenter.GoodsListLoader;
import com.torvinix.shoppingguide.presenter.fpresenter.contract.CommonCategoryPresenter;
import com.torvinix.shoppingguide.presenter.fpresenter.CommonCategoryPresenterImpl;
import com.torvinix.shoppingguide.ui.activity.NineNieActivity;
import com.torvinix.shoppingguide.ui.fragment.view.CommonCategoryView;
import com.torvinix.shoppingguide.ui.fragment.base.BaseFragment;
import com.torvinix.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.torvinix.shoppingguide.ui.widget.BetterRecyclerView;
import com.torvinix.shoppingguide.ui.widget.GoodsListOrderByView;
import com.torvinix.shoppingguide.util.SpaceItemDecoration;
import com.torvinix.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.agent.StatAgent;

public class CommonCategoryListFragment extends BaseFragment implements OnRefreshListener,
        OnItemClickListener, CommonCategoryView {

    /**
     * Fixed to this class's simple name, so the stat page name in onVisible keeps the
     * CommonCategoryListFragment prefix even for a subclass, unlike CategoryFragment's getClass()
     * version.
     */
    private static String logTag = CommonCategoryListFragment.class.getSimpleName();

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @Bind(R.id.order_view_nine_nine_list)
    GoodsListOrderByView orderView;

    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    /**
     * Stays empty unless createView finds a non-empty "category_tag".
     */
    private String categoryTag = "";

    /**
     * Set in createPresenter; lazyLoad and onRefresh use it without a null check, so
     * createPresenter must have run first.
     */
    private CommonCategoryPresenter presenter;

    /**
     * Built in initView; read by lazyLoad and handed to the presenter through getLayoutManager.
     */
    private GridLayoutManager layoutManager;

    /**
     * Puts cateTag in a Bundle under "category_tag", the key createView looks up. Renaming one
     * key means renaming the other.
     */
    public static CommonCategoryListFragment newInstance(String cateTag) {
        Bundle args = new Bundle();
        args.putString("category_tag", cateTag);
        CommonCategoryListFragment fragment = new CommonCategoryListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isVisibleToUser) {
            LogUtil.log("CommonCategoryListFragment_onInvisible--category_tag-->" + categoryTag);
            // Logs the static visible flag of IndexNineNineFragment next to the tag; the page end
            // below does not depend on it.
            LogUtil.log("CommonCategoryListFragment_onInvisible--isVisible-->" + IndexNineNineFragment.visible);
            StatAgent.onPageEnd();
        }
    }

    @Override
    protected void lazyLoad() {
        // Both flags must hold. initView sets isPrepared and then calls this, so a page
        // that is already visible loads at that point.
        if (!isVisibleToUser || !isPrepared) {
            return;
        }

        LogUtil.log("CommonCategoryListFragment_lazyLoad---->" + categoryTag);
        // Position 1 holds when there is no adapter; if the grid already shows items up to index
        // 12, the else branch replaces it with 12.
        presenter.setPosition(1);
        if (recyclerGoodsList.getAdapter() == null) {
            if (activity != null) {
                // initData is called right before loadData each time this branch runs; the first
                // load passes 70002, a different code from the CODE_REFRESH that onRefresh sends.
                presenter.initData();
                presenter.loadData(70002);
            }
        } else {
            presenter.setPosition(layoutManager.findLastVisibleItemPosition());
        }
    }

    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);
        // getActivity() must be non-null here, since the layout manager and the decoration's
        // context both come from it.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList
                .addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), SpaceItemDecoration.TYPE_GRID, 5));
        // Set before lazyLoad so that call's guard can pass when the page is already visible.
        isPrepared = true;
        lazyLoad();

        //pull refresh control
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void createPresenter() {
        presenter = new CommonCategoryPresenterImpl(this);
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
        // Never null: empty unless the arguments carried a non-empty tag.
        return categoryTag;
    }

    @Override
    public GoodsListOrderByView getOrderView() {
        // The sort bar is exposed so the presenter can work with it; the fragment itself never
        // touches it.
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

    /**
     * The float buttons come from NineNieActivity's static getters, not from this fragment's
     * layout.
     */
    @Override
    public RelativeLayout getFloatButtonLayout() {
        return NineNieActivity.getFloatButtonLayout();
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return NineNieActivity.getFloatNumLayout();
    }

    @Override
    public TextView getCurrentNumText() {
        return NineNieActivity.getCurrentNumText();
    }

    @Override
    public TextView getTotalNumText() {
        return NineNieActivity.getTotalNumText();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // Binding must follow super.onCreateView, since the fields are looked up inside the view
        // it returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public LinearLayout getToTopLayout() {
        return NineNieActivity.getToTopLayout();
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        // Gives the presenter the loading panel, a view CategoryFragment does not bind.
        return linearLoading;
    }

    @Override
    public Button getErrorButton() {
        return btnErrorReload;
    }

    @Override
    public void onVisible() {
        super.onVisible();
        LogUtil.log("CommonCategoryListFragment_onVisible--category_tag-->" + categoryTag);
        LogUtil.log("CommonCategoryListFragment_onVisible--isVisible-->" + IndexNineNineFragment.visible);

        // With tag abc the page name is CommonCategoryListFragment_categoryTag=abc; with no tag it
        // ends in '='.
        StatAgent.onPageStart(logTag + "_" + "categoryTag=" + categoryTag);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void createView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_nine_nine_list, container, false);
        // Requires arguments, so build the fragment with newInstance or setArguments; null
        // arguments throw here, and a null or empty tag keeps the default.
        String tag = this.getArguments().getString("category_tag");
        if (!TextUtils.isEmpty(tag)) {
            categoryTag = tag;
        }
    }

    @Override
    public void onRefresh() {
        // Refresh passes CODE_REFRESH without calling initData or resetting the position, unlike
        // the first load in lazyLoad.
        presenter.loadData(GoodsListLoader.CODE_REFRESH);
    }


    @Override
    public void onStart() {
        super.onStart();
        // Logging only, as in onResume and onPause.
        LogUtil.log("CommonCategoryListFragment_onStart--category_tag-->" + categoryTag);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls all eight bound fields, so getters such as getOrderView return null after this.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("CommonCategoryListFragment_onResume--category_tag-->" + categoryTag);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log("CommonCategoryListFragment_onPause--category_tag-->" + categoryTag);
    }
}
