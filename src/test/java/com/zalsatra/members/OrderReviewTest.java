/*
 * Drives a received order's review end to end on a seeded server. The path runs from the Me tab's
 * to-review entry to the order list, the order detail and the review screen, where a generated PNG
 * is attached and text entered. The test then reads the stored comment row and its uploaded file
 * from the server state. Last, it checks that the order shows as completed without its review
 * button, and that the review appears on the goods page and in my reviews.
 */
package com.zalsatra.members;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.zalsatra.members.activity.ActivityDDLB;
import com.zalsatra.members.activity.ActivityDDXQ;
import com.zalsatra.members.activity.ActivityPJSD;
import com.zalsatra.members.activity.ActivitySPXQ;
import com.zalsatra.members.activity.ActivityWDPL;
import com.zalsatra.members.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** A received order's goods reviewed with a photo; the review shows on the goods and in my reviews. */
public class OrderReviewTest extends OrderTest {

    @Test
    public void aReviewWithAPhotoShowsOnTheGoodsAndInMyReviews() throws Exception {
        MainActivity main = meTab();
        tap(main.findViewById(R.id.ll_dpj));
        ActivityDDLB list = next(main);
        // The order list loads its tabs as fragments, so page(list) finds the visible one, and
        // await lets the clock run until its rows are bound.
        await(() -> lists(page(list), "中原浓香白酒"));
        tap(row(page(list), "中原浓香白酒").findViewById(R.id.tv_text));
        ActivityDDXQ detail = next(list);
        await(() -> shows(detail, "去评价"));
        // The review button sits in the goods row of the detail screen, so it is looked up through
        // that row rather than on the screen.
        tap(row(root(detail), "中原浓香白酒").findViewById(R.id.tv_qpj));
        ActivityPJSD review = next(detail);
        assertShows(root(review), "中原浓香白酒 50度 500ml");

        RecyclerView photos = review.findViewById(R.id.recycler);
        // The first cell of the photo grid is the one whose fiv view is tapped to pick a picture.
        tap(photos.getChildAt(0).findViewById(R.id.fiv));
        File photo = File.createTempFile("photo", ".png");
        photo.deleteOnExit();
        // An 8 by 8 RGB image written as PNG gives a real, decodable file to upload.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", photo);
        picked(review, photo, "image/png");
        // The upload must report success before submitting, or the comment would be stored without
        // its image.
        await(() -> shows(review, "上传成功"));
        ((EditText) review.findViewById(R.id.et_input)).setText("酒香浓郁，包装完好");
        tap((View) text(review.findViewById(R.id.rx_title), "提交").getParent());
        await(review::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());

        JSONObject comment = server.state().row("comments", "order_goods_index", "1");
        assertEquals("酒香浓郁，包装完好", comment.getString("comment_content"));
        assertEquals(50, comment.getIntValue("comment_score"));
        // The comment's first image name must resolve to a file the server keeps, which ties the
        // upload to the stored comment.
        assertNotNull(server.state().file(comment.getJSONArray("comment_images").getString(0)));

        tap(row(page(list), "中原浓香白酒"));
        ActivityDDXQ again = next(list);
        await(() -> shows(again, "已完成"));
        // Once reviewed, the order's detail no longer offers the review button.
        assertFalse(shows(again, "去评价"));
        tap(row(root(again), "中原浓香白酒"));
        ActivitySPXQ goods = next(again);
        await(() -> shows(goods, "酒香浓郁，包装完好"));

        tap(main.findViewById(R.id.ll_wdpl));
        ActivityWDPL mine = next(main);
        await(() -> lists(root(mine), "酒香浓郁，包装完好"));
        // 张三 is the user meTab logs in, shown as the reviewer.
        assertShows(root(mine), "中原浓香白酒 50度 500ml", "张三");
    }
}
