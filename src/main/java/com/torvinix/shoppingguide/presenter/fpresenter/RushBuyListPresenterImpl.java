/*
 * Runs one round page of the rush buy list. init creates a single GoodsListLoader whose page
 * source asks for the round's goods by round and page, and it wires the page's float buttons.
 * loadData then forwards each load to that loader and, for any load but a next page, also fetches
 * the round's banners, which become the adapter's header. loadData uses the loader without a null
 * check, so init must run first.
 */
package com.torvinix.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.torvinix.shoppingguide.adapter.holder.DdqBannerHolder;
import com.torvinix.shoppingguide.model.RushBuyBannerBean;
import com.torvinix.shoppingguide.model.response.ResponseRushBuyBanner;
import com.torvinix.shoppingguide.net.ApiClient;
import com.torvinix.shoppingguide.net.ApiParams;
import com.torvinix.shoppingguide.presenter.fpresenter.contract.RushBuyListPresenter;
import com.torvinix.shoppingguide.ui.fragment.contract.RushBuyListView;
import com.torvinix.shoppingguide.util.browser.BrowserUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 咚咚抢 round page: the round's goods in pages under the round's banners.
 */
public class RushBuyListPresenterImpl implements RushBuyListPresenter {

    private final RushBuyListView view;
    /**
     * Null until init creates it; every later init returns early.
     */
    private GoodsListLoader loader;

    public RushBuyListPresenterImpl(RushBuyListView view) {
        this.view = view;
    }

    @Override
    public void init() {
        if (loader != null) {
            return; // one loader a page: init runs again while the list has no adapter yet
        }
        loader = new GoodsListLoader(view.getHostActivity(), view.getRecyclerView(), view.getLayoutManager(),
                view.getSwipeLayout(), view.getLoadingLayout(), view.getEmptyView(), view.getErrorReloadLayout(),
                view.getReloadButton(), page -> {
            Map<String, Object> map = new HashMap<>();
            map.put("r", "ddq/goods");
            map.put("round", view.getRushBuyRound().getRound());
            map.put("page", page);
            return ApiClient.getService("http://api.example/")
                    .getDdqGoodsList(ApiParams.buildParams(map, view.getHostActivity()));
        }).setFloatButtons(view.getFloatButtonLayout(), view.getCurrentNumText(), view.getTotalNumText(), view.getToTopLayout());
    }

    @Override
    public void setPosition(int position) {
        // Before init there is no loader, so the position is dropped.
        if (loader != null) {
            loader.updateFloat(position);
        }
    }

    @Override
    public void loadData(int code) {
        loader.load(code);
        // Banners reload with a first load, refresh or reload, but not with a next page. For
        // example, CODE_REFRESH redoes both requests, while CODE_MORE only appends goods.
        if (code != GoodsListLoader.CODE_MORE) {
            loadBanners();
        }
    }

    /**
     * The round's banners as the list header; none, no header.
     */
    private void loadBanners() {
        // Runs alongside the goods load. Both requests end on the main thread, and the header goes
        // onto the same adapter whichever finishes first.
        Map<String, Object> map = new HashMap<>();
        map.put("r", "ddq/banner");
        map.put("round", view.getRushBuyRound().getRound());
        ApiClient.getService("http://api.example/").getDdqBanners(ApiParams.buildParams(map, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseRushBuyBanner>() {
                    @Override
                    public void call(ResponseRushBuyBanner response) {
                        if (response.getStatus() != 0) {
                            return;
                        }
                        final List<RushBuyBannerBean> banners = response.getData();
                        // An empty list clears any header left from an earlier load. A non-zero
                        // status or a failure keeps the old one.
                        if (banners.isEmpty()) {
                            loader.getAdapter().setHeader(null);
                            return;
                        }
                        final Activity activity = view.getHostActivity();
                        ConvenientBanner<RushBuyBannerBean> banner = new ConvenientBanner<>(activity);
                        banner.setPages(new CBViewHolderCreator<DdqBannerHolder>() {
                            @Override
                            public DdqBannerHolder createHolder() {
                                DdqBannerHolder holder = new DdqBannerHolder();
                                // A tap on banner p opens the link of item p in the list captured
                                // from this response.
                                holder.setListener((v, p) -> BrowserUtil.openBrowser(activity, banners.get(p).getLink()));
                                return holder;
                            }
                        }, banners);
                        // The height is 120 dp converted to pixels by the screen density, e.g. 360
                        // px at density 3.0.
                        banner.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                                (int) (120 * activity.getResources().getDisplayMetrics().density)));
                        loader.getAdapter().setHeader(banner);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }
}
