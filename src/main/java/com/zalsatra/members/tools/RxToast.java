package com.zalsatra.members.tools;

import android.widget.Toast;

import com.zalsatra.members.MyApplication;

/**
 * Short toasts on the application context, so they can be shown from any screen or callback on
 * the main thread, even while the calling Activity is finishing. A new toast replaces the one
 * still showing instead of queueing behind it.
 */
public class RxToast {

    private static Toast currentToast;

    public static void success(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void info(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    /**
     * Errors stay up longer than the other kinds.
     */
    public static void error(String message) {
        show(message, Toast.LENGTH_LONG);
    }

    private static void show(String message, int duration) {
        if (currentToast != null) {
            currentToast.cancel();
        }
        currentToast = Toast.makeText(MyApplication.getContext(), message, duration);
        currentToast.show();
    }
}
