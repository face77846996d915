package com.torvinix.shoppingguide.ui.fragment.index.category.util;

import android.content.res.Resources;

public class DimenUtil {

    /**
     * dp to whole px with the system display density, rounded to the nearest pixel.
     */
    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
