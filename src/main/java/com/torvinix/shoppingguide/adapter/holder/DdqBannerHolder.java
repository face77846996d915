/*
 * Builds and fills one page of a ConvenientBanner from a RushBuyBannerBean: createView inflates
 * the page and keeps its ImageView, and UpdateUI loads the bean's URL into it and forwards taps,
 * with the page position, to the listener given to setListener.
 */
package com.torvinix.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dataoke.shoppingguide.app634857.R;
import com.torvinix.shoppingguide.model.RushBuyBannerBean;
import com.torvinix.shoppingguide.util.picload.ImageLoader;

public class DdqBannerHolder implements Holder<RushBuyBannerBean> {
    private View view;
    private ImageView imageView;
    // 添加监听事件
    private OnBannerClickListener listener;

    @Override
    public View createView(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.item_banner_ddq, null);
        // Kept in a field because UpdateUI binds to it later, so createView must run before
        // UpdateUI on this holder.
        imageView = (ImageView) view.findViewById(R.id.img_ddq_banner);
        return view;
    }

    @Override
    public void UpdateUI(Context context, final int position, RushBuyBannerBean data) {
        // A new click listener is set on each bind, capturing the position of the item just bound.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onBannerClick(view, position);
            }
        });

        ImageLoader.loadImage(context, data.getUrl(), imageView);
    }

    public void setListener(OnBannerClickListener listener) {
        this.listener = listener;
    }

    public interface OnBannerClickListener {
        void onBannerClick(View view, int position);
    }
}
