/*
 * Drives IndexActivity under Robolectric, taps the third bottom tab and checks the round page
 * against the rounds served by the API that AppTestSupport starts before each test. openDdq stores
 * the fragment's view in page, and tabs, tabColor and goodsOfRound all read from it, so openDdq
 * must run first in every test. Round lists are reached by position through the static
 * IndexDdqFragment.adapter and getViewPager. One test moves from the running round to an upcoming
 * one; the other breaks the API first and checks the error panel and its reload.
 */
package com.torvinix.shoppingguide.ui.fragment.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app634857.R;
import com.torvinix.shoppingguide.AppTestSupport;
import com.torvinix.shoppingguide.adapter.RecGoodsListAdapter;
import com.torvinix.shoppingguide.ui.activity.IndexActivity;
import com.torvinix.shoppingguide.ui.fragment.IndexDdqListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 咚咚抢 through the app: the rounds of the stand-in (two ended, one running, two upcoming). */
@RunWith(RobolectricTestRunner.class)
public class IndexDdqFragmentTest {

    private View page;

    @Before
    public void setUp() throws Exception {
        // Each test starts from a working API; the failure test breaks it afterwards.
        AppTestSupport.startApi();
    }

    private void openDdq() {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        AppTestSupport.settle();
        ((ViewGroup) activity.findViewById(R.id.linear_index_tab_bar)).getChildAt(2).performClick();
        // Settling after the click lets the round fragment attach and load before the fragment
        // manager is searched.
        AppTestSupport.settle();
        // If no IndexDdqFragment is attached, page stays null and every later lookup fails with a
        // NullPointerException.
        for (Object f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof IndexDdqFragment) {
                page = ((IndexDdqFragment) f).getView();
            }
        }
    }

    private ViewGroup tabs() {
        // The tab widget's first child holds one text view per round, so its child count is the
        // round count.
        return (ViewGroup) ((ViewGroup) page.findViewById(R.id.custom_smart_text_tab_rush_hour)).getChildAt(0);
    }

    /** The tab strip's background, which follows the selected round's state (onTabSelected). */
    private int tabColor() {
        return ((ColorDrawable) page.findViewById(R.id.relative_tab_bac).getBackground()).getColor();
    }

    private RecGoodsListAdapter goodsOfRound(int position) {
        // Going through the pager adapter picks the list by round position rather than by fragment
        // manager order.
        IndexDdqListFragment list = (IndexDdqListFragment) IndexDdqFragment.adapter
                .instantiateItem(IndexDdqFragment.getViewPager(), position);
        return (RecGoodsListAdapter) list.getRecyclerView().getAdapter();
    }

    @Test
    public void roundsFillTabsAndRunningRoundListsItsGoodsThenATabLoadsItsRound() {
        openDdq();
        // Five rounds: the third tab, index 2, is the running one, and the pager opens on it.
        assertEquals(5, tabs().getChildCount());
        assertTrue(((TextView) tabs().getChildAt(2)).getText().toString().endsWith("抢购中"));
        assertEquals(2, IndexDdqFragment.getViewPager().getCurrentItem());
        RecGoodsListAdapter running = goodsOfRound(2);
        // The running list carries a header while the upcoming one below does not; the title check
        // expects 美食 or 美妆 followed by a space.
        assertTrue(running.hasHeader());
        assertEquals(10, running.getGoodsCount());
        assertTrue(running.getItem(1).getTitle().matches("(美食|美妆) .*"));

        // The strip colour is ddq_tab_running for the running round and switches to ddq_tab_other
        // once an upcoming round is chosen.
        assertEquals(page.getResources().getColor(R.color.ddq_tab_running), tabColor());
        tabs().getChildAt(3).performClick();
        AppTestSupport.settle();
        assertEquals(3, IndexDdqFragment.getViewPager().getCurrentItem());
        assertEquals(page.getResources().getColor(R.color.ddq_tab_other), tabColor());
        RecGoodsListAdapter upcoming = goodsOfRound(3);
        assertFalse(upcoming.hasHeader());
        assertEquals(8, upcoming.getGoodsCount());
        assertTrue(upcoming.getItem(0).getTitle().startsWith("居家"));
    }

    @Test
    public void failedRoundsShowTheErrorPanelAndReloadLoadsThem() throws Exception {
        // Breaking the API before opening makes the round request fail, so the page shows the
        // reload panel instead of tabs.
        AppTestSupport.breakApi();
        openDdq();
        View error = page.findViewById(R.id.linear_error_reload);
        assertEquals(View.VISIBLE, error.getVisibility());

        // Restarting the API before tapping reload lets the second request succeed and fill the
        // five tabs.
        AppTestSupport.startApi();
        page.findViewById(R.id.btn_error_reload).performClick();
        AppTestSupport.settle();
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(5, tabs().getChildCount());
    }
}
