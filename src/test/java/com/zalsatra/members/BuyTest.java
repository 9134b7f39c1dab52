package com.zalsatra.members;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zalsatra.members.activity.ActivityQRDD2;
import com.zalsatra.members.activity.ActivityQRZF;
import com.zalsatra.members.activity.ActivitySPXQ;
import com.zalsatra.members.activity.MainActivity;
import com.zalsatra.members.dialog.ListSXDialogTWO;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** What the buy tests share: the main screen they start from and the taps a user makes. */
public abstract class BuyTest extends ShopTest {

    /** The main screen of the logged-in user, the tab of this radio button tapped and its data loaded. */
    MainActivity mainOn(int tab, String loaded) {
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(tab));
        idleUntil(() -> shows(main, loaded));
        settle(); // the tab loads its list twice (created, then shown): the rows stand once both answered
        return main;
    }

    /** Starts the activity the given one started last, as the system would, keeping its controller to resume it later. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> open(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        try {
            return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The goods page (started by the host: the pages that open it are other jobs'), "buy now" with
     * its first spec and one piece: the order confirmation, its address and freight loaded.
     */
    ActivityQRDD2 buyNow(String goodsIndex, String goodsName) {
        logIn();
        ActivitySPXQ page = Robolectric.buildActivity(ActivitySPXQ.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivitySPXQ.class).putExtra("goods_index", goodsIndex)).setup().get();
        idleUntil(() -> shows(page, goodsName));
        tap(page.findViewById(R.id.tv_ljgm));
        tap(dialog(ListSXDialogTWO.class).findViewById(R.id.tv_jrgwc));
        ActivityQRDD2 confirm = Robolectric.buildActivity(ActivityQRDD2.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        idleUntil(() -> shows(confirm, goodsName) && shows(confirm, "河南省郑州市金水区花园路66号")
                && ((TextView) confirm.findViewById(R.id.tv_price)).getText().length() > 0);
        return confirm;
    }

    /** Submits the order and opens the payment screen it starts. */
    static ActivityQRZF submit(Activity confirm) {
        tap(confirm.findViewById(R.id.tv_sub));
        idleUntil(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        ActivityQRZF pay = next(confirm);
        idleUntil(() -> shows(pay, "支付宝"));
        return pay;
    }

    /** The dialog of this class showing last. */
    static <T extends Dialog> T dialog(Class<T> type) {
        T found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) {
                found = type.cast(d);
            }
        }
        if (found == null) {
            throw new AssertionError("no " + type.getSimpleName() + " shows");
        }
        return found;
    }

    JSONObject row(String table, String key, String value) {
        return server.state().row(table, key, value);
    }

    JSONObject user() {
        return server.state().user(TOKEN);
    }
}
