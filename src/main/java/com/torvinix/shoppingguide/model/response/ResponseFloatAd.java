package com.torvinix.shoppingguide.model.response;

import com.torvinix.shoppingguide.model.db.Ad_Popularize_Data;

/**
 * The home's float ad; data is null when there is none.
 */
public class ResponseFloatAd {

    private int status;
    private Ad_Popularize_Data data;

    public int getStatus() {
        return status;
    }

    public Ad_Popularize_Data getData() {
        return data;
    }
}
