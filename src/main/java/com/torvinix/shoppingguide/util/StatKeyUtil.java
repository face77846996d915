package com.torvinix.shoppingguide.util;

/**
 * Builds statistics page keys: the page prefix and the page tag joined by "_".
 */
public class StatKeyUtil {

    public static String getKey(String prefix, String tag) {
        return prefix + "_" + tag;
    }
}
