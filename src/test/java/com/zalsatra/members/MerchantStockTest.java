/*
 * Drives the stock loss form for goods 103 as the merchant: its validation toasts, the picture
 * grid and the picture uploads, and the rows the server keeps afterwards. Each test starts the
 * form through lossForm and fills it with the shared click, sure and pick helpers. The grid tests
 * lay the list out by hand or wait for full frames, so the children they read match the adapter at
 * that moment.
 */
package com.zalsatra.members;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.zalsatra.members.activity.ActivityTZKC;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

/** A stock loss of goods the shop keeps, its stock lowered. */
public class MerchantStockTest extends MerchantTest {

    @Test
    public void aLossIsReportedAndTheStockLowered() throws IOException {
        ActivityTZKC loss = lossForm();
        // The goods name and spec come from the server, so the form is waited on before its fields
        // are read; the prefilled count of 2 comes from the loss_number extra.
        idleUntil(() -> "黔东南糯米酒 500ml".equals(text(loss, R.id.tv_bssp)));
        assertEquals("单件装", text(loss, R.id.tv_spgg));
        assertEquals("2", text(loss, R.id.ev_bssl));
        // With no reason chosen, the first check fails and the toast is there at once, before any
        // request is made.
        click(loss, R.id.btn_sub);
        assertEquals("请选择报损原因", ShadowToast.getTextOfLatestToast());
        click(loss, R.id.fl_bsyy);
        // sure() accepts the first reason the dialog lists, later expected to be saved as 物流损坏.
        sure();
        click(loss, R.id.fl_bssj);
        sure();
        // With the reason and time chosen, the next missing item is a picture.
        click(loss, R.id.btn_sub);
        assertEquals("上传图片凭证", ShadowToast.getTextOfLatestToast());
        RecyclerView pictures = loss.findViewById(R.id.recycler);
        idleUntil(() -> pictures.getChildCount() > 0);
        pick(loss, pictures.getChildAt(0).findViewById(R.id.fiv));

        ((EditText) loss.findViewById(R.id.ev_bssl)).setText("30");
        // A count of 30 is refused as larger than the stock; the count of 2 written next is
        // accepted.
        click(loss, R.id.btn_sub);
        idleUntil(() -> "报损数量不能大于库存".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) loss.findViewById(R.id.ev_bssl)).setText("2");
        click(loss, R.id.btn_sub);
        idleUntil(loss::isFinishing);
        List<JSONObject> stock = server.state().rows("mer_stock", "goods_id", "103");
        // Stock is expected to be 22 after 2 are reported, which holds when the seeded stock of
        // goods 103 is 24.
        assertEquals(22, stock.get(0).getIntValue("stock"));
        List<JSONObject> losses = server.state().rows("losses", "user_id", "21");
        assertEquals(1, losses.size());
        assertEquals("物流损坏", losses.get(0).getString("loss_reason"));
        // The saved loss time must equal the date the form shows, the one sure() left as today.
        assertEquals(text(loss, R.id.tv_bssj), losses.get(0).getString("loss_time"));
        // The picture path stored with the loss must name a file the server holds.
        assertTrue(server.state().file(losses.get(0).getString("loss_pic")) != null);
    }

    @Test
    public void aPictureDeletedFromNineBringsBackTheAddTile() throws IOException {
        ActivityTZKC loss = lossForm();
        View root = loss.getWindow().getDecorView();
        RecyclerView pictures = loss.findViewById(R.id.recycler);
        for (int i = 0; i < 9; i++) {
            // Each pass waits until every adapter item has a child on screen, so the last child is
            // the tile that opens the gallery.
            idleUntil(() -> frame(root) && pictures.getChildCount() == pictures.getAdapter().getItemCount());
            pick(loss, pictures.getChildAt(pictures.getChildCount() - 1).findViewById(R.id.fiv));
        }
        // With nine pictures the add tile is gone, so the grid holds exactly nine children.
        idleUntil(() -> frame(root) && pictures.getChildCount() == 9);
        // Starts a running count at the nine items and moves it by each insert or remove notice,
        // so it can be compared with the adapter's own count.
        int[] told = {9};
        pictures.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                told[0] += itemCount;
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                told[0] -= itemCount;
            }
        });
        tap(pictures.getChildAt(0).findViewById(R.id.ll_del));
        // The list is told of the add tile coming back as well as of the picture going.
        assertEquals(pictures.getAdapter().getItemCount(), told[0]);
        idleUntil(() -> frame(root) && !pictures.isAnimating() && pictures.getChildCount() == 9);
        // The ninth child is the add tile again, which shows no delete button.
        assertEquals(View.GONE, pictures.getChildAt(8).findViewById(R.id.ll_del).getVisibility());
    }

    @Test
    public void aPictureRedrawnWhileUploadingIsUploadedOnce() throws Exception {
        ActivityTZKC loss = lossForm();
        // Notes the server clock, so the files uploaded during this test can be found by their
        // names.
        long since = server.state().now();
        RecyclerView pictures = loss.findViewById(R.id.recycler);
        idleUntil(() -> pictures.getChildCount() > 0);
        pick(loss, pictures.getChildAt(0).findViewById(R.id.fiv));
        until(() -> pictures.getChildCount() == 2);
        clearClickGuards();
        tap(pictures.getChildAt(1).findViewById(R.id.fiv));
        File file = File.createTempFile("pick", ".png");
        Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        // The gallery result is handed in directly rather than through pick(), so no settle runs
        // and the first upload has not answered yet.
        picked(loss, file, null);
        // The second picture is shown, then the first deleted, before its upload answers.
        layOut(pictures);
        pictures.getChildAt(0).findViewById(R.id.ll_del).performClick();
        layOut(pictures);
        settle();
        until(() -> shows(pictures, "上传成功") && !shows(pictures, "上传中"));
        int uploads = 0;
        // Counts the stored files named for user 21 at each clock value since the start, with a
        // running suffix; two pictures are kept, so exactly two uploads are expected and none more
        // for the redrawn one.
        for (long t = since; t <= server.state().now(); t++) {
            for (int n = 1; server.state().file("uploads/order/21_" + t + "_" + n + ".png") != null; n++) {
                uploads++;
            }
        }
        assertEquals(2, uploads);
    }

    @Test
    public void aFailedUploadOffersToUploadAgain() throws IOException {
        ActivityTZKC loss = lossForm();
        settle();
        // Requests to the app's API path fail from here on, after the form has loaded, so only the
        // picture upload is hit.
        server.failPath("/speciatly/api/app.php");
        RecyclerView pictures = loss.findViewById(R.id.recycler);
        pick(loss, pictures.getChildAt(0).findViewById(R.id.fiv));
        until(() -> shows(pictures, "点我重新上传"));
        // A tile whose upload failed hides its progress bar while offering to upload again.
        assertEquals(View.GONE, pictures.getChildAt(0).findViewById(R.id.progressbar).getVisibility());
    }

    /** Nothing in the code opens ActivityTZKC: the merchant's form for goods 103, started by an Intent with the extras it reads. */
    private static ActivityTZKC lossForm() {
        signIn(MERCHANT);
        return start(ActivityTZKC.class, new Intent().putExtra("goods_id", "103").putExtra("loss_number", "2"));
    }

    /** Lays the list out at once, as the next frame would, so no answer from the server comes in between. */
    private static void layOut(View list) {
        // EXACTLY specs at the current width and height keep the list's size while it lays out its
        // rows again.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
    }
}
