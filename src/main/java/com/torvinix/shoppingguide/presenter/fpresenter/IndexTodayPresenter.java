/*
 * Drives the home page: it fetches the classifies, the hot search words and a float ad, each on
 * the io scheduler with results delivered on the main thread, and builds the pager of goods list
 * pages from the classifies. The classify list and hot search list are public static fields that
 * outlive any one presenter. tabItems and pages hold this presenter's pager state and are rebuilt
 * on each successful classify load. loadDeployGrid and the back-to-top button read that state, so
 * they reflect only the latest setupPages.
 */
package com.torvinix.shoppingguide.presenter.fpresenter;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dataoke.shoppingguide.app634857.R;
import com.torvinix.shoppingguide.model.db.Goods_Search_Hot_New;
import com.torvinix.shoppingguide.model.db.Today_Classify;
import com.torvinix.shoppingguide.net.ApiClient;
import com.torvinix.shoppingguide.net.ApiParams;
import com.torvinix.shoppingguide.net.ApiService;
import com.torvinix.shoppingguide.ui.activity.GoodsSearchProActivity;
import com.torvinix.shoppingguide.ui.activity.IndexActivity;
import com.torvinix.shoppingguide.ui.fragment.RushBuyGoodsListFragment;
import com.torvinix.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.torvinix.shoppingguide.ui.fragment.view.IndexFragmentView;
import com.torvinix.shoppingguide.ui.widget.DragFloatView;
import com.torvinix.shoppingguide.ui.widget.tablayout.TabItem;
import com.torvinix.shoppingguide.util.picload.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 首页: the hot search word, the classify pages (page 0 "精选" then one per classify), the classify
 * pop's grid, the float ad and the float buttons.
 */
public class IndexTodayPresenter {

    /**
     * Public and static. Each successful classify load replaces it whole rather than merging into
     * it.
     */
    public static List<Today_Classify> todayClassifyList = new ArrayList<>();
    public static List<Goods_Search_Hot_New> hotSearchList = new ArrayList<>();

    private final IndexFragmentView view;
    private final List<TabItem> tabItems = new ArrayList<>();
    private final List<RushBuyGoodsListFragment> pages = new ArrayList<>();
    /**
     * The latest assign-1 hot word. It is null until a hot search load delivers one, a case
     * toSearch covers.
     */
    private Goods_Search_Hot_New hotSearch;

    public IndexTodayPresenter(IndexFragmentView view) {
        this.view = view;
    }

    private static ApiService service() {
        return ApiClient.getService("http://api.example/");
    }

    /**
     * The route goes in under r as given, and ApiParams.buildParams builds the request map from it
     * and the host activity.
     */
    private Map<String, String> params(String route) {
        Map<String, Object> map = new HashMap<>();
        map.put("r", route);
        return ApiParams.buildParams(map, view.getHostActivity());
    }

    /**
     * 分类: fills the tab strip and the pager; on failure the error panel, whose reload loads again.
     */
    public void loadTodayClassify() {
        final LinearLayout errorLayout = view.getErrorReloadLayout();
        // The reload button is rewired to this same method on every call, so a retry follows the
        // same path.
        errorLayout.findViewById(R.id.btn_error_reload).setOnClickListener(v -> loadTodayClassify());
        service().getTodayClassify(params("home/classify"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getStatus() != 0) {
                        errorLayout.setVisibility(View.VISIBLE);
                        return;
                    }
                    errorLayout.setVisibility(View.GONE);
                    // The static list is replaced before setupPages runs, since setupPages reads
                    // it.
                    todayClassifyList = response.getData();
                    setupPages();
                    // A pending push page is selected only after the new pages exist.
                    if (IndexActivity.pushPending) {
                        IndexTodayNewsFragment.selectPushedPage();
                    }
                }, throwable -> errorLayout.setVisibility(View.VISIBLE));
    }

    /**
     * Page 0 is always 精选 with value 0, followed by one tab per classify with its cid as value.
     * For example, classifies A (cid 3) and B (cid 7) give tabs 精选/0, A/3 and B/7, and three
     * fragments in that order. The adapter uses the fragment's child manager, so the pages belong
     * to that fragment.
     */
    private void setupPages() {
        tabItems.clear();
        tabItems.add(new TabItem("精选", "0"));
        for (Today_Classify classify : todayClassifyList) {
            tabItems.add(new TabItem(classify.getName(), String.valueOf(classify.getCid())));
        }
        pages.clear();
        for (TabItem tabItem : tabItems) {
            pages.add(RushBuyGoodsListFragment.newInstance(tabItem));
        }
        view.getViewPager().setAdapter(new FragmentPagerAdapter(view.getFragment().getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        });
        // Bound after the adapter and from the same tabItems, so tab n matches page n.
        view.getTabLayout().setViewPager(view.getViewPager(), tabItems);
    }

    /**
     * 热门搜索词: the title row shows the one with assign 1.
     */
    public void loadHotSearch() {
        service().getHotSearch(params("home/hot-search"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getStatus() != 0) {
                        return;
                    }
                    hotSearchList = response.getData();
                    // Every word with assign 1 is written in turn, so when several have it, the
                    // last one ends up in hotSearch and the title row. A non-zero status or an
                    // error leaves both untouched.
                    for (Goods_Search_Hot_New word : hotSearchList) {
                        if (word.getAssign() == 1) {
                            hotSearch = word;
                            view.getHotSearchDesc().setText(word.getName());
                        }
                    }
                }, throwable -> {
                });
    }

    /**
     * Back to top scrolls the current page's list (the page shown drives the counter through its
     * presenter).
     */
    public void initFloatButton() {
        final RelativeLayout floatLayout = IndexTodayNewsFragment.getFloatButtonLayout();
        IndexTodayNewsFragment.getToTopLayout().setOnClickListener(v -> {
            // The current page is looked up when tapped, so the scroll follows the pager. This
            // needs setupPages to have filled pages first.
            pages.get(view.getViewPager().getCurrentItem()).getRecyclerView().scrollToPosition(0);
            floatLayout.setVisibility(View.GONE);
        });
    }

    /**
     * 悬浮广告: shown when the API has one; its close layout hides it.
     */
    public void loadFloatAd() {
        final DragFloatView floatView = view.getDragFloatView();
        // The close listener is set before the request, so the float view can be hidden whether or
        // not an ad arrives.
        view.getFloatCloseLayout().setOnClickListener(v -> floatView.setVisibility(View.GONE));
        service().getFloatAd(params("home/float-ad"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Only a zero status with data loads the image and shows the view. Otherwise
                    // the float view keeps whatever visibility it had.
                    if (response.getStatus() == 0 && response.getData() != null) {
                        ImageLoader.load(view.getHostActivity(), response.getData().getImg_url(), view.getFloatContentImage());
                        floatView.setVisibility(View.VISIBLE);
                    }
                }, throwable -> {
                });
    }

    /**
     * The pop's grid: the page titles in pager order.
     */
    public void loadDeployGrid() {
        // Read from tabItems at call time, so before the first successful classify load the grid
        // is empty.
        List<String> titles = new ArrayList<>();
        for (TabItem tabItem : tabItems) {
            titles.add(tabItem.getTitle());
        }
        view.getDeployGrid().setAdapter(new ArrayAdapter<>(view.getHostActivity(), R.layout.item_today_deploy_grid, titles));
    }

    /**
     * 搜索页 with the hot word (or "搜索" while there is none).
     */
    public void toSearch() {
        Goods_Search_Hot_New word = hotSearch;
        // Without a loaded hot word, a word named 搜索 with assign 1 is built, so the search page
        // always receives one.
        if (word == null) {
            word = new Goods_Search_Hot_New();
            word.setName("搜索");
            word.setDescribe("搜索");
            word.setAssign(1);
        }
        Intent intent = new Intent(view.getHostActivity(), GoodsSearchProActivity.class);
        intent.putExtra("intent_search_data_from", word);
        view.getHostActivity().startActivity(intent);
    }
}
