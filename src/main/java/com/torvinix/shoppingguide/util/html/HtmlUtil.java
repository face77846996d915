package com.torvinix.shoppingguide.util.html;

/**
 * Wraps an HTML fragment into a page sized for a phone web view: device-width viewport and images
 * no wider than the page.
 */
public class HtmlUtil {

    public static String toHtml(String content) {
        return "<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<style>body{margin:0;word-wrap:break-word}img{max-width:100%;height:auto}</style>"
                + "</head><body>" + content + "</body></html>";
    }
}
