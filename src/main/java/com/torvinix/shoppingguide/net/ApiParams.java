/*
 * Turns a request's parameter map into the string map that ApiService sends, with encrypt passing
 * each value through unchanged.
 */
package com.torvinix.shoppingguide.net;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Request parameters: each value is sent in its plain form.
 */
public class ApiParams {

    public static String encrypt(String value) {
        return value;
    }

    public static Map<String, String> buildParams(Map<String, ?> params, Context context) {
        Map<String, String> map = new HashMap<>();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            // String.valueOf turns a null value into "null" and an Integer page 1 into "1".
            map.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return map;
    }
}
