package com.torvinix.shoppingguide.util.web;

/**
 * The web views' user agent: the system one with the app's mark appended.
 */
public class UserAgentUtil {

    private static final String APP_MARK = "ShoppingGuide";

    public static String buildUserAgent(String systemUserAgent) {
        return systemUserAgent + " " + APP_MARK;
    }
}
