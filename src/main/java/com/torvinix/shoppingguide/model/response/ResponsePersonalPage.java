package com.torvinix.shoppingguide.model.response;

/**
 * Answer of personal/page: the address of one of the 我的 page's rows.
 */
public class ResponsePersonalPage extends BaseResponse<ResponsePersonalPage.Page> {

    public static class Page {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
