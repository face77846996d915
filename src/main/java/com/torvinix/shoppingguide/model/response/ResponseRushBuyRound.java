/*
 * Answer whose data Gson reads as the list of 咚咚抢 rounds.
 */
package com.torvinix.shoppingguide.model.response;

import com.torvinix.shoppingguide.model.RushBuyRoundBean;

import java.util.List;

public class ResponseRushBuyRound extends BaseResponse<List<RushBuyRoundBean>> {
}
