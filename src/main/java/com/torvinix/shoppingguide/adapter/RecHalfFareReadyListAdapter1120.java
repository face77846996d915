/*
 * Shows the upcoming half-price goods the same way the running list does, reusing its
 * requestBanner call, its GoodsVH row and its formatCount. The header appears only once the banner
 * answer carries a non-empty ready list; from then on every goods index is the adapter position
 * minus one. Each row shows the time to its start from countTime, which is set outside this
 * adapter, and rows take no clicks.
 */
package com.torvinix.shoppingguide.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.dataoke.shoppingguide.app634857.R;
import com.torvinix.shoppingguide.adapter.holder.HalfFareBannerHolder;
import com.torvinix.shoppingguide.model.HalfFareDataBean;
import com.torvinix.shoppingguide.model.HalfFareNewBannerBean;
import com.torvinix.shoppingguide.util.browser.BrowserUtil;
import com.torvinix.shoppingguide.util.common.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The upcoming 每日半价 goods, behind a header of HalfFareBannerHolder pages (from
 * ddq/every-banner, shown once they arrive). Each row shows the time to its start from countTime.
 */
public class RecHalfFareReadyListAdapter1120 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 1;
    private static final int TYPE_GOODS = 2;

    private final Context context;
    /**
     * Held, not copied; setData swaps the reference.
     */
    private List<HalfFareDataBean> dataList;
    /**
     * Stays empty until the banner answer arrives, and while empty there is no header row and no
     * position shift.
     */
    private final List<HalfFareNewBannerBean> banners = new ArrayList<>();
    private final ConvenientBanner<HalfFareNewBannerBean> banner;

    public RecHalfFareReadyListAdapter1120(Context context, List<HalfFareDataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
        banner = new ConvenientBanner<>(context);
        banner.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtil.dp2px(context, 90)));
        // This adapter sends its own banner request and reads the ready part of the answer, not
        // the rushing part.
        RecHalfFareIngListAdapter1120.requestBanner(context).subscribe(response -> {
            if (response.getStatus() == 0 && !response.getData().getReady().isEmpty()) {
                banners.addAll(response.getData().getReady());
                banner.setPages(new CBViewHolderCreator<HalfFareBannerHolder>() {
                    @Override
                    public HalfFareBannerHolder createHolder() {
                        HalfFareBannerHolder holder = new HalfFareBannerHolder();
                        // A tap on banner page position opens that banner's link through
                        // BrowserUtil.
                        holder.setListener((view, position) ->
                                BrowserUtil.openUrl(view.getContext(), banners.get(position).getLink(), 30000));
                        return holder;
                    }
                }, banners);
                notifyDataSetChanged();
            }
        }, Throwable::printStackTrace);
    }

    public void setData(List<HalfFareDataBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return !banners.isEmpty() && position == 0 ? TYPE_HEADER : TYPE_GOODS;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new RecyclerView.ViewHolder(banner) {
            };
        }
        return new RecHalfFareIngListAdapter1120.GoodsVH(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_every_rush_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RecHalfFareIngListAdapter1120.GoodsVH) {
            // With banners shown, position 1 maps to dataList index 0.
            HalfFareDataBean data = dataList.get(banners.isEmpty() ? position : position - 1);
            ((RecHalfFareIngListAdapter1120.GoodsVH) holder).bind(context, data.getPic(), data.getTitle(),
                    data.getPrice(), data.getOrg_price(),
                    "距开抢 " + RecHalfFareIngListAdapter1120.formatCount(data.getCountTime()));
        }
    }

    @Override
    public int getItemCount() {
        // The header counts as one row only once banners has arrived.
        return dataList.size() + (banners.isEmpty() ? 0 : 1);
    }
}
