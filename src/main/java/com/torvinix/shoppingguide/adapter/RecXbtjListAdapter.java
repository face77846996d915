/*
 * Lays out the editor's-picks screen as a header at position 0, one row per entry of items, and a
 * footer after the last pick. XbtjHeaderVH binds the banners list, XbtjFooterVH binds its load
 * click, and XbtjListVH binds one pick with its index and also receives the activity, the listener
 * and this adapter. items and banners are public and filled by callers, who then call refresh to
 * redraw.
 */
package com.torvinix.shoppingguide.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app634857.R;
import com.torvinix.shoppingguide.adapter.holder.XbtjFooterVH;
import com.torvinix.shoppingguide.adapter.holder.XbtjHeaderVH;
import com.torvinix.shoppingguide.adapter.holder.XbtjListVH;
import com.torvinix.shoppingguide.model.XbtjBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 小编推荐: the banner header, one row per pick, and the "load yesterday" footer.
 */
public class RecXbtjListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface ItemClickListener {
        /** position: the pick's index in items. */
        void onItemClick(View view, int position);
    }

    private static final int TYPE_HEADER = 1;
    private static final int TYPE_ITEM = 2;
    private static final int TYPE_FOOTER = 3;

    /**
     * Public and changed by callers; after a change refresh must run so the counts and positions
     * follow it.
     */
    public List<XbtjBean> items = new ArrayList<>();
    public List<String> banners = new ArrayList<>();
    private final Activity activity;
    private final ItemClickListener listener;

    public RecXbtjListAdapter(Activity activity, ItemClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Header and footer are always there, so no picks still gives 2 rows.
        return items.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: 3 picks gives header at 0, picks at 1 to 3 and footer at 4.
        return position == 0 ? TYPE_HEADER : position == items.size() + 1 ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER) {
            return new XbtjHeaderVH(inflater.inflate(R.layout.item_xbtj_header, parent, false), activity);
        } else if (viewType == TYPE_FOOTER) {
            return new XbtjFooterVH(inflater.inflate(R.layout.item_xbtj_footer, parent, false), activity);
        }
        // The row holder is given the application context, the activity, the listener and this
        // adapter.
        return new XbtjListVH(inflater.inflate(R.layout.item_xbtj_list, parent, false),
                activity.getApplicationContext(), activity, listener, this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Pick rows use position minus one, so position 1 binds items index 0, the index the
        // listener reports.
        if (holder instanceof XbtjHeaderVH) {
            ((XbtjHeaderVH) holder).bindImages(banners);
        } else if (holder instanceof XbtjFooterVH) {
            ((XbtjFooterVH) holder).bindLoadClickListener();
        } else {
            ((XbtjListVH) holder).bind(items.get(position - 1), position - 1);
        }
    }
}
