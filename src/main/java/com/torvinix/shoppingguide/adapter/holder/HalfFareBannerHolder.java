/*
 * Fills banner pages from HalfFareNewBannerBean items: createView stores the context, inflates the
 * page and keeps its ImageView, while UpdateUI loads the bean's URL with ImageLoader and hands
 * taps, with the position, to the registered listener.
 */
package com.torvinix.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dataoke.shoppingguide.app634857.R;
import com.torvinix.shoppingguide.model.HalfFareNewBannerBean;
import com.torvinix.shoppingguide.util.picload.ImageLoader;

public class HalfFareBannerHolder implements Holder<HalfFareNewBannerBean> {
    private View view;
    private ImageView imageView;
    // 添加监听事件
    private OnBannerClickListener listener;
    private Context context;

    @Override
    public View createView(Context context) {
        // The context passed here is kept in a field; image loading in UpdateUI uses its own
        // context argument instead.
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.item_banner_half_fare, null);
        imageView = (ImageView) view.findViewById(R.id.img_banner_half_fare);
        return view;
    }

    @Override
    public void UpdateUI(Context context, final int position, HalfFareNewBannerBean data) {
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
     * Implemented by the banner's owner and invoked once for each tap on the page image.
     */
    public interface OnBannerClickListener {
        void onBannerClick(View view, int position);
    }
}
