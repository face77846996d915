/*
 * Provides discount banner pages for RushBuyBannerBean items: createView stores the context and
 * caches the page's ImageView, and UpdateUI loads the bean's URL through Glide with a cross-fade
 * and rounded corners, sending taps with the page position to the listener set by setListener.
 */
package com.torvinix.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app634857.R;
import com.torvinix.shoppingguide.model.RushBuyBannerBean;
import com.torvinix.shoppingguide.util.picload.glide.RoundedCornersTransformation;

public class RushBuyBannerHolder implements Holder<RushBuyBannerBean> {
    private View view;
    private ImageView imageView;
    // 添加监听事件
    private OnBannerClickListener listener;
    private Context context;

    @Override
    public View createView(Context context) {
        // Kept because the Glide request in UpdateUI uses this stored context rather than its own
        // argument, so createView must have run first.
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.item_banner_discount, null);
        imageView = (ImageView) view.findViewById(R.id.img_banner_discount);
        return view;
    }

    @Override
    public void UpdateUI(Context context, final int position, RushBuyBannerBean data) {
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onBannerClick(view, position);
            }
        });

        // A fresh rounded-corner transform, with the radius value 10, is built on every bind
        // before the image is loaded into the cached view.
        Glide.with(this.context)
                .load(data.getUrl())
                .crossFade()
                .transform(new RoundedCornersTransformation(this.context, 10))
                .into(imageView);

    }

    public void setListener(OnBannerClickListener listener) {
        this.listener = listener;
    }

    public interface OnBannerClickListener {
        void onBannerClick(View view, int position);
    }
}
