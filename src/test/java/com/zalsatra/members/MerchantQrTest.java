package com.zalsatra.members;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalsatra.members.activity.ActivitySKM;
import com.zalsatra.members.activity.ActivitySPSC;
import com.zalsatra.mylibrary.adapter.base.BaseQuickAdapter;

import org.junit.Test;

/** Job 55: the shop's payment QR code, made by the server and saved as a picture, and the shop's order list. */
public class MerchantQrTest extends MerchantTest {

    @Test
    public void thePaymentCodeShowsAndTheOrdersList() {
        ActivitySKM code = open(home(MERCHANT), R.id.btn_skm);
        assertEquals("向老街小馆付款", text(code, R.id.tv_sjmc));
        ImageView image = code.findViewById(R.id.iv_ewm);
        idleUntil(() -> image.getDrawable() instanceof BitmapDrawable);
        assertEquals(300, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        tap(titleRight(code, "保存"));
        toast("保存成功");

        // Nothing in the code opens ActivitySPSC: started by an Intent.
        ActivitySPSC orders = start(ActivitySPSC.class, new Intent());
        RecyclerView list = orders.findViewById(R.id.recyclerview);
        idleUntil(() -> list.getAdapter() != null && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 6);
        assertTrue(((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 6);
    }
}
