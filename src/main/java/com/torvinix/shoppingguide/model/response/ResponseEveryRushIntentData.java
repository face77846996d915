package com.torvinix.shoppingguide.model.response;

/**
 * ddq/miu: the address of a running goods' page.
 */
public class ResponseEveryRushIntentData {

    private int status;
    private String msg;
    private Data data;

    public int getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
