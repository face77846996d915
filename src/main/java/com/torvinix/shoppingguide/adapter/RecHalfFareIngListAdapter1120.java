/*
 * Shows the running half-price goods in a RecyclerView, under a ConvenientBanner header that
 * appears only after the banner request succeeds with a non-empty rushing list. The constructor
 * builds the banner view and starts requestBanner. On success it fills banners, sets the pages and
 * calls notifyDataSetChanged, which adds the header row at position 0. From then on getItem,
 * getItemViewType and getItemCount shift goods by one. The countdown text comes from each goods'
 * countTime and rushRoundTag, which are set outside this adapter. requestBanner, formatCount and
 * GoodsVH are also used by the upcoming-goods adapter.
 */
package com.torvinix.shoppingguide.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.dataoke.shoppingguide.app634857.R;
import com.torvinix.shoppingguide.adapter.holder.EveryRushBannerHolder;
import com.torvinix.shoppingguide.model.EveryRushBannerBean;
import com.torvinix.shoppingguide.model.EveryRushGoodsBean;
import com.torvinix.shoppingguide.model.response.ResponseEveryRushBanner;
import com.torvinix.shoppingguide.net.ApiClient;
import com.torvinix.shoppingguide.net.ApiParams;
import com.torvinix.shoppingguide.util.browser.BrowserUtil;
import com.torvinix.shoppingguide.util.common.DensityUtil;
import com.torvinix.shoppingguide.util.picload.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The running 每日半价 goods, behind a header of EveryRushBannerHolder pages (from ddq/every-banner,
 * shown once they arrive). Each row shows its round and the time left from countTime.
 */
public class RecHalfFareIngListAdapter1120 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private static final int TYPE_HEADER = 1;
    private static final int TYPE_GOODS = 2;

    /**
     * Used by GoodsVH.bind to load pictures.
     */
    private final Context context;
    /**
     * Held, not copied; setGoodsList swaps the reference.
     */
    private List<EveryRushGoodsBean> goodsList;
    /**
     * Whether this is empty is the one switch for the header row and the one-position shift of
     * every goods row.
     */
    private final List<EveryRushBannerBean> banners = new ArrayList<>();
    /**
     * One view, built once here, becomes the itemView of the header holder.
     */
    private final ConvenientBanner<EveryRushBannerBean> banner;
    private OnItemClickListener listener;

    public RecHalfFareIngListAdapter1120(Fragment fragment, Context context, List<EveryRushGoodsBean> goodsList) {
        this.context = context;
        this.goodsList = goodsList;
        banner = new ConvenientBanner<>(context);
        // RecyclerView.LayoutParams because the banner becomes a row's itemView; the height is
        // 90dp converted to pixels.
        banner.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtil.dp2px(context, 90)));
        // Each adapter made sends one banner request. The answer arrives on the main thread, where
        // banners can be filled and the RecyclerView told of the change.
        requestBanner(context).subscribe(response -> {
            // Status 0 with rushing items adds the header; any other answer, or an error (only
            // printed), leaves the list without a header.
            if (response.getStatus() == 0 && !response.getData().getRushing().isEmpty()) {
                banners.addAll(response.getData().getRushing());
                banner.setPages(new CBViewHolderCreator<EveryRushBannerHolder>() {
                    @Override
                    public EveryRushBannerHolder createHolder() {
                        EveryRushBannerHolder holder = new EveryRushBannerHolder();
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

    /**
     * The 每日半价 banners (ddq/every-banner), answered on the main thread.
     */
    public static Observable<ResponseEveryRushBanner> requestBanner(Context context) {
        Map<String, Object> map = new HashMap<>();
        // The route goes under key "r" after ApiParams.encrypt, and ApiParams.buildParams then
        // builds the request parameters from the map and the context.
        map.put("r", ApiParams.encrypt("ddq/every-banner"));
        // The request runs on the io scheduler and its answer is delivered on the Android main
        // thread.
        return ApiClient.getService("http://api.example/").getEveryRushBanner(ApiParams.buildParams(map, context))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * "HH:mm:ss" of a count in seconds (none left shows 00:00:00).
     */
    static String formatCount(long seconds) {
        // A negative count shows as 00:00:00. Example: 3725 gives 1 hour, 3725/60=62 then %60=2
        // minutes, and 3725%60=5 seconds, so "01:02:05". Hours do not wrap, so 90000 gives
        // "25:00:00".
        seconds = Math.max(0, seconds);
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    public void setGoodsList(List<EveryRushGoodsBean> goodsList) {
        this.goodsList = goodsList;
        notifyDataSetChanged();
    }

    /**
     * The goods at adapter position {@code position} (the banner header, once shown, comes first).
     */
    public EveryRushGoodsBean getItem(int position) {
        // Once banners are shown, position 1 maps to goods index 0.
        return goodsList.get(banners.isEmpty() ? position : position - 1);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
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
        return new GoodsVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_every_rush_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GoodsVH) {
            EveryRushGoodsBean goods = getItem(position);
            GoodsVH vh = (GoodsVH) holder;
            // Example text: tag "10:00" with countTime 750 gives "10:00场 剩余 00:12:30".
            vh.bind(context, goods.getPic(), goods.getTitle(), goods.getPrice(), goods.getOrg_price(),
                    goods.getRushRoundTag() + "场 剩余 " + formatCount(goods.getCountTime()));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The layout position counts the header row too, which matches how getItem
                        // reads positions.
                        listener.onItemClick(v, holder.getLayoutPosition());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The header adds one row only after banners has arrived.
        return goodsList.size() + (banners.isEmpty() ? 0 : 1);
    }

    /**
     * A row of item_every_rush_goods (both 每日半价 lists use it).
     */
    static class GoodsVH extends RecyclerView.ViewHolder {
        final ImageView pic;
        final TextView title, price, orgPrice, count;
        /** The picture address loaded: the countdown rebinds rows many times a second. */
        private String shownPic;

        GoodsVH(View view) {
            super(view);
            pic = (ImageView) view.findViewById(R.id.image_every_rush_pic);
            title = (TextView) view.findViewById(R.id.tv_every_rush_title);
            price = (TextView) view.findViewById(R.id.tv_every_rush_price);
            orgPrice = (TextView) view.findViewById(R.id.tv_every_rush_org_price);
            count = (TextView) view.findViewById(R.id.tv_every_rush_count);
        }

        void bind(Context context, String picUrl, String titleText, double priceValue, double orgPriceValue, String countText) {
            // A rebind of the same goods only updates the text; a recycled holder bound to another
            // goods has a different address and reloads.
            if (!picUrl.equals(shownPic)) {
                ImageLoader.load(context, picUrl, pic);
                shownPic = picUrl;
            }
            title.setText(titleText);
            // The price is a double joined to text, so 19 shows as "半价 ¥19.0".
            price.setText("半价 ¥" + priceValue);
            orgPrice.setText("原价 ¥" + orgPriceValue);
            count.setText(countText);
        }
    }
}
