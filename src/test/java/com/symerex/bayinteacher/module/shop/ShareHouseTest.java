/*
 * Exercises the shared practice-room list, a room's detail and booking, the shared-instrument
 * list, and renting an instrument on from its order. Small helpers open the room list after login,
 * pick entries from its popup menus and read its rows by position. bookDayAfterTomorrow drives the
 * booking sheet and returns the day it shows. That day is then matched on the commit screen and in
 * the order list opened by GoodsOrderTest.orders. Screens are followed with ShopTest.next and
 * launched, which build each started activity from its queued intent.
 */
package com.symerex.bayinteacher.module.shop;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.symerex.bayinteacher.AppTestBase;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.navigation.Navigator;
import com.symerex.bayinteacher.common.views.recyclerview.RefreshRecyclerView;
import com.symerex.bayinteacher.main.view.activity.MainActivity;
import com.symerex.bayinteacher.module.index.view.dialog.ShareDialog;
import com.symerex.bayinteacher.module.school.view.activity.SchoolSearchActivity;
import com.symerex.bayinteacher.module.share.view.activity.ShareHouseDetailActivity;
import com.symerex.bayinteacher.module.share.view.activity.ShareHouseListActivity;
import com.symerex.bayinteacher.module.share.view.activity.ShareHouseOrderCommitActivity;
import com.symerex.bayinteacher.module.share.view.activity.ShareInstrumentListActivity;
import com.symerex.bayinteacher.module.share.view.dialog.ChooseShareHouseTypeDialog;
import com.symerex.bayinteacher.module.share.view.dialog.DatePickerFragment;
import com.symerex.bayinteacher.module.order.view.activity.ShareInstrumentOrderStatusActivity;
import com.symerex.bayinteacher.module.shop.view.activity.PayActivity;
import com.symerex.bayinteacher.module.shop.view.activity.ShopOrderCommitActivity;
import com.symerex.bayinteacher.module.shop.view.activity.ShopListActivity;
import com.symerex.bayinteacher.main.view.activity.AddressSearchActivity;
import com.symerex.bayinteacher.module.user.view.activity.OrderMusicalActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.symerex.bayinteacher.module.shop.ShopTest.launched;
import static com.symerex.bayinteacher.module.shop.ShopTest.scrollToEnd;
import static org.robolectric.Shadows.shadowOf;

public class ShareHouseTest extends AppTestBase {

    /** The room list as the Mine tab's 共享琴房 row opens it. */
    private static ShareHouseListActivity rooms() {
        loginAsSeed();
        MainActivity main = mineTab();
        click(main, R.id.ll_share_house);
        ShareHouseListActivity rooms = ShopTest.next(ShareHouseListActivity.class);
        // Waiting for a known room name means the first page has loaded before any test reads
        // rows.
        waitForText(rooms, "悦音共享琴房（国贸店）");
        return rooms;
    }

    private static void menu(ShareHouseListActivity rooms, int anchor, String entry) {
        click(rooms, anchor);
        // Clicking the anchor shows a PopupWindow. The latest one recorded for the application is
        // taken as this menu, so no other popup may open in between.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = find(popup.getContentView(), ListView.class);
        // pickList waits until a row of the menu's ListView shows the entry, then taps that row.
        ShopTest.pickList(list, entry);
    }

    private static String row(ShareHouseListActivity rooms, int position, int field) {
        // The room list is wrapped in a RefreshRecyclerView, so rows are read from its inner
        // RecyclerView. position is a child index among laid-out rows, not an adapter position.
        RecyclerView list = ((RefreshRecyclerView) rooms.findViewById(R.id.recyclerView)).getRecyclerView();
        return ((TextView) list.getChildAt(position).findViewById(field)).getText().toString();
    }

    private static String firstRow(ShareHouseListActivity rooms) {
        return row(rooms, 0, R.id.tv_title);
    }

    private static double km(ShareHouseListActivity rooms, int position) {
        // The row's tv_price text is parsed after km is removed, for example 2.5km gives 2.5. Any
        // other leftover text makes parseDouble throw.
        return Double.parseDouble(row(rooms, position, R.id.tv_price).replace("km", ""));
    }

    @Test
    public void roomListFiltersByPriceSortsAndLeadsToTheOtherLists() {
        ShareHouseListActivity rooms = rooms();
        // Both other rooms must show before filtering, so the checks below that one of them drops
        // out mean something.
        assertTrue(shows(rooms, "声林琴房（中关村店）") && shows(rooms, "琴键时光（东直门店）"));

        click(rooms, R.id.tv_price);
        // The price filter is a DialogFragment found by its tag price. The bounds 10 and 20 are
        // written straight into its fields.
        DialogFragment filter = (DialogFragment) rooms.getSupportFragmentManager().findFragmentByTag("price");
        ((EditText) filter.getDialog().findViewById(R.id.et_low)).setText("10");
        ((EditText) filter.getDialog().findViewById(R.id.et_high)).setText("20");
        tap(filter.getDialog().findViewById(R.id.tv_ok));
        // The filter must drop the first room and keep only the one whose price falls within 10 to
        // 20.
        waitFor("the price filter", () -> !shows(rooms, "悦音共享琴房（国贸店）"));
        assertTrue(shows(rooms, "琴键时光（东直门店）"));
        assertFalse(shows(rooms, "声林琴房（中关村店）"));

        click(rooms, R.id.tv_price);
        DialogFragment again = (DialogFragment) rooms.getSupportFragmentManager().findFragmentByTag("price");
        // Pressing reset and then ok on the reopened filter must bring back the full list.
        tap(again.getDialog().findViewById(R.id.tv_reset));
        tap(again.getDialog().findViewById(R.id.tv_ok));
        waitForText(rooms, "悦音共享琴房（国贸店）");
        menu(rooms, R.id.tv_sort, "价格最低");
        // Sorting by lowest price must put that cheaper room in the first row.
        waitFor("cheapest first", () -> firstRow(rooms).equals("琴键时光（东直门店）"));
        menu(rooms, R.id.tv_sort, "离我最近");
        // Only the first three rows are compared. Distances of 0.8, 1.5 and 3.0 pass, while 1.5
        // followed by 0.8 fails.
        waitFor("nearest first", () -> km(rooms, 0) <= km(rooms, 1) && km(rooms, 1) <= km(rooms, 2));

        click(rooms, R.id.iv_menu2);
        // Each header icon and each popup entry starts a different screen. next drains the queued
        // starts every time, so each check sees only the start its own click made.
        ShopTest.next(AddressSearchActivity.class);
        click(rooms, R.id.iv_menu);
        ShopTest.next(SchoolSearchActivity.class);
        menu(rooms, R.id.tv_school, "乐器商城");
        ShopTest.next(ShopListActivity.class);
        menu(rooms, R.id.tv_school, "共享乐器");
        ShopTest.next(ShareInstrumentListActivity.class);
    }

    @Test
    public void aRoomIsFavouritedSharedAndBookedAndTheBookingShowsInTheOrders() {
        ShareHouseListActivity rooms = rooms();
        clickText(rooms, "琴键时光（东直门店）");
        ShareHouseDetailActivity detail = ShopTest.next(ShareHouseDetailActivity.class);
        waitForText(detail, "北京市东城区东直门南大街5号");
        waitForText(detail, "电钢琴房");
        // Waiting for the room type and the comment count means the detail has loaded before it is
        // favourited.
        waitForText(detail, "评论(0条)");
        click(detail, R.id.ll_collection);
        waitForToast("收藏成功");
        // Room 63 is opened again to show the favourite was stored. The new screen must read 已收藏.
        ShareHouseDetailActivity reopened = launched(host -> Navigator.launchShareHouseDetail(host, "63"), ShareHouseDetailActivity.class);
        waitForText(reopened, "已收藏");
        click(reopened, R.id.iv_menu);
        waitFor("share dialog", () -> ShadowDialog.getLatestDialog() instanceof ShareDialog);
        // The share dialog is dismissed, and bookDayAfterTomorrow requires a dialog newer than the
        // latest one before it, so the share dialog cannot pass as the booking sheet.
        ShadowDialog.getLatestDialog().dismiss();

        // day is the date text the sheet shows after picking. It is reused to check the second
        // booking and the order's title.
        String day = bookDayAfterTomorrow(reopened, "10:00", "11:00");
        ShareHouseOrderCommitActivity commit = ShopTest.next(ShareHouseOrderCommitActivity.class);
        waitForText(commit, "建国路88号");
        click(commit, R.id.tv_commit);
        PayActivity pay = ShopTest.next(PayActivity.class);
        waitForText(pay, "30.00");

        ShareHouseDetailActivity later = launched(host -> Navigator.launchShareHouseDetail(host, "63"), ShareHouseDetailActivity.class);
        waitForText(later, "已收藏");
        // The second booking picks 10:00 and 12:00 on the same day. Since 10:00 is already taken,
        // only 12:00 may reach the commit screen.
        bookDayAfterTomorrow(later, "10:00", "12:00");
        ShareHouseOrderCommitActivity second = ShopTest.next(ShareHouseOrderCommitActivity.class);
        // The commit screen shows the day, three spaces, then the chosen hour.
        waitForText(second, day + "   12:00");
        assertFalse("a booked hour cannot be chosen again", shows(second, "10:00"));

        OrderMusicalActivity orders = GoodsOrderTest.orders();
        tab(orders, "全部");
        // The booking shows under 全部, titled with the room type, the day and both booked hours
        // joined by a comma.
        waitForText(orders, "电钢琴房 " + day + " 10:00,11:00");
    }

    /** Opens the booking sheet, picks the day after tomorrow and the given hours, and commits. */
    private static String bookDayAfterTomorrow(ShareHouseDetailActivity detail, String... hours) {
        // 立即预订 does nothing until the room's goods have come, so a user taps again.
        Dialog before = ShadowDialog.getLatestDialog();
        // The purchase button is clicked each time the condition runs, until a dialog other than
        // the one from before is the latest and is a ChooseShareHouseTypeDialog.
        waitFor("the booking sheet", () -> {
            click(detail, R.id.tv_buy);
            return ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof ChooseShareHouseTypeDialog;
        });
        ChooseShareHouseTypeDialog sheet = (ChooseShareHouseTypeDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        // Calendar carries the month and year over, for example 30 January plus 2 days gives 1
        // February.
        day.add(Calendar.DAY_OF_MONTH, 2);
        // The text of the date chip inside tag_chose_time is read so that clicking that text opens
        // the DatePicker fragment.
        String today = ((TextView) find(sheet.findViewById(R.id.tag_chose_time), TextView.class)).getText().toString();
        clickIn(sheet.getWindow().getDecorView(), today);
        DatePickerFragment picker = (DatePickerFragment) detail.getSupportFragmentManager().findFragmentByTag("DatePicker");
        // onDateSet is called directly with no picker view, delivering the date as a user's choice
        // would. Calendar.MONTH is zero-based, which matches the month onDateSet expects.
        picker.onDateSet(null, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.dismiss();
        // Hours are tapped by their text in the sheet's window, in the order they are given.
        for (String hour : hours) clickIn(sheet.getWindow().getDecorView(), hour);
        tap(sheet.findViewById(R.id.tv_commit));
        // After the picks the chip shows the chosen day, and that text is returned for the caller
        // to match later.
        return ((TextView) find(sheet.findViewById(R.id.tag_chose_time), TextView.class)).getText().toString();
    }

    @Test
    public void sharedInstrumentsPageAndFilterByPrice() {
        ShareInstrumentListActivity instruments = launched(host -> Navigator.launchShareInstrumentList(host, ""), ShareInstrumentListActivity.class);
        waitForText(instruments, "雅马哈立式钢琴");
        // Scrolling to the end asks for the next page. The condition repeats until an item from
        // page 2 shows.
        waitFor("the second page", () -> {
            scrollToEnd(instruments);
            return shows(instruments, "珠江立式钢琴 三号");
        });
        click(instruments, R.id.tv_price);
        DialogFragment price = (DialogFragment) instruments.getSupportFragmentManager().findFragmentByTag("price");
        ((EditText) price.getDialog().findViewById(R.id.et_low)).setText("100");
        ((EditText) price.getDialog().findViewById(R.id.et_high)).setText("130");
        tap(price.getDialog().findViewById(R.id.tv_ok));
        // The 100 to 130 range must drop the first instrument and keep the one priced inside it,
        // while the other stays out.
        waitFor("the price filter", () -> !shows(instruments, "雅马哈立式钢琴"));
        assertTrue(shows(instruments, "罗兰电钢琴"));
        assertFalse(shows(instruments, "星海小提琴 二号"));
    }

    @Test
    public void aRentedInstrumentIsRentedOnFromItsOrder() {
        loginAsSeed();
        // s1007 is opened directly as a rental whose status screen offers both 归还乐器 and 续租.
        ShareInstrumentOrderStatusActivity status = launched(host -> Navigator.launchShareInstrumentOrderStatus(host, "s1007"), ShareInstrumentOrderStatusActivity.class);
        waitForText(status, "归还乐器");
        clickText(status, "续租");
        ShopOrderCommitActivity commit = ShopTest.next(ShopOrderCommitActivity.class);
        // 续租 leads to a goods order commit for one more month of the same instrument.
        waitForText(commit, "雅马哈立式钢琴 续租一月");
        click(commit, R.id.tv_commit);
        // Committing finishes the commit screen before the cashier opens with the renewal's total.
        waitFor("the order", commit::isFinishing);
        PayActivity pay = ShopTest.next(PayActivity.class);
        waitForText(pay, "60.00");
    }
}
