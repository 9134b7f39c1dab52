// Stand-in for StatusBarUtil (com.jaeger.library.StatusBarUtil): colours the status bar or makes
// it see-through, with the Window APIs of Android 5.0 and later (the app's minimum).
package com.jaeger.library;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {

    /**
     * Colours the status bar with color darkened by alpha (0 keeps the colour, 255 makes it
     * black). The layout stays below the status bar.
     */
    public static void setColor(Activity activity, int color, int alpha) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(darken(color, alpha));
    }

    /**
     * Makes the status bar transparent over the top of the layout's root view, whose background
     * then shows through it; the root view keeps its content below the status bar.
     */
    public static void setTransparent(Activity activity) {
        transparentStatusBar(activity);
        fitRootView(activity);
    }

    /** As setTransparent, with the status bar tinted black at the given alpha (0 to 255). */
    public static void setTranslucent(Activity activity, int alpha) {
        setTransparent(activity);
        activity.getWindow().setStatusBarColor(Color.argb(alpha, 0, 0, 0));
    }

    /**
     * Lets the layout (an image at its top) run under a status bar tinted black at the given
     * alpha, and moves needOffsetView down by the status bar's height so it is not covered.
     */
    public static void setTranslucentForImageView(Activity activity, int alpha, View needOffsetView) {
        transparentStatusBar(activity);
        activity.getWindow().setStatusBarColor(Color.argb(alpha, 0, 0, 0));
        if (needOffsetView != null && needOffsetView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) needOffsetView.getLayoutParams();
            lp.topMargin += statusBarHeight(activity);
            needOffsetView.setLayoutParams(lp);
        }
    }

    private static void transparentStatusBar(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    private static void fitRootView(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content.getChildCount() > 0 && content.getChildAt(0) instanceof ViewGroup) {
            ViewGroup root = (ViewGroup) content.getChildAt(0);
            root.setFitsSystemWindows(true);
            root.setClipToPadding(true);
        }
    }

    private static int statusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    private static int darken(int color, int alpha) {
        float keep = 1 - alpha / 255f;
        int red = (int) (Color.red(color) * keep + 0.5);
        int green = (int) (Color.green(color) * keep + 0.5);
        int blue = (int) (Color.blue(color) * keep + 0.5);
        return Color.rgb(red, green, blue);
    }
}
