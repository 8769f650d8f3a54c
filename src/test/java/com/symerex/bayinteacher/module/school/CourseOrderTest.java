/*
 * Covers course purchase and the course order lifecycle under Robolectric: committing an order,
 * paying by Alipay or by balance with a pay password, order list paging and deletion, buying
 * again, dropping a course with a refund reason, and booking and cancelling lessons. Screens are
 * reached by following started intents. The next helper first waits until the screen has started
 * something, skipping intents that name no component. Results that no screen shows are read
 * straight from the server's private db through newest. The tests rely on seeded courses (51, 53,
 * 55) and orders (8001, 8003, 8006, 8007), and several of them change that data.
 */
package com.symerex.bayinteacher.module.school;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.symerex.bayinteacher.AppTestBase;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.navigation.Navigator;
import com.symerex.bayinteacher.main.view.activity.MainActivity;
import com.symerex.bayinteacher.module.curriculum.view.activity.ApplyRetreatActivity;
import com.symerex.bayinteacher.module.curriculum.view.activity.ApplySuccessActivity;
import com.symerex.bayinteacher.module.curriculum.view.activity.CurriculumDetailsActivity;
import com.symerex.bayinteacher.module.curriculum.view.activity.TeacherSubscribeActivity;
import com.symerex.bayinteacher.module.curriculum.view.activity.TeacherTimeConfirmActivity;
import com.symerex.bayinteacher.module.curriculum.view.activity.TimeSubscribeActivity;
import com.symerex.bayinteacher.module.order.view.activity.SchoolOrderStatusActivity;
import com.symerex.bayinteacher.module.shop.view.activity.SchoolOrderCommitActivity;
import com.symerex.bayinteacher.module.shop.view.activity.SchoolPayActivity;
import com.symerex.bayinteacher.module.user.view.activity.CourseSubscribeActivity;
import com.symerex.bayinteacher.module.user.view.activity.MyCourseListActivity;
import com.symerex.bayinteacher.module.user.view.activity.OrderMusicalActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.LocalDate;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Buying a course, the course orders, refunds and lesson bookings. */
public class CourseOrderTest extends AppTestBase {

    @Test
    public void buyCourseWithCouponByAlipayStaysUnpaid() throws Exception {
        // The purchase tap must not be mistaken for a repeat of a tap from an earlier test.
        SchoolTest.resetFastClick();
        loginAsSeed();
        CurriculumDetailsActivity course = SchoolTest.open(CurriculumDetailsActivity.class, Navigator::launchCurriculumDetails, "53");
        waitForText(course, "钢琴进阶精修");
        click(course, R.id.ll_purchase);
        SchoolOrderCommitActivity commit = next(course, SchoolOrderCommitActivity.class);
        waitForText(commit, "钢琴进阶精修");
        // With the student name left empty, commit only raises a toast and stays on this screen.
        type(commit, R.id.et_name, "");
        click(commit, R.id.tv_commit);
        waitForToast("请输入学生姓名");
        type(commit, R.id.et_name, "周小提");
        type(commit, R.id.et_age, "11");
        click(commit, R.id.tv_commit);

        SchoolPayActivity pay = next(commit, SchoolPayActivity.class);
        waitForText(pay, "200.00");
        click(pay, R.id.iv_discount);
        clickIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "新人课程券");
        // Choosing the coupon in the dialog takes 20.00 off the 200.00 price, so the pay screen
        // must show 180.00.
        waitForText(pay, "已优惠20.00元");
        assertTrue(shows(pay, "180.00"));
        click(pay, R.id.ll_pay);
        // In this environment Alipay ends with a failure dialog, so the order must stay unpaid.
        waitFor("Alipay answers", () -> ShadowDialog.getLatestDialog() != null && shows(ShadowDialog.getLatestDialog(), "支付失败"));

        // With no id, newest returns the last matching order in the server's list, which is the
        // one this test just created.
        JSONObject order = newest("钢琴进阶精修", null);
        assertEquals("0", order.getString("pay_status"));
        assertEquals("周小提", order.getJSONObject("student").getString("title"));
        SchoolOrderStatusActivity status = SchoolTest.open(SchoolOrderStatusActivity.class, Navigator::launchSchoolOrderStatus, order.getString("order_id"));
        waitForText(status, "去付款");
        assertTrue(shows(status, "待支付") && shows(status, "周小提"));
    }

    @Test
    public void payAnUnpaidOrderByBalanceWithThePayPassword() {
        loginAsSeed();
        // Order 8001 is seeded unpaid at 150.00, and the pay screen also shows a balance of
        // 500.00, so a balance payment can cover it.
        SchoolOrderStatusActivity status = SchoolTest.open(SchoolOrderStatusActivity.class, Navigator::launchSchoolOrderStatus, "8001");
        waitForText(status, "去付款");
        click(status, R.id.tv_commit);
        SchoolPayActivity pay = next(status, SchoolPayActivity.class);
        waitForText(pay, "150.00");
        waitForText(pay, "(¥500.00)");
        click(pay, R.id.ll_yue);

        click(pay, R.id.ll_pay);
        // A wrong PIN only produces the error toast. The second attempt with the right PIN pays
        // and moves on to the order status screen.
        typePin(pay, "111111");
        waitForToast("支付密码错误");
        click(pay, R.id.ll_pay);
        typePin(pay, "123456");
        SchoolOrderStatusActivity paid = next(pay, SchoolOrderStatusActivity.class);
        waitForText(paid, "待消费");
        assertTrue(shows(paid, "¥150.00") && shows(paid, "余额支付"));
    }

    @Test
    public void orderListPagesAndDeletesAClosedOrder() {
        loginAsSeed();
        MainActivity main = mineTab();
        clickText(main, "订单");
        OrderMusicalActivity list = follow(main, OrderMusicalActivity.class);
        waitForText(list, "购买方式：套课购买");
        // Three more pages are loaded so the list reaches orders in every state checked below.
        for (int i = 0; i < 3; i++) SchoolTest.loadMore(list.findViewById(R.id.recyclerView));
        for (String state : new String[] {"已完成", "已退款", "待消费", "已关闭"}) waitForText(list, state);

        clickText(list, "已关闭");
        SchoolOrderStatusActivity status = follow(list, SchoolOrderStatusActivity.class);
        waitForText(status, "删除订单");
        assertTrue(shows(status, "流行声乐基础"));
        click(status, R.id.tv_menu);
        // Deletion takes effect only after the positive button of the confirmation dialog is
        // tapped.
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        waitForToast("删除成功");
        assertTrue(status.isFinishing());

        // A freshly opened list, paged just as deeply, must still show other orders but no longer
        // the closed one.
        OrderMusicalActivity again = open(OrderMusicalActivity.class);
        waitForText(again, "购买方式：套课购买");
        for (int i = 0; i < 3; i++) SchoolTest.loadMore(again.findViewById(R.id.recyclerView));
        waitForText(again, "已完成");
        assertFalse(shows(again, "已关闭"));
    }

    @Test
    public void buyAgainKeepsTheStudent() {
        loginAsSeed();
        SchoolOrderStatusActivity status = SchoolTest.open(SchoolOrderStatusActivity.class, Navigator::launchSchoolOrderStatus, "8006");
        waitForText(status, "再次购买");
        click(status, R.id.tv_commit);
        SchoolOrderCommitActivity commit = next(status, SchoolOrderCommitActivity.class);
        waitForText(commit, "架子鼓体验课");
        // Buying again from order 8006 pre-fills the commit screen with that order's student.
        assertEquals("林小乐", ((EditText) commit.findViewById(R.id.et_name)).getText().toString());
    }

    @Test
    public void dropACourseWithItsReason() throws Exception {
        loginAsSeed();
        SchoolOrderStatusActivity status = SchoolTest.open(SchoolOrderStatusActivity.class, Navigator::launchSchoolOrderStatus, "8003");
        waitForText(status, "进行中");
        click(status, R.id.ll_refund);
        ApplyRetreatActivity retreat = follow(status, ApplyRetreatActivity.class);
        click(retreat, R.id.tv_menu);
        // Submitting with no reason chosen and no text only produces a toast and starts nothing.
        waitForToast("请选择或输入其他原因");
        clickText(retreat, "时间冲突");
        type(retreat, R.id.et_content, "搬去外地了");
        click(retreat, R.id.tv_menu);
        // The refund sheet is a DialogFragment, so the test polls the fragment manager until one
        // is showing.
        waitFor("refund dialog", () -> dialogIn(retreat) != null);
        View sheet = dialogIn(retreat).getDialog().getWindow().getDecorView();
        assertTrue(visibleTexts(sheet).toString().contains("未核销课时：6节    预计退款金额：660.00元"));
        tap(sheet.findViewById(R.id.tv_confirm));
        ApplySuccessActivity success = next(retreat, ApplySuccessActivity.class);
        assertTrue(shows(success, "申请成功"));

        // Passing id 8003 pins the lookup to that order, so the reason and the note are checked on
        // the order that was dropped.
        JSONObject order = newest("民谣吉他入门", "8003");
        assertEquals("时间冲突", order.getString("refund_reason"));
        assertEquals("搬去外地了", order.getString("refund_note"));
        SchoolOrderStatusActivity after = SchoolTest.open(SchoolOrderStatusActivity.class, Navigator::launchSchoolOrderStatus, "8003");
        waitForText(after, "已退款");
    }

    @Test
    public void bookALessonFromMyCourses() {
        loginAsSeed();
        MainActivity main = mineTab();
        clickText(main, "我的课程");
        MyCourseListActivity courses = follow(main, MyCourseListActivity.class);
        waitForText(courses, "乐理基础小班");
        clickText(courses, "乐理基础小班");
        CourseSubscribeActivity fixed = follow(courses, CourseSubscribeActivity.class);
        waitForText(fixed, "每周六 10:00-11:30");
        // For a course with fixed times the booking row is present but not shown.
        assertFalse("a course with fixed times takes no booking", fixed.findViewById(R.id.ll_bespeak_teacher).isShown());

        clickText(courses, "钢琴启蒙一对一");
        CourseSubscribeActivity course = follow(courses, CourseSubscribeActivity.class);
        waitForText(course, "已核销0节课，剩余8节课未核销");

        click(course, R.id.ll_bespeak_teacher);
        TimeSubscribeActivity time = pickTeacherAndNextMonth(course, "王老师");
        clickText(time, "09:00~10:00");
        click(time, R.id.tv_menu);
        TeacherTimeConfirmActivity confirm = follow(time, TeacherTimeConfirmActivity.class);
        waitForText(confirm, "王老师");
        // The confirm screen shows the first day of next month in ISO form, year-month-day,
        // followed by the chosen slot's start time.
        waitForText(confirm, LocalDate.now().plusMonths(1).withDayOfMonth(1) + " 09:00");
        assertTrue(shows(confirm, "林小乐"));
        click(confirm, R.id.tv_menu);
        CourseSubscribeActivity booked = next(confirm, CourseSubscribeActivity.class);
        waitForText(booked, "取消预约");
        assertTrue(shows(booked, "王老师") && shows(booked, "林小乐"));
    }

    @Test
    public void cancelABookingFreesTheSlot() {
        loginAsSeed();
        // The lambda fits the three-argument launchCourseSubscribe into Launch by fixing order
        // 8007 and taking course id 55 from open.
        CourseSubscribeActivity course = SchoolTest.open(CourseSubscribeActivity.class, (c, id) -> Navigator.launchCourseSubscribe(c, id, "8007"), "55");
        waitForText(course, "周老师");
        click(course, R.id.tv_menu);
        ApplyRetreatActivity cancel = follow(course, ApplyRetreatActivity.class);
        assertTrue(shows(cancel, "取消预约"));
        clickText(cancel, "临时有事");
        click(cancel, R.id.tv_menu);
        ApplySuccessActivity success = next(cancel, ApplySuccessActivity.class);
        assertTrue(shows(success, "取消成功"));

        CourseSubscribeActivity again = SchoolTest.open(CourseSubscribeActivity.class, (c, id) -> Navigator.launchCourseSubscribe(c, id, "8007"), "55");
        // Once the booking is cancelled, the booking row shows again, and the freed slot can be
        // booked in the next step.
        waitFor("booking rows", () -> again.findViewById(R.id.ll_bespeak_teacher).isShown());
        click(again, R.id.ll_bespeak_teacher);
        TimeSubscribeActivity time = pickTeacherAndNextMonth(again, "周老师");
        clickText(time, "10:00~11:00");
        click(time, R.id.tv_menu);
        follow(time, TeacherTimeConfirmActivity.class);
    }

    // ---- helpers

    private static TimeSubscribeActivity pickTeacherAndNextMonth(Activity course, String teacher) {
        TeacherSubscribeActivity teachers = follow(course, TeacherSubscribeActivity.class);
        waitForText(teachers, teacher);
        clickText(teachers, teacher);
        click(teachers, R.id.tv_menu);
        TimeSubscribeActivity time = follow(teachers, TimeSubscribeActivity.class);
        LocalDate next = LocalDate.now().plusMonths(1);
        click(time, R.id.iv_timepicker_next);
        waitForText(time, next.getYear() + "年" + next.getMonthValue() + "月1日");
        // The day's slots replace today's under the same labels; a person waits for them.
        long shown = System.currentTimeMillis() + 1500;
        waitFor("the day's slots", () -> System.currentTimeMillis() > shown);
        return time;
    }

    /** Follows the screen that the activity starts once the stand-in has answered. */
    private static <T extends Activity> T next(Activity from, Class<T> expected) {
        // Polls until from has a started intent with a component, then lets the inherited follow
        // take it. Otherwise a screen started only after the server answers could be missed.
        waitFor(expected.getSimpleName(), () -> {
            // A permission prompt the screen raises on its way is not the next screen.
            while (shadowOf(from).peekNextStartedActivity() != null && shadowOf(from).peekNextStartedActivity().getComponent() == null) {
                // getNextStartedActivity consumes the intent, whereas the peek calls only look, so
                // each pass removes one intent that has no component.
                shadowOf(from).getNextStartedActivity();
            }
            return shadowOf(from).peekNextStartedActivity() != null;
        });
        return follow(from, expected);
    }

    /** Types the PIN on the keypad of the balance sheet that shows now. */
    private static DialogFragment dialogIn(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
                    && ((DialogFragment) fragment).getDialog().isShowing()) return (DialogFragment) fragment;
        }
        return null;
    }

    /** What the stand-in keeps, to see what the app sent where no screen shows it. */
    private static JSONObject db() throws Exception {
        // db is a private field of BackendServer, so it is read through reflection from the server
        // instance the tests share.
        Field db = BackendServer.class.getDeclaredField("db");
        db.setAccessible(true);
        return (JSONObject) db.get(server);
    }

    /** The newest order for the course, or the one with the given id. */
    private static JSONObject newest(String title, String id) throws Exception {
        JSONArray orders = db().getJSONArray("orders");
        // The list is walked from its end, so the most recently appended matching order wins. If
        // none matches, the test fails with an AssertionError that names the title.
        for (int i = orders.size() - 1; i >= 0; i--) {
            JSONObject order = orders.getJSONObject(i);
            if (title.equals(order.getString("title")) && (id == null || id.equals(order.getString("order_id")))) return order;
        }
        throw new AssertionError("no order for " + title);
    }
}
