/*
 * Each request builds a map with the route and a day offset, runs it on the io scheduler and
 * handles the answer on the main thread. On success it edits the adapter's banners and items
 * directly and then calls refresh. The static presenter field ties the footer's static
 * loadYesterday call to the instance built last, so each new presenter replaces the old one as its
 * target. Because day moves only on a good status, after a failure the next loadYesterday asks for
 * the same day again.
 */
package com.torvinix.shoppingguide.presenter.apresenter;

import android.app.Activity;
import android.widget.Toast;

import com.torvinix.shoppingguide.adapter.RecXbtjListAdapter;
import com.torvinix.shoppingguide.dao.LikeDaoImpl;
import com.torvinix.shoppingguide.dao.interfaces.LikeDao;
import com.torvinix.shoppingguide.model.XbtjBean;
import com.torvinix.shoppingguide.model.db.Xbtj_Like;
import com.torvinix.shoppingguide.model.response.ResponseXbtjList;
import com.torvinix.shoppingguide.net.ApiClient;
import com.torvinix.shoppingguide.net.ApiParams;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 小编推荐: loads today's picks (home/xbtj, day 0) with the banner, and on loadYesterday appends
 * the picks of the day before the last one shown. The like state kept on the device (LikeDao)
 * marks the picks liked here.
 */
public class XbtjLoadPresenter {

    /** The presenter of the list shown last; the footer's button reaches it through loadYesterday. */
    private static XbtjLoadPresenter presenter;

    private final Activity activity;
    private final RecXbtjListAdapter adapter;
    private final LikeDao likeDao = new LikeDaoImpl();
    /**
     * Day offset of the last successful load: 0 is today and 1 the day before; loadYesterday asks
     * for day + 1.
     */
    private int day;

    public XbtjLoadPresenter(Activity activity, RecXbtjListAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
        presenter = this;
    }

    public void loadToday() {
        load(0);
    }

    public static void loadYesterday() {
        // After today (day 0) and one earlier page (day 1), this requests day 2.
        presenter.load(presenter.day + 1);
    }

    private void load(final int day) {
        Map<String, Object> map = new HashMap<>();
        map.put("r", ApiParams.encrypt("home/xbtj"));
        map.put("day", ApiParams.encrypt(day + ""));
        ApiClient.getService("http://mapi.service.example/").getXbtjList(ApiParams.buildParams(map, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseXbtjList>() {
                    @Override
                    public void call(ResponseXbtjList response) {
                        if (response.getStatus() != 0) {
                            Toast.makeText(activity, "加载失败，请稍后再试", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Set only after a good status. An empty day still moves it, so the next
                        // tap asks for the day before that one.
                        XbtjLoadPresenter.this.day = day;
                        // Day 0 is a fresh start: the banner is replaced and the old picks are
                        // dropped before adding. Other days append under the existing list.
                        if (day == 0) {
                            adapter.banners = response.getData().getBanner();
                            adapter.items.clear();
                        }
                        if (response.getData().getList().isEmpty()) {
                            Toast.makeText(activity, "没有更早的推荐了", Toast.LENGTH_SHORT).show();
                        }
                        for (XbtjBean bean : response.getData().getList()) {
                            // A local record overrides the server's is_like for that rid; with no
                            // record (null) the server value stands.
                            Xbtj_Like like = likeDao.find(bean.getRid());
                            if (like != null) {
                                bean.setIs_like(like.getIs_like());
                            }
                            adapter.items.add(bean);
                        }
                        adapter.refresh();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Toast.makeText(activity, "加载失败，请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
