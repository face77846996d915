package com.torvinix.shoppingguide.model.response;

import java.util.List;

/**
 * The suggestion words for a typed prefix.
 */
public class ResponseSearchSuggest {

    private int status;
    private List<String> data;

    public int getStatus() {
        return status;
    }

    public List<String> getData() {
        return data;
    }
}
