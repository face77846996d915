package com.torvinix.shoppingguide.model;

/**
 * A rush-buy banner: its image address (url) and the page a tap opens (link).
 */
public class RushBuyBannerBean {

    private String url;
    private String link;

    public String getUrl() {
        return url;
    }

    public String getLink() {
        return link;
    }
}
