package com.zalsatra.members;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalsatra.members.activity.ActivitySJZX;
import com.zalsatra.members.tools.PreferencesManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;

/** Base of the merchant tests: the seeded merchant (刘洋, 老街小馆) and agent (周敏, 巷口甜品). */
public abstract class MerchantTest extends ShopTest {
    static final String MERCHANT = "tk_15800158000";
    static final String AGENT = "tk_15900159000";

    /**
     * The merchant home of the user holding the token. Nothing in the code opens ActivitySJZX (it
     * is only restarted by ActivitySHJD), so it is started by an Intent.
     */
    ActivitySJZX home(String token) {
        signIn(token);
        ActivitySJZX home = Robolectric.buildActivity(ActivitySJZX.class).setup().get();
        idleUntil(() -> !PreferencesManager.getInstance().getString("SJXX").isEmpty());
        settle();
        return home;
    }

    /** Logs the user in; the merchant screens ask for these permissions when they open. */
    static void signIn(String token) {
        PreferencesManager.getInstance().putString("TOKEN", token);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(StartTest.PERMISSIONS);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.INTERNET);
    }

    /** Clicks the view as a user does, a moment after the last click (the app drops a click within a second of another). */
    static void click(Activity screen, int id) {
        tap(screen.findViewById(id));
    }

    /** The innermost list row under root that shows the text, or null. */
    static View rowWith(View root, String text) {
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = rowWith(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return root.getParent() instanceof RecyclerView && String.join("\n", texts(root)).contains(text) ? root : null;
    }

    /** The row of the screen's list that shows the text, once it does (the lists scrolled down to it). */
    static View rowWith(Activity screen, String text) {
        View root = screen.getWindow().getDecorView();
        idleUntil(() -> frame(root) && rowWith(root, text) != null || scroll(root));
        return rowWith(root, text);
    }

    /**
     * Lets a frame pass with the whole window laid out anew, so the lists lay out what they were
     * given (under Robolectric a list's request for layout can stop at a parent still marked from
     * an earlier pass).
     */
    static boolean frame(View root) {
        forceLayout(root);
        root.requestLayout();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return true;
    }

    private static void forceLayout(View view) {
        view.forceLayout();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                forceLayout(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** Scrolls the lists under root one screen on (back to the top from their end); never done. */
    private static boolean scroll(View root) {
        if (root instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) root;
            list.scrollBy(0, list.canScrollVertically(1) ? list.getHeight() : -100000);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                scroll(((ViewGroup) root).getChildAt(i));
            }
        }
        return false;
    }

    /** Clicks the view and starts the screen it opens, once it has. */
    static <T extends Activity> T open(Activity from, int id) {
        click(from, id);
        idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from);
    }

    /** Clicks the list row that shows the text and starts the screen it opens, once it has. */
    static <T extends Activity> T openRow(Activity from, String text) {
        tap(rowWith(from, text));
        idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from);
    }

    /** Clicks the view within a list row and starts the screen it opens, once it has. */
    static <T extends Activity> T open(View row, int id, Activity from) {
        tap(row.findViewById(id));
        idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from);
    }

    /** The title bar's right-hand text (保存, 提现记录, ...). */
    static View titleRight(Activity screen, String text) {
        return text(screen.findViewById(R.id.rx_title), text);
    }

    /** Confirms the yes/no dialog shown last. */
    static void yes() {
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_queren));
    }

    /** Confirms the dialog shown last (a list or the date picker: its first choice, or today). */
    static void sure() {
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_sure).performClick();
        idleUntil(() -> !dialog.isShowing());
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Starts the screen by an Intent, where nothing in the code opens it. */
    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    private static long lastPick;

    /**
     * Clicks the view that opens the picture gallery, which hands back one picture (a real file,
     * as the code uploads it), and waits for the upload. The gallery ignores a second opening
     * within 800 ms.
     */
    static void pick(Activity screen, int id) throws IOException {
        pick(screen, screen.findViewById(id));
    }

    static void pick(Activity screen, View view) throws IOException {
        idleUntil(() -> System.currentTimeMillis() - lastPick > 800);
        tap(view);
        lastPick = System.currentTimeMillis();
        File file = File.createTempFile("pick", ".png");
        Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        picked(screen, file, null);
        settle();
    }
}
