/*
 * Shows one category's goods in a vertical RecyclerView with pull-to-refresh, and leaves loading
 * to a DiscountListPresenter, which reads the category, title, views and layouts back through this
 * class's getters. newInstance packs the category id and banner title into the arguments.
 * createView inflates the layout and unpacks them, onCreateView binds the views, and initView sets
 * up the list, marks the fragment prepared and calls lazyLoad. lazyLoad starts the first load only
 * when the fragment is visible, prepared and the list has no adapter yet. Visibility changes and
 * pull-to-refresh are passed to the presenter.
 */
package com.torvinix.shoppingguide.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.torvinix.shoppingguide.presenter.fpresenter.DiscountListPresenterImpl;
import com.torvinix.shoppingguide.presenter.fpresenter.contract.DiscountListPresenter;
import com.torvinix.shoppingguide.ui.activity.DiscountActivity;
import com.torvinix.shoppingguide.ui.fragment.base.BaseFragment;
import com.torvinix.shoppingguide.ui.fragment.contract.DiscountListView;
import com.torvinix.shoppingguide.ui.widget.BetterRecyclerView;
import com.torvinix.shoppingguide.util.SpaceItemDecoration;
import com.torvinix.shoppingguide.util.log.LogUtil;

public class DiscountListFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, DiscountListView {

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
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
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;


    private LinearLayoutManager layoutManager;
    /**
     * Set by createPresenter. lazyLoad and onRefresh call it without a null check, so
     * createPresenter must have run before either.
     */
    private DiscountListPresenter presenter;
    /**
     * 页面是否在前台
     */
    public static int resumeState = 0;

    /**
     * Holds -1 until createView copies in the "cid" argument, so getCategoryId must not be
     * trusted before that runs.
     */
    private int categoryId = -1;
    /**
     * createView replaces this with the "cBanner" argument, which is null if that key is absent.
     * The empty string only covers the time before createView.
     */
    private String bannerTitle = "";
    /**
     * The float and to-top layouts are read from this instance, not from the host activity that
     * getHostActivity returns. The name also shadows BaseFragment.activity, which is why other
     * methods qualify that field.
     */
    DiscountActivity activity = new DiscountActivity();

    /**
     * The keys "cid" and "cBanner" must match the reads in createView, or the list loads with
     * the wrong category and title.
     */
    public static DiscountListFragment newInstance(int cid,String banner) {
        Bundle bundle = new Bundle();
        // putSerializable boxes cid to an Integer, and Bundle.getInt in createView still reads it
        // back as an int.
        bundle.putSerializable("cid", cid);
        bundle.putSerializable("cBanner", banner);

        DiscountListFragment fragment = new DiscountListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Paired with onVisible: the presenter hears false here and true there, but only after
     * isPrepared is set and the presenter exists.
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isPrepared && presenter != null) {
            presenter.onVisibleChanged(false);
        }
    }


    /**
     * Runs twice, from visibility changes and from initView. It does nothing until both isVisibleToUser
     * and isPrepared are true.
     */
    @Override
    protected void lazyLoad() {
        LogUtil.log("IndexDdqListFragment_lazyLoad--isVisible-->" + isVisibleToUser);
        if (isVisibleToUser && isPrepared) {
            // Example: with an adapter present and item 12 last visible, this 1 is replaced by 12
            // below. Without an adapter, the presenter keeps 1.
            presenter.setPosition(1);
            // onDestroyView's unbind nulls this field, so a late call must not touch it.
            if (recyclerGoodsList != null) {
                if (recyclerGoodsList.getAdapter() == null) {
                    if (BaseFragment.activity != null) {
                        // init comes before the first loadData. If BaseFragment.activity is null,
                        // nothing loads now, and a later lazyLoad that still finds no adapter
                        // tries again.
                        presenter.init();
                        // initial load
                        presenter.loadData(70004);
                    }
                } else {
                    // The list is already populated, so layoutManager's last visible position
                    // replaces the reset position and nothing is reloaded.
                    presenter.setPosition(layoutManager.findLastVisibleItemPosition());
                }
            }
        }
    }

    /**
     * Needs the views bound in onCreateView. The layout manager must exist before lazyLoad,
     * because its else branch reads it. isPrepared must be true first, or lazyLoad returns at
     * once. The refresh listener is attached only after that first load attempt.
     */
    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(BaseFragment.activity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), SpaceItemDecoration.TYPE_LIST_HEADER,5));
        isPrepared = true;
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void createPresenter() {
        this.presenter = new DiscountListPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return BaseFragment.activity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public String getBannerTitle() {  return bannerTitle;
    }

    @Override
    public int getCategoryId() {
        return categoryId;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getEmptyView() {
        return relativeEmptyBase;
    }

    @Override
    public RelativeLayout getFloatButtonLayout() {
        return activity.getFloatButtonLayout();
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return activity.getFloatNumLayout();
    }

    @Override
    public LinearLayout getToTopLayout() {
        return activity.getToTopLayout();
    }

    /**
     * Binding follows super.onCreateView because ButterKnife looks the eight ids up inside the
     * returned root view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (isPrepared) {
            LogUtil.log("DiscountListFragment_onVisible---->"+categoryId);
            if (presenter != null) {
                presenter.onVisibleChanged(true);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * The layout is inflated without attaching to container and is kept in rootView. A missing
     * "cid" reads as 0 from getInt. getArguments must be non-null, which holds for fragments made
     * by newInstance.
     */
    @Override
    protected void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_ddq_goods_list, container, false);
        int cid = getArguments().getInt("cid");
        bannerTitle = getArguments().getString("cBanner");
        categoryId = cid;
    }

    @Override
    public void onRefresh() {
        // pull-to-refresh
        presenter.loadData(GoodsListLoader.CODE_REFRESH);
    }

    /**
     * After unbind, the getters for bound views return null until a new view is created and bound.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * This static is separate from IndexDdqListFragment.resumeState; each class's instances share
     * only their own.
     */
    @Override
    public void onResume() {
        super.onResume();
        resumeState = 0;
    }

    /**
     * resumeState is static, so all instances share it. Whichever instance last paused or resumed
     * sets it to 1 or 0.
     */
    @Override
    public void onPause() {
        super.onPause();
        resumeState = 1;
    }

}
