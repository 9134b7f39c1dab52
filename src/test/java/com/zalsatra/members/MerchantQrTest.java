package com.zalsatra.members;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zalsatra.members.activity.ActivityMD;
import com.zalsatra.members.activity.ActivitySKM;
import com.zalsatra.members.activity.ActivitySPSC;
import com.zalsatra.members.activity.MainActivity;
import com.zalsatra.members.tools.DateUtils;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The shop's payment QR code, made by the server and saved as a picture, and the shop's order list. */
public class MerchantQrTest extends MerchantTest {

    @Test
    public void thePaymentCodeShowsAndTheOrdersList() throws Exception {
        ActivitySKM code = open(home(MERCHANT), R.id.btn_skm);
        assertEquals("向老街小馆付款", text(code, R.id.tv_sjmc));
        ImageView image = code.findViewById(R.id.iv_ewm);
        idleUntil(() -> image.getDrawable() instanceof BitmapDrawable);
        assertEquals(300, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        // The app's own scanner, handed what the code says, opens the shop's pay screen.
        int[] pixels = new int[300 * 300];
        ((BitmapDrawable) image.getDrawable()).getBitmap().getPixels(pixels, 0, 300, 0, 0, 300, 300);
        String said = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(300, 300, pixels)))).getText();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        BrowseHomeTest.scan(main, 1, said);
        assertEquals("1", BrowseTest.started(main, ActivityMD.class).getStringExtra("merchant_id"));
        tap(titleRight(code, "保存"));
        toast("保存成功");

        // Nothing in the code opens ActivitySPSC: started by an Intent.
        ActivitySPSC orders = start(ActivitySPSC.class, new Intent());
        RecyclerView list = orders.findViewById(R.id.recyclerview);
        idleUntil(() -> list.getAdapter() != null && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 6);
        assertTrue(((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 6);
        // the newest first: a pick-up order waiting to be taken
        until(() -> list.getChildCount() > 0);
        View newest = list.getChildAt(0);
        assertTrue(shows(newest, "订单编号：M202406011230000006") && shows(newest, "待接单") && shows(newest, "红烧肉")
                && shows(newest, "订单总价：￥38.00") && shows(newest, DateUtils.timedate("1717216200")));
    }
}
