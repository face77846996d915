/*
 * Shows the goods of one rush-buy round in a vertical RecyclerView with pull-to-refresh, and hands
 * loading to a RushBuyListPresenter that reads the round, views and layouts through this class's
 * getters. newInstance stores a RushBuyRoundBean in the arguments. createView inflates the layout
 * and takes the bean back, onCreateView binds the views, and initView prepares the list before
 * calling lazyLoad. lazyLoad issues the first load only when the fragment is visible, prepared and
 * the list lacks an adapter; when an adapter already exists, it only passes the last visible
 * position. The float, count-text and to-top getters all return null.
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
import com.torvinix.shoppingguide.model.RushBuyRoundBean;
import com.torvinix.shoppingguide.presenter.fpresenter.GoodsListLoader;
import com.torvinix.shoppingguide.presenter.fpresenter.RushBuyListPresenterImpl;
import com.torvinix.shoppingguide.presenter.fpresenter.contract.RushBuyListPresenter;
import com.torvinix.shoppingguide.ui.fragment.base.BaseFragment;
import com.torvinix.shoppingguide.ui.fragment.contract.RushBuyListView;
import com.torvinix.shoppingguide.ui.widget.BetterRecyclerView;
import com.torvinix.shoppingguide.util.SpaceItemDecoration;
import com.torvinix.shoppingguide.util.log.LogUtil;

public class IndexDdqListFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, RushBuyListView {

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
     * Set by createPresenter. lazyLoad and onRefresh use it unchecked, so it must exist before
     * either runs.
     */
    private RushBuyListPresenter presenter;
    /**
     * 页面是否在前台
     */
    public static int resumeState = 0;

    /**
     * A default instance keeps getRushBuyRound non-null until createView replaces it with the
     * bundled round.
     */
    private RushBuyRoundBean rushBuyRound = new RushBuyRoundBean();

    /**
     * The "rushBuyRound" key must match the read in createView.
     */
    public static IndexDdqListFragment newInstance(RushBuyRoundBean roundBean) {
        Bundle bundle = new Bundle();
        // A null roundBean is stored as null, and createView then sets rushBuyRound to null.
        bundle.putSerializable("rushBuyRound", roundBean);

        IndexDdqListFragment fragment = new IndexDdqListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Only calls super. Unlike DiscountListFragment, neither this method nor onVisible tells the
     * presenter about a visibility change.
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
    }


    /**
     * Reached from visibility changes and from initView. It only acts once isVisibleToUser and isPrepared
     * are both true.
     */
    @Override
    protected void lazyLoad() {
        LogUtil.log("IndexDdqListFragment_lazyLoad--isVisible-->" + isVisibleToUser);
        if (isVisibleToUser && isPrepared) {
            // Example: if an adapter exists and item 7 is last visible, the presenter ends with
            // position 7. On a first load it keeps 1.
            presenter.setPosition(1);
            // Precondition: the views are still bound, since recyclerGoodsList is read here
            // without a null check.
            if (recyclerGoodsList.getAdapter() == null) {
                // This is the activity field inherited from BaseFragment, the same one
                // getHostActivity returns. When it is null, nothing loads until a later lazyLoad
                // finds no adapter and tries again.
                if (activity != null) {
                    presenter.init();
                    // initial load
                    presenter.loadData(70004);
                }
            } else {
                // An adapter already exists, so the position is the last visible item's and no
                // reload is issued.
                presenter.setPosition(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    /**
     * Runs after the views are bound. The layout manager is built before lazyLoad, because
     * lazyLoad's else branch reads it. isPrepared is set first, or lazyLoad would return without
     * loading. The refresh listener is attached afterwards.
     */
    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), SpaceItemDecoration.TYPE_LIST,0));
        isPrepared = true;
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void createPresenter() {
        this.presenter = new RushBuyListPresenterImpl(this);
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
    public RushBuyRoundBean getRushBuyRound() {
        return rushBuyRound;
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

    /**
     * This view supplies no float buttons. The presenter receives null for each of them.
     */
    @Override
    public RelativeLayout getFloatButtonLayout() {
        return null;
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return null;
    }

    @Override
    public TextView getCurrentNumText() {
        return null;
    }

    @Override
    public TextView getTotalNumText() {
        return null;
    }

    /**
     * Binding follows super.onCreateView because ButterKnife searches the returned root for each
     * bound id.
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


    /**
     * Also null, like the float layouts, so the presenter gets no to-top layout from this view.
     */
    @Override
    public LinearLayout getToTopLayout() {
        return null;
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
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * The inflated view goes to rootView without attaching to container. If the "rushBuyRound"
     * argument is absent, getSerializable yields null and replaces the default round, so
     * getRushBuyRound then returns null.
     */
    @Override
    protected void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_ddq_goods_list, container, false);
        rushBuyRound = (RushBuyRoundBean) getArguments().getSerializable("rushBuyRound");
    }

    /**
     * Called by mSwipeToLoadLayout once initView has registered this fragment as its refresh
     * listener.
     */
    @Override
    public void onRefresh() {
        // pull-to-refresh
        presenter.loadData(GoodsListLoader.CODE_REFRESH);
    }

    /**
     * ButterKnife.unbind nulls the eight bound fields, so their getters return null until the next
     * bind.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * This static is a different field from DiscountListFragment.resumeState.
     */
    @Override
    public void onResume() {
        super.onResume();
        resumeState = 0;
    }

    /**
     * resumeState is static and shared across instances: 1 after onPause(), 0 after onResume().
     */
    @Override
    public void onPause() {
        super.onPause();
        resumeState = 1;
    }

}
