package com.zalsatra.members.tools;

import android.os.SystemClock;

/**
 * One shared clock for every button that asks, so a second tap anywhere within the interval counts
 * as a repeat of the first.
 */
public class NoDoubleClickUtils {

    private static final long MIN_CLICK_INTERVAL = 1000;

    /**
     * 0 means no click has been counted yet.
     */
    private static long lastClickTime = 0;

    /**
     * Returns true for a tap less than a second after the last counted tap. A repeat does not move
     * the clock, so steady tapping is let through once a second.
     */
    public static boolean isDoubleClick() {
        long time = SystemClock.elapsedRealtime();
        long delta = time - lastClickTime;
        // The clock only goes back when it is reset, as between Robolectric tests; a tap then is
        // a first tap.
        if (lastClickTime > 0 && delta >= 0 && delta < MIN_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
