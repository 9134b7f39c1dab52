/*
 * Starts the customisation form directly with a goods extra and follows a user through the
 * agreement link, the picture pick, the two text fields and the next button. The picture bytes are
 * written to a temporary file and handed back as the gallery result. They are then compared with
 * the file the server stored. The customs row, the confirmation and the order are checked to point
 * at one another. The second test shows the form refusing to go on without a picture and sending
 * nothing.
 */
package com.zalsatra.members;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.zalsatra.members.activity.ActivityDZXX;
import com.zalsatra.members.activity.ActivityMSQRDD;
import com.zalsatra.members.activity.ActivityQRZF;
import com.zalsatra.members.activity.ActivityWebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * A customised product: picture uploaded, text, agreement, the customisation kept, its order
 * confirmed and on to payment.
 */
public class BuyCustomTest extends BuyTest {
    /**
     * The bytes written to the picked file and later compared with what the server keeps for the
     * upload.
     */
    private static final byte[] PICTURE = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10};

    @Test
    public void aCustomisationIsUploadedKeptAndOrdered() throws IOException {
        ActivityDZXX form = customise();
        tap(form.findViewById(R.id.tv_zcxy));
        idleUntil(() -> shadowOf(form).peekNextStartedActivity() != null);
        // The agreement opens in the web view, with its page passed in the URL extra.
        Intent agreement = shadowOf(form).getNextStartedActivity();
        assertEquals(ActivityWebView.class.getName(), agreement.getComponent().getClassName());
        assertEquals("https://cdn.shop.example/speciatly/custom.php", agreement.getStringExtra("URL"));

        tap(form.findViewById(R.id.iv_img));
        pick(form);
        // Picking shows a dialog at once; it is kept so the test can wait for it to close before
        // tapping next.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.et_context)).setText("生日快乐");
        ((EditText) form.findViewById(R.id.et_xq)).setText("字体用楷体");
        idleUntil(() -> !dialog.isShowing());
        tap(form.findViewById(R.id.btn_next));
        idleUntil(() -> shadowOf(form).peekNextStartedActivity() != null);
        JSONObject custom = row("customs", "custom_id", "1");
        assertEquals("生日快乐", custom.getString("custom_text"));
        // The customisation keeps the count of 2 from the goods extra.
        assertEquals(2, custom.getIntValue("goods_count"));
        assertArrayEquals(PICTURE, server.state().file(custom.getString("custom_image")));

        ActivityMSQRDD confirm = next(form);
        // ￥58.00 is the goods cost of 2900 times the 2 pieces, in hundredths.
        idleUntil(() -> shows(confirm, "河南省郑州市金水区花园路66号") && shows(confirm, "￥58.00"));
        ActivityQRZF pay = submit(confirm);
        // This order goes to payment with type 5, where cart and buy-now orders use 6, and no
        // points option shows.
        assertEquals("5", pay.getIntent().getStringExtra("type"));
        assertTrue(shows(pay, "￥58.00") && !shows(pay, "积分支付"));
        JSONObject order = row("orders", "order_index", pay.getIntent().getStringExtra("order_index"));
        assertEquals("1", order.getString("custom_id"));
        assertEquals(5800, order.getIntValue("order_total_price"));
        // The custom row and the order name each other: the order's custom_id is 1 and the
        // custom's order_index is the new order.
        assertEquals(order.getString("order_index"), custom.getString("order_index"));
    }

    @Test
    public void withoutAPictureTheFormSaysSo() {
        ActivityDZXX form = customise();
        ((EditText) form.findViewById(R.id.et_context)).setText("生日快乐");
        tap(form.findViewById(R.id.btn_next));
        // The picture check runs before any request, so the message is there at once.
        assertEquals("请上传定制图片", ShadowToast.getTextOfLatestToast());
        settle();
        // settle lets any request finish first, so an empty table means none was sent.
        assertEquals(0, server.state().table("customs").size());
    }

    /**
     * The customisation form, started by the host: ActivitySPXQ.dz() builds this extra but nothing
     * calls it, and ActivitySJZX opens the form with a merchant_id only.
     */
    private ActivityDZXX customise() {
        logIn();
        // goods_cost and goods_count are what the order total of ￥58.00 is made from.
        JSONObject goods = new JSONObject();
        goods.put("supplier_name", "黔香酒业旗舰店");
        goods.put("goods_icon", "uploads/goods/103.png");
        goods.put("goods_name", "黔东南糯米酒 500ml");
        goods.put("goods_cost", "2900");
        goods.put("goods_index", "103");
        goods.put("sku_index", "1031");
        goods.put("goods_count", "2");
        goods.put("type", "2");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityDZXX.class).putExtra("json", goods.toJSONString());
        return Robolectric.buildActivity(ActivityDZXX.class, intent).setup().get();
    }

    /** The gallery the form opened hands back one picture, a real file as the code uploads it. */
    private static void pick(Activity form) throws IOException {
        File file = File.createTempFile("custom", ".png");
        Files.write(file.toPath(), PICTURE);
        picked(form, file, null);
    }
}
