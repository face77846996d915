package com.torvinix.shoppingguide.model.db;

/**
 * 推广广告: its picture and the page it opens.
 */
public class Ad_Popularize_Data {

    private String img_url;
    private String url;

    public String getImg_url() {
        return img_url;
    }

    public String getUrl() {
        return url;
    }
}
