/*
 * Drives the search screen. It inflates the search layout, has its widgets bound into fields, and
 * exposes them to a SearchPresenterImpl through the SearchView getters, so the presenter can work
 * with the hot, category and history tag layouts and the related-word list. Initial data loads
 * once, through lazyLoad, after initView marks the view prepared and the fragment is visible;
 * onResume additionally asks the presenter to refresh each time. search writes a keyword into both
 * keyword widgets and passes it to the presenter as a Goods_Search_Hot_New item.
 */
package com.torvinix.shoppingguide.ui.fragment.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app634857.R;
import com.torvinix.shoppingguide.model.db.Goods_Search_Hot_New;
import com.torvinix.shoppingguide.presenter.fpresenter.SearchPresenterImpl;
import com.torvinix.shoppingguide.presenter.fpresenter.contract.SearchPresenter;
import com.torvinix.shoppingguide.ui.fragment.base.BaseFragment;
import com.torvinix.shoppingguide.ui.fragment.contract.SearchView;
import com.torvinix.shoppingguide.ui.widget.CleanableEditText;
import com.torvinix.shoppingguide.util.common.KeyboardUtil;
import com.xckj.stat.sdk.agent.StatAgent;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * 搜索页面
 */
public class DtkSearchFragment extends BaseFragment implements
        OnRefreshListener, OnItemClickListener, SearchView {

    /**
     * The class's simple name, passed to StatAgent.onPageStart as the page name.
     */
    private static String TAG = DtkSearchFragment.class.getSimpleName();

    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.linear_search_keyword_bac)
    LinearLayout linearSearchEditBac;
    @Bind(R.id.edt_search_keyword)
    CleanableEditText edtSearchKeyword;
    @Bind(R.id.linear_search_keyword_tv_bac)
    LinearLayout linearSearchTvBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearchKeyword;

    @Bind(R.id.linear_right_icon_search)
    LinearLayout linearRightIconSearch;//搜索按钮


    @Bind(R.id.layout_search_word_relative)
    RelativeLayout layout_search_word_relative;

    @Bind(R.id.list_relative_search_word)
    ListView list_relative_search_word;


    @Bind(R.id.search_history_scrollview)
    ScrollView searchHistoryScrollview;

    @Bind(R.id.linear_hot_list)
    LinearLayout linearHotList;//热门搜索的布局
    @Bind(R.id.tv_search_hot)
    TextView tvSearchHot;
    @Bind(R.id.flowlayout_search_hot)
    TagFlowLayout flowlayoutSearchHot;

    @Bind(R.id.linear_category_list)
    LinearLayout linearCategoryList;//搜索建议的布局
    @Bind(R.id.tv_search_category)
    TextView tvSearchCategory;
    @Bind(R.id.flowlayout_search_category)
    TagFlowLayout flowlayoutSearchCategory;

    @Bind(R.id.linear_history_list)
    LinearLayout linearHistoryList;//搜索历史记录的布局
    @Bind(R.id.tv_search_history)
    TextView tvSearchHistory;
    @Bind(R.id.flowlayout_search_history)
    TagFlowLayout flowlayoutSearchHistory;

    @Bind(R.id.linear_clear_history)
    LinearLayout linearClearHistory;//清除历史记录的按钮布局


    /**
     * Set by createPresenter. lazyLoad, onResume and search call it without a null check, so
     * createPresenter must run before any of them.
     */
    private SearchPresenter presenter;
    /**
     * Becomes true after the first load, so later lazyLoad calls, such as one on another
     * visibility change, do not load again.
     */
    private boolean dataLoaded = false;

    /**
     * Stores the category under the "category_tag" argument key; the framework keeps fragment
     * arguments when the fragment is recreated.
     */
    public static DtkSearchFragment newInstance(String category) {
        Bundle args = new Bundle();
        args.putString("category_tag", category);
        DtkSearchFragment fragment = new DtkSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * These getters let the presenter reach the bound widgets through the SearchView contract.
     * Outside the bind/unbind window they return null.
     */
    @Override
    public LinearLayout getSearchTvBac() {
        return linearSearchTvBac;
    }

    @Override
    public TextView getSearchKeyword() {
        return tvSearchKeyword;
    }

    @Override
    public LinearLayout getHotList() {
        return linearHotList;
    }

    @Override
    public LinearLayout getCategoryList() {
        return linearCategoryList;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (isVisibleToUser) {
            StatAgent.onPageEnd();
        }
    }

    /**
     * Trace: if initView runs while isVisibleToUser is false, nothing loads. A later call made
     * while visible finds isPrepared true and dataLoaded false, so it initializes and loads. Any
     * call after that does nothing.
     */
    @Override
    protected void lazyLoad() {
        // 视图已就绪且可见时只加载一次
        if (isVisibleToUser && isPrepared && !dataLoaded) {
            presenter.initSearch();
            presenter.loadSearchData();
            // The flag is set only after both presenter calls return, so if either throws, the
            // next lazyLoad tries again.
            dataLoaded = true;

        }

    }

    @Override
    protected void initView() {
        // The back button hides the keyboard first, only if the edit text is still bound, and then
        // finishes the whole host activity rather than just this fragment.
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edtSearchKeyword != null) {
                    KeyboardUtil.hideKeyboard(edtSearchKeyword, 0);
                }
                activity.finish();
            }
        });
        // isPrepared must be set before lazyLoad is called, or the guard rejects the load.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void createPresenter() {
        presenter = new SearchPresenterImpl(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super clears every widget field through the ViewBinder.
        ButterKnife.unbind(this);

    }

    @Override
    public CleanableEditText getEditKeyword() {
        return edtSearchKeyword;
    }

    @Override
    public LinearLayout getRightIconSearch() {
        return linearRightIconSearch;
    }//搜索按钮

    @Override
    public LinearLayout getHistoryList() {
        return linearHistoryList;
    }

    @Override
    public TagFlowLayout getHotFlowLayout() {
        return flowlayoutSearchHot;
    }

    @Override
    public TagFlowLayout getCategoryFlowLayout() {
        return flowlayoutSearchCategory;
    }

    @Override
    public TagFlowLayout getHistoryFlowLayout() {
        return flowlayoutSearchHistory;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public Intent getIntent() {
        // Returns the host activity's launch intent, not the arguments set in newInstance.
        return activity.getIntent();
    }

    /**
     * Returns the trimmed text, so "  shoes " gives "shoes". Once the edit text is unbound it
     * returns an empty string.
     */
    public String getKeyword() {
        return edtSearchKeyword != null ? edtSearchKeyword.getText().toString().trim() : "";
    }

    /**
     * Null and empty keywords are ignored, but a whitespace-only keyword such as " " passes
     * because nothing is trimmed here. For "shoes", the word goes into both the edit text and the
     * text view, the cursor moves to 5 (after the last character), and the presenter gets an item
     * with act 1 and "shoes" as both name and describe. The widgets are not null-checked, so call
     * this only while views are bound.
     */
    public void search(String keyword) {
        if (keyword != null && !keyword.equals("")) {
            Goods_Search_Hot_New beanHot = new Goods_Search_Hot_New();
            beanHot.setAct(1);
            beanHot.setName(keyword);
            beanHot.setDescribe(keyword);
            edtSearchKeyword.setText(keyword);
            tvSearchKeyword.setText(keyword);
            edtSearchKeyword.setSelection(keyword.length());//控制光标的位置
            presenter.doSearch(beanHot);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The base class's onCreateView supplies the root view. Binding it here fills every @Bind
        // field from that view before initView and the presenter read them.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void createView(LayoutInflater inflater,
                                     ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the container attaches the returned view itself; this
        // method only stores the result in rootView.
        rootView = inflater.inflate(R.layout.fragment_search_dtk, container, false);
    }

    @Override
    public void onItemClick(int position) {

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
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first, unlike the one-time load in lazyLoad.
        presenter.refresh();

    }


    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onStop() {
        super.onStop();
        StatAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public LinearLayout getClearHistoryLayout() {
        return linearClearHistory;
    }

    /**
     * The related-word container and its ListView are exposed for the presenter, like the other
     * getters.
     */
    @Override
    public RelativeLayout getRelativeWordLayout() {
        return layout_search_word_relative;
    }

    @Override
    public ListView getRelativeWordList() {
        return list_relative_search_word;
    }
}
