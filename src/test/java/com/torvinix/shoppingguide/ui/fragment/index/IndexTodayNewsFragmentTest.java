/*
 * Starts IndexActivity without tapping a tab, so the home page shown on start is under test, and
 * checks its header hot word and search row, the classify tabs and their pager pages, the pop grid
 * that picks a page, the floating ad and its close, the error and empty panels, and the per-page
 * goods counter. The pager, counter text and float button are read through static members of
 * IndexTodayNewsFragment. page turns the pager and settles before returning the fragment so its
 * list has loaded. Eight tabs are expected: 精选 followed by seven classify pages.
 */
package com.torvinix.shoppingguide.ui.fragment.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app634857.R;
import com.torvinix.shoppingguide.AppTestSupport;
import com.torvinix.shoppingguide.adapter.RecGoodsListAdapter;
import com.torvinix.shoppingguide.model.db.Goods_Search_Hot_New;
import com.torvinix.shoppingguide.ui.activity.GoodsSearchProActivity;
import com.torvinix.shoppingguide.ui.activity.IndexActivity;
import com.torvinix.shoppingguide.ui.fragment.RushBuyGoodsListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** 首页 through the app, on the stand-in's data (hot word 连衣裙, 精选 + 7 classify pages). */
@RunWith(RobolectricTestRunner.class)
public class IndexTodayNewsFragmentTest {

    private IndexActivity activity;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startApi();
    }

    private void start() {
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        AppTestSupport.settle();
    }

    private ViewGroup tabs() {
        // The strip's first child holds one text view per tab.
        return (ViewGroup) ((ViewGroup) activity.findViewById(R.id.custom_smart_text_tab)).getChildAt(0);
    }

    /** The classify page at {@code position}, after turning the pager there. */
    private RushBuyGoodsListFragment page(int position) {
        IndexTodayNewsFragment.viewPager.setCurrentItem(position, false);
        AppTestSupport.settle();
        // page requires the pager's items to be RushBuyGoodsListFragment; any other type throws a
        // ClassCastException here.
        return (RushBuyGoodsListFragment) ((FragmentPagerAdapter) IndexTodayNewsFragment.viewPager.getAdapter())
                .getItem(position);
    }

    private RecGoodsListAdapter goods(RushBuyGoodsListFragment page) {
        return (RecGoodsListAdapter) page.getRecyclerView().getAdapter();
    }

    @Test
    public void headerShowsTheHotWordAndTheSearchRowOpensSearchWithIt() {
        start();
        assertEquals("连衣裙", ((TextView) activity.findViewById(R.id.tv_title_today_hot_search_desc)).getText().toString());
        // The search row passes the hot word on as a Goods_Search_Hot_New under the
        // intent_search_data_from extra.
        activity.findViewById(R.id.linear_title_search_rec).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsSearchProActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("连衣裙", ((Goods_Search_Hot_New) intent.getSerializableExtra("intent_search_data_from")).getName());
    }

    @Test
    public void classifyPagesListTheirGoodsAndPageZeroHasTheBanners() {
        start();
        assertEquals(8, tabs().getChildCount());
        assertEquals("精选", ((TextView) tabs().getChildAt(0)).getText().toString());
        RushBuyGoodsListFragment first = page(0);
        // Only page zero has a header: the list's first row is a view group with three children,
        // the banners.
        assertTrue(goods(first).hasHeader());
        assertEquals(3, ((ViewGroup) first.getRecyclerView().getChildAt(0)).getChildCount());
        assertEquals(10, goods(first).getGoodsCount());

        // Tapping tab 2 moves the pager to position 2, whose eight goods have titles starting with
        // 男装.
        tabs().getChildAt(2).performClick();
        AppTestSupport.settle();
        assertEquals(2, IndexTodayNewsFragment.viewPager.getCurrentItem());
        RecGoodsListAdapter men = goods(page(2));
        assertEquals(8, men.getGoodsCount());
        assertTrue(men.getItem(0).getTitle().startsWith("男装"));
    }

    /** Lets the pop's close animation end. */
    private static void animate() {
        // idleFor advances the main looper's clock by one second, running the tasks due in that
        // span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void popGridPicksAPage() {
        start();
        View pop = activity.findViewById(R.id.layout_today_pop);
        activity.findViewById(R.id.linear_today_deploy).performClick();
        assertEquals(View.VISIBLE, pop.getVisibility());
        GridView grid = (GridView) activity.findViewById(R.id.grid_today_deploy_pop);
        assertEquals(8, grid.getAdapter().getCount());
        // performItemClick with position 3, id 3 and no view picks the fourth page; once the close
        // animation ends the pop is gone and the pager stands at 3.
        grid.performItemClick(null, 3, 3);
        animate();
        assertEquals(3, IndexTodayNewsFragment.viewPager.getCurrentItem());
        assertEquals(View.GONE, pop.getVisibility());
    }

    @Test
    public void floatAdIsShownAndItsCloseHidesIt() {
        start();
        View ad = activity.findViewById(R.id.drag_float_view_index_ad);
        assertEquals(View.VISIBLE, ad.getVisibility());
        // The close hides the ad at once, with no settle before the check.
        activity.findViewById(R.id.linear_float_close).performClick();
        assertEquals(View.GONE, ad.getVisibility());
    }

    @Test
    public void failedClassifyShowsTheErrorPanelAndReloadLoadsIt() throws Exception {
        // With the API broken at start, the classify request fails and the error panel shows in
        // place of tabs.
        AppTestSupport.breakApi();
        start();
        View error = activity.findViewById(R.id.linear_error_reload);
        assertEquals(View.VISIBLE, error.getVisibility());
        AppTestSupport.startApi();
        activity.findViewById(R.id.btn_error_reload).performClick();
        AppTestSupport.settle();
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(8, tabs().getChildCount());
    }

    @Test
    public void emptyClassifyShowsTheEmptyPanel() {
        start();
        // Page 7, the last of the eight, has no goods, so its empty panel shows.
        assertEquals(View.VISIBLE, page(7).getView().findViewById(R.id.relative_empty_base).getVisibility());
    }

    @Test
    public void aPageShownAgainShowsItsOwnCounter() {
        start();
        // The counter belongs to the shown page: after scrolling page 1 it reads 8, that page's
        // goods count, and back on page 0 the float button shows and the counter reads 10 rather
        // than the 8 left from page 1.
        tabs().getChildAt(1).performClick();
        AppTestSupport.settle();
        page(1).getRecyclerView().scrollBy(0, 300);
        AppTestSupport.settle();
        assertEquals("8", IndexTodayNewsFragment.getTotalNumText().getText().toString());

        tabs().getChildAt(0).performClick();
        AppTestSupport.settle();
        assertEquals(View.VISIBLE, IndexTodayNewsFragment.getFloatButtonLayout().getVisibility());
        assertEquals("10", IndexTodayNewsFragment.getTotalNumText().getText().toString());
    }
}
