package com.symerex.bayinteacher.module.user;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.symerex.bayinteacher.AppTestBase;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.views.VirtualKeyboardView;
import com.symerex.bayinteacher.main.view.activity.MainActivity;
import com.symerex.bayinteacher.module.order.view.activity.BudgetDetailsActivity;
import com.symerex.bayinteacher.module.shop.view.dialog.YuEDialog;
import com.symerex.bayinteacher.module.user.view.activity.WalletActivity;
import com.symerex.bayinteacher.module.user.view.activity.WithdrawalActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "w411dp-h2000dp")
public class WalletTest extends AppTestBase {

    @Test
    public void withdrawalTakesThePayPasswordLowersTheBalanceAndShowsTheBill() {
        loginAsSeed();
        WalletActivity wallet = wallet();
        BigDecimal before = balance(wallet);
        assertFalse(shows(wallet, "null"));

        click(wallet, R.id.tv_withdrawal);
        WithdrawalActivity withdrawal = follow(wallet, WithdrawalActivity.class);
        waitForText(withdrawal, "当前最大可提现金额为：");
        type(withdrawal, R.id.et_price, "1.5");
        type(withdrawal, R.id.et_code, "lin@example.com");
        type(withdrawal, R.id.et_name, "林老师");
        click(withdrawal, R.id.tv_menu);
        pin(withdrawal, "111111");
        waitForToast("支付密码错误");

        click(withdrawal, R.id.tv_menu);
        pin(withdrawal, "123456");
        waitFor("withdrawal sent", withdrawal::isFinishing);
        BudgetDetailsActivity bill = follow(withdrawal, BudgetDetailsActivity.class);
        waitForText(bill, "1.50");
        assertTrue(shows(bill, "余额"));

        wallet = wallet();
        assertEquals(before.subtract(new BigDecimal("1.50")), balance(wallet));
    }

    private static WalletActivity wallet() {
        MainActivity main = mineTab();
        clickText(main, "钱包");
        WalletActivity wallet = follow(main, WalletActivity.class);
        waitForText(wallet, "(充值余额)");
        return wallet;
    }

    private static BigDecimal balance(Activity wallet) {
        return new BigDecimal(((TextView) wallet.findViewById(R.id.tv_price)).getText().toString());
    }

    /** Types the digits on the keypad of the pay-password sheet the activity shows. */
    private static void pin(FragmentActivity activity, String digits) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View sheet = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof YuEDialog) sheet = f.getView();
        }
        keys(sheet.findViewById(R.id.virtualKeyboardView), digits);
    }

    static void keys(VirtualKeyboardView keyboard, String digits) {
        GridView grid = keyboard.getGridView();
        for (char digit : digits.toCharArray()) {
            for (int i = 0; i < keyboard.getValueList().size(); i++) {
                if (String.valueOf(digit).equals(keyboard.getValueList().get(i).get("name"))) grid.performItemClick(null, i, i);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }
}
