package com.torvinix.shoppingguide.model;

/**
 * 活动 banner (双十一): its picture and the page it opens.
 */
public class CommonDoubleElevenBean {

    private String image;
    private String url;

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
