/*
 * Checks the wallet screens against the server's seeded balances and cash log. The merchant
 * withdraws part of the balance to the bound card, then reads the withdrawal records, the balance
 * changes and the card screen. The agent binds a card, withdraws, and then updates the card.
 * Screens are reached by clicking through from the merchant home and the agent centre; the ones
 * nothing opens are launched with start().
 */
package com.zalsatra.members;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.zalsatra.members.activity.ActivityBDYHK;
import com.zalsatra.members.activity.ActivityDLZX;
import com.zalsatra.members.activity.ActivityResultTX;
import com.zalsatra.members.activity.ActivityTX;
import com.zalsatra.members.activity.ActivityTXCG;
import com.zalsatra.members.activity.ActivityTXJL;
import com.zalsatra.members.activity.ActivityWDYE;
import com.zalsatra.members.activity.ActivityWDYHK;
import com.zalsatra.members.activity.ActivityYEMX;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The shop's wallet: a withdrawal to the bound card, its records and the balance's changes; a card bound. */
public class MerchantWalletTest extends MerchantTest {

    /**
     * Waits until the balance text is filled from the server; it returns the same screen so it can
     * wrap a call to open().
     */
    static ActivityWDYE wallet(ActivityWDYE screen) {
        idleUntil(() -> text(screen, R.id.tv_ye).length() > 0);
        return screen;
    }

    @Test
    public void theBalanceIsWithdrawnToTheBoundCard() {
        ActivityWDYE wallet = wallet(open(home(MERCHANT), R.id.ll_wdye));
        assertEquals("64.00", text(wallet, R.id.tv_ye));
        assertEquals("累计提现(元):20.00", text(wallet, R.id.tv_ljtx));
        ActivityTX withdraw = open(wallet, R.id.tv_tixian);
        idleUntil(() -> "招商银行".equals(text(withdraw, R.id.tv_name)));
        assertEquals("可提现余额64.00", text(withdraw, R.id.tv_ye));
        assertEquals("提现扣除0.60%手续费", text(withdraw, R.id.tv_sxf));
        ((EditText) withdraw.findViewById(R.id.et_money)).setText("100");
        // 100 is more than the 64.00 available, so submitting stops at a toast and no screen
        // opens.
        click(withdraw, R.id.tv_sub);
        idleUntil(() -> "可提现余额不足".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) withdraw.findViewById(R.id.et_money)).setText("30");
        ActivityTXCG done = open(withdraw, R.id.tv_sub);
        List<JSONObject> logs = server.state().rows("cash_logs", "user_id", "21");
        JSONObject log = logs.get(logs.size() - 1);
        // Amounts are stored in cents: 30 yuan is 3000, and the 0.60% fee on it is 3000 x 0.006 =
        // 18.
        assertEquals(3000, log.getIntValue("amount"));
        assertEquals(18, log.getIntValue("fee"));
        // A new withdrawal is not yet paid out, and the records list shows it as 待打款.
        assertEquals("0", log.getString("payment_status"));

        ActivityWDYE again = wallet(open(done, R.id.tv_3));
        // 64.00 less the 30.00 withdrawn leaves 34.00, with the 30.00 shown as in progress.
        assertEquals("34.00", text(again, R.id.tv_ye));
        assertEquals("提现中(元):30.00", text(again, R.id.tv_txz));
        ActivityTXJL withdrawals = open(again, R.id.tv_txjl);
        assertTrue(String.join(" ", texts(rowWith(withdrawals, "-30.00"))).contains("待打款"));
        // The earlier seeded withdrawal of 20.00, matching the cumulative total, shows as
        // completed.
        assertTrue(String.join(" ", texts(rowWith(withdrawals, "-20.00"))).contains("已完成"));
        ActivityYEMX changes = open(again, R.id.tv_yemx);
        rowWith(changes, "提现到招商银行");
        rowWith(changes, "+41.00");
        ActivityWDYHK card = open(again, R.id.tv_wdyhk);
        idleUntil(() -> "刘洋".equals(text(card, R.id.tv_name)));
        // Nothing in the code opens ActivityResultTX: started by an Intent.
        ActivityResultTX result = start(ActivityResultTX.class, new Intent());
        click(result, R.id.tv_next);
        // The result screen's button only finishes the screen.
        assertTrue(result.isFinishing());
    }

    @Test
    public void anAgentBindsACardAndWithdrawsItsIncome() {
        ActivityDLZX centre = open(home(AGENT), R.id.iv_dl);
        ActivityTX withdraw = open(centre, R.id.tv_tx);
        ActivityBDYHK bind = open(withdraw, R.id.tv_bdyhk);
        // The bank name is loaded from the server before the form is filled.
        idleUntil(() -> "中国工商银行".equals(text(bind, R.id.tv_type)));
        ((EditText) bind.findViewById(R.id.et_khm)).setText("周敏");
        ((EditText) bind.findViewById(R.id.et_sfzh)).setText("4101");
        ((EditText) bind.findViewById(R.id.et_yhkh)).setText("6222020200112233445");
        ((EditText) bind.findViewById(R.id.et_qryhkh)).setText("6222020200112233440");
        // The card numbers differ only in their last digit; this mismatch toast is there at once,
        // while the ID number check that follows has to be waited for.
        click(bind, R.id.tv_bd);
        assertEquals("两次银行卡号不一致", ShadowToast.getTextOfLatestToast());
        ((EditText) bind.findViewById(R.id.et_qryhkh)).setText("6222020200112233445");
        click(bind, R.id.tv_bd);
        idleUntil(() -> "身份证号格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) bind.findViewById(R.id.et_sfzh)).setText("41010219900101002X");
        // An 18-character ID ending in X passes, and binding finishes the screen.
        click(bind, R.id.tv_bd);
        idleUntil(bind::isFinishing);
        JSONObject card = server.state().row("bank_cards", "user_id", "22");
        assertEquals("中国工商银行", card.getString("card_bank"));

        // The agent centre is still open underneath, so a new withdrawal screen is opened from it,
        // and it now shows the bound bank.
        ActivityTX again = open(centre, R.id.tv_tx);
        idleUntil(() -> "中国工商银行".equals(text(again, R.id.tv_name)));
        ((EditText) again.findViewById(R.id.et_money)).setText("5");
        open(again, R.id.tv_sub);
        JSONObject log = server.state().row("cash_logs", "user_id", "22");
        assertEquals("2", log.getString("account"));
        // The agent's cash log keeps the amount in cents, so 5 yuan is 500.
        assertEquals(500, log.getIntValue("amount"));

        // Nothing in the code opens ActivityBDYHK with the card_index its update reads: started by an Intent.
        ActivityBDYHK update = start(ActivityBDYHK.class, new Intent().putExtra("card_index", card.getString("card_index")));
        // Waits for the stored card to load into the form before its fields are overwritten.
        idleUntil(() -> text(update, R.id.tv_type).length() > 0);
        ((EditText) update.findViewById(R.id.et_khm)).setText("周敏");
        ((EditText) update.findViewById(R.id.et_sfzh)).setText("41010219900101002X");
        ((EditText) update.findViewById(R.id.et_yhkh)).setText("6222020200112299999");
        ((EditText) update.findViewById(R.id.et_qryhkh)).setText("6222020200112299999");
        click(update, R.id.tv_bd);
        idleUntil(update::isFinishing);
        assertEquals("6222020200112299999", card.getString("card_number"));
    }
}
