package com.torvinix.shoppingguide.model.response;

/**
 * Answer of personal/page: the address of one of the 我的 page's rows.
 */
public class ResponsePersonalPage {

    private int status;
    private String msg;
    private Page data;

    public int getStatus() {
        return status;
    }

    public Page getData() {
        return data;
    }

    public static class Page {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
