/*
 * Covers the Mine-tab and settings screens for a logged-in teacher under Robolectric: pay
 * password, coupons, level and notes, phone change, feedback, notification switches,
 * certification, collections, deliveries and footprints. Read-only tests use the seeded account
 * through loginAsSeed. Tests that change account state first create a new number with
 * signUpAndLogIn, which posts straight to the server's form endpoints instead of going through the
 * register screen. Screens are reached by tapping rows by their text. Screens that reload on
 * resume are checked again through reopen, which builds a new instance from the same intent. The
 * six-digit pay keypad is driven through keys, which maps a backspace character to grid item 11.
 */
package com.symerex.bayinteacher.module.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.suke.widget.SwitchButton;
import com.symerex.bayinteacher.AppTestBase;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.navigation.UserSession;
import com.symerex.bayinteacher.common.views.VirtualKeyboardView;
import com.symerex.bayinteacher.main.view.activity.MainActivity;
import com.symerex.bayinteacher.module.school.view.activity.DetailSchoolActivity;
import com.symerex.bayinteacher.module.user.view.activity.AuthActivity;
import com.symerex.bayinteacher.module.user.view.activity.CouponActivity;
import com.symerex.bayinteacher.module.user.view.activity.DeliveryListActivity;
import com.symerex.bayinteacher.module.user.view.activity.EditPhoneActivty;
import com.symerex.bayinteacher.module.user.view.activity.FeedbackActivity;
import com.symerex.bayinteacher.module.user.view.activity.FootPrintActivity;
import com.symerex.bayinteacher.module.user.view.activity.MineLevelActivity;
import com.symerex.bayinteacher.module.user.view.activity.ModifyPayPwdActivity;
import com.symerex.bayinteacher.module.user.view.activity.MyCollectionActivity;
import com.symerex.bayinteacher.module.user.view.activity.NotificationSettingActivity;
import com.symerex.bayinteacher.module.user.view.activity.PaySettingActivity;
import com.symerex.bayinteacher.module.user.view.activity.SchoolCommitActivity;
import com.symerex.bayinteacher.module.user.view.activity.SetModifyPay1Activity;
import com.symerex.bayinteacher.module.user.view.activity.SetModifyPay2Activity;
import com.symerex.bayinteacher.module.user.view.activity.SettingActivity;
import com.symerex.bayinteacher.module.user.view.activity.UserActivity;
import com.symerex.bayinteacher.module.user.view.activity.YinfuRecordActivity;
import com.symerex.bayinteacher.module.user.view.dialog.AuthSchoolDialog;
import com.yanzhenjie.recyclerview.SwipeMenuLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserScreensTest extends AppTestBase {

    /**
     * Every account made by signUpAndLogIn gets this password, and the phone-change screen asks
     * for it again.
     */
    private static final String PASSWORD = "violin123";

    @Test
    public void payPasswordIsSetThenChangedAfterTheOldOneIsChecked() throws IOException {
        // A new account makes sure the pay password starts out unset.
        signUpAndLogIn("13700001001");
        PaySettingActivity pay = fromSettings("支付设置", PaySettingActivity.class);
        waitForText(pay, "未设置");
        click(pay, R.id.ll_pwd);
        SetModifyPay1Activity first = follow(pay, SetModifyPay1Activity.class);
        keys(first, "246824");
        // Six digits on the first screen hand over to the confirmation screen.
        SetModifyPay2Activity second = follow(first, SetModifyPay2Activity.class);
        keys(second, "246825");
        waitForToast("两次输入的支付密码不一致");
        // The backspace removes the mismatched 5 and the 4 takes its place, so 246825 becomes
        // 246824 and matches the first entry.
        keys(second, "\b4");
        waitFor("set", second::isFinishing);

        // The pay screen is rebuilt because it reloads on resume, and only then shows the password
        // as set.
        pay = reopen(pay);
        waitForText(pay, "已设置");
        click(pay, R.id.ll_pwd);
        ModifyPayPwdActivity check = follow(pay, ModifyPayPwdActivity.class);
        keys(check, "111111");
        waitForToast("支付密码错误");
        // Six backspaces clear the rejected 111111 before the real old password is entered.
        keys(check, "\b\b\b\b\b\b246824");
        waitFor("old one checked", check::isFinishing);
        // A correct old password leads into the same two-step set flow as the first time.
        first = follow(check, SetModifyPay1Activity.class);
        keys(first, "135790");
        second = follow(first, SetModifyPay2Activity.class);
        keys(second, "135790");
        waitFor("changed", second::isFinishing);

        pay = reopen(pay);
        waitForText(pay, "已设置");
        click(pay, R.id.ll_pwd);
        check = follow(pay, ModifyPayPwdActivity.class);
        // After the change, the old password must be refused.
        keys(check, "246824");
        waitForToast("支付密码错误");
    }

    @Test
    public void couponTabsListTheCouponsByState() {
        loginAsSeed();
        MainActivity main = mineTab();
        CouponActivity coupons = fromMine(main, "优惠券", CouponActivity.class);
        waitForText(coupons, "使用条件：");
        assertTrue(shows(coupons, "未使用("));
        // Expired coupons must stay off the default tab.
        assertFalse(shows(coupons, "暑期课程券"));
        // The label pins the expired count to exactly one.
        tab(coupons, "已过期(1)");
        waitForText(coupons, "暑期课程券");
        assertFalse(shows(coupons, "教材优惠券"));
        // The used count is read from the current tab label, so the test does not depend on a
        // fixed number.
        tab(coupons, "已使用(" + usedCount(coupons) + ")");
        waitForText(coupons, "教材优惠券");
    }

    @Test
    public void levelAndNotePointsShowWhatTheTeacherEarned() {
        loginAsSeed();
        MainActivity main = mineTab();
        MineLevelActivity level = fromMine(main, "我的等级", MineLevelActivity.class);
        // The level screen must show the 460/600 figure along with both level labels.
        waitForText(level, "460/600");
        assertTrue(shows(level, "Lv3"));
        assertTrue(shows(level, "Lv4"));

        YinfuRecordActivity notes = fromMine(main, "我的音符", YinfuRecordActivity.class);
        waitForText(notes, "兑换琴房体验券");
        assertTrue(shows(notes, "x25"));
        assertTrue(shows(notes, "完成身份认证"));
        // Spent points must take the plain colour and earned points the accent colour, matched by
        // the signed amount text.
        assertEquals("a spend is not shown as a gain", notes.getResources().getColor(R.color.black65),
                findIn(notes.getWindow().getDecorView(), "-15").getCurrentTextColor());
        assertEquals(notes.getResources().getColor(R.color.c_42b4ff),
                findIn(notes.getWindow().getDecorView(), "+20").getCurrentTextColor());
    }

    @Test
    public void phoneChangeRefusesTheSameNumberAndTheNewNumberLogsIn() throws IOException {
        signUpAndLogIn("13700001002");
        EditPhoneActivty edit = fromSettings("修改手机号", EditPhoneActivty.class);
        type(edit, R.id.et_pwd, PASSWORD);
        // The current number is refused before any SMS is requested.
        type(edit, R.id.et_phone, "13700001002");
        click(edit, R.id.tv_send_code);
        waitForToast("新手机号与现在的手机号一致");

        type(edit, R.id.et_phone, "13700001003");
        click(edit, R.id.tv_send_code);
        // The number has never been sent a code, so any recorded code is the new one.
        waitFor("sms", () -> server.smsCode("13700001003") != null);
        type(edit, R.id.et_code, server.smsCode("13700001003"));
        click(edit, R.id.tv_new);
        waitFor("changed", edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // Logging out and back in with the new number and the same password shows that the change
        // reached the server.
        UserSession.getInstance().clearUser();
        passwordLogin("13700001003", PASSWORD);
        assertFalse(UserSession.getInstance().getSavedRegion().isEmpty());
    }

    @Test
    public void feedbackNeedsATypeAndTextThenIsSent() {
        loginAsSeed();
        FeedbackActivity feedback = fromSettings("意见反馈", FeedbackActivity.class);
        // Validation runs in order: the feedback type is checked first, then the content.
        click(feedback, R.id.tv_menu);
        waitForToast("请先选择反馈类型");
        clickText(feedback, "Bug反馈");
        click(feedback, R.id.tv_menu);
        waitForToast("请填写反馈内容");
        type(feedback, R.id.et_content, "收支记录里希望能按月份筛选");
        type(feedback, R.id.et_contact, SEED_PHONE);
        click(feedback, R.id.tv_menu);
        waitFor("sent", feedback::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void notificationSwitchesAreKept() {
        loginAsSeed();
        NotificationSettingActivity settings = fromSettings("通知设置", NotificationSettingActivity.class);
        SwitchButton deal = settings.findViewById(R.id.sb_deal);
        boolean was = deal.isChecked();
        deal.toggle();
        // A second of fake time lets the toggle's save finish before the screen closes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settings.finish();

        settings = fromSettings("通知设置", NotificationSettingActivity.class);
        // A newly opened screen must show the flipped state.
        assertEquals(!was, ((SwitchButton) settings.findViewById(R.id.sb_deal)).isChecked());
        deal = settings.findViewById(R.id.sb_deal);
        deal.toggle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Toggling back must also persist, which restores the original value.
        assertEquals(was, ((SwitchButton) fromSettings("通知设置", NotificationSettingActivity.class).findViewById(R.id.sb_deal)).isChecked());
    }

    @Test
    public void certificationBySchoolAndOrganisationCodes() throws IOException {
        signUpAndLogIn("13700001004");
        MainActivity main = open(MainActivity.class);
        // Two seconds of fake time let the home tab load, because the absence of the school
        // section cannot be waited for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(shows(main, "我的学校"));
        clickText(main, "我的");
        click(main, R.id.rl_name);
        UserActivity user = follow(main, UserActivity.class);
        click(user, R.id.ll_auth);
        AuthActivity auth = follow(user, AuthActivity.class);
        waitForText(auth, "去认证 >");

        click(auth, R.id.ll_school);
        SchoolCommitActivity commit = follow(auth, SchoolCommitActivity.class);
        type(commit, R.id.et_code, "NOPE");
        click(commit, R.id.tv_commit);
        // An unknown code is refused with a toast and opens no sheet.
        waitForToast("认证码不存在");
        type(commit, R.id.et_code, "XH2026");
        click(commit, R.id.tv_commit);
        // A valid school code opens a bottom sheet, found once its fragment has a view.
        waitFor("grades", () -> sheet(commit) != null);
        View sheet = sheet(commit).getView();
        clickIn(sheet, "提交");
        // Submitting the sheet without a grade is refused.
        waitForToast("请选择年级");
        // This uses the three-argument click overload below, which picks an entry from the field's
        // drop-down.
        click(sheet, R.id.tv_grade, "二年级");
        click(sheet, R.id.tv_class, "一班");
        ((TextView) sheet.findViewById(R.id.et_name)).setText("周老师");
        clickIn(sheet, "提交");
        waitFor("certified", commit::isFinishing);
        clickText(main, "首页");
        // Once certified, the home tab must show the school section.
        waitForText(main, "我的学校");

        auth = reopen(auth);
        waitForText(auth, "星海钢琴艺术中心");
        click(auth, R.id.ll_org);
        SchoolCommitActivity org = follow(auth, SchoolCommitActivity.class);
        type(org, R.id.et_code, "QY2026");
        click(org, R.id.tv_commit);
        // An organisation code certifies at once with a toast, without a sheet.
        waitForToast("认证成功");
        waitForText(reopen(auth), "清音声乐工作室");
    }

    @Test
    public void collectionsListTheFavouritesAndUnfavouritingRemovesOne() {
        loginAsSeed();
        MainActivity main = mineTab();
        MyCollectionActivity collection = fromMine(main, "我的收藏", MyCollectionActivity.class);
        waitForText(collection, "鼓韵打击乐学校");
        tab(collection, "职场课堂");
        waitForText(collection, "和家长沟通的三个要点");

        tab(collection, "机构");
        View school = rowOf(collection, "鼓韵打击乐学校");
        find(school, SwipeMenuLayout.class).smoothOpenRightMenu(); // the row swiped left
        clickIn(school, "取消收藏");
        // The row must disappear from the open list itself, not just from a reloaded one.
        waitFor("removed", () -> !shows(collection, "鼓韵打击乐学校"));
        MyCollectionActivity again = fromMine(main, "我的收藏", MyCollectionActivity.class);
        // The absence cannot be waited for, so two seconds of fake time let the new list load
        // before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(shows(again, "鼓韵打击乐学校"));
    }

    @Test
    public void deliveriesListTheInstitutionsAppliedToAndOpenOne() {
        loginAsSeed();
        MainActivity main = mineTab();
        DeliveryListActivity deliveries = fromMine(main, "投递记录", DeliveryListActivity.class);
        waitForText(deliveries, "清音声乐工作室");
        assertTrue(shows(deliveries, "投递时间2026-12-05 10:00"));
        clickText(deliveries, "清音声乐工作室");
        Intent next = shadowOf(deliveries).getNextStartedActivity();
        assertEquals(DetailSchoolActivity.class.getName(), next.getComponent().getClassName());
        // The delivery row passes the institution's id to the detail screen as a string extra.
        assertEquals("13", next.getStringExtra("id"));
    }

    @Test
    public void footprintsListTheInstitutionsVisitedAndOpenOneAgain() {
        loginAsSeed();
        MainActivity main = open(MainActivity.class);
        waitForText(main, "和弦吉他教室");
        clickText(main, "和弦吉他教室");
        DetailSchoolActivity detail = follow(main, DetailSchoolActivity.class);
        // Opening a detail screen is what adds the footprint checked below.
        waitForText(detail, "荣誉");

        clickText(main, "我的");
        FootPrintActivity footprints = fromMine(main, "我的足迹", FootPrintActivity.class);
        assertTrue(shows(footprints, "今天"));
        clickText(footprints, "和弦吉他教室");
        Intent again = shadowOf(footprints).getNextStartedActivity();
        assertEquals(DetailSchoolActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("12", again.getStringExtra("id"));
    }

    /** Signs a new teacher up on the stand-in, as the register screen would, and logs the app in as him. */
    private static void signUpAndLogIn(String phone) throws IOException {
        // Asks for a signup code so that the server records one for this phone.
        post("my/login/getsms", "smstype=signup_mobile&telephone=" + phone);
        // Sends the code the server just recorded, together with the shared password in both
        // fields.
        post("?url=user/signup", "name=" + phone + "&captcha=" + server.smsCode(phone) + "&password=" + PASSWORD + "&repassword=" + PASSWORD);
        passwordLogin(phone, PASSWORD);
    }

    private static void post(String path, String form) throws IOException {
        HttpURLConnection http = (HttpURLConnection) new URL(server.url() + path).openConnection();
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // Any status other than 200 fails the test at once.
        assertEquals(200, http.getResponseCode());
        // The response body is closed without being read.
        http.getInputStream().close();
    }

    /** From the Mine tab, the row. */
    private static <T extends Activity> T fromMine(MainActivity main, String row, Class<T> screen) {
        clickText(main, row);
        return follow(main, screen);
    }

    /** Mine -> 设置 -> the row. */
    private static <T extends Activity> T fromSettings(String row, Class<T> screen) {
        MainActivity main = mineTab();
        SettingActivity settings = fromMine(main, "设置", SettingActivity.class);
        // Settings rows are matched by their visible text, not by id.
        clickText(settings, row);
        return follow(settings, screen);
    }

    /** The same screen again, as coming back to it shows it (each of these reloads on resume). */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T reopen(T screen) {
        // setup runs the full create, start and resume sequence, so screens that load data on
        // resume show fresh data.
        return (T) Robolectric.buildActivity(screen.getClass(), screen.getIntent()).setup().get();
    }

    private static void keys(Activity activity, String digits) {
        VirtualKeyboardView keyboard = activity.findViewById(R.id.virtualKeyboardView);
        // The keypad slides away once six digits are in; a tap on the field brings it back.
        if (!keyboard.isShown()) click(activity, R.id.password);
        for (char c : digits.toCharArray()) {
            if (c == '\b') {
                // Grid item 11 acts as the delete key, and idling lets its effect settle before
                // the next key.
                tapItem(keyboard.getGridView(), 11);
                shadowOf(Looper.getMainLooper()).idle();
            } else {
                // Digits are pressed through WalletTest's keypad helper, one character at a time.
                WalletTest.keys(keyboard, String.valueOf(c));
            }
        }
    }

    private static String usedCount(Activity coupons) {
        for (String text : visibleTexts(coupons.getWindow().getDecorView())) {
            // The prefix is four characters, so "已使用(3)" yields "3". With no such label the result
            // is empty and the tab text becomes "已使用()".
            if (text.startsWith("已使用(")) return text.substring(4, text.length() - 1);
        }
        // An empty string tells the caller that no matching label was shown.
        return "";
    }

    private static AuthSchoolDialog sheet(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // The dialog only counts once its view exists, so before that the caller sees null and
            // keeps waiting.
            if (f instanceof AuthSchoolDialog && f.getView() != null) return (AuthSchoolDialog) f;
        }
        return null;
    }

    /** Opens the drop-down under the field and picks the entry. */
    private static void click(View sheet, int field, String entry) {
        tap(sheet.findViewById(field));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = popup.getContentView().findViewById(R.id.lv_popup);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built with no recycled view so its text can be searched. Every matching
            // row is tapped, since the loop does not stop at the first match.
            if (findIn(list.getAdapter().getView(i, null, list), entry) != null) tapItem(list, i);
        }
        // Idling lets the popup close and the chosen entry reach the field before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
