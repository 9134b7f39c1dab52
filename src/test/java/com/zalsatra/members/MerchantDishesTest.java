/*
 * Drives the merchant's dish screens under Robolectric against the test server and checks both
 * what the screens show and the rows the server stores. Each test starts from the merchant home,
 * then opens screens by Intent or by tapping. It waits with idleUntil until the asynchronous
 * answer lands, and only then reads server state. Prices typed in yuan are checked as whole cents
 * in the dishes table. The first test then logs in and opens the shop's own page to find the new
 * dish there.
 */
package com.zalsatra.members;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.zalsatra.members.activity.ActivityResult;
import com.zalsatra.members.activity.ActivitySPFB;
import com.zalsatra.members.activity.ActivitySPFL;
import com.zalsatra.members.activity.ActivitySPGLXJ;
import com.zalsatra.members.activity.ActivityXXDP;
import com.zalsatra.members.activity.ActivityXXDPSPXQ;
import com.zalsatra.members.activity.ActivityXZSP;
import com.zalsatra.members.dialog.SureETDialog;
import com.zalsatra.members.tools.PreferencesManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/** The shop's dishes and their categories, a new dish on its menu. */
public class MerchantDishesTest extends MerchantTest {

    /**
     * Types the dish's name, price in yuan and description into the publish form; the price ends
     * up in cents on the server, so "16" is stored as 1600.
     */
    static void fill(ActivitySPFB form, String name, String price, String desc) {
        ((EditText) form.findViewById(R.id.et_cpmc)).setText(name);
        ((EditText) form.findViewById(R.id.et_csjg)).setText(price);
        ((EditText) form.findViewById(R.id.et_spms)).setText(desc);
    }

    @Test
    public void aNewDishIsPublishedAndShowsOnTheShopsMenu() throws IOException {
        home(MERCHANT);
        // Nothing in the code opens ActivitySPFB for a new dish (its callers edit one): started by an Intent.
        ActivityController<ActivitySPFB> controller = Robolectric.buildActivity(ActivitySPFB.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ActivitySPFB.class)).setup();
        ActivitySPFB form = controller.get();
        // Submitting before a category is picked stops at the first check, with a toast asking for
        // a category.
        click(form, R.id.btn_next);
        assertEquals("请选择商品分类", ShadowToast.getTextOfLatestToast());
        // The category field opens the category list for picking; tapping a name hands it back and
        // finishes the list.
        ActivitySPFL kinds = open(form, R.id.fl_xzspfl);
        tap(rowWith(kinds, "主食").findViewById(R.id.tv_flmc));
        assertTrue(kinds.isFinishing());
        // Pausing and resuming the form lets it show the category picked in the list before the
        // check.
        controller.pause().resume();
        assertEquals("主食", text(form, R.id.tv_spfl));
        fill(form, "葱油凉面", "16", "夏日凉面，葱油拌制");
        click(form, R.id.btn_next);
        // With name, price and description filled, the next missing item is the display picture,
        // which pick supplies.
        assertEquals("请上传商品展示图", ShadowToast.getTextOfLatestToast());
        pick(form, R.id.iv_spzst);
        ActivityResult done = open(form, R.id.btn_next);
        // The new row is found by its name; 16 yuan is kept as 1600, and 主食 is category id 2 in
        // the server's data.
        JSONObject dish = server.state().row("dishes", "dishes_name", "葱油凉面");
        // The id the form keeps in preferences must be the id the server gave the new row.
        assertEquals(dish.getString("dishes_id"), PreferencesManager.getInstance().getString("dishes_id"));
        assertEquals(1600, dish.getIntValue("dishes_price"));
        assertEquals("2", dish.getString("dishes_classify_id"));
        // The uploaded picture must be stored on the server under the path saved in dishes_url.
        assertTrue(server.state().file(dish.getString("dishes_url")) != null);
        assertTrue(shows(done, "发布成功"));
        ActivityXXDPSPXQ page = open(done, R.id.tv_next);
        idleUntil(() -> shows(page, "葱油凉面"));
        // The dish page receives the shop's info as a JSON extra, here for merchant 1.
        assertEquals("1", JSONObject.parseObject(page.getIntent().getStringExtra("merinfo")).getString("merchant_id"));

        logIn();
        // The customer sees the dish only after choosing its category in the shop's category list.
        ActivityXXDP shop = LocalShopTest.openShop("1");
        tap(rowWith(shop.findViewById(R.id.recyclerview), "主食"));
        idleUntil(() -> shows(shop, "葱油凉面"));
    }

    @Test
    public void aDishOffTheMenuIsEditedAndPutBackOn() {
        home(MERCHANT);
        // Nothing in the code opens ActivitySPGLXJ or ActivityXZSP: started by Intents.
        ActivitySPGLXJ off = start(ActivitySPGLXJ.class, new Intent());
        // The off-shelf list holds dish 5 at 15.00 in 主食; its edit button opens the publish form
        // filled from the server.
        ActivitySPFB edit = open(rowWith(off, "葱油拌面"), R.id.tv_bj, off);
        idleUntil(() -> "葱油拌面".equals(text(edit, R.id.et_cpmc)));
        assertEquals("15.00", text(edit, R.id.et_csjg));
        assertEquals("主食", text(edit, R.id.tv_spfl));
        ((EditText) edit.findViewById(R.id.et_csjg)).setText("13.5");
        // The edited price of 13.5 yuan is saved as 1350 cents on dish 5.
        click(edit, R.id.btn_next);
        idleUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject dish = server.state().row("dishes", "dishes_id", "5");
        assertEquals(1350, dish.getIntValue("dishes_price"));

        // Putting the dish back on the shelf sets dishes_status to 1, and a freshly started
        // off-shelf list no longer shows it.
        tap(rowWith(off, "葱油拌面").findViewById(R.id.tv_xj));
        idleUntil(() -> "上架成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", dish.getString("dishes_status"));
        ActivitySPGLXJ again = start(ActivitySPGLXJ.class, new Intent());
        settle();
        assertTrue(!shows(again, "葱油拌面"));

        // The gift-dish picker lists the dish with its new price, 13.5 shown as ￥13.50.
        ActivityXZSP gifts = start(ActivityXZSP.class, new Intent());
        assertTrue(String.join(" ", texts(rowWith(gifts, "葱油拌面"))).contains("￥13.50"));
    }

    @Test
    public void categoriesAreAddedRenamedAndOnlyEmptyOnesDeleted() {
        home(MERCHANT);
        // Nothing in the code opens ActivitySPFL to manage its categories (ActivitySPFB opens it to pick one).
        ActivitySPFL kinds = start(ActivitySPFL.class, new Intent());
        rowWith(kinds, "招牌菜");
        // Adding and renaming both go through the text dialog that confirm fills in.
        click(kinds, R.id.tv_add);
        confirm("凉菜");
        idleUntil(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        tap(rowWith(kinds, "凉菜").findViewById(R.id.tv_flmc));
        confirm("冷盘");
        idleUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject added = server.state().row("dishes_classify", "dishes_classify_name", "冷盘");
        assertEquals("1", added.getString("dishes_merchant_id"));

        // A category that still holds dishes is refused with a toast; an empty one is marked
        // dishes_del 1 and leaves the list, while the held row can still be read.
        tap(rowWith(kinds, "招牌菜").findViewById(R.id.tv_delete));
        idleUntil(() -> "该分类下还有商品，不能删除".equals(ShadowToast.getTextOfLatestToast()));
        tap(rowWith(kinds, "冷盘").findViewById(R.id.tv_delete));
        idleUntil(() -> rowWith(kinds.getWindow().getDecorView(), "冷盘") == null);
        assertEquals("1", added.getString("dishes_del"));
        ActivitySPFL again = start(ActivitySPFL.class, new Intent());
        rowWith(again, "主食");
        assertTrue(!shows(again, "冷盘"));
    }

    /** Types the name into the category dialog and confirms it. */
    static void confirm(String name) {
        // The latest dialog must be the category-name dialog just opened, or the cast throws.
        SureETDialog dialog = (SureETDialog) ShadowDialog.getLatestDialog();
        dialog.getEtInput().setText(name);
        tap(dialog.findViewById(R.id.tv_queren));
    }
}
