/*
 * Shows the goods of one category as a two-column grid with pull-to-refresh and an error panel
 * with a reload button, and leaves the loading to a CategoryPresenter that reaches the views
 * through the CategoryView getters below. createView inflates the layout and reads the tag from
 * the arguments, onCreateView binds the annotated fields, and initView sets up the grid, marks the
 * page prepared and calls lazyLoad. lazyLoad asks the presenter for data only while the page is
 * visible and prepared and the list has no adapter yet; otherwise it just records the last visible
 * position. onVisible and onInvisible open and close a stat page named after the tag.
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
import com.torvinix.shoppingguide.presenter.fpresenter.contract.CategoryPresenter;
import com.torvinix.shoppingguide.presenter.fpresenter.CategoryPresenterImpl;
import com.torvinix.shoppingguide.ui.activity.NineNieActivity;
import com.torvinix.shoppingguide.ui.fragment.view.CategoryView;
import com.torvinix.shoppingguide.ui.fragment.base.BaseFragment;
import com.torvinix.shoppingguide.ui.widget.BetterRecyclerView;
import com.torvinix.shoppingguide.util.SpaceItemDecoration;
import com.xckj.stat.sdk.agent.StatAgent;

public class CategoryFragment extends BaseFragment implements OnRefreshListener,
        OnItemClickListener, CategoryView {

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

    /**
     * Stays empty unless createView finds a non-empty tag. It is also part of the stat page name
     * built in onVisible.
     */
    private String categoryTag = "";

    /**
     * Created in createPresenter; lazyLoad and onRefresh call it without a null check, so
     * createPresenter must have run before either.
     */
    private CategoryPresenter presenter;

    /**
     * Built in initView; lazyLoad reads the last visible item from it once the list has an
     * adapter.
     */
    private GridLayoutManager layoutManager;

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isVisibleToUser) {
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

        // Starts at 1 and is only overwritten in the else branch: with no adapter the presenter
        // loads from position 1, while a grid whose last visible item is 17 leaves the position at
        // 17.
        presenter.setPosition(1);
        if (recyclerGoodsList.getAdapter() == null) {
            // A null host activity skips the load, leaving the page empty until a later call or a
            // pull refresh.
            if (activity != null) {
                presenter.loadData();
            }
        } else {
            presenter.setPosition(layoutManager.findLastVisibleItemPosition());
        }
    }

    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);
        // Both the layout manager and the decoration's application context come from
        // getActivity(), which must be non-null when initView runs.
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
        presenter = new CategoryPresenterImpl(this);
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
        // Never null: the field starts as an empty string and createView only replaces it with a
        // non-empty tag.
        return categoryTag;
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
    public LinearLayout getToTopLayout() {
        return NineNieActivity.getToTopLayout();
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
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorButton() {
        return btnErrorReload;
    }

    @Override
    protected void onVisible() {
        super.onVisible();

        // For this class with tag abc the page name is CategoryFragment_categoryTag=abc;
        // getClass() makes a subclass report its own name, and with no tag the name ends in '='.
        StatAgent.onPageStart(this.getClass().getSimpleName() + "_categoryTag=" + categoryTag);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void createView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_category, container, false);
        // Reads the key categoryTag, not the category_tag used by CommonCategoryListFragment;
        // getArguments() must be non-null or this line throws, and a missing or empty value keeps
        // the default.
        String tag = this.getArguments().getString("categoryTag");
        if (!TextUtils.isEmpty(tag)) {
            categoryTag = tag;
        }

    }

    @Override
    public void onRefresh() {
        // A pull refresh calls the same loadData as the first load, with no position reset.
        presenter.loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields after the view is gone, so getters such as getRecyclerView return
        // null from here on.
        ButterKnife.unbind(this);
    }
}
