/*
 * Drives the account screens end to end under Robolectric against the `server` that the base class
 * provides. The flows covered are registration, password and SMS-code login, password recovery,
 * profile edits, settings and the two social-login buttons. Each test types into a screen, clicks,
 * follows the activity it starts, and then waits on a finishing screen, a toast or text being
 * shown. Login state is read through UserSession, whose saved region is empty while logged out.
 * Static state such as AppConfig.baseUrl and FastClickChecker's last tap time outlives a test, so
 * the tests that touch it save or reset it. SMS codes are read back from the server after the send
 * button is tapped, so the phone must be typed before any code step.
 */
package com.symerex.bayinteacher.module.user;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.symerex.bayinteacher.AppTestBase;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.navigation.AppConfig;
import com.symerex.bayinteacher.common.navigation.UserSession;
import com.symerex.bayinteacher.common.utils.FastClickChecker;
import com.symerex.bayinteacher.main.view.activity.MainActivity;
import com.symerex.bayinteacher.module.user.view.activity.AboutUsActivity;
import com.symerex.bayinteacher.module.user.view.activity.FinishInfoActivity;
import com.symerex.bayinteacher.module.user.view.activity.LoginActivity;
import com.symerex.bayinteacher.module.user.view.activity.RegisterActivity;
import com.symerex.bayinteacher.module.user.view.activity.ResetPwdActivity;
import com.symerex.bayinteacher.module.user.view.activity.RetrievePwdActivity;
import com.symerex.bayinteacher.module.user.view.activity.SettingActivity;
import com.symerex.bayinteacher.module.user.view.activity.UserActivity;
import com.symerex.bayinteacher.module.user.view.activity.startUserUpdateActivity;
import com.yalantis.ucrop.UCrop;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.util.Objects;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTestBase {

    @Test
    public void registerThenFinishInfoLogsInWithTheNickname() {
        LoginActivity login = open(LoginActivity.class);
        RegisterActivity register = fillRegister(login, "13900001357", "flute123");
        // A mismatched confirmation must be refused with a toast. The field is then corrected and
        // the same form is sent again, so the one SMS code fetched by fillRegister serves both
        // taps.
        type(register, R.id.et_register_pwd2, "flute124");
        click(register, R.id.tv_register);
        waitForToast("两次密码输入不一致");
        type(register, R.id.et_register_pwd2, "flute123");
        click(register, R.id.tv_register);
        waitFor("registration", register::isFinishing);
        assertTrue("login closes on the LoginMsgEvent", login.isFinishing());
        assertLoggedIn(true);

        // A successful registration opens the profile-completion screen, and the nickname saved
        // there must later appear on the Mine tab.
        FinishInfoActivity info = follow(register, FinishInfoActivity.class);
        type(info, R.id.et_name, "周老师");
        click(info, R.id.tv_finish);
        waitFor("nickname saved", info::isFinishing);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        waitForText(mineTab(), "周老师");
    }

    @Test
    public void passwordLoginShowsTheSeedUsersName() {
        LoginActivity login = passwordForm();
        EditText phone = login.findViewById(R.id.et_login_phone);
        type(login, R.id.et_login_phone, "13900000001");
        // A backspace just after a space takes the digit before it, and the cursor stays there for the next.
        phone.setSelection(4);
        phone.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        phone.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        // Worked trace: "13900000001" shows as "139 0000 0001", and cursor 4 sits just after the
        // first space. The first delete removes 9 and the second removes 3. The nine digits left,
        // 100000001, regroup as 100, 0000 and 01.
        assertEquals("100 0000 01", phone.getText().toString());
        // Retyping replaces the mangled number before the real login.
        type(login, R.id.et_login_phone, SEED_PHONE);
        type(login, R.id.et_login_pwd, "piano123");
        click(login, R.id.tv_login);
        waitFor("login", login::isFinishing);
        assertLoggedIn(true);
        MainActivity main = mineTab();
        waitForText(main, "林老师");
        assertTrue(shows(main, "钢琴老师"));
        // The logged-out prompt must be gone once the seeded profile has loaded.
        assertFalse(shows(main, "登录/注册"));
    }

    @Test
    public void wrongShortOrEmptyPasswordsStayLoggedOut() {
        LoginActivity login = passwordForm();
        type(login, R.id.et_login_phone, SEED_PHONE);
        type(login, R.id.et_login_pwd, "piano999");
        click(login, R.id.tv_login);
        // A wrong password of valid length reaches the server and must come back as an error
        // toast, with the screen left open.
        waitForToast("手机号或密码错误");
        assertFalse(login.isFinishing());
        assertLoggedIn(false);

        // Under six characters (or none) the button stays inactive: a tap sends nothing and says nothing.
        int toasts = ShadowToast.shownToastCount();
        for (String pwd : new String[]{"abc", ""}) {
            type(login, R.id.et_login_pwd, pwd);
            click(login, R.id.tv_login);
            // Two seconds of fake time give any late response or toast a chance to appear before
            // the count is compared below.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
        assertEquals(toasts, ShadowToast.shownToastCount());
        // A seven-digit number is refused by the phone check even with the right password.
        type(login, R.id.et_login_phone, "1380000");
        type(login, R.id.et_login_pwd, "piano123");
        click(login, R.id.tv_login);
        waitForToast("请输入正确的手机号");
        assertFalse(login.isFinishing());
        assertLoggedIn(false);
    }

    @Test
    public void unreachableBackendShowsTheErrorAndStaysLoggedOut() {
        // baseUrl is a static field seen by every later test, so it is saved here and restored in
        // the finally block even when an assertion fails.
        String backend = AppConfig.baseUrl;
        // Port 1 on the loopback address is not expected to have a listener, so the login request
        // fails instead of being answered.
        AppConfig.baseUrl = "http://127.0.0.1:1/";
        try {
            LoginActivity login = passwordForm();
            type(login, R.id.et_login_phone, SEED_PHONE);
            type(login, R.id.et_login_pwd, "piano123");
            click(login, R.id.tv_login);
            // Only the appearance of some toast is checked, not its wording.
            waitFor("the error toast", () -> ShadowToast.getTextOfLatestToast() != null);
            assertFalse(login.isFinishing());
            assertLoggedIn(false);
        } finally {
            AppConfig.baseUrl = backend;
        }
    }

    @Test
    public void smsCodeLogin() {
        LoginActivity login = passwordForm();
        // passwordForm leaves the password form showing, and tapping the toggle must bring back
        // the code form.
        click(login, R.id.tv_login_type);
        assertEquals("手机快捷登录 switches back to the code form", View.VISIBLE, login.findViewById(R.id.ll_login_code).getVisibility());
        type(login, R.id.et_login_phone, SEED_PHONE);
        String code = sms(login, R.id.tv_send_code, SEED_PHONE);
        // Picks a code that is sure to be wrong. If the server sent 000000, the test types 111111,
        // and otherwise it types 000000.
        type(login, R.id.et_login_code, code.equals("000000") ? "111111" : "000000");
        click(login, R.id.tv_login);
        waitForToast("验证码错误");
        assertLoggedIn(false);
        type(login, R.id.et_login_code, code);
        click(login, R.id.tv_login);
        waitFor("login", login::isFinishing);
        assertLoggedIn(true);
        waitForText(mineTab(), "林老师");
    }

    @Test
    public void recoveredPasswordReplacesTheOldOne() throws Exception {
        String phone = "13900002468";
        register(phone, "oldpass1");
        // register leaves the new account logged in, so the session is cleared to start recovery
        // from a logged-out state.
        UserSession.getInstance().clearUser();
        // The fake clock restarts for each test, while FastClickChecker keeps the time of an earlier test's tap.
        Field last = FastClickChecker.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // The field is static, hence the null target. Zero replaces the stale time from an earlier
        // test.
        last.setLong(null, 0);

        LoginActivity login = passwordForm();
        click(login, R.id.tv_forget_pwd);
        RetrievePwdActivity retrieve = follow(login, RetrievePwdActivity.class);
        assertTrue(shows(retrieve, "找回密码"));
        type(retrieve, R.id.et_phone, "13900009999");
        click(retrieve, R.id.tv_send_code);
        // An unregistered number is refused before any code is sent.
        waitForToast("该手机号未注册");
        // The send button must still be usable after a refusal, so the correct number can be
        // tried.
        assertTrue(retrieve.findViewById(R.id.tv_send_code).isEnabled());
        type(retrieve, R.id.et_phone, phone);
        type(retrieve, R.id.et_code, sms(retrieve, R.id.tv_send_code, phone));
        click(retrieve, R.id.tv_login);
        // peekNextStartedActivity leaves the intent in place for the follow call below. The class
        // check makes sure the started screen is the reset screen and not some other activity.
        waitFor("code checked", () -> shadowOf(retrieve).peekNextStartedActivity() != null
                && ResetPwdActivity.class.getName().equals(shadowOf(retrieve).peekNextStartedActivity().getComponent().getClassName()));
        ResetPwdActivity reset = follow(retrieve, ResetPwdActivity.class);
        type(reset, R.id.et_pwd, "newpass2");
        type(reset, R.id.et_pwd2, "newpass2");
        click(reset, R.id.tv_login);
        waitForToast("设置成功");
        // Setting a new password does not log the user in.
        assertLoggedIn(false);

        LoginActivity again = follow(reset, LoginActivity.class);
        // The login screen opened after the reset must arrive with the phone filled in.
        // getNoSpaceText compares the number without its display spaces.
        assertEquals(phone, ((com.symerex.bayinteacher.common.utils.ZpPhoneEditText) again.findViewById(R.id.et_login_phone)).getNoSpaceText());
        type(again, R.id.et_login_pwd, "newpass2");
        click(again, R.id.tv_login);
        waitFor("login with the new password", again::isFinishing);
        assertLoggedIn(true);

        // The old password must now fail against the same account.
        UserSession.getInstance().clearUser();
        LoginActivity old = passwordForm();
        type(old, R.id.et_login_phone, phone);
        type(old, R.id.et_login_pwd, "oldpass1");
        click(old, R.id.tv_login);
        waitForToast("手机号或密码错误");
        assertLoggedIn(false);
    }

    @Test
    public void profileChangesNicknameAndAvatar() throws Exception {
        register("13900003579", "violin12");
        MainActivity main = mineTab();
        // The name row is only tapped once the Mine tab has laid it out and it is shown.
        waitFor("name row", () -> main.findViewById(R.id.rl_name).isShown());
        tap(main.findViewById(R.id.rl_name));
        UserActivity user = follow(main, UserActivity.class);

        click(user, R.id.ll_name);
        startUserUpdateActivity update = follow(user, startUserUpdateActivity.class);
        type(update, R.id.et_name, "郑老师");
        click(update, R.id.tv_menu);
        waitFor("nickname saved", update::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The profile screen must show the new name on return, without being rebuilt.
        assertEquals("郑老师", ((TextView) user.findViewById(R.id.tv_name_little)).getText().toString());

        // The album path: permission granted, the chooser answers with a picture, UCrop with its crop.
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // The permissions are granted first, so choosing the album goes straight to the chooser
        // instead of stopping at a permission request.
        app.grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(user, R.id.ll_head);
        clickIn(app.getLatestPopupWindow().getContentView(), "从相册选取");
        ShadowActivity.IntentForResult pick = shadowOf(user).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
        File picked = jpeg(new File(user.getCacheDir(), "picked.jpg"));
        // A generated JPEG is handed back as the gallery's answer, and that answer must make the
        // screen start UCrop next.
        shadowOf(user).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        ShadowActivity.IntentForResult crop = shadowOf(user).getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        Uri cropped = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // The test writes a real image to the output URI the screen chose, because the crop
        // activity itself never runs here.
        jpeg(new File(cropped.getPath()));
        shadowOf(user).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));
        // The upload is done once the session's avatar URL points under the server's uploads path.
        waitFor("avatar uploaded", () -> UserSession.getInstance().getAvatarImg().startsWith(server.url() + "uploads/"));
        // Downloading and decoding the avatar checks that the uploaded bytes form a readable
        // image.
        try (InputStream in = new URL(UserSession.getInstance().getAvatarImg()).openStream()) {
            assertNotNull("the stand-in serves the uploaded picture", ImageIO.read(in));
        }

        // A freshly built Mine tab must show the new nickname as well.
        MainActivity fresh = mineTab();
        waitForText(fresh, "郑老师");
        assertTrue(UserSession.getInstance().getAvatarImg().startsWith(server.url() + "uploads/"));
    }

    @Test
    public void settingsCacheHelpUpdateAboutAndLogout() throws Exception {
        passwordLogin(SEED_PHONE, "piano123");
        MainActivity main = mineTab();
        waitForText(main, "林老师");
        // Four kilobytes of zeros in the cache dir make sure the shown cache size is above 0B.
        java.nio.file.Files.write(new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk.bin").toPath(), new byte[4096]);
        clickText(main, "设置");
        SettingActivity setting = follow(main, SettingActivity.class);

        TextView cache = setting.findViewById(R.id.tv_cache);
        // The size must look like digits and dots, an optional K, M or G, and then B (for example
        // 4KB), and it must not be 0B.
        waitFor("cache size", () -> cache.getText().toString().matches("[\\d.]+[KMG]?B") && !cache.getText().toString().equals("0B"));
        click(setting, R.id.ll_cache);
        // The confirmation dialog quotes the same size the row shows.
        assertTrue(shows(ShadowDialog.getLatestDialog(), "确认清理" + cache.getText() + "的缓存？"));
        clickIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        waitForToast("清除成功");
        // After clearing, the row must drop to 0B.
        waitFor("cache emptied", () -> cache.getText().toString().equals("0B"));

        click(setting, R.id.ll_help);
        // Help starts a dial intent instead of a screen.
        Intent dial = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:000-00000000", dial.getDataString());

        assertTrue(shows(setting, "V1.0.0"));
        click(setting, R.id.ll_update);
        // With version V1.0.0 shown, the update check must report that it is already the latest.
        waitForToast("已经是最新版本");

        click(setting, R.id.ll_about);
        assertTrue(shows(follow(setting, AboutUsActivity.class), "关于我们"));

        click(setting, R.id.tv_setting_logout);
        // Confirming logout must close settings at once and clear the session.
        clickIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(setting.isFinishing());
        assertLoggedIn(false);
        // Both the existing main screen and a new one must fall back to the login prompt.
        waitForText(main, "登录/注册");
        waitForText(mineTab(), "登录/注册");
    }

    @Test
    public void weChatAndQqLoginReportTheMissingClient() {
        LoginActivity login = open(LoginActivity.class);
        for (int id : new int[]{R.id.ll_login_weixin, R.id.ll_login_qq}) {
            // Clearing toasts means the second button needs a new failure toast, instead of
            // matching the one left from the first button.
            ShadowToast.reset();
            click(login, id);
            waitForToast("登录失败：未安装客户端");
        }
        assertFalse(login.isFinishing());
        assertLoggedIn(false);
    }

    // ---- a person's steps ----

    private static RegisterActivity fillRegister(LoginActivity login, String phone, String password) {
        // Leaves the registration form filled but not sent, so callers can change fields before
        // tapping register. The code is requested only after the phone is typed.
        click(login, R.id.tv_register);
        RegisterActivity register = follow(login, RegisterActivity.class);
        type(register, R.id.et_register_phone, phone);
        type(register, R.id.et_register_code, sms(register, R.id.tv_send_code, phone));
        type(register, R.id.et_register_pwd1, password);
        type(register, R.id.et_register_pwd2, password);
        return register;
    }

    /**
     * Creates and logs in a new account, then skips nickname entry. The app is left logged in when
     * this returns.
     */
    private static void register(String phone, String password) {
        RegisterActivity register = fillRegister(open(LoginActivity.class), phone, password);
        click(register, R.id.tv_register);
        waitFor("registration", register::isFinishing);
        assertLoggedIn(true);
        FinishInfoActivity info = follow(register, FinishInfoActivity.class);
        click(info, R.id.tv_menu); // 跳过
        assertTrue(info.isFinishing());
    }

    /** Taps "get code" and reads the code the gateway sent to the phone. */
    private static String sms(Activity activity, int sendButton, String phone) {
        // The code already recorded for the phone, or null, is kept so that only a new, different
        // code counts as the reply to this tap.
        String before = server.smsCode(phone);
        click(activity, sendButton);
        waitFor("sms to " + phone, () -> server.smsCode(phone) != null && !Objects.equals(before, server.smsCode(phone)));
        return server.smsCode(phone);
    }

    private static void assertLoggedIn(boolean expected) {
        // An empty saved region is taken to mean logged out, and anything else to mean logged in.
        assertEquals("logged in", expected, !UserSession.getInstance().getSavedRegion().isEmpty());
    }

    private static File jpeg(File file) throws Exception {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        // Each channel stays within one byte. For example, x=10 and y=5 give red 40, green 20 and
        // blue 128, which is 0x281480. The largest value, 63*4=252, never carries into the next
        // channel.
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) image.setRGB(x, y, (x * 4) << 16 | (y * 4) << 8 | 0x80);
        file.getParentFile().mkdirs();
        // ImageIO.write returns false when no writer handles the format, so the assert stops a
        // test that would otherwise go on with a missing file.
        assertTrue(ImageIO.write(image, "jpg", file));
        return file;
    }
}
