package com.torvinix.shoppingguide.model.response;

import java.util.List;

/**
 * The suggestion words for a typed prefix.
 */
public class ResponseSearchSuggest extends BaseResponse<List<String>> {
}
