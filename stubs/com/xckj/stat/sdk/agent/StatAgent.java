// Stand-in for the xckj statistics SDK's StatAgent (com.xckj.stat.sdk, not served by any registry): analytics calls that record nothing.
package com.xckj.stat.sdk.agent;

import android.content.Context;

public class StatAgent {
    public static void onPageStart(String pageName) {
    }

    public static void onPageEnd() {
    }

    public static void onEvent(String event) {
    }

    public static void onEvent(Context context, String event, String label) {
    }

    public static void flush() {
    }
}
