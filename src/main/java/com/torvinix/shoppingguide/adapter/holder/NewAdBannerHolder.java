/*
 * Shows Ad_Popularize_Data records as banner pages: it inflates an image page in createView, and
 * in UpdateUI it loads the record's image URL and connects taps to a listener that receives the
 * page position.
 */
package com.torvinix.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dataoke.shoppingguide.app634857.R;
import com.torvinix.shoppingguide.model.db.Ad_Popularize_Data;
import com.torvinix.shoppingguide.util.picload.ImageLoader;

public class NewAdBannerHolder implements Holder<Ad_Popularize_Data> {
    private View view;
    private ImageView imageView;
    // 添加监听事件
    private OnBannerClickListener listener;

    @Override
    public View createView(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.item_banner_new_ad, null);
        // The result of findViewById is cast to ImageView, so the page layout's image element must
        // be an ImageView or the cast fails.
        imageView = (ImageView) view.findViewById(R.id.img_new_ad_banner);
        return view;
    }

    @Override
    public void UpdateUI(Context context, final int position, Ad_Popularize_Data data) {
        // The anonymous listener captures the position argument, which is why that parameter is
        // declared final.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onBannerClick(view, position);
            }
        });

        ImageLoader.loadImage(context, data.getImg_url(), imageView);
    }

    public void setListener(OnBannerClickListener listener) {
        this.listener = listener;
    }

    public interface OnBannerClickListener {
        void onBannerClick(View view, int position);
    }
}
