/*
 * Turns TodayNewBannerBean items into banner pages: createView inflates the page and keeps its
 * ImageView, and UpdateUI loads the bean's image and routes taps, tagged with the bound position,
 * to the listener from setListener.
 */
package com.torvinix.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dataoke.shoppingguide.app634857.R;
import com.torvinix.shoppingguide.model.TodayNewBannerBean;
import com.torvinix.shoppingguide.util.picload.ImageLoader;

public class TodayNewBannerHolder implements Holder<TodayNewBannerBean> {
    private View view;
    private ImageView imageView;
    // 添加监听事件
    private OnBannerClickListener listener;

    @Override
    public View createView(Context context) {
        // Inflated without a parent view, so the root element's layout attributes are not applied
        // at inflation time.
        view = LayoutInflater.from(context).inflate(R.layout.item_banner_new, null);
        imageView = (ImageView) view.findViewById(R.id.img_new_banner);
        return view;
    }

    @Override
    public void UpdateUI(Context context, final int position, TodayNewBannerBean data) {
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onBannerClick(view, position);
            }
        });

        ImageLoader.loadImage(context, data.getImage(), imageView);
    }

    /**
     * Stores the callback that each later tap on this page reads.
     */
    public void setListener(OnBannerClickListener listener) {
        this.listener = listener;
    }

    public interface OnBannerClickListener {
        void onBannerClick(View view, int position);
    }
}
