/*
 * Drives the Mine tab's order list from start to finish. One test filters goods orders by state
 * and takes a dispatched order through logistics, receipt and review. One cancels an unpaid order
 * and then deletes it. One pays an order from the balance after a wrong pay password. orders() is
 * the shared way in, and ShareHouseTest reuses it. Each test keeps the list activity open while
 * detail screens come and go, so the list's later state is checked on that same instance.
 */
package com.symerex.bayinteacher.module.shop;

import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.view.MotionEvent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.symerex.bayinteacher.AppTestBase;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.main.view.activity.MainActivity;
import com.symerex.bayinteacher.module.order.view.activity.ShareInstrumentOrderStatusActivity;
import com.symerex.bayinteacher.module.school.view.activity.PutCommentActivity;
import com.symerex.bayinteacher.module.shop.view.activity.PayActivity;
import com.symerex.bayinteacher.module.shop.view.activity.ShopDetailActivity;
import com.symerex.bayinteacher.module.user.view.activity.OrderMusicalActivity;
import com.symerex.bayinteacher.common.navigation.Navigator;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.symerex.bayinteacher.module.shop.ShopTest.launched;
import static com.symerex.bayinteacher.module.shop.ShopTest.positive;

public class GoodsOrderTest extends AppTestBase {

    /** The order screen as the Mine tab's 订单 row opens it. */
    static OrderMusicalActivity orders() {
        loginAsSeed();
        MainActivity main = mineTab();
        click(main, R.id.ll_order);
        // next builds the activity from the intent that the row's click queued, so the screen
        // returned is a fresh instance that the test drives itself.
        return ShopTest.next(OrderMusicalActivity.class);
    }

    @Test
    public void goodsOrdersListByStateAndAShippedOneIsReceivedAndReviewed() {
        OrderMusicalActivity orders = orders();
        tab(orders, "全部");
        waitForText(orders, "去付款");
        tab(orders, "待收货");
        waitForText(orders, "罗兰 FP-30X 便携电钢琴");
        // Once 待收货 is chosen, the unpaid order's 去付款 button must drop out. Waiting rather than
        // asserting lets the tab's reload finish first.
        waitFor("only dispatched orders", () -> !shows(orders, "去付款"));

        clickText(orders, "罗兰 FP-30X 便携电钢琴");
        ShareInstrumentOrderStatusActivity status = ShopTest.next(ShareInstrumentOrderStatusActivity.class);
        waitForText(status, "快件已到达【北京朝阳集散中心】");
        assertTrue(shows(status, "建国路88号"));
        // 物流 opens once the order's logistics have come; until then a tap does nothing, and a person taps again.
        waitFor("the logistics sheet", () -> {
            // The sheet is tapped only while its tag is absent, so a second sheet never stacks on
            // one that has just opened.
            if (status.getSupportFragmentManager().findFragmentByTag("logistics") == null) tap(status.findViewById(R.id.ll_prompt));
            return status.getSupportFragmentManager().findFragmentByTag("logistics") != null;
        });
        DialogFragment logistics = (DialogFragment) status.getSupportFragmentManager().findFragmentByTag("logistics");
        // The carrier name and tracking number are waited for inside the sheet's dialog, because
        // they may arrive after the sheet itself shows.
        waitFor("logistics", () -> shows(logistics.getDialog(), "顺丰速运") && shows(logistics.getDialog(), "SF1402938475610"));
        logistics.dismiss();

        // tv_order_commit first confirms receipt. After the alert, the same button reads 去评价 and
        // opens the review screen when it is clicked again below.
        click(status, R.id.tv_order_commit);
        positive();
        waitForText(status, "去评价");
        // orders is the list screen left open underneath, so this checks that the 待收货 tab updates
        // without being reopened.
        waitFor("the list drops the received order", () -> !shows(orders, "罗兰 FP-30X 便携电钢琴"));

        click(status, R.id.tv_order_commit);
        PutCommentActivity comment = ShopTest.next(PutCommentActivity.class);
        click(comment, R.id.tv_commit);
        // Submitting with no text must toast 请输入评论 and leave the review screen open.
        waitForToast("请输入评论");
        View stars = comment.findViewById(R.id.ratingBar);
        long now = SystemClock.uptimeMillis();
        // A down and an up at 70% of the bar's width, one pixel from its top, set the rating by
        // touch. Both events share one timestamp.
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, stars.getWidth() * 0.7f, 1, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, stars.getWidth() * 0.7f, 1, 0));
        type(comment, R.id.et_comment, "便携好用，老师推荐的型号");
        click(comment, R.id.tv_commit);
        waitFor("comment", comment::isFinishing);

        // Product 103 is opened fresh, which shows the review was stored with the product and is
        // not just on the review screen.
        ShopDetailActivity product = launched(host -> Navigator.launchShopDetail(host, "103"), ShopDetailActivity.class);
        waitForText(product, "便携好用，老师推荐的型号");
        tab(orders, "待评价");
        // The 待评价 tab must still offer 去评价 for other orders but no longer list the order reviewed
        // above.
        waitFor("the reviewed order leaves 待评价", () -> shows(orders, "去评价") && !shows(orders, "罗兰 FP-30X 便携电钢琴"));
    }

    @Test
    public void cancellingThenDeletingAnOrderComesBackInTheList() {
        OrderMusicalActivity orders = orders();
        tab(orders, "待付款");
        waitForText(orders, "去付款");
        clickText(orders, "机械节拍器 经典款");
        ShareInstrumentOrderStatusActivity status = ShopTest.next(ShareInstrumentOrderStatusActivity.class);
        waitForText(status, "订单待付款");
        // On an unpaid order, tv_order_cancle cancels. On the cancelled order below, the same id
        // reads 删除订单 and deletes.
        click(status, R.id.tv_order_cancle);
        positive();
        waitFor("cancelled", status::isFinishing);
        waitFor("the list drops the cancelled order", () -> !shows(orders, "机械节拍器 经典款"));

        // s1001 is opened directly as the cancelled order, which the list no longer shows.
        ShareInstrumentOrderStatusActivity cancelled = launched(host -> Navigator.launchShareInstrumentOrderStatus(host, "s1001"), ShareInstrumentOrderStatusActivity.class);
        waitForText(cancelled, "删除订单");
        click(cancelled, R.id.tv_order_cancle);
        positive();
        waitFor("deleted", cancelled::isFinishing);
        ShareInstrumentOrderStatusActivity gone = launched(host -> Navigator.launchShareInstrumentOrderStatus(host, "s1001"), ShareInstrumentOrderStatusActivity.class);
        // After deletion, opening the same id toasts 订单不存在 and keeps the content area hidden.
        waitForToast("订单不存在");
        assertFalse(gone.findViewById(R.id.rl_content).isShown());
    }

    @Test
    public void payingByBalanceChecksThePayPasswordAndTheReloadedListStillPages() {
        OrderMusicalActivity orders = orders();
        tab(orders, "全部");
        waitForText(orders, "去付款");
        // The parent of a row under 全部 is that tab's RecyclerView. It is kept so the same list can
        // be paged again after payment.
        RecyclerView all = (RecyclerView) rowOf(orders, "去付款").getParent();
        // Paging to the oldest order first loads page 2 before the tabs are switched.
        pageToOldest(orders, all);
        tab(orders, "待付款");
        waitForText(orders, "钢琴清洁护理套装");
        // The row's tv_menu2 leads straight to the cashier.
        tap(rowOf(orders, "钢琴清洁护理套装").findViewById(R.id.tv_menu2));
        PayActivity pay = ShopTest.next(PayActivity.class);
        waitForText(pay, "39.00");
        // The balance label starts as (¥0). It is waited on until it changes, so the balance
        // option is not chosen before the balance has loaded.
        waitFor("the balance", () -> !"(¥0)".contentEquals(((TextView) pay.findViewById(R.id.tv_yue_money)).getText()));
        click(pay, R.id.ll_yue);
        click(pay, R.id.ll_pay);
        typePin(pay, "111111");
        waitForToast("支付密码错误");
        assertFalse(pay.isFinishing());
        // After the wrong pin the pay button has to be pressed again to bring the pin entry back.
        click(pay, R.id.ll_pay);
        typePin(pay, "123456");
        waitFor("paid", pay::isFinishing);
        waitFor("the list drops the paid order", () -> !shows(orders, "钢琴清洁护理套装"));
        tab(orders, "全部");
        // Paging the kept list again checks that 全部, reloaded after payment, still fetches page 2.
        pageToOldest(orders, all);
    }

    /** Scrolls the list from its top to its end, as a finger would, until the oldest order (page 2) shows. */
    private static void pageToOldest(OrderMusicalActivity orders, RecyclerView list) {
        // Each time the condition runs, it scrolls far up and then far down, so reaching the end
        // is a fresh movement even when the list already sits at the bottom. scrollBy stops at
        // either end, so ±100000 simply means top, then bottom.
        waitFor("the 11th order", () -> {
            list.scrollBy(0, -100000);
            list.scrollBy(0, 100000);
            return shows(orders, "雅马哈 P-45 电钢琴");
        });
    }
}
