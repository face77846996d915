/*
 * Requests ddq/rounds with the loading panel up. It then either builds one tab item per round and
 * hands the rounds and tabs to IndexDdqFragment, or hides the tabs and shows the error panel. The
 * rounds field keeps the last list so that onTabSelected can look up the state behind a tab
 * position. On success the pager moves to the running round, and the tab background is colored as
 * if that tab had just been chosen.
 */
package com.torvinix.shoppingguide.presenter.fpresenter;

import android.view.View;

import com.dataoke.shoppingguide.app634857.R;
import com.torvinix.shoppingguide.model.RushBuyRoundBean;
import com.torvinix.shoppingguide.model.response.ResponseRushBuyRound;
import com.torvinix.shoppingguide.net.ApiClient;
import com.torvinix.shoppingguide.net.ApiParams;
import com.torvinix.shoppingguide.presenter.fpresenter.contract.DdqPresenter;
import com.torvinix.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.torvinix.shoppingguide.ui.fragment.view.DdqView;
import com.torvinix.shoppingguide.ui.widget.tablayout.TabItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 咚咚抢: the rounds fill the tab strip (title "time state", value = round) and the pager, which
 * opens on the running round; the tab background follows the selected round's state.
 */
public class DdqPresenterImpl implements DdqPresenter {

    private final DdqView view;
    /**
     * Starts empty and is replaced by the server's list; each position passed to onTabSelected
     * indexes into it.
     */
    private List<RushBuyRoundBean> rounds = new ArrayList<>();

    public DdqPresenterImpl(DdqView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        view.getErrorLayout().setVisibility(View.GONE);
        Map<String, Object> map = new HashMap<>();
        map.put("r", "ddq/rounds");
        ApiClient.getService("http://api.example/").getDdqRounds(ApiParams.buildParams(map, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseRushBuyRound>() {
                    @Override
                    public void call(ResponseRushBuyRound response) {
                        // Hidden first on the success path, as on the error path, before anything
                        // else is shown.
                        view.getLoadingLayout().setVisibility(View.GONE);
                        if (response.getStatus() != 0) {
                            showError();
                            return;
                        }
                        showRounds(response.getData());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        view.getLoadingLayout().setVisibility(View.GONE);
                        showError();
                    }
                });
    }

    private void showRounds(List<RushBuyRoundBean> roundList) {
        rounds = roundList;
        String[] states = view.getHostActivity().getResources().getStringArray(R.array.ddq_round_status);
        List<TabItem> tabItems = new ArrayList<>();
        int running = 0;
        for (int i = 0; i < rounds.size(); i++) {
            RushBuyRoundBean round = rounds.get(i);
            // States are 1-based: status 1 takes states[0]. For example, round_show "10:00" with
            // status 2 gives "10:00 " followed by states[1].
            tabItems.add(new TabItem(round.getRound_show() + " " + states[round.getStatus() - 1], round.getRound()));
            // With no running round the pager opens on the first tab; with more than one, the last
            // one wins.
            if (round.getStatus() == RushBuyRoundBean.STATUS_RUNNING) {
                running = i;
            }
        }
        view.getTabFrame().setVisibility(View.VISIBLE);
        IndexDdqFragment.updateRounds(rounds, tabItems);
        if (!rounds.isEmpty()) {
            IndexDdqFragment.getViewPager().setCurrentItem(running, false);
            // Colors the background for the opened round directly, so it is right before any tab
            // is tapped.
            onTabSelected(running, rounds.get(running).getRound());
        }
    }

    private void showError() {
        view.getTabFrame().setVisibility(View.GONE);
        view.getErrorLayout().setVisibility(View.VISIBLE);
        // The listener is set again on each error, replacing the previous one; a tap reruns the
        // whole load, loading panel included.
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    @Override
    public void onTabSelected(int position, String value) {
        // Only the round's state matters: running rounds get ddq_tab_running and all others get
        // ddq_tab_other.
        boolean running = rounds.get(position).getStatus() == RushBuyRoundBean.STATUS_RUNNING;
        view.getTabBackground().setBackgroundResource(running ? R.color.ddq_tab_running : R.color.ddq_tab_other);
    }
}
