package com.zalsatra.members.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zalsatra.members.activity.MainActivity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * The app's open screens, oldest first. ActivityBase adds each screen in onCreate and removes it
 * in onDestroy, so only ActivityBase screens are tracked.
 */
public class RxActivityTool {

    private static final Stack<Activity> activityStack = new Stack<>();

    public static void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * Finishes every tracked screen except the newest one and MainActivity. Called from onCreate,
     * the newest is the caller itself: MainActivity closes everything opened before it, and the
     * merchant centre closes everything but itself and the member home below it. From a click
     * handler it is the screen on top, the one clicked.
     */
    public static void finishAllActivityMain() {
        if (activityStack.isEmpty()) {
            return;
        }
        Activity current = activityStack.peek();
        // A copy, since onDestroy removes screens from the stack while this loops.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity != current && !(activity instanceof MainActivity) && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Opens cls on top of the current screen, which stays open.
     */
    public static void skipActivity(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        context.startActivity(intent);
    }
}
