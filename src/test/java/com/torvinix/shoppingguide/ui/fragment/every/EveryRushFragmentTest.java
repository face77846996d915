/*
 * Robolectric tests of the EveryRushFragment page, reached as tab index 3 of IndexActivity, with a
 * running list inside its pager and an upcoming list. The choreographer is paused, and idle
 * advances the main looper in 16 ms frames so the countdown timers keep pace with the clock. Tests
 * that edit the server's everyRush rounds go through dropRounds and restore the old array in a
 * finally block, so the next test sees full data. List sizes are compared as the adapter count
 * minus one.
 */
package com.torvinix.shoppingguide.ui.fragment.every;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app634857.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torvinix.apistub.ApiServer;
import com.torvinix.shoppingguide.AppTestSupport;
import com.torvinix.shoppingguide.adapter.RecHalfFareIngListAdapter1120;
import com.torvinix.shoppingguide.model.EveryRushGoodsBean;
import com.torvinix.shoppingguide.ui.activity.IndexActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * 每日半价: the two lists from the stand-in's ddq/every, their countdowns, an item tap through
 * ddq/miu, the header tabs, refresh.
 */
@RunWith(RobolectricTestRunner.class)
public class EveryRushFragmentTest {

    private ActivityController<IndexActivity> controller;
    private IndexActivity activity;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startApi();
        // Frames only as the clock moves: else each 10 ms countdown tick's layout request moves
        // the clock by a frame and the timers run to their end at once.
        ShadowChoreographer.setPaused(true);
    }

    private void openTab() {
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        activity = controller.get();
        AppTestSupport.settle();
        ((ViewGroup) activity.findViewById(R.id.linear_index_tab_bar)).getChildAt(3).performClick();
        idle(200);
    }

    /**
     * Moves the clock frame by frame: a paused choreographer draws one frame a step, and a
     * pending traversal holds back the posted answers until its frame.
     */
    private static void idle(long millis) {
        // Each step moves the clock 16 ms, about one frame, so idle(200) takes 13 steps and
        // advances 208 ms.
        for (long t = 0; t < millis; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        AppTestSupport.settle();
    }

    private RecyclerView runningList() {
        // The running list is found through the page's static viewPager, not the activity, because
        // it lives inside a pager page.
        return (RecyclerView) EveryRushFragment.viewPager.findViewById(R.id.swipe_target);
    }

    private RecyclerView readyList() {
        return (RecyclerView) activity.findViewById(R.id.recycler_every_rush_ready);
    }

    /** The countdown texts of the rows shown. */
    private static List<String> counts(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Only children holding a countdown text are counted, so rows without one are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView count = (TextView) list.getChildAt(i).findViewById(R.id.tv_every_rush_count);
            if (count != null) {
                out.add(count.getText().toString());
            }
        }
        return out;
    }

    private EveryRushFragment page() {
        return (EveryRushFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof EveryRushFragment).findFirst().get();
    }

    @Test
    public void runningGoodsCountDownOpenTheirLinkAndTheTabShowsTheUpcomingOnes() {
        openTab();
        List<String> before = counts(runningList());
        // The adapter holds one item beyond the goods, so 5 here means five goods.
        assertEquals(5, runningList().getAdapter().getItemCount() - 1);
        // The first countdown reads as a round time followed by a time left with zero hours.
        assertTrue(before.get(0), before.get(0).matches("\\d\\d:\\d\\d场 剩余 00:\\d\\d:\\d\\d"));
        idle(2100);
        // After 2.1 s the first countdown text must have changed, which shows the timer ticks with
        // the clock.
        assertNotEquals(before.get(0), counts(runningList()).get(0));
        runningList().getChildAt(1).performClick();
        idle(50);
        assertEquals("https://item.example/goods/1003",
                shadowOf(activity).getNextStartedActivity().getDataString());

        activity.findViewById(R.id.linear_to_rush_base).performClick();
        idle(200);
        assertEquals(1, EveryRushFragment.viewPager.getCurrentItem());
        assertEquals(activity.getResources().getColor(R.color.color_tab_every_top_selected),
                ((TextView) activity.findViewById(R.id.tv_to_rush_title)).getCurrentTextColor());
        List<String> ready = counts(readyList());
        assertEquals(5, readyList().getAdapter().getItemCount() - 1);
        // Upcoming goods count down with 00 or 01 hours left.
        assertTrue(ready.get(0), ready.get(0).matches("距开抢 0[01]:\\d\\d:\\d\\d"));
    }

    @Test
    public void anEmptyRunningListSwitchesToTheUpcomingPage() {
        // Removing every round numbered 0 or below leaves the running list empty, and the page
        // then moves its pager to page 1.
        JsonArray rounds = dropRounds(r -> r.get("round").getAsInt() <= 0);
        try {
            openTab();
        } finally {
            // The original rounds are put back even if opening the tab throws.
            ApiServer.data().getAsJsonObject("everyRush").add("rounds", rounds);
        }
        assertEquals(1, EveryRushFragment.viewPager.getCurrentItem());
        assertEquals(0, runningList().getAdapter().getItemCount() - 1);
    }

    /** The stand-in's 每日半价 rounds, less those that {@code drop} picks. */
    private static JsonArray dropRounds(java.util.function.Predicate<JsonObject> drop) {
        // Edits the server data in place and returns the original array, so the caller can restore
        // it.
        JsonObject data = ApiServer.data().getAsJsonObject("everyRush");
        JsonArray rounds = data.getAsJsonArray("rounds");
        JsonArray kept = new JsonArray();
        rounds.forEach(r -> {
            if (!drop.test(r.getAsJsonObject())) kept.add(r);
        });
        data.add("rounds", kept);
        return rounds;
    }

    @Test
    public void anEarlierAnswerAndAClosedScreenStopTheirCountdowns() {
        openTab();
        // two pulls answered together, the later one with fewer upcoming goods
        EveryRushListReadyFragment1120.refresh();
        JsonArray rounds = dropRounds(r -> r.get("round").getAsInt() == 1);
        try {
            EveryRushListReadyFragment1120.refresh();
        } finally {
            ApiServer.data().getAsJsonObject("everyRush").add("rounds", rounds);
        }
        idle(200);
        assertEquals(2, readyList().getAdapter().getItemCount() - 1);

        EveryRushGoodsBean running = ((RecHalfFareIngListAdapter1120) runningList().getAdapter()).getItem(1);
        // After the screen is destroyed, a further 2.1 s must leave the running item's remaining
        // time unchanged.
        controller.pause().stop().destroy();
        long left = running.getCountTime();
        idle(2100);
        assertEquals(left, running.getCountTime());
    }

    /** A pull on the page shown: the refresh ends once its answer (or failure) is in. */
    private void refresh() {
        // Sets the refreshing state as a pull would, then calls onRefresh directly; after idling,
        // refreshing must have ended.
        EveryRushFragment.swipeLayout.setRefreshing(true);
        page().onRefresh();
        idle(200);
        assertFalse(EveryRushFragment.swipeLayout.isRefreshing());
    }

    @Test
    public void refreshReloadsEachPageAndAFailureKeepsTheList() {
        openTab();
        refresh();
        assertEquals(5, runningList().getAdapter().getItemCount() - 1);

        activity.findViewById(R.id.linear_to_rush_base).performClick();
        idle(200);
        refresh();
        assertEquals(5, readyList().getAdapter().getItemCount() - 1);

        // With the server broken, a refresh still ends, and the upcoming list keeps its five
        // goods.
        AppTestSupport.breakApi();
        refresh();
        assertEquals(5, readyList().getAdapter().getItemCount() - 1);
    }
}
