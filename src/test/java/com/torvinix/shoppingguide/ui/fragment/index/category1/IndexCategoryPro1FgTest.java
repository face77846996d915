/*
 * Taps the fifth bottom tab, the category page, and checks its vertical tabs and pages, a
 * sub-category tap that starts NineNieActivity, a banner tap that starts DiscountActivity, the
 * error panel and its reload, and the release of static state when the screen closes. The tab
 * layout, pager, adapter and activity are static fields of IndexCategoryPro1Fg, so the tests read
 * them directly and the last test checks they are null after destroy. Each started intent is
 * caught through the activity shadow and then built into its own activity so that activity's
 * loaded list can be checked.
 */
package com.torvinix.shoppingguide.ui.fragment.index.category1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app634857.R;
import com.torvinix.apistub.ApiServer;
import com.torvinix.shoppingguide.AppTestSupport;
import com.torvinix.shoppingguide.adapter.RecGoodsListAdapter;
import com.torvinix.shoppingguide.ui.activity.DiscountActivity;
import com.torvinix.shoppingguide.ui.activity.IndexActivity;
import com.torvinix.shoppingguide.ui.activity.NineNieActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * 超级分类: vertical tabs and pages from home/agg-class; a sub-category opening its goods in
 * NineNieActivity; a banner opening its list in DiscountActivity, whose header banner
 * page forwards a tap.
 */
@RunWith(RobolectricTestRunner.class)
public class IndexCategoryPro1FgTest {

    private ActivityController<IndexActivity> controller;
    private IndexActivity activity;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startApi();
    }

    private void openTab() {
        // The controller is kept so the last test can pause, stop and destroy the activity.
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        activity = controller.get();
        AppTestSupport.settle();
        ((ViewGroup) activity.findViewById(R.id.linear_index_tab_bar)).getChildAt(4).performClick();
        idle();
    }

    private static void idle() {
        // Advances the main looper 50 ms, running the tasks due in that span, before settling.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        AppTestSupport.settle();
    }

    /** The 超级分类 page. */
    private IndexCategoryPro1Fg fragment() {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof IndexCategoryPro1Fg) {
                return (IndexCategoryPro1Fg) fragment;
            }
        }
        // Null when the page is not attached; root then throws a NullPointerException.
        return null;
    }

    /** The view of the 超级分类 page. */
    private View root() {
        return fragment().getView();
    }

    /** The shown view of vertical page {@code i}. */
    private static View page(int i) {
        // Goes through the static adapter and pager, so it needs the page opened by openTab.
        return ((Fragment) IndexCategoryPro1Fg.categoryAdapter.instantiateItem(IndexCategoryPro1Fg.viewPager, i)).getView();
    }

    private static View findText(View view, String text) {
        // Depth-first search for a text view whose text equals text exactly; contentEquals
        // compares with the CharSequence directly, and the first match in child order wins, or
        // null when none.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static RecGoodsListAdapter goods(View root) {
        return (RecGoodsListAdapter) ((RecyclerView) root.findViewById(R.id.swipe_target)).getAdapter();
    }

    @Test
    public void tabsAndPagesFromTheTreeAndATabTapMovesThePage() {
        openTab();
        // Six top-level categories give six tabs and six pages, and tab 2 reads 美食.
        assertEquals(6, IndexCategoryPro1Fg.tabLayout.getTabCount());
        assertEquals("美食", IndexCategoryPro1Fg.tabLayout.getTabAt(2).getText().toString());
        assertEquals(6, IndexCategoryPro1Fg.categoryAdapter.getCount());
        IndexCategoryPro1Fg.tabLayout.getTabAt(2).performClick();
        idle();
        assertEquals(2, IndexCategoryPro1Fg.viewPager.getCurrentItem());
        // Page 2 holds a text reading 零食.
        assertTrue(findText(page(2), "零食") != null);
        // A swipe of the pages moves the tab along.
        IndexCategoryPro1Fg.viewPager.setCurrentItem(4);
        idle();
        assertEquals(4, IndexCategoryPro1Fg.tabLayout.getSelectedTabPosition());
    }

    @Test
    public void subCategoryTapListsItsGoodsInNineNieActivity() {
        openTab();
        ((View) findText(page(0), "上衣").getParent()).performClick();
        // The tap goes to the parent of the 上衣 text, the clickable item, and starts
        // NineNieActivity.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(NineNieActivity.class.getName(), intent.getComponent().getClassName());
        // The captured intent builds NineNieActivity, whose list then holds four goods, each title
        // starting with 女装.
        NineNieActivity nine = Robolectric.buildActivity(NineNieActivity.class, intent).setup().get();
        idle();
        RecGoodsListAdapter adapter = goods(nine.getWindow().getDecorView());
        assertEquals(4, adapter.getGoodsCount());
        for (int i = 0; i < adapter.getGoodsCount(); i++) {
            assertTrue(adapter.getItem(i).getTitle().startsWith("女装"));
        }
    }

    @Test
    public void bannerTapListsTheCategoryInDiscountActivity() {
        openTab();
        ((View) page(0).findViewById(R.id.img_category_level2_pic).getParent()).performClick();
        // The tap goes to the picture's parent; its intent builds DiscountActivity titled 女装 with
        // eight goods.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DiscountActivity.class.getName(), intent.getComponent().getClassName());
        DiscountActivity discount = Robolectric.buildActivity(DiscountActivity.class, intent).setup().get();
        idle();
        assertEquals("女装", ((TextView) discount.findViewById(R.id.tv_discount_banner_title)).getText().toString());
        RecGoodsListAdapter adapter = goods(discount.getWindow().getDecorView());
        assertEquals(8, adapter.getGoodsCount());
        // The header's banner pages, made from category/banner.
        ViewGroup banner = (ViewGroup) discount.findViewById(R.id.banner_discount);
        assertTrue(((ViewGroup) banner.getChildAt(0)).getChildCount() > 0);
        // it turns while the page is shown
        ViewPager bannerPages = (ViewPager) banner.getChildAt(0);
        int shown = bannerPages.getCurrentItem();
        // Advancing 4100 ms of looper time must move the banner off the page it showed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4100));
        assertNotEquals(shown, bannerPages.getCurrentItem());
        discount.findViewById(R.id.img_banner_discount).performClick();
        // A tap on the banner picture starts a view of an address under the category's item path.
        assertTrue(shadowOf(discount).getNextStartedActivity().getDataString().startsWith("https://item.example/cat/1/"));
    }

    @Test
    public void failedTreeShowsTheErrorPanelAndReloadLoadsIt() {
        AppTestSupport.breakApi();
        openTab();
        View error = root().findViewById(R.id.linear_error_reload);
        assertEquals(View.VISIBLE, error.getVisibility());
        // The failed tree leaves no tabs at all.
        assertEquals(0, IndexCategoryPro1Fg.tabLayout.getTabCount());
        // Pointing api.base back at the server's address lets the reload succeed, and six tabs
        // then appear.
        System.setProperty("api.base", ApiServer.baseUrl());
        root().findViewById(R.id.btn_error_reload).performClick();
        idle();
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(6, IndexCategoryPro1Fg.tabLayout.getTabCount());
    }

    @Test
    public void aClosedScreenIsLetGoAndALateTreeIgnored() {
        openTab();
        // the tree asked for again, its answer coming after the screen is closed
        fragment().onRefresh();
        controller.pause().stop().destroy();
        idle();
        assertNull(IndexCategoryPro1Fg.activity);
        assertNull(IndexCategoryPro1Fg.tabLayout);
        assertNull(IndexCategoryPro1Fg.categoryAdapter);
    }
}
