package com.torvinix.shoppingguide.model;

/**
 * A banner page of the running list (every rush): url is its image, link the page a tap opens.
 */
public class EveryRushBannerBean {

    private String url;
    private String link;

    public String getUrl() {
        return url;
    }

    public String getLink() {
        return link;
    }
}
