/*
 * Answer whose data Gson reads as a list of banner pages.
 */
package com.torvinix.shoppingguide.model.response;

import com.torvinix.shoppingguide.model.RushBuyBannerBean;

import java.util.List;

public class ResponseRushBuyBanner extends BaseResponse<List<RushBuyBannerBean>> {
}
