package com.torvinix.shoppingguide.model.response;

import com.torvinix.shoppingguide.model.Goods;

import java.util.List;

public class ResponseGoodsList {

    private int status;
    private String msg;
    private List<Goods> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<Goods> getData() {
        return data;
    }
}
