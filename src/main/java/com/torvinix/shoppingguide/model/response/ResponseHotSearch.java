/*
 * Answer whose data Gson reads as the list of hot search words.
 */
package com.torvinix.shoppingguide.model.response;

import com.torvinix.shoppingguide.model.db.Goods_Search_Hot_New;

import java.util.List;

public class ResponseHotSearch extends BaseResponse<List<Goods_Search_Hot_New>> {
}
