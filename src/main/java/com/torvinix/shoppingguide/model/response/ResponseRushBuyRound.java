package com.torvinix.shoppingguide.model.response;

import com.torvinix.shoppingguide.model.RushBuyRoundBean;

import java.util.List;

public class ResponseRushBuyRound {

    private int status;
    private String msg;
    private List<RushBuyRoundBean> data;

    public int getStatus() {
        return status;
    }

    public List<RushBuyRoundBean> getData() {
        return data;
    }
}
