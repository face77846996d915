package com.torvinix.shoppingguide.model.db;

/**
 * 首页分类: one classify page of the home pager.
 */
public class Today_Classify {

    private int cid;
    private String name;

    public int getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }
}
