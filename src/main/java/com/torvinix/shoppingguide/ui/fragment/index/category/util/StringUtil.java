package com.torvinix.shoppingguide.ui.fragment.index.category.util;

public class StringUtil {

    /**
     * True for null and for text that is empty or only blanks.
     */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }
}
