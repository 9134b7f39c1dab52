/*
 * Tests of the search screen, its goods and store results, and the search history. The history on
 * screen is compared with user 1's rows in the server's searches table. keywords() reverses those
 * rows so the newest comes first, the same order the flow layout shows. The first test searches,
 * opens results, reopens the screen to see the new keyword, and clears the history. The second
 * test checks the two refusals.
 */
package com.zalsatra.members;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.zalsatra.members.activity.ActivityDPZY;
import com.zalsatra.members.activity.ActivitySPLB;
import com.zalsatra.members.activity.ActivitySPXQ;
import com.zalsatra.members.activity.ActivitySearch;
import com.zalsatra.members.activity.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Search goods and shops, with the user's search history. */
@Config(qualifiers = BrowseTest.TALL)
public class BrowseSearchTest extends BrowseTest {

    @Test
    public void searchFindsGoodsAndShopsAndKeepsTheHistoryUntilCleared() {
        MainActivity main = openMain();
        ActivitySearch search = openSearch(main);
        // User 1 starts with two stored keywords.
        assertEquals(List.of("黄酒", "白酒"), texts(search.findViewById(R.id.flowlayout_ls)));

        ((TextView) search.findViewById(R.id.et_input)).setText("黔");
        tap(search.findViewById(R.id.tv_sousuo));
        ActivitySPLB found = next(search);
        showsNames(found.findViewById(R.id.recyclerView), "黔东南糯米酒 500ml");
        tap(row(found.findViewById(R.id.recyclerView), "黔东南糯米酒"));
        assertEquals("103", started(found, ActivitySPXQ.class).getStringExtra("goods_index"));

        // rb_xl switches the same result list to stores, so the list is looked up again after the
        // switch.
        tap(found.findViewById(R.id.rb_xl));
        settle();
        RecyclerView stores = found.findViewById(R.id.recyclerView);
        showsNames(stores, "黔香酒业旗舰店");
        tap(row(stores, "黔香酒业旗舰店").findViewById(R.id.btn_enter));
        assertEquals("1", started(found, ActivityDPZY.class).getStringExtra("supplier_id"));

        // the keyword is the user's latest search, on the search screen opened anew
        assertEquals(List.of("黔", "黄酒", "白酒"), keywords());
        search = openSearch(main);
        assertEquals(List.of("黔", "黄酒", "白酒"), texts(search.findViewById(R.id.flowlayout_ls)));

        // The delete icon opens a confirmation dialog, and tv_queren confirms it.
        tap(search.findViewById(R.id.iv_delete));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_queren).performClick();
        View clear = search.findViewById(R.id.iv_delete);
        // The delete icon hides once the history is empty.
        until(() -> clear.getVisibility() == View.GONE);
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(keywords().isEmpty());
        assertTrue(texts(openSearch(main).findViewById(R.id.flowlayout_ls)).isEmpty());
    }

    @Test
    public void anEmptyOrSpacedKeywordGetsTheScreensMessage() {
        ActivitySearch search = openSearch(openMain());
        // With nothing typed, the search is refused with a toast.
        tap(search.findViewById(R.id.tv_sousuo));
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) search.findViewById(R.id.et_input)).setText("黔 香");
        tap(search.findViewById(R.id.tv_sousuo));
        assertEquals("搜索内容不能包含空格", ShadowToast.getTextOfLatestToast());
        // Neither refusal started a screen or stored a keyword.
        assertNull(shadowOf(search).getNextStartedActivity());
        assertEquals(List.of("黄酒", "白酒"), keywords());
    }

    /**
     * Opens the search screen from the main screen and settles so the history has loaded before
     * anything is read.
     */
    private static ActivitySearch openSearch(MainActivity main) {
        tap(main.findViewById(R.id.tv_sousuo));
        ActivitySearch search = next(main);
        settle();
        return search;
    }

    /** The user's searches in the server's state, in the order they were made last. */
    private List<String> keywords() {
        List<String> words = new ArrayList<>();
        for (JSONObject s : server.state().rows("searches", "user_id", "1")) {
            // Inserting at index 0 reverses the server order, so rows A, B, C give C, B, A.
            words.add(0, s.getString("keyword"));
        }
        return words;
    }
}
