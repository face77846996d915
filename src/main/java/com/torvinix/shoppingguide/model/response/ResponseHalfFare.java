package com.torvinix.shoppingguide.model.response;

import com.torvinix.shoppingguide.model.HalfFareDataBean;

import java.util.List;

/**
 * ddq/every rob=2: the goods of the upcoming rounds.
 */
public class ResponseHalfFare extends BaseResponse<List<HalfFareDataBean>> {
}
