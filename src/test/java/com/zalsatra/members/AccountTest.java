package com.zalsatra.members;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zalsatra.members.activity.MainActivity;
import com.zalsatra.members.fragment.FragmentWD;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** What the account tests share: the main screen as the start leaves it, and its "me" tab. */
public abstract class AccountTest extends ShopTest {
    /** The main screen's lifecycle, to bring it back to the front when a screen above it closes. */
    ActivityController<MainActivity> main;

    /** The main screen once its home tab has loaded (the start's permissions granted). */
    MainActivity openMain() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(StartTest.PERMISSIONS);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        return main.get();
    }

    /** The "me" tab (FragmentWD), picked on the tab bar, once its profile request has answered. */
    static View meTab(MainActivity activity) {
        activity.findViewById(R.id.rb_wd).performClick();
        settle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentWD) {
                return f.getView();
            }
        }
        throw new AssertionError("the me tab is not shown");
    }

    /** The screen above the main one has closed: the main screen comes back to the front. */
    void backToMain() {
        main.pause().resume();
        settle();
    }

    /** A tap a second after the last one (NoDoubleClickUtils lets no quicker tap through). */
    static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
    }

    /** Whether a screen has been started since the last one taken with next (from any screen). */
    static boolean started(Activity activity) {
        return shadowOf(activity).peekNextStartedActivity() != null;
    }

    /** The dialog of that type shown last. */
    static <T extends Dialog> T dialog(Class<T> type) {
        T found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d)) {
                found = type.cast(d);
            }
        }
        return found;
    }
}
