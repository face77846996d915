package com.torvinix.shoppingguide.model.response;

import com.torvinix.shoppingguide.model.db.Ad_Popularize_Data;

/**
 * The home's float ad; data is null when there is none.
 */
public class ResponseFloatAd extends BaseResponse<Ad_Popularize_Data> {
}
