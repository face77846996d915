/*
 * Shows one tab of a rush-buy goods list as a single vertical column. The list loads once when the
 * page is both visible and its views are ready, and it refreshes on pull. newInstance puts the
 * tab's TabItem in the arguments, createView inflates the layout and reads it back, onCreateView
 * binds the view fields, and initView builds the list and marks the page prepared. The presenter
 * from createPresenter loads the data and reaches back through the getters for the recycler, swipe
 * layout, empty, error and loading layouts. A static pageState flag records whether any instance
 * last resumed or paused.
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
import com.torvinix.shoppingguide.presenter.fpresenter.RushBuyListPresenterImpl2;
import com.torvinix.shoppingguide.presenter.fpresenter.contract.RushBuyListPresenter2;
import com.torvinix.shoppingguide.ui.fragment.contract.RushBuyListView2;
import com.torvinix.shoppingguide.ui.fragment.base.BaseFragment;
import com.torvinix.shoppingguide.ui.widget.BetterRecyclerView;
import com.torvinix.shoppingguide.ui.widget.tablayout.TabItem;
import com.torvinix.shoppingguide.util.SpaceItemDecoration;
import com.torvinix.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.agent.StatAgent;

/**
 * @Description：通用列表
 */

public class RushBuyGoodsListFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener,
        RushBuyListView2 {

    /**
     * Static, so shared by every instance: 0 in onResume, 1 in onPause, and 0 before either runs.
     */
    public static int pageState = 0;

    /**
     * Starts as an empty TabItem and is replaced in createView by the "indicator" argument.
     * onVisible calls getTitle() on it, so the argument must be present.
     */
    private TabItem indicator = new TabItem();
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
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
    /**
     * Created in initView and asked by lazyLoad for the last visible item once an adapter exists.
     */
    private LinearLayoutManager layoutManager;
    private RushBuyListPresenter2 listPresenter;
    private int position = 0;

    public static RushBuyGoodsListFragment newInstance(final TabItem tabItem) {
        Bundle bundle = new Bundle();
        // putSerializable requires TabItem to be Serializable. createView reads it back under the
        // same "indicator" key.
        bundle.putSerializable("indicator", tabItem);
        RushBuyGoodsListFragment mFragment = new RushBuyGoodsListFragment();
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        //统计
        if(isVisibleToUser){
            StatAgent.flush();
        }
    }

    @Override
    protected void lazyLoad() {
        LogUtil.log("RushBuyGoodsListFragment_lazyLoad--isVisible-->" + isVisibleToUser);
        // The same gate as in NineNineListFragment: initView sets isPrepared and calls
        // lazyLoad, so whichever condition comes last triggers the load.
        if (isVisibleToUser && isPrepared) {
            // The page index starts at 1 for a first load and is replaced by the last visible item
            // when the list already has an adapter.
            listPresenter.setPageIndex(1);
            //避免重复加载
            if (recyclerGoodsList.getAdapter() == null) {
                // Without a host activity nothing loads and the adapter stays null, so a later
                // lazyLoad call attempts the first load again.
                if (activity != null) {
                    listPresenter.reset();
                    // The first load uses code 70004, while pull-to-refresh in onRefresh uses
                    // GoodsListLoader.CODE_REFRESH.
                    listPresenter.loadData(70004);
                }
            } else {
                // findLastVisibleItemPosition returns -1 (RecyclerView.NO_POSITION) when nothing
                // is on screen, and that value is passed through unchanged. For example, with rows
                // 0 to 5 visible, the page index becomes 5.
                listPresenter.setPageIndex(layoutManager.findLastVisibleItemPosition());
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

    /**
     * Returns the TabItem read in createView, or the empty default TabItem if createView has not
     * run yet.
     */
    @Override
    public TabItem getIndicator() {
        return indicator;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getEmptyBaseLayout() {
        return relativeEmptyBase;
    }

    /**
     * This list has no float buttons. All five float button getters return null, and callers
     * receive null.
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

    @Override
    public LinearLayout getToTopLayout() {
        return null;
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
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fields are bound on the view the base class returns. They are usable only after
        // super.onCreateView returns and until onDestroyView unbinds them.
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
        // The view is inflated without attaching it to the container. The cast fails if the stored
        // value is not a TabItem, and a missing "indicator" key makes getSerializable return null.
        rootView = inflater.inflate(R.layout.fragment_ddq_goods_list, container, false);
        //获取所属标签
        indicator = (TabItem) getArguments().getSerializable("indicator");
    }

    /**
     * 初始化RecyclerView
     */
    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);
        // The list is vertical and not reversed. LinearLayout.VERTICAL has the same value as
        // LinearLayoutManager.VERTICAL, so the orientation is valid. The manager must be attached
        // before lazyLoad, which may ask it for the last visible item.
        layoutManager = new LinearLayoutManager(activity, LinearLayout.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(),
                SpaceItemDecoration.TYPE_LIST, 0));
        //标识RecyclerView准备完毕
        isPrepared = true;
        this.lazyLoad();
        // Pull-to-refresh on the swipe layout calls onRefresh on this fragment.
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        // A refresh reloads with GoodsListLoader.CODE_REFRESH and leaves the page index untouched.
        listPresenter.loadData(GoodsListLoader.CODE_REFRESH);
    }

    @Override
    public void createPresenter() {
        // lazyLoad dereferences listPresenter, so it must exist before initView runs.
        listPresenter = new RushBuyListPresenterImpl2(this);
    }

    @Override
    protected void onVisible() {
        // The event name is the class's simple name, an underscore and the tab title. For example,
        // a TabItem titled A gives RushBuyGoodsListFragment_A.
        super.onVisible();
        //统计
        StatAgent.onEvent(getClass().getSimpleName() + "_" + indicator.getTitle());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any instance resuming sets the shared flag to 0, even if another instance had set it to
        // 1.
        pageState = 0;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing sets the flag to 1. With several instances, the value reflects whichever one ran
        // last.
        pageState = 1;
    }

}
