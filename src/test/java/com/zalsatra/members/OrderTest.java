package com.zalsatra.members;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.zalsatra.members.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What the order tests share: the Me tab they start from and the taps a user makes. */
public abstract class OrderTest extends ShopTest {

    /** The main screen of the logged-in user on its Me tab, its profile loaded. */
    MainActivity meTab() {
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_wd).performClick();
        idleUntil(() -> shows(main, "张三"));
        return main;
    }

    /**
     * Waits as idleUntil does, letting the clock run too, so the screen lays out what came back
     * (lists bind their rows on a layout pass).
     */
    static void await(BooleanSupplier condition) {
        idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** Taps the confirm button of the dialog showing. */
    static void confirm() {
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_queren));
    }

    /** The row of the first list under the view that shows the text, scrolled to as a user does. */
    static View row(View root, String text) {
        View row = find(root, text);
        assertTrue("no row shows " + text, row != null);
        return row;
    }

    /** Whether a row of the first list under the view shows the text (none before the list is made). */
    static boolean lists(View root, String text) {
        return list(root) != null && find(root, text) != null;
    }

    private static View find(View root, String text) {
        RecyclerView list = list(root);
        for (int p = 0; list.getAdapter() != null && p < list.getAdapter().getItemCount(); p++) {
            list.scrollToPosition(p);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            for (int i = 0; i < list.getChildCount(); i++) {
                if (shows(list.getChildAt(i), text)) {
                    return list.getChildAt(i);
                }
            }
        }
        return null;
    }

    static RecyclerView list(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The view of the tab page the user sees (a lazily loaded fragment of the activity). */
    static View page(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getUserVisibleHint() && f.getView() != null) {
                return f.getView();
            }
        }
        throw new AssertionError("no page shows");
    }

    /** The order row of the seeded server. */
    JSONObject order(String index) {
        return server.state().row("orders", "order_index", index);
    }

    static void assertShows(View view, String... texts) {
        for (String text : texts) {
            assertTrue("not shown: " + text, shows(view, text));
        }
    }
}
