// Stand-in for Baidu mobile statistics' StatService (com.baidu.mobstat, not served by any registry): analytics calls that record nothing.
package com.baidu.mobstat;

import android.content.Context;

public class StatService {
    public static void onPageStart(Context context, String pageName) {
    }

    public static void onPageEnd(Context context, String pageName) {
    }
}
