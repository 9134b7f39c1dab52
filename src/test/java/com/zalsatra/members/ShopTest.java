package com.zalsatra.members;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.zalsatra.members.activity.ActivitySHDZ;
import com.zalsatra.members.tools.NoDoubleClickUtils;
import com.zalsatra.members.tools.PreferencesManager;

import com.zhy.http.okhttp.OkHttpUtils;

import butterknife.internal.DebouncingOnClickListener;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

/**
 * Base of the tests: the shop server runs in-process for each test, and the app talks to it over
 * HTTPS through the hosts file and trust store the build makes.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTest {
    /** The seeded user of shop-data.json. */
    protected static final String TOKEN = "tk_13800138000";
    protected ShopServer server;

    @Before
    public void startServer() throws Exception {
        clearClickGuards();
        server = ShopServer.start(System.getProperty("shop.tls.dir") + "/server.p12", 443);
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        clearClickGuards();
    }

    /**
     * Three guards keep their state from test to test while each test's main looper and clock start
     * anew: NoDoubleClickUtils's last tap (a first tap could count as a repeat of another test's),
     * the gallery's (PictureSelector's DoubleUtils, 800 ms of wall-clock time), and ButterKnife's
     * click switch, off after a click until the looper runs its message to turn
     * it on again (lost when a test ends right after a click).
     */
    static void clearClickGuards() throws Exception {
        Field last = NoDoubleClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        Field gallery = DoubleUtils.class.getDeclaredField("lastClickTime");
        gallery.setAccessible(true);
        gallery.setLong(null, 0);
    }

    protected void logIn() {
        PreferencesManager.getInstance().putString("TOKEN", TOKEN);
    }

    /** Runs the main looper, letting the network answer, until the condition holds (10 s at most). */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the requests a screen sent on opening come back: runs the main looper until no request is out. */
    public static void settle() {
        Dispatcher requests = requests();
        idleUntil(() -> requests.runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    private static Dispatcher requests() {
        try {
            Method client = OkHttpUtils.class.getDeclaredMethod("client");
            client.setAccessible(true);
            return ((OkHttpClient) client.invoke(null)).dispatcher();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the activity the given one started last, as the system would, and lets its requests come back. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T next = Robolectric.buildActivity(type, intent).setup().get();
            settle();
            return next;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Every visible text under the view. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    public static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    /** Taps as a user does, a moment after the last tap (the app drops a tap within a second of another). */
    static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        view.performClick();
    }

    static boolean shows(View view, String text) {
        return String.join("\n", texts(view)).contains(text);
    }

    /**
     * Waits as idleUntil does, but lets the clock run a frame at each turn, so the screen lays out
     * again what the answers changed.
     */
    public static void until(BooleanSupplier condition) {
        idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    /** The row of a list under root that shows the text. */
    static View row(View root, String text) {
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = row(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        if (root.getParent() instanceof RecyclerView && String.join("\n", texts(root)).contains(text)) {
            return root;
        }
        return null;
    }

    /** The text view under root that shows exactly the text. */
    static TextView text(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits for the toast with this text. */
    static void toast(String text) {
        idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * WeChat's answer, sent the way WeChat sends it: through the SDK's MMessageActV2 from WeChat's
     * package to the app's entry screen, which the host then starts with it.
     */
    static <T extends Activity> T fromWeChat(BaseResp resp, Class<T> entry) {
        Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = entry.getName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = bundle;
        args.launchMode = 0; // a plain startActivity (the default goes through a PendingIntent)
        Context weChat = new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        };
        assertTrue(MMessageActV2.send(weChat, args));
        return Robolectric.buildActivity(entry, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    /**
     * The gallery the screen opened last hands back one picture, the file, picked and compressed
     * (the code uploads the compressed path).
     */
    static void picked(Activity screen, File file, String mimeType) {
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).getNextStartedActivity();
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setCompressPath(file.getPath());
        media.setCompressed(true);
        media.setMimeType(mimeType);
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
    }

    /** 更换地址: picks the street in the address list the screen opens; resumed, the screen shows the address. */
    static void changeAddress(ActivityController<? extends Activity> controller, String street, String shown) {
        Activity confirm = controller.get();
        tap(confirm.findViewById(R.id.fl_ghdz));
        ActivitySHDZ addresses = next(confirm);
        idleUntil(() -> shows(addresses, street));
        tap(row(addresses.getWindow().getDecorView(), street));
        assertTrue(addresses.isFinishing());
        controller.pause().resume();
        idleUntil(() -> shows(confirm, shown));
    }
}
