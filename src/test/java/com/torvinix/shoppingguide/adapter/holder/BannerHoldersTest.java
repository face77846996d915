package com.torvinix.shoppingguide.adapter.holder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app634857.R;
import com.torvinix.shoppingguide.AppTestSupport;
import com.torvinix.shoppingguide.ui.activity.IndexActivity;
import com.torvinix.shoppingguide.ui.fragment.every.EveryRushFragment;
import com.torvinix.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.torvinix.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A banner of each holder, tapped where the app shows it, opens its bean's link (the first
 * banner of each list in the stand-in's data).
 */
@RunWith(RobolectricTestRunner.class)
public class BannerHoldersTest {

    private IndexActivity activity;

    /** Taps the shown banner page's image {@code imageId} in {@code where}; the address it opened. */
    private String tap(View where, int imageId) {
        where.findViewById(imageId).performClick();
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    /** Taps bottom tab {@code index}; the view of the page it shows, of {@code type}. */
    private View tab(int index, Class<? extends Fragment> type) {
        ((ViewGroup) activity.findViewById(R.id.linear_index_tab_bar)).getChildAt(index).performClick();
        AppTestSupport.settle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        return null;
    }

    @Test
    public void eachBannerOpensItsLink() throws Exception {
        AppTestSupport.startApi();
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        AppTestSupport.settle();
        View home = tab(0, IndexTodayNewsFragment.class);
        assertEquals("https://item.example/banner/1", tap(home, R.id.img_new_banner));
        assertEquals("https://item.example/ad/1", tap(home, R.id.img_new_ad_banner));
        assertEquals("https://item.example/event/1", tap(home, R.id.img_new_double_eleven_banner));

        assertEquals("https://item.example/ddq/3", tap(tab(2, IndexDdqFragment.class), R.id.img_ddq_banner));

        View every = tab(3, EveryRushFragment.class);
        assertEquals("https://item.example/every/1", tap(every, R.id.img_every_rush_banner));
        every.findViewById(R.id.linear_to_rush_base).performClick();
        AppTestSupport.settle();
        assertEquals("https://item.example/half/1", tap(every, R.id.img_banner_half_fare));
    }
}
