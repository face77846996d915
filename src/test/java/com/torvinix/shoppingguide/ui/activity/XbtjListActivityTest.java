/*
 * Robolectric tests of XbtjListActivity, which setUp builds against a fresh API server before
 * reading its RecXbtjListAdapter. Rows are reached by laying the list out at a fixed size, and
 * each pick index is shifted by one, because adapter position 0 is not a pick. The tests cover
 * today's picks, appending yesterday's, and a like and an unlike with their LikeDao record. They
 * also cover a like landing on its own pick after its row is rebound, swiping versus tapping the
 * picture strip, and a failed like. A like runs through an animation and background work, so those
 * tests poll with waitFor instead of a single settle.
 */
package com.torvinix.shoppingguide.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.dataoke.shoppingguide.app634857.R;
import com.torvinix.shoppingguide.AppTestSupport;
import com.torvinix.shoppingguide.adapter.RecXbtjListAdapter;
import com.torvinix.shoppingguide.dao.LikeDaoImpl;
import com.torvinix.shoppingguide.dao.interfaces.LikeDao;
import com.torvinix.shoppingguide.model.XbtjBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

/**
 * 小编推荐: today's picks from the stand-in, a like (after the zan_gif animation) raising the
 * count and kept by LikeDao, an unlike lowering it, load-yesterday appending, a failed like keeping
 * the old state.
 */
@RunWith(RobolectricTestRunner.class)
public class XbtjListActivityTest {

    private XbtjListActivity activity;
    private RecyclerView recycler;
    private RecXbtjListAdapter adapter;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startApi();
        activity = Robolectric.buildActivity(XbtjListActivity.class).setup().get();
        AppTestSupport.settle();
        recycler = (RecyclerView) activity.findViewById(R.id.xbtj_recycler);
        adapter = (RecXbtjListAdapter) recycler.getAdapter();
    }

    /** Lets the main looper and the background work (Glide, the animation's timer) run until done. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // 1500 tries with a 20 ms sleep each give about 30 s of sleeping plus the time each settle
        // takes. The loop returns as soon as done holds and does not fail on timeout, so the
        // caller's asserts report a stall.
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) { // up to 30 s and more on a slow machine
            Thread.sleep(20);
            AppTestSupport.settle();
        }
    }

    private View row(int pick) {
        // An exact 480 by 4000 measure and layout makes the recycler bind enough rows.
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, and
        // the itemView read below would then throw.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 480, 4000);
        // Pick n sits at adapter position n + 1; for example, pick 0 is position 1 and pick 2 is
        // position 3.
        return recycler.findViewHolderForAdapterPosition(pick + 1).itemView;
    }

    private String count(int pick) {
        return ((TextView) row(pick).findViewById(R.id.item_xbtj_tv_praise_num)).getText().toString();
    }

    @Test
    public void showsTodaysPicksAndAppendsYesterday() throws Exception {
        assertEquals(3, adapter.items.size());
        assertEquals("阿杰", ((TextView) row(1).findViewById(R.id.item_xbtj_tv_xb_name)).getText().toString());
        assertEquals("男装 棉服", ((TextView) row(1).findViewById(R.id.item_xbtj_tv_goods_name)).getText().toString());
        assertEquals(3, adapter.banners.size());

        // With three picks at positions 1 to 3, row(3) is position 4, past the last pick, where
        // the load-yesterday button sits. Loading grows the list from 3 to 5 items, with
        // yesterday's first pick at index 3.
        row(3).findViewById(R.id.item_xbtj_btn_load_yesterday).performClick();
        AppTestSupport.settle();
        assertEquals(5, adapter.items.size());
        assertEquals("x202", adapter.items.get(3).getRid());

        row(1).findViewById(R.id.item_xbtj_linear_recommend_detail).performClick();
        assertEquals("https://item.example/goods/1013", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void likeRaisesCountAndIsKeptUnlikeLowersIt() throws Exception {
        XbtjBean pick = adapter.items.get(0);
        long before = pick.getLike_num();
        // The tap starts the like animation and then the request, so the test waits until the
        // bean's is_like turns 1 before reading the count.
        row(0).findViewById(R.id.item_xbtj_img_praise).performClick();
        waitFor(() -> pick.getIs_like() == 1);
        assertEquals(before + 1, pick.getLike_num());
        assertEquals(String.valueOf(before + 1), count(0));
        // the refresh that follows a like rebinds the rows without adding spacing again
        assertEquals(1, ((RecyclerView) row(2).findViewById(R.id.item_xbtj_recycler_goods_pic)).getItemDecorationCount());
        // A new LikeDaoImpl reads the stored record, so this shows the like was kept beyond the
        // in-memory bean.
        LikeDao likeDao = new LikeDaoImpl();
        assertEquals(1, likeDao.find(pick.getRid()).getIs_like());

        // A second activity built now reads the stored like back into its first pick, with the
        // raised count.
        XbtjListActivity again = Robolectric.buildActivity(XbtjListActivity.class).setup().get();
        AppTestSupport.settle();
        RecXbtjListAdapter kept = (RecXbtjListAdapter) ((RecyclerView) again.findViewById(R.id.xbtj_recycler)).getAdapter();
        assertEquals(1, kept.items.get(0).getIs_like());
        assertEquals(before + 1, kept.items.get(0).getLike_num());

        // The unlike is checked after a single settle, with no wait for an animation, and it sets
        // both the bean and the stored record back to 0.
        row(0).findViewById(R.id.item_xbtj_img_praise).performClick();
        AppTestSupport.settle();
        assertEquals(0, pick.getIs_like());
        assertEquals(String.valueOf(before), count(0));
        assertEquals(0, likeDao.find(pick.getRid()).getIs_like());
    }

    @Test
    public void aLikeLandsOnItsPickWhenItsRowShowsAnotherMeanwhile() throws Exception {
        XbtjBean liked = adapter.items.get(0);
        XbtjBean other = adapter.items.get(1);
        long likedBefore = liked.getLike_num();
        long otherBefore = other.getLike_num();
        ImageView praise = (ImageView) row(0).findViewById(R.id.item_xbtj_img_praise);
        praise.performClick();
        // Waiting for the GIF means the like is under way before the row is rebound to pick 1 at
        // position 2.
        waitFor(() -> praise.getDrawable() instanceof GifDrawable);
        // scrolled away: the row now shows pick 1 while the like's answer is on its way
        adapter.bindViewHolder(recycler.findViewHolderForAdapterPosition(1), 2);
        // The wait ends when either bean is liked, so a like that lands on the wrong pick also
        // ends it and fails the asserts below.
        waitFor(() -> liked.getIs_like() == 1 || other.getIs_like() == 1);
        assertEquals(1, liked.getIs_like());
        assertEquals(likedBefore + 1, liked.getLike_num());
        assertEquals(0, other.getIs_like());
        assertEquals(otherBefore, other.getLike_num());
    }

    private static void touch(View view, int action, long time, float x) {
        // Every event shares down time 0 and y 40, and differs only in its event time, action and
        // x.
        view.dispatchTouchEvent(MotionEvent.obtain(0, time, action, x, 40, 0));
    }

    @Test
    public void aSwipeScrollsThePicturesStripAndATapOpensThePick() {
        RecyclerView strip = (RecyclerView) row(2).findViewById(R.id.item_xbtj_recycler_goods_pic);
        strip.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 100, 80);
        touch(strip, MotionEvent.ACTION_DOWN, 0, 90);
        // Moves from x 80 down to 10 in 10 px steps one second apart: x 80 at 1000 ms and x 10 at
        // 8000 ms. The speed stays too low to fling, so the strip stops where the finger does.
        for (int x = 80; x >= 10; x -= 10) {
            touch(strip, MotionEvent.ACTION_MOVE, (90 - x) * 100, x); // slowly: no fling
        }
        touch(strip, MotionEvent.ACTION_UP, 9000, 10);
        // The strip scrolled and no activity was started, so the drag was not taken as a tap on a
        // picture.
        assertTrue(strip.computeHorizontalScrollOffset() > 0);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A 50 ms press without movement at x 50, well after the swipe, counts as a tap and opens
        // that picture's pick.
        touch(strip, MotionEvent.ACTION_DOWN, 20000, 50);
        touch(strip, MotionEvent.ACTION_UP, 20050, 50);
        assertEquals("https://item.example/goods/1003", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void failedLikeKeepsCountAndState() throws Exception {
        XbtjBean pick = adapter.items.get(2);
        long before = pick.getLike_num();
        // The server is broken before the tap, so the like request made after the animation fails.
        AppTestSupport.breakApi();
        ImageView praise = (ImageView) row(2).findViewById(R.id.item_xbtj_img_praise);
        praise.performClick();
        waitFor(() -> praise.getDrawable() instanceof GifDrawable);
        assertEquals(2, ((GifDrawable) praise.getDrawable()).getFrameCount());
        // the like request fails after the animation: its error callback puts the old icon back
        waitFor(() -> !(praise.getDrawable() instanceof GifDrawable));
        assertFalse(praise.getDrawable() instanceof GifDrawable);
        assertEquals(0, pick.getIs_like());
        assertEquals(String.valueOf(before), count(2));
        // No record was stored for a failed like, so find returns null.
        assertNull(new LikeDaoImpl().find(pick.getRid()));
    }
}
