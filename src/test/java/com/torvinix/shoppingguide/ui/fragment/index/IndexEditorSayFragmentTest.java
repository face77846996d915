/*
 * Taps the sixth bottom tab of IndexActivity and checks the web page built from the API base
 * address: the loaded address, a pull to refresh that loads it again, the title tap starting
 * XbtjListActivity, and the error panel after a failed request. openTab keeps both the activity
 * and the fragment's view, which loadedUrl and the assertions read, so it must run before them.
 * The address checks compare against what Robolectric's WebView shadow records as the last address
 * passed to loadUrl.
 */
package com.torvinix.shoppingguide.ui.fragment.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app634857.R;
import com.torvinix.apistub.ApiServer;
import com.torvinix.shoppingguide.AppTestSupport;
import com.torvinix.shoppingguide.ui.activity.IndexActivity;
import com.torvinix.shoppingguide.ui.activity.XbtjListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 小编说: the editor page's address from the stand-in in the web view, pull refresh loading
 * it again, the error panel of a failed request and its reload, the title opening 小编推荐.
 */
@RunWith(RobolectricTestRunner.class)
public class IndexEditorSayFragmentTest {

    private IndexActivity activity;
    private View page;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startApi();
    }

    private void openTab() {
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        AppTestSupport.settle();
        ((ViewGroup) activity.findViewById(R.id.linear_index_tab_bar)).getChildAt(5).performClick();
        AppTestSupport.settle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof IndexEditorSayFragment) page = fragment.getView();
        }
    }

    private String loadedUrl() {
        // The web view carries the id swipe_target, the id SwipeToLoadLayout expects for its
        // content view.
        return shadowOf((WebView) page.findViewById(R.id.swipe_target)).getLastLoadedUrl();
    }

    @Test
    public void loadsEditorPageReloadsOnRefreshAndTheTitleOpensPicks() {
        openTab();
        // The expected address is the API base address with page/editor-say appended.
        String address = ApiServer.baseUrl() + "page/editor-say";
        assertEquals(address, loadedUrl());
        assertEquals(View.GONE, page.findViewById(R.id.linear_error_reload).getVisibility());

        ((WebView) page.findViewById(R.id.swipe_target)).loadUrl("about:blank");
        // The blank page loaded just above means the address check after the swipe can only pass
        // if the refresh loaded the editor page anew.
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) page.findViewById(R.id.swipeToLoadLayout);
        // A down at y 10, a move to y 600 and an up at y 600, all at x 10 with down and event
        // times 0, make one long downward drag, enough to start a refresh.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 600}, {MotionEvent.ACTION_UP, 600}}) {
            swipe.onTouchEvent(MotionEvent.obtain(0, 0, e[0], 10, e[1], 0));
        }
        AppTestSupport.settle();
        assertEquals(address, loadedUrl());
        // The refresh must end once the page has loaded, not keep spinning.
        assertFalse(swipe.isRefreshing());

        page.findViewById(R.id.index_editor_tv_title).performClick();
        assertEquals(XbtjListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failedRequestShowsErrorPanelWhoseReloadLoadsAgain() {
        AppTestSupport.breakApi();
        openTab();
        View error = page.findViewById(R.id.linear_error_reload);
        assertEquals(View.VISIBLE, error.getVisibility());

        // Pointing the api.base system property back at the server's base address is what lets the
        // reload succeed in this test.
        System.setProperty("api.base", ApiServer.baseUrl());
        page.findViewById(R.id.btn_error_reload).performClick();
        AppTestSupport.settle();
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(ApiServer.baseUrl() + "page/editor-say", loadedUrl());
    }
}
