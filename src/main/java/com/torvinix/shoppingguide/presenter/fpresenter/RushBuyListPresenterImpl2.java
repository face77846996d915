/*
 * Serves one classify page of the home pager. A GoodsListLoader, made on first use, fetches the
 * classify's goods by cid and page. For the page whose value is 0, each page-1 request also
 * fetches the home banners, which become the list header. setPageIndex points the shared home
 * float counter at this page's loader, so the page most recently shown feeds the counter. reset
 * and loadData go straight to the loader.
 */
package com.torvinix.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.widget.LinearLayout;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.torvinix.shoppingguide.adapter.holder.DoubleElevenBannerHolder;
import com.torvinix.shoppingguide.adapter.holder.NewAdBannerHolder;
import com.torvinix.shoppingguide.adapter.holder.TodayNewBannerHolder;
import com.torvinix.shoppingguide.model.CommonDoubleElevenBean;
import com.torvinix.shoppingguide.model.TodayNewBannerBean;
import com.torvinix.shoppingguide.model.db.Ad_Popularize_Data;
import com.torvinix.shoppingguide.model.response.ResponseTodayBanner;
import com.torvinix.shoppingguide.net.ApiClient;
import com.torvinix.shoppingguide.net.ApiParams;
import com.torvinix.shoppingguide.presenter.fpresenter.contract.RushBuyListPresenter2;
import com.torvinix.shoppingguide.ui.fragment.contract.RushBuyListView2;
import com.torvinix.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.torvinix.shoppingguide.util.browser.BrowserUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 首页分类页: the goods of the page's classify (its tab value is the cid; page 0 has "0" and lists
 * every goods under the banner rows).
 */
public class RushBuyListPresenterImpl2 implements RushBuyListPresenter2 {

    private final RushBuyListView2 view;
    /**
     * Null until loader() first runs, so any public method may be called first.
     */
    private GoodsListLoader loader;

    public RushBuyListPresenterImpl2(RushBuyListView2 view) {
        this.view = view;
    }

    /**
     * Every public method goes through here. The loader is built once without float buttons, which
     * setPageIndex binds later.
     */
    private GoodsListLoader loader() {
        if (loader == null) {
            loader = new GoodsListLoader(view.getHostActivity(), view.getRecyclerView(), view.getLayoutManager(),
                    view.getSwipeToLoadLayout(), view.getLoadingLayout(), view.getEmptyBaseLayout(),
                    view.getErrorLayout(), view.getReloadButton(), page -> {
                // Banners are requested from inside the page source, so any page-1 load on page 0
                // (first load, refresh or reload) also rebuilds the header, while later pages
                // never do. The check runs when the request is made, before the goods call is
                // returned.
                if (page == 1 && "0".equals(view.getIndicator().getValue())) {
                    loadBanners();
                }
                Map<String, Object> map = new HashMap<>();
                map.put("r", "home/classify-goods");
                // The tab value is sent as cid, so page 0 sends 0.
                map.put("cid", view.getIndicator().getValue());
                map.put("page", page);
                return ApiClient.getService("http://api.example/")
                        .getTodayGoodsList(ApiParams.buildParams(map, view.getHostActivity()));
            });
        }
        return loader;
    }

    /**
     * The list is shown at {@code position}: it and its scrolling drive the home's float counter
     * (back to top is the home's, IndexTodayPresenter.initFloatButton).
     */
    @Override
    public void setPageIndex(int position) {
        // Rebinds the home float views to this loader each time the page is shown. Passing null
        // for to-top adds no listener, so back to top stays with the home.
        loader().setFloatButtons(IndexTodayNewsFragment.getFloatButtonLayout(), IndexTodayNewsFragment.getCurrentNumText(),
                IndexTodayNewsFragment.getTotalNumText(), null).updateFloat(position);
    }

    @Override
    public void reset() {
        // Back to page 1 with an empty list, so the next next-page load asks for page 2.
        loader().reset();
    }

    @Override
    public void loadData(int code) {
        loader().load(code);
    }

    /**
     * 首页 banner, 广告 and 活动 rows over page 0's list; rows without data are left out.
     */
    private void loadBanners() {
        Map<String, Object> map = new HashMap<>();
        map.put("r", "home/banners");
        ApiClient.getService("http://api.example/").getTodayBanner(ApiParams.buildParams(map, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseTodayBanner>() {
                    @Override
                    public void call(ResponseTodayBanner response) {
                        if (response.getStatus() != 0) {
                            return;
                        }
                        final Activity activity = view.getHostActivity();
                        // A vertical container with up to three rows in fixed order: banners at
                        // 150 dp, ads at 80 dp and events at 100 dp. A null or empty list adds no
                        // row, and the container is set as header even when no row was added.
                        LinearLayout header = new LinearLayout(activity);
                        header.setOrientation(LinearLayout.VERTICAL);
                        final List<TodayNewBannerBean> banners = response.getData().getBanners();
                        addBanner(header, 150, banners, () -> {
                            TodayNewBannerHolder holder = new TodayNewBannerHolder();
                            // Each holder's tap opens the url of item p from the list captured for
                            // that row.
                            holder.setListener((v, p) -> BrowserUtil.openBrowser(activity, banners.get(p).getUrl()));
                            return holder;
                        });
                        final List<Ad_Popularize_Data> ads = response.getData().getAds();
                        addBanner(header, 80, ads, () -> {
                            NewAdBannerHolder holder = new NewAdBannerHolder();
                            holder.setListener((v, p) -> BrowserUtil.openBrowser(activity, ads.get(p).getUrl()));
                            return holder;
                        });
                        final List<CommonDoubleElevenBean> events = response.getData().getDouble_eleven();
                        addBanner(header, 100, events, () -> {
                            DoubleElevenBannerHolder holder = new DoubleElevenBannerHolder();
                            holder.setListener((v, p) -> BrowserUtil.openBrowser(activity, events.get(p).getUrl()));
                            return holder;
                        });
                        loader().getAdapter().setHeader(header);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    /**
     * One banner row of {@code heightDp}.
     */
    @SuppressWarnings("unchecked")
    private void addBanner(LinearLayout header, int heightDp, List<?> data, CBViewHolderCreator<?> creator) {
        // Null or empty data adds no row, so that row takes no space in the header.
        if (data == null || data.isEmpty()) {
            return;
        }
        ConvenientBanner<Object> banner = new ConvenientBanner<>(header.getContext());
        // The cast is unchecked: each caller passes a creator built for the same element type as
        // its list.
        banner.setPages(creator, (List<Object>) data);
        // The dp height becomes pixels through the density, e.g. 80 dp at density 2.0 gives 160
        // px.
        header.addView(banner, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (heightDp * header.getResources().getDisplayMetrics().density)));
    }
}
