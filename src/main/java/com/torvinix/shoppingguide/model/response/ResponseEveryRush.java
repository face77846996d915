package com.torvinix.shoppingguide.model.response;

import com.torvinix.shoppingguide.model.EveryRushGoodsBean;

import java.util.List;

/**
 * ddq/every rob=1: the goods of the running rounds.
 */
public class ResponseEveryRush extends BaseResponse<List<EveryRushGoodsBean>> {
}
