/*
 * Serves as the ConvenientBanner page holder for EveryRushBannerBean data: it inflates one image
 * page in createView, and in UpdateUI it loads the bean's URL into that page and wires taps to
 * report the page position.
 */
package com.torvinix.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dataoke.shoppingguide.app634857.R;
import com.torvinix.shoppingguide.model.EveryRushBannerBean;
import com.torvinix.shoppingguide.util.picload.ImageLoader;

public class EveryRushBannerHolder implements Holder<EveryRushBannerBean> {
    private View view;
    private ImageView imageView;
    // 添加监听事件
    private OnBannerClickListener listener;

    @Override
    public View createView(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.item_banner_every_rush, null);
        imageView = (ImageView) view.findViewById(R.id.img_every_rush_banner);
        return view;
    }

    @Override
    public void UpdateUI(Context context, final int position, EveryRushBannerBean data) {
        // Rebinding the same page overwrites the previous click listener, so only the latest
        // position is reported.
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

    /**
     * Callback for page taps; position is the index that was handed to UpdateUI for that page.
     */
    public interface OnBannerClickListener {
        void onBannerClick(View view, int position);
    }
}
