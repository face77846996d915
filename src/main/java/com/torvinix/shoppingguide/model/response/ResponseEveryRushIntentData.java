package com.torvinix.shoppingguide.model.response;

/**
 * ddq/miu: the address of a running goods' page.
 */
public class ResponseEveryRushIntentData extends BaseResponse<ResponseEveryRushIntentData.Data> {

    public static class Data {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
