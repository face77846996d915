/*
 * Answer whose data Gson reads as the home pager's classify pages.
 */
package com.torvinix.shoppingguide.model.response;

import com.torvinix.shoppingguide.model.db.Today_Classify;

import java.util.List;

public class ResponseTodayClassify extends BaseResponse<List<Today_Classify>> {
}
