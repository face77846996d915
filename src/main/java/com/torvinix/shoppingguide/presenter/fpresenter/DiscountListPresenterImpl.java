/*
 * Builds a GoodsListLoader on first use; its pages come from category/goods for the view's
 * category id, with loading, empty and error panels. init must run first. It inflates the header
 * with the banner title, gives the header to the loader's adapter, starts the category/banner
 * request and sets the banner turning. After that, onVisibleChanged starts and stops the turning
 * as the page shows and hides. A failed or empty banner answer only hides the banner, while the
 * goods list loads on its own.
 */
package com.torvinix.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.dataoke.shoppingguide.app634857.R;
import com.torvinix.shoppingguide.adapter.holder.RushBuyBannerHolder;
import com.torvinix.shoppingguide.model.RushBuyBannerBean;
import com.torvinix.shoppingguide.model.response.ResponseRushBuyBanner;
import com.torvinix.shoppingguide.net.ApiClient;
import com.torvinix.shoppingguide.net.ApiParams;
import com.torvinix.shoppingguide.presenter.fpresenter.contract.DiscountListPresenter;
import com.torvinix.shoppingguide.ui.fragment.contract.DiscountListView;
import com.torvinix.shoppingguide.util.browser.BrowserUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 超级分类 banner list: the goods of the view's category under a header of the banner title and
 * the category's banners (RushBuyBannerHolder pages).
 */
public class DiscountListPresenterImpl implements DiscountListPresenter {

    /**
     * Delay between page turns handed to ConvenientBanner.startTurning: 4000 ms, so each banner
     * page stays about four seconds.
     */
    private static final long TURN_INTERVAL = 4000;

    private final DiscountListView view;
    private GoodsListLoader loader;
    /**
     * Set by init from the header; it stays null before init, which onVisibleChanged checks.
     */
    private ConvenientBanner<RushBuyBannerBean> banner;

    public DiscountListPresenterImpl(DiscountListView view) {
        this.view = view;
    }

    private GoodsListLoader loader() {
        if (loader == null) {
            loader = new GoodsListLoader(view.getHostActivity(), view.getRecyclerView(), view.getLayoutManager(),
                    view.getSwipeLayout(), view.getLoadingLayout(), view.getEmptyView(),
                    view.getErrorReloadLayout(), view.getReloadButton(), page -> {
                Map<String, Object> map = new HashMap<>();
                map.put("r", "category/goods");
                map.put("cid", view.getCategoryId());
                map.put("page", page);
                return ApiClient.getService("http://api.example/")
                        .getCategoryGoodsList(ApiParams.buildParams(map, view.getHostActivity()));
            });
        }
        return loader;
    }

    @Override
    public void init() {
        // Inflated with the recycler as parent so it gets fitting layout params, but not attached;
        // the adapter places it as the list header.
        View header = LayoutInflater.from(view.getHostActivity()).inflate(R.layout.layout_discount_header,
                view.getRecyclerView(), false);
        ((TextView) header.findViewById(R.id.tv_discount_banner_title)).setText(view.getBannerTitle());
        banner = (ConvenientBanner<RushBuyBannerBean>) header.findViewById(R.id.banner_discount);
        // loader() builds the loader here if no earlier call has, so the header always goes to the
        // adapter that the pages fill.
        loader().getAdapter().setHeader(header);
        // The request runs in the background: turning starts on the next line before any pages are
        // set.
        loadBanners();
        onVisibleChanged(true); // init runs while the page is shown
    }

    @Override
    public void loadData(int code) {
        loader().load(code);
    }

    @Override
    public void setPosition(int position) {
        // The current and total counters are looked up inside the float number layout instead of
        // coming from the view.
        LinearLayout numLayout = view.getFloatNumLayout();
        loader().setFloatButtons(view.getFloatButtonLayout(),
                (TextView) numLayout.findViewById(R.id.tv_float_num_current),
                (TextView) numLayout.findViewById(R.id.tv_float_num_total), view.getToTopLayout()).updateFloat(position);
    }

    @Override
    public void onVisibleChanged(boolean visible) {
        // The first show comes before init, which starts the turning itself.
        if (banner == null) {
            return;
        }
        if (visible) {
            banner.startTurning(TURN_INTERVAL);
        } else {
            banner.stopTurning();
        }
    }

    private void loadBanners() {
        Map<String, Object> map = new HashMap<>();
        map.put("r", "category/banner");
        map.put("cid", view.getCategoryId());
        ApiClient.getService("http://api.example/").getCategoryBanners(ApiParams.buildParams(map, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseRushBuyBanner>() {
                    @Override
                    public void call(ResponseRushBuyBanner response) {
                        // A bad status or an empty list hides the banner and leaves the header
                        // showing only its title.
                        if (response.getStatus() != 0 || response.getData().isEmpty()) {
                            banner.setVisibility(View.GONE);
                            return;
                        }
                        // Kept final for the click listeners: a tapped position indexes this list,
                        // and its link opens in the browser.
                        final List<RushBuyBannerBean> banners = response.getData();
                        final Activity activity = view.getHostActivity();
                        banner.setVisibility(View.VISIBLE);
                        banner.setPages(new CBViewHolderCreator<RushBuyBannerHolder>() {
                            @Override
                            public RushBuyBannerHolder createHolder() {
                                // The library calls createHolder for its pages, and each holder
                                // gets its own click listener over the same banners list.
                                RushBuyBannerHolder holder = new RushBuyBannerHolder();
                                holder.setListener(new RushBuyBannerHolder.OnBannerClickListener() {
                                    @Override
                                    public void onBannerClick(View v, int position) {
                                        BrowserUtil.openBrowser(activity, banners.get(position).getLink());
                                    }
                                });
                                return holder;
                            }
                        }, banners);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A network or parse error hides the banner just as an empty answer does.
                        banner.setVisibility(View.GONE);
                    }
                });
    }
}
