package com.torvinix.shoppingguide.model;

/**
 * A banner page of the upcoming list (half fare): url is its image, link the page a tap opens.
 */
public class HalfFareNewBannerBean {

    private String url;
    private String link;

    public String getUrl() {
        return url;
    }

    public String getLink() {
        return link;
    }
}
