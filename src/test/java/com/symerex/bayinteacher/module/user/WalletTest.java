/*
 * Robolectric tests of the wallet screens. They cover a withdrawal that must pass the pay-password
 * sheet, a recharge that shows the agreement and leaves the balance unchanged when unpaid, and the
 * bill list's paging, reloading and kind tabs. Each test starts with loginAsSeed and reads the
 * balance from a freshly opened WalletActivity, before and after the action under test. The
 * private helpers below find views and fragments by id or type and advance the main looper with
 * idleFor, so posted work runs.
 */
package com.symerex.bayinteacher.module.user;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.symerex.bayinteacher.AppTestBase;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.views.VirtualKeyboardView;
import com.symerex.bayinteacher.main.view.activity.MainActivity;
import com.symerex.bayinteacher.module.order.view.activity.BudgetDetailsActivity;
import com.symerex.bayinteacher.module.shop.view.dialog.YuEDialog;
import com.symerex.bayinteacher.module.user.view.activity.BudgetListActivity;
import com.symerex.bayinteacher.module.user.view.activity.RechargeActivity;
import com.symerex.bayinteacher.module.user.view.activity.WalletActivity;
import com.symerex.bayinteacher.module.user.view.dialog.AboutPriteclDialog;
import com.symerex.bayinteacher.module.user.view.activity.WithdrawalActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.math.BigDecimal;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WalletTest extends AppTestBase {

    @Test
    public void withdrawalTakesThePayPasswordLowersTheBalanceAndShowsTheBill() {
        loginAsSeed();
        WalletActivity wallet = wallet();
        BigDecimal before = balance(wallet);
        // The wallet must show no text containing the word "null", so no missing value was
        // rendered as text.
        assertFalse(shows(wallet, "null"));

        click(wallet, R.id.tv_withdrawal);
        WithdrawalActivity withdrawal = follow(wallet, WithdrawalActivity.class);
        waitForText(withdrawal, "当前最大可提现金额为：");
        type(withdrawal, R.id.et_price, "."); // the start of a decimal amount
        type(withdrawal, R.id.et_price, "1.5");
        type(withdrawal, R.id.et_code, "lin@example.com");
        type(withdrawal, R.id.et_name, "林老师");
        click(withdrawal, R.id.tv_menu);
        // A wrong PIN comes first: the toast proves it is rejected and the screen stays, so the
        // second tap on the menu can try again.
        pin(withdrawal, "111111");
        waitForToast("支付密码错误");

        click(withdrawal, R.id.tv_menu);
        pin(withdrawal, "123456");
        // Only the right PIN finishes the withdrawal screen.
        waitFor("withdrawal sent", withdrawal::isFinishing);
        BudgetDetailsActivity bill = follow(withdrawal, BudgetDetailsActivity.class);
        // The amount was typed as "1.5" but the bill must show it with two decimals.
        waitForText(bill, "1.50");
        assertTrue(shows(bill, "余额"));

        // The wallet is opened anew so its balance is read after the withdrawal, not from the
        // earlier screen.
        wallet = wallet();
        // BigDecimal.equals also compares scale, so tv_price must show two decimals: "100.00"
        // minus "1.50" gives "98.50", which equals the shown "98.50" but not "98.5".
        assertEquals(before.subtract(new BigDecimal("1.50")), balance(wallet));
    }

    @Test
    public void rechargeShowsTheAgreementAndAnAlipayTopUpLeavesTheBalanceAsItWas() {
        loginAsSeed();
        WalletActivity wallet = wallet();
        BigDecimal before = balance(wallet);
        click(wallet, R.id.tv_recharge);
        RechargeActivity recharge = follow(wallet, RechargeActivity.class);
        assertTrue(shows(recharge, "充值余额可提现"));
        click(recharge, R.id.ll_comment_more);
        // Polled, because the sheet's page text arrives only after the fragment's WebView is
        // loaded.
        waitFor("agreement", () -> agreement(recharge).contains("充值金额计入账户余额"));

        click(recharge, R.id.tv_commit);
        // Committing with no amount chosen must be refused with this toast before any payment
        // starts.
        waitForToast("请选择或输入充值金额");
        clickIn(recharge.findViewById(R.id.gridview), "500元");
        assertEquals("500", ((TextView) recharge.findViewById(R.id.tv_money_all)).getText().toString());
        click(recharge, R.id.tv_commit);
        // Three seconds of looper time pass with no payment completed, so the screen must not
        // finish and the balance must not change.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse("unpaid: the screen stays", recharge.isFinishing());
        assertEquals(before, balance(wallet()));
    }

    @Test
    public void billsListByKindPageAndOpenOne() {
        loginAsSeed();
        WalletActivity wallet = wallet();
        click(wallet, R.id.tv_menu);
        // Built through a controller instead of follow so the test can pause and resume this same
        // screen below.
        ActivityController<BudgetListActivity> screen = Robolectric.buildActivity(BudgetListActivity.class, shadowOf(wallet).getNextStartedActivity()).setup();
        BudgetListActivity bills = screen.get();
        waitForText(bills, "-¥");
        assertFalse("the oldest spend is on a later page", shows(bills, "乐理入门教材"));
        // At most five scrolls, stopping as soon as the entry shows.
        for (int i = 0; i < 5 && !shows(bills, "乐理入门教材"); i++) scrollDown(bills);
        waitForText(bills, "乐理入门教材");
        screen.pause().resume(); // back from another screen: the list starts again at its first page
        waitFor("the first page again", () -> !shows(bills, "乐理入门教材"));
        for (int i = 0; i < 5 && !shows(bills, "乐理入门教材"); i++) scrollDown(bills);
        waitForText(bills, "乐理入门教材");
        // Exactly one match: after the reload, scrolling must not show the entry twice.
        assertEquals(1, visibleTexts(bills.getWindow().getDecorView()).stream().filter(t -> t.contains("乐理入门教材")).count());

        tab(bills, "充值");
        waitForText(bills, "+¥1000.00");
        clickText(bills, "支付宝充值");
        BudgetDetailsActivity bill = follow(bills, BudgetDetailsActivity.class);
        waitForText(bill, "T20261102101200");
        assertTrue(shows(bill, "支付宝支付"));
        assertTrue(shows(bill, "1000.00"));
    }

    /**
     * Each call opens the wallet from the mine tab and waits for the "(充值余额)" label, so tv_price
     * is filled before balance() reads it.
     */
    private static WalletActivity wallet() {
        MainActivity main = mineTab();
        clickText(main, "钱包");
        WalletActivity wallet = follow(main, WalletActivity.class);
        waitForText(wallet, "(充值余额)");
        return wallet;
    }

    private static BigDecimal balance(Activity wallet) {
        // new BigDecimal throws NumberFormatException on anything but a plain number, such as
        // empty text or a currency sign, failing the test.
        return new BigDecimal(((TextView) wallet.findViewById(R.id.tv_price)).getText().toString());
    }

    /** The text the agreement sheet's page shows, "" until it shows. */
    private static String agreement(FragmentActivity activity) {
        // The first AboutPriteclDialog whose view exists answers; ShadowWebView keeps the last
        // loadDataWithBaseURL call, and its data is returned, or "" while nothing is loaded.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof AboutPriteclDialog && f.getView() != null) {
                ShadowWebView.LoadDataWithBaseURL page = shadowOf((WebView) f.getView().findViewById(R.id.tv_content)).getLastLoadDataWithBaseURL();
                return page == null ? "" : page.data;
            }
        }
        return "";
    }

    /** Scrolls each list the screen shows to its end, as a finger would. */
    static void scrollDown(Activity activity) {
        scrollDown(activity.getWindow().getDecorView());
        // One second of looper time lets the page loads triggered by the scroll run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void scrollDown(View view) {
        // Hidden views are skipped, so lists behind other tabs are not scrolled.
        if (!view.isShown()) return;
        // 100000 pixels is far enough to reach the end of what is bound. RecyclerView is also a
        // ViewGroup, so the loop below scrolls lists nested in it too.
        if (view instanceof RecyclerView) ((RecyclerView) view).scrollBy(0, 100000);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) scrollDown(((ViewGroup) view).getChildAt(i));
        }
    }

    /** Types the digits on the keypad of the pay-password sheet the activity shows. */
    private static void pin(FragmentActivity activity, String digits) {
        // Half a second lets the sheet fragment create its view. If several YuEDialog fragments
        // exist, the last one is used; if none exists, sheet stays null and the lookup throws,
        // failing the test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View sheet = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof YuEDialog) sheet = f.getView();
        }
        keys(sheet.findViewById(R.id.virtualKeyboardView), digits);
    }

    /** Taps the keys; the screens drop a PIN completed within 100 ms of the last one sent, as a person can't type that fast. */
    static void keys(VirtualKeyboardView keyboard, String digits) {
        GridView grid = keyboard.getGridView();
        for (char digit : digits.toCharArray()) {
            try {
                // Real wall-clock sleep, not looper time: each key waits 120 ms, so a six-digit
                // PIN takes at least 720 ms.
                Thread.sleep(120);
            } catch (InterruptedException e) {
                // Interruption is rethrown unchecked to keep the helper free of checked
                // exceptions.
                throw new IllegalStateException(e);
            }
            for (int i = 0; i < keyboard.getValueList().size(); i++) {
                // Keys are matched by the "name" entry of each value map, and every match is
                // tapped, so a digit present on two keys is entered twice.
                if (String.valueOf(digit).equals(keyboard.getValueList().get(i).get("name"))) tapItem(grid, i);
            }
            // After each tap, 200 ms of looper time let the keyboard handle it before the next
            // digit.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }
}
