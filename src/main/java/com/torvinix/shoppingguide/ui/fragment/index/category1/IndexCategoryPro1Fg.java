/*
 * Shows a two-level category screen: a vertical tab strip of first-level categories beside a
 * vertical pager whose pages list each category's title, banner and sub-categories. createView
 * inflates the layout and keeps the tab layout, pager and activity in static fields, and initView
 * wires the search bar and calls setupViews. setupViews links tabs to pages, installs an empty
 * page adapter and starts the category request. The response becomes parallel lists of tabs and
 * pages, which the static setupTabs and setupSubCategories apply unless onDestroyView has cleared
 * the statics. Failures show a reload panel, and each visibility change refreshes the search bar
 * text.
 */
package com.torvinix.shoppingguide.ui.fragment.index.category1;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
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
import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app634857.R;
import com.torvinix.shoppingguide.model.db.Goods_Search_Hot_New;
import com.torvinix.shoppingguide.net.ApiClient;
import com.torvinix.shoppingguide.net.ApiParams;
import com.torvinix.shoppingguide.presenter.fpresenter.IndexTodayPresenter;
import com.torvinix.shoppingguide.ui.activity.GoodsSearchProActivity;
import com.torvinix.shoppingguide.ui.fragment.base.BaseFragment;
import com.torvinix.shoppingguide.ui.fragment.index.category.bean.CategoryLevel2;
import com.torvinix.shoppingguide.ui.fragment.index.category.bean.ResponseCategoryPro;
import com.torvinix.shoppingguide.ui.fragment.index.category.util.DimenUtil;
import com.torvinix.shoppingguide.ui.fragment.index.category.util.StringUtil;
import com.torvinix.shoppingguide.ui.fragment.index.category1.adapter.CategoryLevel1TabAdapter;
import com.torvinix.shoppingguide.ui.fragment.index.category1.adapter.CategoryLevel2FgAdapter;
import com.torvinix.shoppingguide.ui.fragment.index.category1.adapter.CategoryLevel2RecAdapter;
import com.torvinix.shoppingguide.ui.fragment.index.category1.bean.CategoryLevel1;
import com.torvinix.shoppingguide.ui.fragment.index.category1.bean.CategoryLevel2Base;
import com.torvinix.shoppingguide.ui.fragment.index.category1.widget.VerticalViewPager;
import com.torvinix.shoppingguide.ui.fragment.index.category1.widget.verticaltablayout.VerticalTabLayout;
import com.torvinix.shoppingguide.ui.fragment.index.category1.widget.verticaltablayout.VerticalTab;
import com.torvinix.shoppingguide.util.common.DensityUtil;
import com.torvinix.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.agent.StatAgent;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Describe:超级分类页面
 */

public class IndexCategoryPro1Fg extends BaseFragment implements View.OnClickListener, OnRefreshListener {

    /**
     * These views, the adapter and the activity are static so that the static setupTabs and
     * setupSubCategories can reach them. createView sets the views and the activity each time the
     * view is created, setupViews assigns the adapter, and onDestroyView clears all four.
     */
    static VerticalTabLayout tabLayout;
    static VerticalViewPager viewPager;
    static CategoryLevel2FgAdapter categoryAdapter;
    static FragmentActivity activity;
    /**
     * Search entry shown in the search bar and passed to the search screen; loadHotSearch replaces
     * it on every visibility change, and the click handler may swap in a default.
     */
    Goods_Search_Hot_New hotSearch;

    @Bind(R.id.relative_search_keyword_bac)
    RelativeLayout relativeSearchKeywordBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearch;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    /**
     * Creates the fragment with an empty argument Bundle; the shown code reads no arguments back.
     */
    public static IndexCategoryPro1Fg newInstance() {
        Bundle args = new Bundle();
        IndexCategoryPro1Fg fragment = new IndexCategoryPro1Fg();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 读取热门搜索词，显示指定的搜索词
     */
    private void loadHotSearch() {
        // Reads the list shared through IndexTodayPresenter, so the keyword shown depends on what
        // that presenter has already loaded.
        List<Goods_Search_Hot_New> hotSearchList = IndexTodayPresenter.hotSearchList;
        LogUtil.log("IndexCatoryPro1Fg-hotSearchList-->" + hotSearchList.size());
        // Starts from a blank entry so the field is set even when no entry matches; in that case
        // the blank entry's name is what gets shown.
        hotSearch = new Goods_Search_Hot_New();
        for (Goods_Search_Hot_New searchHot : hotSearchList) {
            // There is no break, so when several entries have assign 1 the last one wins, e.g. in
            // [a(0), b(1), c(1)] c is shown.
            if (searchHot.getAssign() == 1) {
                hotSearch = searchHot;
            }
        }
        tvSearch.setText(hotSearch.getName());
    }

    /**
     * 设置初始化Tab 和 viewpager
     */
    private void setupViews() {
        tabLayout.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(VerticalTab tab, int position) {

            }

            @Override
            public void onTabSelected(VerticalTab tab, int position) {
                // Selecting tab n moves the pager to page n, and the page-change listener below
                // does the reverse, keeping both on the same index; this relies on tabs and pages
                // being built in the same order.
                viewPager.setCurrentItem(position);
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int position) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setTabSelected(position);
            }
        });

        // The adapter starts with an empty page list; setupSubCategories later hands it the pages
        // built from the response.
        List<CategoryLevel2Base> category2Base = new ArrayList<>();
        categoryAdapter = new CategoryLevel2FgAdapter(activity.getSupportFragmentManager(), category2Base);
        viewPager.setAdapter(categoryAdapter);
        // 80 dp is converted to pixels for the gap between vertical pages, and the gap is painted
        // with the white color resource.
        viewPager.setPageMargin(DensityUtil.dp2px(activity.getApplicationContext(), 80.0));
        viewPager.setPageMarginDrawable(new ColorDrawable(activity.getResources().getColor(R.color.color_white)));
        loadCategories();
    }

    /**
     * 请求分类信息
     */
    private void loadCategories() {
        // Hides the error panel before every request, so a retry from the reload button or
        // pull-to-refresh starts without the old error showing.
        linearErrorReload.setVisibility(View.GONE);
        Map<String, Object> params = new HashMap<>();
        // The route and type values are each passed through ApiParams.encrypt, then buildParams
        // combines the map with the activity before it is sent.
        params.put("r", ApiParams.encrypt("home/agg-class"));
        params.put("type", ApiParams.encrypt("0"));
        // The request runs on the IO scheduler and its result is delivered on the main thread,
        // which both callbacks need because they touch views.
        ApiClient.getService("http://api.example/")
                .getCategoryPro(ApiParams.buildParams(params, getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseCategoryPro>() {
                    @Override
                    public void call(ResponseCategoryPro response) {
                        // A null response is handled like a failed request and shows the reload
                        // panel.
                        if (null != response) {
                            LogUtil.log("IndexCategoryProFragment--call---->" + response.getStatus());
                            List<ResponseCategoryPro.DataBean> categoryDatas = response.getData();
                            //获取一级分类
                            List<CategoryLevel1> categoryLevels = new ArrayList<>();
                            // Filled in step with categoryLevels: one page per first-level entry.
                            List<CategoryLevel2Base> category2Base = new ArrayList<>();
                            //获取二级分类
                            for (int i = 0; i < categoryDatas.size(); i++) {
                                // Each first-level entry i yields one tab and one page at the same
                                // index i, so tab positions and page positions match.
                                ResponseCategoryPro.DataBean dataBean = categoryDatas.get(i);
                                CategoryLevel1 category1 = new CategoryLevel1();
                                category1.setC_id(dataBean.getCid());
                                category1.setTitle(dataBean.getName());
                                categoryLevels.add(category1);
                                //查询子分类
                                String name = dataBean.getName();
                                CategoryLevel2Base category2B = new CategoryLevel2Base();
                                List<CategoryLevel2> category2s = new ArrayList<>();
                                // An empty name skips the title row and leaves the page's id and
                                // name unset, but the page is still added so indexes stay aligned.
                                if (!StringUtil.isEmpty(name)) {
                                    category2B.setC_id(dataBean.getCid());
                                    category2B.setC_name(name);
                                    CategoryLevel2 category2 = new CategoryLevel2();
                                    category2.setParentPosition(i);//一级的position
                                    category2.setC_id(dataBean.getCid());//所属分类id
                                    category2.setItem_type(CategoryLevel2RecAdapter.TYPE_TITLE);//分类顶部标题
                                    category2.setTitle(dataBean.getName());
                                    category2.setJump_type(dataBean.getJump_type());
                                    category2.setJump_value(dataBean.getJump_value());
                                    category2.setPic_height(10);//间隔
                                    category2s.add(category2);
                                }

                                // A banner row is added only when the banner string is non-empty,
                                // and it reuses the parent's jump type and value.
                                String banner = dataBean.getBanner();
                                if (!StringUtil.isEmpty(banner)) {
                                    CategoryLevel2 category2b = new CategoryLevel2();
                                    category2b.setParentPosition(i);//一级的position
                                    category2b.setC_id(dataBean.getCid());//所属分类id
                                    category2b.setItem_type(CategoryLevel2RecAdapter.TYPE_BANNER);//分类Banner
                                    category2b.setTitle(dataBean.getName());
                                    category2b.setPic(banner);
                                    category2b.setJump_type(dataBean.getJump_type());
                                    category2b.setJump_value(dataBean.getJump_value());
                                    // 900 by 280 is stored as the banner row's width and height.
                                    category2b.setPic_width(900);
                                    category2b.setPic_height(280);
                                    category2s.add(category2b);
                                }

                                List<CategoryLevel2> category2List = new ArrayList<>();
                                List<ResponseCategoryPro.DataBean.SubClassBean> subClasses = dataBean.getSub_class();
                                // Every sub-class becomes a TYPE_SUB row in response order.
                                // Example: a category with a name, a banner and three sub-classes
                                // gives five rows, title, banner, then three subs, all with
                                // parentPosition i.
                                for (ResponseCategoryPro.DataBean.SubClassBean subC : subClasses) {
                                    CategoryLevel2 subCategory = new CategoryLevel2();
                                    subCategory.setParentPosition(i);//一级的position
                                    subCategory.setC_id(dataBean.getCid());//所属分类id
                                    subCategory.setItem_type(CategoryLevel2RecAdapter.TYPE_SUB);
                                    // Sub rows keep the parent's cid, while their title, icon and
                                    // jump settings come from the sub-class itself.
                                    subCategory.setTitle(subC.getName());
                                    subCategory.setPic(subC.getIcon());
                                    subCategory.setJump_type(subC.getJump_type());
                                    subCategory.setJump_value(subC.getJump_value());
                                    category2s.add(subCategory);
                                }

                                // The page gets its rows in the order added: title, banner, then
                                // subs.
                                category2B.setCategoryLevel2(category2s);
                                category2Base.add(category2B);
                            }
                            // Tabs are set before pages. setupTabs and setupSubCategories do
                            // nothing while there is no view (tabLayout, categoryAdapter null).
                            setupTabs(categoryLevels);
                            setupSubCategories(category2Base);

                        } else {
                            showLoadError();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any error from the request ends here and shows the same reload panel as
                        // a null response.
                        showLoadError();
                        LogUtil.log("IndexCategoryProFragment_call---HTTP_ERROR->异常");
                        LogUtil.error("IndexCategoryProFragment_call---HTTP_ERROR->" + throwable.toString());
                        throwable.printStackTrace();
                    }
                });


    }

    private void showLoadError() {
        // onDestroyView unbinds the views, which sets linearErrorReload to null, so a response
        // arriving after the view is gone changes nothing here.
        if (linearErrorReload != null) {
            linearErrorReload.setVisibility(View.VISIBLE);
            // Each call installs a new listener in place of the previous one, so repeated failures
            // still leave one reload action that re-runs loadCategories.
            btnErrorReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadCategories();
                }
            });
        }

    }

    /**
     * 设置TabLayout
     */
    public static void setupTabs(List<CategoryLevel1> data) {
        // tabLayout is null before createView and after onDestroyView; the early return keeps a
        // late response from touching a destroyed view.
        if (null == tabLayout) {
            return;
        }
        // Each tab is 45 dp tall, and a new tab adapter built from the given list replaces any
        // earlier one.
        tabLayout.setTabHeight(DimenUtil.dpToPx(45.0F));
        CategoryLevel1TabAdapter adapter = new CategoryLevel1TabAdapter(activity, data);
        tabLayout.setTabAdapter(adapter);
    }

    /**
     * 设置ViewPager
     */
    public static void setupSubCategories(List<CategoryLevel2Base> data) {
        // Without the adapter created in setupViews there is no pager to fill, so the data is
        // dropped.
        if (null != categoryAdapter) {
            categoryAdapter.setData(data);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // The page-end statistics are sent only while isVisibleToUser is set, pairing with the
        // page-start calls in onVisible.
        if (isVisibleToUser) {
            StatService.onPageEnd(getActivity().getApplicationContext(), "超级分类");//百度统计
            StatAgent.onPageEnd();
        }
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    protected void initView() {

        relativeSearchKeywordBac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search screen receives hotSearch under the key intent_search_data_from.
                Intent intent = new Intent(activity, GoodsSearchProActivity.class);
                Bundle bundle = new Bundle();

                // An entry with a null or empty name, such as the blank one from loadHotSearch, is
                // replaced by a default whose name and describe are 搜索, with type 0 and assign 1;
                // the default stays in the field until loadHotSearch runs again.
                if (hotSearch != null && hotSearch.getName() != null && !hotSearch.getName().equals("")) {

                    bundle.putSerializable("intent_search_data_from", hotSearch);

                } else {

                    //设置默认的hotSearch
                    hotSearch = new Goods_Search_Hot_New();

                    hotSearch.setDescribe("搜索");
                    hotSearch.setName("搜索");
                    hotSearch.setType(0);
                    hotSearch.setAssign(1);

                    bundle.putSerializable("intent_search_data_from", hotSearch);
                }

                intent.putExtras(bundle);

                LogUtil.log("IndexTodayFgPresenter_intentSearchPage-intent--getDescribe->" + hotSearch.getDescribe());
                LogUtil.log("IndexTodayFgPresenter_intentSearchPage-intent--getName->" + hotSearch.getName());
                // Starts the activity through the static activity field that createView assigns.
                activity.startActivity(intent);
            }
        });
        // setupViews uses tabLayout, viewPager and activity, which createView assigns.
        setupViews();

    }

    @Override
    public void initEvents() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind fills the @Bind fields from the view returned by BaseFragment; until it
        // runs they are null.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The keyword is reloaded on each visibility change so it follows updates to the shared
        // hot-search list.
        loadHotSearch();
        StatService.onPageStart(getActivity().getApplicationContext(), "超级分类");//百度统计
        StatAgent.onPageStart(getClass().getSimpleName() + "超级分类");
    }

    @Override
    protected void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The tab layout and pager are looked up by hand and kept in static fields, not bound, so
        // the static setupTabs and setupSubCategories can reach them.
        rootView = inflater.inflate(R.layout.fragment_index_category_pro1, container, false);
        tabLayout = (VerticalTabLayout) rootView.findViewById(R.id.tab_layout_category_level1);
        viewPager = (VerticalViewPager) rootView.findViewById(R.id.vertical_viewpager_category_level1);
        activity = getActivity();
        // isPrepared is set before lazyLoad, which does nothing in this class.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh re-runs the category request, which rebuilds the tabs and pages from the
        // new response.
        loadCategories();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields, and clearing the statics turns setupTabs and
        // setupSubCategories into no-ops for responses that arrive after the view is gone.
        ButterKnife.unbind(this);
        tabLayout = null;
        viewPager = null;
        categoryAdapter = null;
        activity = null;
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {

        super.onPause();
    }
}
