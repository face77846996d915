/*
 * Binds a level-2 page's CategoryLevel2 rows to three kinds of view, using item_type directly as
 * the view type. onCreateViewHolder picks a layout by type. onBindViewHolder fills the title, then
 * either pads a title row, sizes and loads a banner with a DiscountActivity tap, or loads a
 * sub-category cell with a NineNieActivity tap. CategoryLevel2PageFg relies on COLUMNS and
 * TYPE_SUB to set its grid spans.
 */
package com.torvinix.shoppingguide.ui.fragment.index.category1.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app634857.R;
import com.torvinix.shoppingguide.ui.activity.DiscountActivity;
import com.torvinix.shoppingguide.ui.activity.NineNieActivity;
import com.torvinix.shoppingguide.ui.fragment.index.category.bean.CategoryLevel2;
import com.torvinix.shoppingguide.util.common.DensityUtil;
import com.torvinix.shoppingguide.util.picload.ImageLoader;

import java.util.List;

/**
 * The rows of a level-2 page by item_type: 4 the title, 2 the banner (its tap opens
 * DiscountActivity for the category), 1 a sub-category cell (its tap opens NineNieActivity for
 * that sub-category).
 */
public class CategoryLevel2RecAdapter extends RecyclerView.Adapter<CategoryLevel2RecAdapter.RowVH> {

    /**
     * Also used by CategoryLevel2PageFg as the grid's span count and the full-row span.
     */
    public static final int COLUMNS = 3;
    /**
     * These constants equal the item_type values in the data, because getItemViewType returns
     * item_type unchanged.
     */
    public static final int TYPE_SUB = 1;
    public static final int TYPE_BANNER = 2;
    public static final int TYPE_TITLE = 4;

    private final List<CategoryLevel2> rows;

    public CategoryLevel2RecAdapter(List<CategoryLevel2> rows) {
        this.rows = rows;
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position).getItem_type();
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public RowVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than 4 or 2, not just 1, gets the sub-category layout.
        int layout = viewType == TYPE_TITLE ? R.layout.item_category_level2_title
                : viewType == TYPE_BANNER ? R.layout.item_category_level2_banner : R.layout.item_category_level2_sub;
        // The parent is kept in the holder so binding can read the list's measured width to size
        // banners.
        return new RowVH(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false), parent);
    }

    @Override
    public void onBindViewHolder(RowVH holder, int position) {
        final CategoryLevel2 row = rows.get(position);
        final Context context = holder.itemView.getContext();
        // title is null when the inflated layout has no view with that id, so it is only set where
        // present.
        if (holder.title != null) {
            holder.title.setText(row.getTitle());
        }
        switch (row.getItem_type()) {
            case TYPE_TITLE:
                // pic_height is the gap above the title, in dp.
                holder.itemView.setPadding(0, DensityUtil.dp2px(context, row.getPic_height()), 0, 0);
                break;
            case TYPE_BANNER:
                // The banner keeps its pic_width x pic_height proportions across the page.
                int width = holder.parent.getMeasuredWidth();
                // Integer math, e.g. width 1080 and a 750 by 300 picture give 1080 * 300 / 750 =
                // 432 px tall; pic_width 0 would throw ArithmeticException.
                holder.pic.getLayoutParams().height = width * row.getPic_height() / row.getPic_width();
                ImageLoader.loadImage(context, row.getPic(), holder.pic);
                // The tap sends the row's c_id and its title, the latter as the banner text.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, DiscountActivity.class);
                        intent.putExtra(DiscountActivity.EXTRA_CID, row.getC_id());
                        intent.putExtra(DiscountActivity.EXTRA_BANNER, row.getTitle());
                        context.startActivity(intent);
                    }
                });
                break;
            default:
                // Reached by type 1 and by any item_type other than 4 or 2.
                ImageLoader.load(context, row.getPic(), holder.pic);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, NineNieActivity.class);
                        // The row's jump_value is passed as the category tag, with the title as
                        // the page title.
                        intent.putExtra(NineNieActivity.EXTRA_CATEGORY_TAG, row.getJump_value());
                        intent.putExtra(NineNieActivity.EXTRA_TITLE, row.getTitle());
                        context.startActivity(intent);
                    }
                });
        }
    }

    /**
     * Holds both lookups for every layout; either field is null when that layout lacks the view,
     * so callers use each only for the types whose layout has it.
     */
    static class RowVH extends RecyclerView.ViewHolder {
        final ViewGroup parent;
        final TextView title;
        final ImageView pic;

        RowVH(View itemView, ViewGroup parent) {
            super(itemView);
            this.parent = parent;
            title = (TextView) itemView.findViewById(R.id.tv_category_level2_title);
            pic = (ImageView) itemView.findViewById(R.id.img_category_level2_pic);
        }
    }
}
