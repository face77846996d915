/*
 * Shows the ongoing rush goods as a vertical list with a live countdown per item. initView sets up
 * the RecyclerView and adapter and calls requestRushList. formatGoodsList turns each response into
 * shortGoodsList, computing each bean's remaining time, then starts one RushCountDownTimer2 per
 * bean that ticks that time down and redraws the adapter. An empty result sends the parent pager
 * to page 1. Item clicks fetch a detail URL to open in a browser, and the scroll listener switches
 * the parent's shared swipe layout on and off.
 */
package com.torvinix.shoppingguide.ui.fragment.every;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app634857.R;
import com.torvinix.shoppingguide.adapter.RecHalfFareIngListAdapter1120;
import com.torvinix.shoppingguide.model.EveryRushGoodsBean;
import com.torvinix.shoppingguide.model.response.ResponseEveryRush;
import com.torvinix.shoppingguide.model.response.ResponseEveryRushIntentData;
import com.torvinix.shoppingguide.net.ApiClient;
import com.torvinix.shoppingguide.net.ApiParams;
import com.torvinix.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.torvinix.shoppingguide.util.SpaceItemDecoration;
import com.torvinix.shoppingguide.util.browser.BrowserUtil;
import com.torvinix.shoppingguide.util.common.DensityUtil;
import com.torvinix.shoppingguide.util.log.LogUtil;
import com.torvinix.shoppingguide.util.date.DateUtil;
import com.torvinix.shoppingguide.util.timer.RushCountDownTimer2;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class EveryRushListIngFragment1120 extends BaseChildFragment {

    @Bind(R.id.swipe_target)
    RecyclerView               recyclerGoodsList;
    private LinearLayoutManager layoutManager;
    /**
     * Raw beans from the last good response; formatGoodsList edits them in place, so
     * shortGoodsList holds the same bean objects.
     */
    private List<EveryRushGoodsBean>        goodsList        = new ArrayList<>();
    /**
     * The list the adapter shows and the timers write into by index; it is replaced, not cleared,
     * in formatGoodsList and onReload.
     */
    private List<EveryRushGoodsBean>        shortGoodsList   = new ArrayList<>();
    private RecHalfFareIngListAdapter1120   adapter;
    List<RushCountDownTimer2> countDownTimers = new ArrayList<>();
    protected View rootView;

    private void requestRushList() {

        cancelCountDownTimers();

        // The route ddq/every and the values rob=1 and type=1 are each encrypted before
        // buildParams packs them.
        Map<String, Object> map = new HashMap<>();
        map.put("r", ApiParams.encrypt("ddq/every"));
        map.put("rob", ApiParams.encrypt("1"));
        map.put("type", ApiParams.encrypt("1"));

        // Work runs on the IO scheduler and results return on the main thread, where the swipe
        // layout and adapter may be touched.
        ApiClient.getService("http://api.example/").getEveryRushList(ApiParams.buildParams(map, context))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEveryRush>() {
                    @Override
                    public void call(ResponseEveryRush response) {
                        // On a null response or non-zero status, the data are left as they were.
                        EveryRushFragment.swipeLayout.setRefreshing(false);
                        if (response == null || response.getStatus() != 0) {
                            return;
                        }
                        goodsList = response.getData();
                        formatGoodsList(goodsList);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors also stop the refresh indicator. The list stays, but its timers
                        // were already cancelled when this request started, so the countdowns
                        // freeze.
                        EveryRushFragment.swipeLayout.setRefreshing(false);
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Old timers write into shortGoodsList by index, so they are stopped before a new list
     * arrives (at each request, and again when a response is bound, since an earlier request may
     * answer late) and when the view goes.
     */
    private void cancelCountDownTimers() {
        if (countDownTimers.size() > 0) {
            for (RushCountDownTimer2 timer : countDownTimers) {
                timer.cancel();
            }
            countDownTimers = new ArrayList<>();
        }
    }

    /**
     * Counts down countTime seconds at 10 ms ticks. Each tick writes the whole seconds left into
     * the bean at index in shortGoodsList and redraws the list: a countTime of 90 starts at 90000
     * ms, and 1.5 s later the bean holds 88500 / 1000 = 88.
     */
    private RushCountDownTimer2 createCountDownTimer(final EveryRushGoodsBean bean, final int index) {
        long count = 1000L * bean.getCountTime();

        RushCountDownTimer2 countDownTimer = new RushCountDownTimer2(count, 10L) {
            @Override
            public void onTick(long millisUntilFinished) {
                shortGoodsList.get(index).setCountTime(millisUntilFinished / 1000L);
                updateLayout(true);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {
                adapter.notifyDataSetChanged();
            }
        };
        countDownTimer.start();
        return countDownTimer;
    }

    private void onVisiblePositionChanged(int position) {
    }

    /**
     * 计算与格式化时间数据，提供时间给timer使用
     */
    private void formatGoodsList(List<EveryRushGoodsBean> goodsList) {
        List<EveryRushGoodsBean> tempList = new ArrayList<>();
        for (EveryRushGoodsBean bean : goodsList) {
            // The round tag is the five characters ending three before the end of start_time, so a
            // value ending in 10:00:00 gives 10:00. A start_time shorter than 8 characters throws
            // here.
            bean.setRushRoundTag(bean.getStart_time().substring(bean.getStart_time().length() - 8, bean.getStart_time().length() - 3));
            //活动开始时间戳
            long start_time = DateUtil.dateToTimestamp(bean.getStart_time());
            LogUtil.log("EveryRushListIngFragment1120_formatToShortData---Start_time->" + bean.getStart_time());
            LogUtil.log("EveryRushListIngFragment1120_formatToShortData---qiang_sort->" + bean.getQiang_sort());
            long qiang_sort = DateUtil.parseDuration(bean.getQiang_sort());
            bean.setCountTag(10000002);
            //剩余时间
            long countTime = start_time + qiang_sort - bean.getServer_time();
            LogUtil.log("EveryRushListIngFragment1120_formatToShortData--countTime-->" + countTime);

            bean.setCountTime(countTime);
            tempList.add(bean);
        }
        shortGoodsList = tempList;

        // With no goods, the adapter keeps its old list and the parent pager jumps to page 1
        // through the static setCurrentPage.
        if (shortGoodsList.size() > 0) {
            adapter.setGoodsList(shortGoodsList);
        } else {
            EveryRushFragment.setCurrentPage(1);
        }

        cancelCountDownTimers();
        // Timer i writes to shortGoodsList.get(i), so the timers list and the goods list keep the
        // same order.
        for (int i = 0; i < shortGoodsList.size(); i++) {
            countDownTimers.add(createCountDownTimer(shortGoodsList.get(i), i));
        }

        // Set anew after each response; a click looks the bean up through adapter.getItem and
        // sends its id to the detail request.
        adapter.setOnItemClickListener(new RecHalfFareIngListAdapter1120.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                openGoodsDetail(adapter.getItem(position).getId());
            }
        });


    }

    /**
     * true requests a layout only when the fragment has a view; false just invalidates it. Each
     * call in this class passes true.
     */
    private void updateLayout(boolean requestLayout) {
        if (requestLayout) {
            if (getView() != null) {
                LogUtil.log("EveryRushListIngFragment1120_getRequest--isLayoutRequested-->" + getView().isLayoutRequested());
                getView().requestLayout();
            }
        } else {
            getView().invalidate();
        }
    }

    /**
     * 获取Instance
     */
    public static EveryRushListIngFragment1120 newInstance(String type) {
        EveryRushListIngFragment1120 fragment = new EveryRushListIngFragment1120();
        Bundle args = new Bundle();
        args.putString("typeString", type);
        fragment.setArguments(args);
        return fragment;
    }

    private void openGoodsDetail(String goods_id) {
        // Asks route ddq/miu for the detail URL of this goods id and opens it with BrowserUtil. A
        // null or non-zero-status response does nothing, and an error shows a toast.
        Map<String, Object> map = new HashMap<>();
        map.put("r", ApiParams.encrypt("ddq/miu"));
        map.put("id", ApiParams.encrypt("" + goods_id));

        ApiClient.getService("http://api.example/").getEveryRushIntentData(ApiParams.buildParams(map, getActivity()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEveryRushIntentData>() {
                    @Override
                    public void call(ResponseEveryRushIntentData response) {
                        if (response == null || response.getStatus() != 0) {
                            return;
                        }
                        String url = response.getData().getUrl();
                        BrowserUtil.openUrl(getActivity(), url, 30000);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Toast.makeText(context, "加载失败，请稍后再试", Toast.LENGTH_SHORT).show();
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    protected void onFirstVisible() {
        super.onFirstVisible();
    }

    /**
     * The new adapter starts on an empty list, so old rows vanish at once. The request then
     * cancels the running timers and later hands this adapter a filled list.
     */
    @Override
    public void onReload() {
        updateLayout(true);
        shortGoodsList = new ArrayList<>();
        adapter = new RecHalfFareIngListAdapter1120(this, getActivity(), shortGoodsList);
        recyclerGoodsList.setAdapter(adapter);

        requestRushList();

    }

    @Override
    protected void lazyLoad() {
        if (!isVisibleToUser || isPrepared) {
            return;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        rootView = getView();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), SpaceItemDecoration.TYPE_LIST, 5));

        // Starts on the current shortGoodsList, which is empty on first creation, until
        // formatGoodsList passes a filled one.
        adapter = new RecHalfFareIngListAdapter1120(this, getActivity(), shortGoodsList);
        recyclerGoodsList.setAdapter(adapter);
        /**监听RecyclerView滑动事件*/
        recyclerGoodsList.addOnScrollListener(new ScrollListener());

        isPrepared = true;
        lazyLoad();

        requestRushList();

    }


    @Override
    public void onReady() {

    }

    /**
     * 监听RecyclerView滑动事件
     */
    class ScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            // -100 remains when cutLine is null, which lands in the disabling branch below.
            int top = -100;
            updateLayout(true);
            if (EveryRushFragment.cutLine != null) {
                int[] location = new int[2];
                EveryRushFragment.cutLine.getLocationOnScreen(location);
                top = location[1];

                // Converted to dp so it compares with the dp thresholds below.
                top = DensityUtil.px2dp(context.getApplicationContext(), top);
            }

            int first = layoutManager.findFirstVisibleItemPosition();
            LogUtil.log("RecyclerViewListener_onScrollStateChanged--top-->" + top);
            LogUtil.log("RecyclerViewListener_onScrollStateChanged--first-->" + first);

            // Refresh is off when the cut line is at or above 200dp from the screen top or row 0
            // is not first; it is on at 210dp or more with row 0 first. An empty list reports -1,
            // which disables it. From 201 to 209dp with row 0 first, neither branch runs, so a top
            // of 205 keeps the previous state.
            if (top <= 200 || first != 0) {
                EveryRushFragment.swipeLayout.setRefreshEnabled(false);
                EveryRushFragment.swipeLayout.setRefreshing(false);
            }

            if (top >= 210 && first == 0) {
                EveryRushFragment.swipeLayout.setRefreshEnabled(true);
                EveryRushFragment.swipeLayout.setRefreshing(false);
            }


        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            int lastItemPosition = layoutManager.findLastVisibleItemPosition();
            onVisiblePositionChanged(lastItemPosition);

            updateLayout(true);

        }
    }


    @Override
    public void onVisible() {
        super.onVisible();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        rootView = getView();

    }

    @Override
    protected void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates unattached into the base class's rootView, which the local rootView field
        // hides; the RecyclerView inside has id swipe_target, as the binder expects.
        super.rootView = inflater.inflate(R.layout.fragment_every_rushing_goods_list, container,
                false);
    }

    /**
     * 在生命周期终结的方法中解绑
     */
    @Override
    public void onDestroyView() {
        // Timers stop before the RecyclerView field is cleared, so no later tick runs against a
        // destroyed view.
        super.onDestroyView();
        cancelCountDownTimers();
        ButterKnife.unbind(this);
    }
}
