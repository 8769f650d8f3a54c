/*
 * Covers the goods shop: searching and paging the list, a product's reviews, likes, favourites,
 * sharing and store, buying through an order to the cashier, a product out of stock, and the
 * address book. It also holds the helpers the other shop tests import. launched starts a screen
 * from MainActivity through one Navigator call. next drains the application's queued activity
 * starts and builds the activity of the wanted class with Robolectric. pickList finds a list row
 * by the texts its adapter views show, and positive confirms the latest alert. next and started
 * both consume the whole queue, so any start not read by one of them is lost at the next call.
 */
package com.symerex.bayinteacher.module.shop;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.symerex.bayinteacher.AppTestBase;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.navigation.Navigator;
import com.symerex.bayinteacher.common.views.recyclerview.RefreshRecyclerView;
import com.symerex.bayinteacher.main.view.activity.MainActivity;
import com.symerex.bayinteacher.module.index.view.dialog.ShareDialog;
import com.symerex.bayinteacher.module.shop.view.activity.PayActivity;
import com.symerex.bayinteacher.module.shop.view.activity.ShopDetailActivity;
import com.symerex.bayinteacher.module.shop.view.activity.ShopListActivity;
import com.symerex.bayinteacher.module.shop.view.activity.ShopOrderCommitActivity;
import com.symerex.bayinteacher.module.shop.view.activity.ShopStoreDetailActivity;
import com.symerex.bayinteacher.module.shop.view.dialog.ChooseShopTypeDialog;
import com.symerex.bayinteacher.module.user.view.activity.AddAddressActivity;
import com.symerex.bayinteacher.module.user.view.activity.AddressListActivity;
import com.symerex.bayinteacher.module.user.view.activity.EditAddressActivity;
import com.symerex.bayinteacher.module.user.view.activity.SettingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShopTest extends AppTestBase {

    @Test
    public void shopListSearchesByKeywordAndPages() {
        ShopListActivity list = launched(host -> Navigator.launchShopList(host, ""), ShopListActivity.class);
        waitForText(list, "雅马哈 YDP-145 数码钢琴");
        // The last product is on page 2, so it must be absent before scrolling.
        assertFalse(shows(list, "雅马哈 P-45 电钢琴"));
        waitFor("the second page", () -> {
            scrollToEnd(list);
            return shows(list, "雅马哈 P-45 电钢琴");
        });

        type(list, R.id.et_search, "松香");
        // An Enter key-down is sent to the search field to run the search for the typed keyword.
        list.findViewById(R.id.et_search).dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER));
        // The search for 松香 must remove every 数码钢琴 row and keep the rosin product.
        waitFor("search", () -> !shows(list, "数码钢琴"));
        assertTrue(shows(list, "小提琴松香"));
    }

    @Test
    public void productShowsReviewsLikesFavouritesSharesAndItsStore() {
        loginAsSeed();
        ShopDetailActivity detail = productDetail("101");
        waitForText(detail, "评论(4条)");
        assertTrue(shows(detail, "音色很好"));
        assertFalse(shows(detail, "耳机孔位置有点别扭"));
        // Product 101 shows only its first page of comments. ll_comment_more loads the rest, and
        // once the last page is in, the button must hide.
        click(detail, R.id.ll_comment_more);
        waitForText(detail, "耳机孔位置有点别扭");
        assertFalse("the last page hides 加载更多", detail.findViewById(R.id.ll_comment_more).isShown());

        waitForText(detail, "张同学");
        // The like count is read from the row found by its reviewer. One tap on ll_like must raise
        // it from 2 to 3.
        View firstReview = rowOf(detail, "张同学");
        TextView likes = firstReview.findViewById(R.id.tv_like);
        assertEquals("2", likes.getText().toString());
        tap(firstReview.findViewById(R.id.ll_like));
        waitFor("like", () -> "3".equals(likes.getText().toString()));

        click(detail, R.id.ll_collection);
        waitForToast("收藏成功");
        ShopDetailActivity again = productDetail("101");
        waitForText(again, "评论(4条)");
        // The reopened detail's first review row, child 0, is expected to be the one liked above.
        View liked = ((android.support.v7.widget.RecyclerView) again.findViewById(R.id.recyclerView)).getChildAt(0);
        assertEquals("the like is kept", "3", ((TextView) liked.findViewById(R.id.tv_like)).getText().toString());
        click(again, R.id.ll_collection);
        waitForToast("已取消收藏");

        click(again, R.id.iv_more);
        waitFor("share dialog", () -> ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog().isShowing());
        // The share dialog is dismissed so that later checks on the latest dialog do not find it.
        ShadowDialog.getLatestDialog().dismiss();

        click(again, R.id.ll_school);
        ShopStoreDetailActivity store = next(ShopStoreDetailActivity.class);
        waitForText(store, "雅韵乐器旗舰店");
        assertTrue(shows(store, "卡瓦依 K-300 立式钢琴"));
        // The store screen lists this store's products and not those of another store.
        assertFalse("another store's product", shows(store, "小提琴松香"));
    }

    @Test
    public void buyingGoodsTakesTheCartToAnOrderAndTheCashier() {
        loginAsSeed();
        ShopDetailActivity detail = productDetail("106");
        waitForText(detail, "可升降实木琴凳");
        click(detail, R.id.ll_purchase);
        // The sheet is cast right after the click with no wait, so it must already be the latest
        // dialog.
        ChooseShopTypeDialog sheet = (ChooseShopTypeDialog) ShadowDialog.getLatestDialog();
        tap(sheet.findViewById(R.id.iv_num_add));
        // One tap on the add button must make the quantity read 2.
        assertEquals("2", ((TextView) sheet.findViewById(R.id.tv_num)).getText().toString());
        tap(sheet.findViewById(R.id.tv_commit));
        waitFor("cart", () -> !sheet.isShowing());

        ShopOrderCommitActivity commit = next(ShopOrderCommitActivity.class);
        waitForText(commit, "建国路88号");
        assertTrue(shows(commit, "可升降实木琴凳"));
        assertTrue(shows(commit, "数量 2"));
        click(commit, R.id.tv_commit);
        waitFor("order", commit::isFinishing);
        PayActivity pay = next(PayActivity.class);
        waitForText(pay, "可升降实木琴凳");
        // 1160.00 is the total for the two stools ordered here, not for anything else held in the
        // cart.
        assertEquals("the cart holds what was bought now", "1160.00", ((TextView) pay.findViewById(R.id.tv_price)).getText().toString());

        click(pay, R.id.ll_wxpay);
        click(pay, R.id.ll_pay);
        // The other payment option, with its client absent, toasts and leaves the cashier open.
        waitForToast("您还未安装微信客户端");
        assertFalse("WeChat leaves the order unpaid", pay.isFinishing());
    }

    @Test
    public void anOutOfStockProductCannotBeBought() {
        loginAsSeed();
        ShopDetailActivity detail = productDetail("108");
        waitForText(detail, "雅马哈 P-45 电钢琴");
        click(detail, R.id.ll_purchase);
        // For product 108 the purchase button toasts 商品暂无库存 instead of opening the sheet.
        waitForToast("商品暂无库存");
    }

    @Test
    public void addressesAreAddedEditedChosenAndDeleted() {
        loginAsSeed();
        AddressListActivity list = addressBook();
        waitForText(list, "建国路88号");
        click(list, R.id.tv_add);
        AddAddressActivity add = next(AddAddressActivity.class);
        // On this screen tv_del saves. It is pressed after each field to check the order of
        // validation: name and phone, then region, then street address.
        click(add, R.id.tv_del);
        waitForToast("请填写收货人");
        type(add, R.id.et_name, "周老师");
        type(add, R.id.et_phone, "13912345678");
        click(add, R.id.tv_del);
        waitForToast("请选择地区");
        click(add, R.id.ll_city);
        Dialog regions = ShadowDialog.getLatestDialog();
        // Province, city and district are picked in that order. Each list fills only after the
        // previous pick, and pickIn waits for its row.
        pickIn(regions, R.id.lv_pro, "上海市");
        pickIn(regions, R.id.lv_city, "上海市");
        pickIn(regions, R.id.lv_country, "徐汇区");
        tap(regions.findViewById(R.id.tv_ok));
        // The region label joins the three picks with single spaces.
        assertEquals("上海市 上海市 徐汇区", ((TextView) add.findViewById(R.id.tv_city)).getText().toString());
        click(add, R.id.tv_del);
        waitForToast("请填写详细地址");
        type(add, R.id.et_address, "漕溪北路1号");
        click(add, R.id.tv_del);
        waitFor("saved", add::isFinishing);

        AddressListActivity again = addressBook();
        // The address book shows region and street joined with no spaces.
        waitForText(again, "上海市上海市徐汇区漕溪北路1号");
        // In the book opened from settings, tapping a row opens it for editing.
        pickIn(again.getWindow().getDecorView(), R.id.lv_address, "周老师");
        EditAddressActivity edit = next(EditAddressActivity.class);
        type(edit, R.id.et_address, "漕溪北路2号");
        click(edit, R.id.tv_del);
        waitFor("edited", edit::isFinishing);

        ShopOrderCommitActivity commit = launched(host -> Navigator.launchShopOrderCommit(host, 5, "1", false), ShopOrderCommitActivity.class);
        waitForText(commit, "建国路88号");
        // From the order commit, rl_address opens the address list for choosing. There, picking a
        // row finishes the list and hands the address back instead of opening it for editing.
        click(commit, R.id.rl_address);
        AddressListActivity choose = next(AddressListActivity.class);
        waitForText(choose, "漕溪北路2号");
        pickIn(choose.getWindow().getDecorView(), R.id.lv_address, "周老师");
        assertTrue(choose.isFinishing());
        waitForText(commit, "漕溪北路2号");

        AddressListActivity toDelete = addressBook();
        waitForText(toDelete, "漕溪北路2号");
        pickIn(toDelete.getWindow().getDecorView(), R.id.lv_address, "周老师");
        EditAddressActivity delete = next(EditAddressActivity.class);
        clickText(delete, "删除");
        positive();
        waitFor("deleted", delete::isFinishing);
        AddressListActivity last = addressBook();
        waitForText(last, "建国路88号");
        // After deletion through 删除 and the confirming alert, only the first address remains.
        assertFalse(shows(last, "周老师"));
    }

    /** Mine -> 设置 -> 收货地址, the address book's own way in. */
    private static AddressListActivity addressBook() {
        // mineTab gives the main screen. next follows each clickText so that the screen the click
        // asked for is built.
        clickText(mineTab(), "设置");
        clickText(next(SettingActivity.class), "收货地址");
        return next(AddressListActivity.class);
    }

    private ShopDetailActivity productDetail(String id) {
        return launched(host -> Navigator.launchShopDetail(host, id), ShopDetailActivity.class);
    }

    // ---- helpers

    interface Launch {
        /**
         * Makes one Navigator call, starting from the host activity it is given.
         */
        void from(Activity host);
    }

    /** Starts the screen as the Navigator method starts it, from the app's main screen. */
    static <T extends Activity> T launched(Launch launch, Class<T> type) {
        // A real MainActivity is the host, so its start request is queued for next to build.
        MainActivity host = open(MainActivity.class);
        launch.from(host);
        return next(type);
    }

    /**
     * Starts the screen of the given type that was asked for last, as the system would; other
     * screens asked for meanwhile (a permission prompt of the host) are passed over.
     */
    static <T extends Activity> T next(Class<T> type) {
        // A one-element array lets the lambda store the intent it finds, because a captured local
        // must be effectively final.
        android.content.Intent[] found = new android.content.Intent[1];
        waitFor(type.getSimpleName() + " to start", () -> {
            android.content.Intent intent;
            while ((intent = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                // The whole queue is read each time the condition runs, and the last matching
                // intent wins. For example, two starts of the wanted class leave the later one,
                // and intents for other classes are dropped.
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) found[0] = intent;
            }
            return found[0] != null;
        });
        // setup takes the activity through create, start and resume and makes it visible before it
        // is returned.
        return org.robolectric.Robolectric.buildActivity(type, found[0]).setup().get();
    }

    /** Whether a screen of the type was asked for since the last look. */
    static boolean started(Class<?> type) {
        boolean found = false;
        android.content.Intent intent;
        while ((intent = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // |= keeps the result true once any intent has matched, while the loop still drains
            // the rest of the queue.
            found |= intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName());
        }
        return found;
    }

    /** Taps the row of the list (inside the root) that shows the text. */
    static void pickIn(View root, int listId, String text) {
        // The view found under listId must be an AbsListView. The generic findViewById result is
        // inferred as that type.
        pickList(root.findViewById(listId), text);
    }

    static void pickList(AbsListView list, String text) {
        // Waits until some row shows the text, then looks its position up again and taps that row.
        waitFor(text + " in the list", () -> row(list, text) >= 0);
        tapItem(list, row(list, text));
    }

    static void pickIn(Dialog dialog, int listId, String text) {
        pickIn(dialog.getWindow().getDecorView(), listId, text);
    }

    /** The position of the list's row that shows the text. */
    private static int row(AbsListView list, String text) {
        for (int i = 0; i < list.getCount(); i++) {
            // Each row's view is built fresh from the adapter with no convertView, so rows off
            // screen are found too. Matching is by substring, so the first row containing the text
            // wins.
            if (visibleTextsIn(list.getAdapter().getView(i, null, list)).stream().anyMatch(t -> t.contains(text))) return i;
        }
        // -1 means no row matched. pickList keeps waiting until the result is at least 0.
        return -1;
    }

    private static java.util.List<String> visibleTextsIn(View view) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        // Texts are collected depth first, a view before its children. This includes EditText and
        // Button, since both extend TextView.
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(visibleTextsIn(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** Scrolls the screen's list to its end, as a finger would, which asks for the next page. */
    static void scrollToEnd(Activity activity) {
        RefreshRecyclerView list = activity.findViewById(R.id.recyclerView);
        list.getRecyclerView().scrollBy(0, 100000);
        // scrollBy stops at the bottom. Idling the main looper then runs queued main-thread work,
        // so the scroll's effects land before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses the positive button of the alert shown last. */
    static void positive() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Both the platform AlertDialog and the support AlertDialog are handled. Any other dialog
        // type fails at the cast.
        if (dialog instanceof AlertDialog) {
            tap(((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE));
        } else {
            tap(((android.support.v7.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE));
        }
    }
}
