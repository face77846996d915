/*
 * Wraps a ConvenientBanner inside a list header: bindImages takes a list of image URL strings,
 * turns on looping and a centered page indicator only when there is more than one, and hands the
 * list to the banner with a creator that builds one XbtjBannerHolder per page.
 */
package com.torvinix.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.dataoke.shoppingguide.app634857.R;

import java.util.List;

/**
 * Header row holding the image banner.
 */
public class XbtjHeaderVH extends RecyclerView.ViewHolder {
    private Activity activity;
    private Context context;
    public ConvenientBanner banner;
    private List<String> images;

    public XbtjHeaderVH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        banner = (ConvenientBanner) itemView.findViewById(R.id.banner_header_xbtj);
        this.activity = activity;
        this.context = this.activity.getApplicationContext();
    }

    /**
     * The images list must be non-null; an empty list returns without touching the banner, so any
     * pages set by an earlier call stay in place.
     */
    public void bindImages(List<String> images) {
        this.images = images;
        if (this.images.size() > 0) {
            // For example, three URLs enable looping and the two-state dot indicator, while one
            // URL disables looping and leaves the indicator as it was previously configured.
            if (this.images.size() > 1) {
                banner.setCanLoop(true);
                banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                        .setPageIndicator(new int[]{R.drawable.shape_oval_radius_ad_normal, R.drawable.shape_oval_radius_ad_selected});
            } else {
                //只有一张图片时不可轮播
                banner.setCanLoop(false);
            }
            // The banner asks this creator for a new holder whenever it needs a page, then binds
            // each page to its entry from images.
            banner.setPages(new CBViewHolderCreator() {
                                                      @Override
                                                      public Object createHolder() {
                                                          return buildHolder();
                                                      }

                                                      public XbtjBannerHolder buildHolder() {
                                                          XbtjBannerHolder holder = new XbtjBannerHolder();
                                                          // A listener is attached before the holder is
                                                          // returned, so every page tap has a callback to
                                                          // reach.
                                                          holder.setListener(new XbtjBannerHolder.OnBannerClickListener() {
                                                              @Override
                                                              public void onBannerClick(View view, int position) {

                                                              }
                                                          });
                                                          return holder;
                                                      }
                                                  },
                    images);

        }

    }

}
