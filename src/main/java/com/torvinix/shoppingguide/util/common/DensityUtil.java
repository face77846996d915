/*
 * Converts between dp and px with the display metrics' density, and reads the screen's pixel width
 * and height from the same metrics.
 */
package com.torvinix.shoppingguide.util.common;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * dp / px conversion, rounded to the nearest pixel, and screen size.
 */
public class DensityUtil {

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int dp2px(Context context, double dp) {
        // Adding 0.5 before the cast rounds positive values to the nearest pixel: 3 dp at density
        // 1.5 is 4.5 + 0.5, which gives 5.
        return (int) (dp * metrics(context).density + 0.5);
    }

    public static int px2dp(Context context, int px) {
        // Rounds the same way: 25 px at density 2 is 12.5 + 0.5, which gives 13.
        return (int) (px / metrics(context).density + 0.5);
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getHeight(Context context) {
        return metrics(context).heightPixels;
    }
}
