package com.torvinix.shoppingguide.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Offsets in px at the test density (1), with a 10 dp space. */
@RunWith(RobolectricTestRunner.class)
public class SpaceItemDecorationTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Lays out four items and returns their offsets as {left, top, right, bottom}. */
    private int[][] offsets(RecyclerView.LayoutManager manager, int typeCode) {
        RecyclerView recycler = new RecyclerView(context);
        recycler.setLayoutManager(manager);
        recycler.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = new View(parent.getContext());
                view.setLayoutParams(new RecyclerView.LayoutParams(50, 50));
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 4;
            }
        });
        SpaceItemDecoration decoration = new SpaceItemDecoration(context, typeCode, 10);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 400, 800);
        int[][] result = new int[4][];
        for (int i = 0; i < 4; i++) {
            Rect rect = new Rect();
            View child = recycler.getLayoutManager().findViewByPosition(i);
            decoration.getItemOffsets(rect, child, recycler, new RecyclerView.State());
            result[i] = new int[]{rect.left, rect.top, rect.right, rect.bottom};
        }
        return result;
    }

    private static void assertOffsets(int[] expected, int[] actual) {
        assertEquals(java.util.Arrays.toString(expected), java.util.Arrays.toString(actual));
    }

    @Test
    public void gridSplitsTheSpaceBetweenColumnsAndUnderRows() {
        int[][] o = offsets(new GridLayoutManager(context, 2), SpaceItemDecoration.TYPE_GRID);
        assertOffsets(new int[]{0, 0, 5, 10}, o[0]);
        assertOffsets(new int[]{5, 0, 0, 10}, o[1]);
        assertOffsets(new int[]{0, 0, 5, 10}, o[2]);
    }

    @Test
    public void listPutsTheSpaceUnderEachItem() {
        int[][] o = offsets(new LinearLayoutManager(context), SpaceItemDecoration.TYPE_LIST);
        assertOffsets(new int[]{0, 0, 0, 10}, o[0]);
        assertOffsets(new int[]{0, 0, 0, 10}, o[3]);
    }

    @Test
    public void horizontalStripSpacesAllButTheLast() {
        int[][] o = offsets(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false),
                SpaceItemDecoration.TYPE_HORIZONTAL);
        assertOffsets(new int[]{0, 0, 10, 0}, o[0]);
        assertOffsets(new int[]{0, 0, 0, 0}, o[3]);
    }

    @Test
    public void listWithHeaderLeavesTheHeaderUnspaced() {
        int[][] o = offsets(new LinearLayoutManager(context), SpaceItemDecoration.TYPE_LIST_HEADER);
        assertOffsets(new int[]{0, 0, 0, 0}, o[0]);
        assertOffsets(new int[]{0, 0, 0, 10}, o[1]);
    }
}
