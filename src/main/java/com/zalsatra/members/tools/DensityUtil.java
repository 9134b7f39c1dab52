package com.zalsatra.members.tools;

import android.content.Context;

public class DensityUtil {

    /**
     * dp to whole pixels for this screen, rounded to the nearest pixel, e.g. 15dp at density 3
     * gives 45.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
