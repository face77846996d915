/*
 * Answer whose data Gson reads as a list of Goods.
 */
package com.torvinix.shoppingguide.model.response;

import com.torvinix.shoppingguide.model.Goods;

import java.util.List;

public class ResponseGoodsList extends BaseResponse<List<Goods>> {
}
