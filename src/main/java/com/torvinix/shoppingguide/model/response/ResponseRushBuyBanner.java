package com.torvinix.shoppingguide.model.response;

import com.torvinix.shoppingguide.model.RushBuyBannerBean;

import java.util.List;

public class ResponseRushBuyBanner {

    private int status;
    private String msg;
    private List<RushBuyBannerBean> data;

    public int getStatus() {
        return status;
    }

    public List<RushBuyBannerBean> getData() {
        return data;
    }
}
