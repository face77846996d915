package com.torvinix.shoppingguide.util;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torvinix.shoppingguide.util.common.DensityUtil;

/**
 * Spacing between list items, chosen by the list's type code. The space is given in dp.
 * 10004: two-column grid, a space under each item and half a space on the inner side of each column
 * (full-width items get none on the sides). 10006: vertical list, a space under each item.
 * 10012: horizontal strip, a space after each item but the last. 10015: vertical list whose first
 * item is a header, a space under each item but the header. Other codes add nothing.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    public static final int TYPE_GRID = 10004;
    public static final int TYPE_LIST = 10006;
    public static final int TYPE_HORIZONTAL = 10012;
    public static final int TYPE_LIST_HEADER = 10015;

    private final int typeCode;
    private final int space;

    public SpaceItemDecoration(Context context, int typeCode, int spaceDp) {
        this.typeCode = typeCode;
        this.space = DensityUtil.dp2px(context, spaceDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        switch (typeCode) {
            case TYPE_GRID:
                outRect.bottom = space;
                GridLayoutManager manager = (GridLayoutManager) parent.getLayoutManager();
                int spanCount = manager.getSpanCount();
                GridLayoutManager.SpanSizeLookup lookup = manager.getSpanSizeLookup();
                if (lookup.getSpanSize(position) < spanCount) {
                    int column = lookup.getSpanIndex(position, spanCount);
                    outRect.left = column == 0 ? 0 : space / 2;
                    outRect.right = column == spanCount - 1 ? 0 : space / 2;
                }
                break;
            case TYPE_LIST:
                outRect.bottom = space;
                break;
            case TYPE_HORIZONTAL:
                outRect.right = position < parent.getAdapter().getItemCount() - 1 ? space : 0;
                break;
            case TYPE_LIST_HEADER:
                outRect.bottom = position == 0 ? 0 : space;
                break;
            default:
                break;
        }
    }
}
