package com.torvinix.shoppingguide.util.common;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * dp / px conversion and screen size. The several names callers use for the same conversion all
 * round to the nearest pixel.
 */
public class DensityUtil {

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int dip2px(Context context, double dp) {
        return (int) (dp * metrics(context).density + 0.5);
    }

    public static int dp2px(Context context, double dp) {
        return dip2px(context, dp);
    }

    public static int dipToPx(Context context, double dp) {
        return dip2px(context, dp);
    }

    public static int px2dip(Context context, int px) {
        return (int) (px / metrics(context).density + 0.5);
    }

    public static int px2dp(Context context, int px) {
        return px2dip(context, px);
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getHeight(Context context) {
        return metrics(context).heightPixels;
    }
}
