/*
 * Binds a goods list to a RecyclerView, with an optional header view at position 0. Once a header
 * is set, every goods index is the adapter position minus one, and getItem, getItemViewType and
 * getItemCount all apply that same shift. Each goods row takes a grid or list cell from the
 * RecyclerView's layout manager and reports a tap with its adapter position at the time of the
 * tap.
 */
package com.torvinix.shoppingguide.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app634857.R;
import com.torvinix.shoppingguide.model.Goods;
import com.torvinix.shoppingguide.util.picload.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods rows of a list, behind an optional header view (the banners of some lists).
 */
public class RecGoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private static final int TYPE_HEADER = 1;
    private static final int TYPE_GOODS = 2;

    /**
     * The adapter owns this list; setGoodsList and addGoodsList copy elements into it rather than
     * keep the caller's list.
     */
    private final List<Goods> goodsList = new ArrayList<>();
    private View header;
    /** A new type for each header set, so the header row is made anew around the new view. */
    private int headerType = TYPE_HEADER;
    private OnItemClickListener listener;

    /**
     * Counting headerType down gives header types 0, then -1, and so on. They only go down from 1,
     * so they never equal TYPE_GOODS (2).
     */
    public void setHeader(View header) {
        this.header = header;
        headerType--;
        notifyDataSetChanged();
    }

    public boolean hasHeader() {
        return header != null;
    }

    /**
     * Clears the list first, so an empty list leaves only the header row, if there is one.
     */
    public void setGoodsList(List<Goods> list) {
        goodsList.clear();
        addGoodsList(list);
    }

    public void addGoodsList(List<Goods> list) {
        goodsList.addAll(list);
        notifyDataSetChanged();
    }

    public int getGoodsCount() {
        return goodsList.size();
    }

    /**
     * The goods at adapter position {@code position} (the header, when there is one, comes first).
     */
    public Goods getItem(int position) {
        // With a header, position 1 maps to goods index 0; position 0 is the header and has no
        // goods.
        return goodsList.get(header == null ? position : position - 1);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return header != null && position == 0 ? headerType : TYPE_GOODS;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Matches only the current headerType, so a header of an earlier type is never made again.
        if (viewType == headerType) {
            return new RecyclerView.ViewHolder(header) {
            };
        }
        // a grid (two columns) gets the upright cell
        int layout = ((RecyclerView) parent).getLayoutManager() instanceof android.support.v7.widget.GridLayoutManager
                ? R.layout.item_goods_grid : R.layout.item_goods_list;
        return new GoodsVH(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GoodsVH) {
            Goods goods = getItem(position);
            GoodsVH vh = (GoodsVH) holder;
            ImageLoader.load(vh.pic.getContext(), goods.getPic(), vh.pic);
            vh.title.setText(goods.getTitle());
            // Prices are doubles joined to text, so 9.9 shows as "券后 ¥9.9" and 10 as "券后 ¥10.0".
            vh.price.setText("券后 ¥" + goods.getPrice());
            vh.orgPrice.setText("原价 ¥" + goods.getOrg_price());
            vh.coupon.setText("券 " + goods.getCoupon() + "元");
            vh.sales.setText("已售 " + goods.getSales());
            // The position is read when the tap happens, so it still includes the header offset
            // and any moves made since binding; callers pass it to getItem.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Example: 20 goods with a header gives 21 rows.
        return goodsList.size() + (header == null ? 0 : 1);
    }

    static class GoodsVH extends RecyclerView.ViewHolder {
        final ImageView pic;
        final TextView title, price, orgPrice, coupon, sales;

        GoodsVH(View view) {
            super(view);
            pic = (ImageView) view.findViewById(R.id.image_goods_pic);
            title = (TextView) view.findViewById(R.id.tv_goods_title);
            price = (TextView) view.findViewById(R.id.tv_goods_price);
            orgPrice = (TextView) view.findViewById(R.id.tv_goods_org_price);
            coupon = (TextView) view.findViewById(R.id.tv_goods_coupon);
            sales = (TextView) view.findViewById(R.id.tv_goods_sales);
        }
    }
}
