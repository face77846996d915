/*
 * Tests BaseFragment's lazy-load gate with a minimal Page subclass that counts its lazyLoad,
 * onVisible and onInvisible calls. Pages are added to a bare FragmentActivity with commitNow, so a
 * transaction's callbacks have run before counts checks them. One test follows hide and show
 * transactions; the other sets the user-visible hint before and after the page is attached, as a
 * pager does.
 */
package com.torvinix.shoppingguide.ui.fragment.base;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The lazy-load gate: lazyLoad runs each time the page becomes visible while prepared, never before;
 * onVisible / onInvisible follow setUserVisibleHint and onHiddenChanged.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {

    /**
     * Needs no layout resource: its root is a bare FrameLayout and initView does nothing, so only
     * the base class's gate logic is under test.
     */
    public static class Page extends BaseFragment {
        int loads, shown, hidden;

        @Override
        protected void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            rootView = new FrameLayout(inflater.getContext());
        }

        @Override
        protected void initView() {
        }

        @Override
        protected void lazyLoad() {
            loads++;
        }

        @Override
        protected void onVisible() {
            shown++;
        }

        @Override
        protected void onInvisible() {
            hidden++;
        }
    }

    private FragmentActivity host;
    private Page page;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        page = new Page();
    }

    private void add() {
        // commitNow runs the add at once, so the page is created and prepared before the next
        // check.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
    }

    private void counts(int loads, int shown, int hidden) {
        assertEquals("loads", loads, page.loads);
        assertEquals("onVisible", shown, page.shown);
        assertEquals("onInvisible", hidden, page.hidden);
    }

    @Test
    public void pageAnActivityShowsLoadsWhenShownAndFollowsHideAndShow() {
        add();
        // A page added to an activity counts as shown, so it loads once and gets one onVisible.
        counts(1, 1, 0);
        host.getSupportFragmentManager().beginTransaction().hide(page).commitNow();
        counts(1, 1, 1);
        host.getSupportFragmentManager().beginTransaction().show(page).commitNow();
        // Showing again after a hide loads a second time, so lazyLoad is not limited to the first
        // showing.
        counts(2, 2, 1);
    }

    @Test
    public void pagerPageWaitsUntilBothVisibleAndPrepared() {
        // Before the page is added it is not prepared, so a visible hint neither loads nor calls
        // onVisible.
        page.setUserVisibleHint(true);
        counts(0, 0, 0);
        page.setUserVisibleHint(false);
        add();
        counts(0, 0, 0);
        // Once added and prepared, the next visible hint loads and calls onVisible together.
        page.setUserVisibleHint(true);
        counts(1, 1, 0);
        page.setUserVisibleHint(false);
        counts(1, 1, 1);
        page.setUserVisibleHint(true);
        counts(2, 2, 1);
    }
}
