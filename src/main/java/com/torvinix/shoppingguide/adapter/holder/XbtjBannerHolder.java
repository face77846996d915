/*
 * Banner page holder whose items are plain image URL strings: createView inflates the page and
 * caches its ImageView, and UpdateUI loads the string straight into it and forwards taps, with the
 * page position, to the listener from setListener.
 */
package com.torvinix.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dataoke.shoppingguide.app634857.R;
import com.torvinix.shoppingguide.util.picload.ImageLoader;

public class XbtjBannerHolder implements Holder<String> {
    private View view;
    private ImageView imageView;
    // 添加监听事件
    private OnBannerClickListener listener;

    @Override
    public View createView(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.item_banner_xbtj, null);
        imageView = (ImageView) view.findViewById(R.id.img_banner_xbtj);
        return view;
    }

    @Override
    public void UpdateUI(Context context, final int position, String data) {
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onBannerClick(view, position);
            }
        });

        // The bound string itself is the image address, so no bean lookup is involved.
        ImageLoader.loadImage(context, data, imageView);
    }

    public void setListener(OnBannerClickListener listener) {
        this.listener = listener;
    }

    /**
     * XbtjHeaderVH registers an implementation of this when it builds each holder.
     */
    public interface OnBannerClickListener {
        void onBannerClick(View view, int position);
    }
}
