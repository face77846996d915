package com.torvinix.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.torvinix.shoppingguide.adapter.RecGoodsListAdapter;
import com.torvinix.shoppingguide.model.Goods;
import com.torvinix.shoppingguide.model.response.ResponseGoodsList;
import com.torvinix.shoppingguide.util.browser.BrowserUtil;

import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The behaviour every goods list shares: the loading panel while page 1 loads, the next page when
 * the list is scrolled to its end, pull-to-refresh reloading page 1, the empty panel for no goods,
 * the error panel whose reload button loads again, an item tap opening the goods' page, and the
 * host's float buttons (current / total counter, back to top) when it hands them in. A host without
 * a loading or an empty panel hands in null for it.
 */
public class GoodsListLoader {

    /** Code of a pull-to-refresh load; any other code is a first load with the loading panel. */
    public static final int CODE_REFRESH = 70001;
    /** Code of a next-page load. */
    public static final int CODE_MORE = 70003;

    public interface PageSource {
        Observable<ResponseGoodsList> load(int page);
    }

    private final Activity activity;
    private final RecyclerView recycler;
    private final LinearLayoutManager layoutManager;
    private final SwipeToLoadLayout swipe;
    private final View loadingLayout, emptyLayout, errorLayout;
    private final PageSource source;
    private final RecGoodsListAdapter adapter = new RecGoodsListAdapter();
    private RelativeLayout floatLayout;
    private TextView currentText, totalText;
    private int pageIndex = 1;
    private boolean loading, lastPage;

    public GoodsListLoader(Activity activity, RecyclerView recycler, LinearLayoutManager layoutManager,
                           SwipeToLoadLayout swipe, View loadingLayout, View emptyLayout, View errorLayout,
                           Button reloadButton, PageSource source) {
        this.activity = activity;
        this.recycler = recycler;
        this.layoutManager = layoutManager;
        this.swipe = swipe;
        this.loadingLayout = loadingLayout;
        this.emptyLayout = emptyLayout;
        this.errorLayout = errorLayout;
        this.source = source;
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                load(0);
            }
        });
        adapter.setOnItemClickListener(new RecGoodsListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                BrowserUtil.openBrowser(GoodsListLoader.this.activity, adapter.getItem(position).getUrl());
            }
        });
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int last = GoodsListLoader.this.layoutManager.findLastVisibleItemPosition();
                updateFloat(last);
                if (dy > 0 && !loading && !lastPage && last >= adapter.getItemCount() - 1) {
                    load(CODE_MORE);
                }
            }
        });
    }

    /**
     * The host's float buttons; null views (a host without them) are left alone.
     */
    public GoodsListLoader setFloatButtons(RelativeLayout floatLayout, TextView currentText, TextView totalText,
                                           LinearLayout toTopLayout) {
        this.floatLayout = floatLayout;
        this.currentText = currentText;
        this.totalText = totalText;
        if (toTopLayout != null) {
            toTopLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recycler.scrollToPosition(0);
                    updateFloat(0);
                }
            });
        }
        return this;
    }

    public RecGoodsListAdapter getAdapter() {
        return adapter;
    }

    public void reset() {
        pageIndex = 1;
        lastPage = false;
        adapter.setGoodsList(new ArrayList<Goods>());
    }

    /**
     * Loads page 1 (refresh or first load) or, for {@link #CODE_MORE}, the page after the last one.
     */
    public void load(final int code) {
        final int page = code == CODE_MORE ? pageIndex + 1 : 1;
        if (code != CODE_MORE && code != CODE_REFRESH && loadingLayout != null) {
            loadingLayout.setVisibility(View.VISIBLE);
        }
        errorLayout.setVisibility(View.GONE);
        loading = true;
        source.load(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseGoodsList>() {
                    @Override
                    public void call(ResponseGoodsList response) {
                        done();
                        if (response.getStatus() != 0) {
                            showError();
                            return;
                        }
                        pageIndex = page;
                        lastPage = response.getData().isEmpty();
                        if (page == 1) {
                            adapter.setGoodsList(response.getData());
                        } else {
                            adapter.addGoodsList(response.getData());
                        }
                        if (recycler.getAdapter() == null) {
                            recycler.setAdapter(adapter);
                        }
                        if (emptyLayout != null) emptyLayout.setVisibility(adapter.getGoodsCount() == 0 ? View.VISIBLE : View.GONE);
                        updateFloat(layoutManager.findLastVisibleItemPosition());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        done();
                        showError();
                    }
                });
    }

    private void done() {
        loading = false;
        if (loadingLayout != null) loadingLayout.setVisibility(View.GONE);
        swipe.setRefreshing(false);
    }

    private void showError() {
        if (adapter.getGoodsCount() == 0) {
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the list's current / total on the host's float buttons, {@code lastVisible} being the
     * last visible adapter position.
     */
    public void updateFloat(int lastVisible) {
        if (floatLayout == null) {
            return;
        }
        int current = Math.max(lastVisible + (adapter.hasHeader() ? 0 : 1), 0);
        floatLayout.setVisibility(current > 0 && adapter.getGoodsCount() > 0 ? View.VISIBLE : View.GONE);
        if (currentText != null) {
            currentText.setText(String.valueOf(current));
        }
        if (totalText != null) {
            totalText.setText(String.valueOf(adapter.getGoodsCount()));
        }
    }
}
