package com.torvinix.shoppingguide.util.browser;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens an address in whatever handles ACTION_VIEW for it. The caller's page code goes along as
 * the extra EXTRA_FROM.
 */
public class BrowserUtil {

    private static final String EXTRA_FROM = "from";

    public static void openUrl(Context context, String url, int from) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.putExtra(EXTRA_FROM, from);
        context.startActivity(intent);
    }

    /**
     * openUrl without a page code (0).
     */
    public static void openBrowser(Context context, String url) {
        openUrl(context, url, 0);
    }
}
