/*
 * Robolectric tests that build IndexActivity against the API server that AppTestSupport.startApi
 * brings up, and settle pending work after each action. They check that the launcher opens on an
 * IndexTodayNewsFragment page under a seven-child tab bar. They also check that a tab tap swaps
 * the visible fragment and moves the selected state, and that a first back press closes the home
 * pop while a second finishes the activity. A last test checks that a push-channel extra moves the
 * home pager to that page.
 */
package com.torvinix.shoppingguide.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app634857.R;
import com.torvinix.shoppingguide.AppTestSupport;
import com.torvinix.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.torvinix.shoppingguide.ui.fragment.index.category1.IndexCategoryPro1Fg;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The launcher's tab bar, its back handling and a pushed channel.
 */
@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so every activity built below loads its data from the same
        // freshly started server.
        AppTestSupport.startApi();
    }

    /**
     * Returns the first visible fragment of the activity's manager, or null when none is visible;
     * the tests use it to tell which tab's page is on screen.
     */
    private static Fragment shown(IndexActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void opensOnHomeAndSwitchesPagesOnTabTap() {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        AppTestSupport.settle();
        ViewGroup tabs = (ViewGroup) activity.findViewById(R.id.linear_index_tab_bar);
        assertEquals(7, tabs.getChildCount());
        assertEquals("首页", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertTrue(shown(activity) instanceof IndexTodayNewsFragment);
        tabs.getChildAt(4).performClick();
        AppTestSupport.settle();
        assertTrue(shown(activity) instanceof IndexCategoryPro1Fg);
        assertTrue(tabs.getChildAt(4).isSelected());
        assertFalse(tabs.getChildAt(0).isSelected());
    }

    @Test
    public void backClosesTheHomePopFirstThenLeaves() {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        AppTestSupport.settle();
        // Opening the pop first gives the next back press something to close, which is why the
        // activity must not be finishing right after it.
        activity.findViewById(R.id.linear_today_deploy).performClick();
        AppTestSupport.settle();
        pressBack(activity);
        assertFalse(activity.isFinishing());
        // Idling two seconds lets the pop's closing finish before its visibility is checked to be
        // GONE.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(View.GONE, activity.findViewById(R.id.layout_today_pop).getVisibility());
        pressBack(activity);
        assertTrue(activity.isFinishing());
    }

    /**
     * Sends a down and an up back key, so that a handler that acts on either event sees a complete
     * press.
     */
    private static void pressBack(IndexActivity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void pushedChannelOpensThatClassifyPage() {
        Intent intent = new Intent().putExtra(IndexActivity.EXTRA_PUSH_CHANNEL, "3");
        Robolectric.buildActivity(IndexActivity.class, intent).setup();
        AppTestSupport.settle();
        // Once channel "3" has been handled the pending flag is false and the static home pager
        // sits on item 3.
        assertFalse(IndexActivity.pushPending);
        assertEquals(3, IndexTodayNewsFragment.viewPager.getCurrentItem());
    }
}
