/*
 * Shows a strip of goods pictures, one ImageView cell per address in picList. Each picture loads
 * through ImageLoader with the context given at construction, and setData swaps the list and
 * redraws every cell.
 */
package com.torvinix.shoppingguide.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dataoke.shoppingguide.app634857.R;
import com.torvinix.shoppingguide.util.picload.ImageLoader;

import java.util.List;

/**
 * The strip of goods pictures in a 小编推荐 row.
 */
public class RecXbtjGoodsPicAdapter extends RecyclerView.Adapter<RecXbtjGoodsPicAdapter.PicVH> {

    private final Context context;
    /**
     * Held, not copied; a new list should come through setData so the item count is refreshed.
     */
    private List<String> picList;

    public RecXbtjGoodsPicAdapter(Context context, List<String> picList) {
        this.context = context;
        this.picList = picList;
    }

    public void setData(List<String> picList) {
        this.picList = picList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return picList.size();
    }

    @Override
    public PicVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the stored context; attachToRoot is false because the RecyclerView
        // attaches the cell itself.
        return new PicVH(LayoutInflater.from(context).inflate(R.layout.item_xbtj_goods_pic, parent, false));
    }

    @Override
    public void onBindViewHolder(PicVH holder, int position) {
        // Each bind starts a load for the cell's address, including when a recycled cell is
        // reused.
        ImageLoader.load(context, picList.get(position), holder.imageView);
    }

    static class PicVH extends RecyclerView.ViewHolder {
        final ImageView imageView;

        PicVH(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.item_xbtj_img_goods_pic);
        }
    }
}
