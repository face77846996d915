package com.torvinix.shoppingguide.model.response;

import com.torvinix.shoppingguide.model.db.Goods_Search_Hot_New;

import java.util.List;

public class ResponseHotSearch {

    private int status;
    private List<Goods_Search_Hot_New> data;

    public int getStatus() {
        return status;
    }

    public List<Goods_Search_Hot_New> getData() {
        return data;
    }
}
