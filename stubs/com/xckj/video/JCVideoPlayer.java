// Stand-in for JCVideoPlayer (the xckj build of JieCaoVideoPlayer, not served by any registry): plain, it keeps the video address and title and shows the cover picture.
package com.xckj.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class JCVideoPlayer extends FrameLayout {
    private final ImageView thumbImageView;
    private String url;
    private String title;

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Keeps the address and title and loads the cover picture into the player's image. */
    public void setUp(String url, String thumbUrl, String title) {
        this.url = url;
        this.title = title;
        Glide.with(getContext()).load(thumbUrl).into(thumbImageView);
    }
}
