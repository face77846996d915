package com.torvinix.shoppingguide.model.response;

import com.torvinix.shoppingguide.model.HalfFareDataBean;

import java.util.List;

/**
 * ddq/every rob=2: the goods of the upcoming rounds.
 */
public class ResponseHalfFare {

    private int status;
    private String msg;
    private List<HalfFareDataBean> data;

    public int getStatus() {
        return status;
    }

    public List<HalfFareDataBean> getData() {
        return data;
    }
}
