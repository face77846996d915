package com.torvinix.shoppingguide.model;

/**
 * 首页 banner: its picture and the page it opens.
 */
public class TodayNewBannerBean {

    private String image;
    private String url;

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
