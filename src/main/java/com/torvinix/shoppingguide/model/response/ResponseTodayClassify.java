package com.torvinix.shoppingguide.model.response;

import com.torvinix.shoppingguide.model.db.Today_Classify;

import java.util.List;

public class ResponseTodayClassify {

    private int status;
    private List<Today_Classify> data;

    public int getStatus() {
        return status;
    }

    public List<Today_Classify> getData() {
        return data;
    }
}
