/*
 * Taps the second bottom tab and checks its two pages of goods: the first lists four goods all
 * priced at most 9.9, the second loads ten at a time, requeries in price order and appends a page
 * on scrolling. open stores the fragment's root view and its ViewPager in fields that page and the
 * tests use, so it runs first. page turns the pager to a position and settles before reading that
 * page's view, so its list has loaded when read. The last test breaks the API and checks the error
 * panel and reload on the first page.
 */
package com.torvinix.shoppingguide.ui.fragment.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app634857.R;
import com.torvinix.shoppingguide.AppTestSupport;
import com.torvinix.shoppingguide.adapter.RecGoodsListAdapter;
import com.torvinix.shoppingguide.ui.activity.IndexActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 九块九 through the app: tabs 9块9 (4 goods of the stand-in) and 39块9 (21 goods). */
@RunWith(RobolectricTestRunner.class)
public class IndexNineNineFragmentTest {

    private View root;
    private ViewPager pager;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startApi();
    }

    private void open() {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        AppTestSupport.settle();
        ((ViewGroup) activity.findViewById(R.id.linear_index_tab_bar)).getChildAt(1).performClick();
        AppTestSupport.settle();
        for (Object f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof IndexNineNineFragment) {
                root = ((IndexNineNineFragment) f).getView();
            }
        }
        pager = (ViewPager) root.findViewById(R.id.viewpager);
    }

    /** The list view of the page at {@code position}, after turning the pager there. */
    private View page(int position) {
        // Turning without animation and then settling lets the page at position load before its
        // view is read.
        pager.setCurrentItem(position, false);
        AppTestSupport.settle();
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    private RecGoodsListAdapter goods(View page) {
        return (RecGoodsListAdapter) ((RecyclerView) page.findViewById(R.id.swipe_target)).getAdapter();
    }

    @Test
    public void tabShowsTwoPagesAndTheFirstListsGoodsOfItsTag() {
        open();
        assertEquals(2, pager.getAdapter().getCount());
        // The text tab strip has two tabs, matching the adapter's two pages.
        assertEquals(2, ((ViewGroup) ((ViewGroup) root.findViewById(R.id.custom_smart_text_tab)).getChildAt(0)).getChildCount());
        RecGoodsListAdapter first = goods(page(0));
        assertEquals(4, first.getGoodsCount());
        for (int i = 0; i < 4; i++) {
            // Every good on the first page is priced at or under 9.9.
            assertTrue(first.getItem(i).getPrice() <= 9.9);
        }
    }

    @Test
    public void orderBarRequeriesInItsOrderAndScrollingAppendsTheNextPage() {
        open();
        View second = page(1);
        // The second page starts with its first ten goods.
        assertEquals(10, goods(second).getGoodsCount());
        second.findViewById(R.id.order_by_price).performClick();
        AppTestSupport.settle();
        // The adapter is read again after the tap; the price order keeps ten goods, starts at the
        // cheapest, 4.9, and rises from there.
        RecGoodsListAdapter list = goods(second);
        assertEquals(10, list.getGoodsCount());
        assertEquals(4.9, list.getItem(0).getPrice(), 0.001);
        for (int i = 1; i < 10; i++) {
            assertTrue(list.getItem(i - 1).getPrice() <= list.getItem(i).getPrice());
        }

        ((RecyclerView) second.findViewById(R.id.swipe_target)).scrollBy(0, 100000);
        // The large scroll reaches the list's end, which appends the next ten goods to the same
        // adapter for 20; items 9 and 10 straddle the page boundary, so the order must hold across
        // it.
        AppTestSupport.settle();
        assertEquals(20, list.getGoodsCount());
        assertTrue(list.getItem(9).getPrice() <= list.getItem(10).getPrice());
    }

    @Test
    public void failedRequestShowsTheErrorPanelAndReloadLoadsTheGoods() throws Exception {
        AppTestSupport.breakApi();
        open();
        View first = page(0);
        View error = first.findViewById(R.id.linear_error_reload);
        assertEquals(View.VISIBLE, error.getVisibility());

        // With the API back, the reload on this page loads its four goods.
        AppTestSupport.startApi();
        first.findViewById(R.id.btn_error_reload).performClick();
        AppTestSupport.settle();
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(4, goods(first).getGoodsCount());
    }
}
