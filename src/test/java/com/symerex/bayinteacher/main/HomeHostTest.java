/*
 * Checks that a logged-in teacher with a certified school gets a "我的学校" tab on the home beside
 * "广场", and a new sign-up without one does not. The first test also logs out through the settings
 * screen's confirmation dialog. It then checks that the tab is gone both on the running home and
 * on a freshly built MainActivity.
 */
package com.symerex.bayinteacher.main;

import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import com.symerex.bayinteacher.AppTestBase;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.api.ApiClient;
import com.symerex.bayinteacher.common.navigation.UserSession;
import com.symerex.bayinteacher.main.view.activity.MainActivity;
import com.symerex.bayinteacher.module.user.view.activity.SettingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeHostTest extends AppTestBase {

    @Test
    public void certifiedTeacherGetsTheSchoolTabUntilLogout() {
        loginAsSeed();
        MainActivity main = open(MainActivity.class);
        waitForText(main, "我的学校");
        assertTrue(shows(main, "广场"));
        waitForText(main, "星海钢琴艺术中心");

        // The index's loads no longer rebuild the tabs: the same pages stay.
        ViewPager pager = main.findViewById(R.id.view_pager);
        // Keep the adapter that was built first, so assertSame can show that later index loads
        // left the pager's pages in place.
        PagerAdapter built = pager.getAdapter();
        // Three seconds of main-looper time let the queued index loads run before the adapter is
        // compared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor("index settled", () -> true);
        assertSame(built, pager.getAdapter());

        clickText(main, "我的");
        clickText(main, "设置");
        SettingActivity setting = follow(main, SettingActivity.class);
        click(setting, R.id.tv_setting_logout);
        // Logout asks for confirmation in a dialog, and the session only ends once its "确定" button
        // is clicked.
        clickIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        clickText(main, "首页");
        assertFalse(shows(main, "我的学校"));
        assertTrue(shows(main, "广场"));
        // A newly built MainActivity must also lack the tab, so the logout holds beyond the
        // activity that performed it.
        assertFalse(shows(open(MainActivity.class), "我的学校"));
    }

    @Test
    public void aTeacherWithoutACertifiedSchoolHasNoSchoolTab() {
        String phone = "13900007531";
        // An SMS code must be requested first, so that server.smsCode(phone) has a code for signUp
        // to check; the signed-up user becomes the session user.
        ApiClient.INSTANCE.getService().sendSmsCode("signup_mobile", phone).blockingFirst();
        UserSession.getInstance().setUser(ApiClient.INSTANCE.getService()
                .signUp(phone, server.smsCode(phone), "cello123", "cello123").blockingFirst().data);
        MainActivity main = open(MainActivity.class);
        waitForText(main, "星海钢琴艺术中心");
        long until = System.currentTimeMillis() + 1500;
        // The condition turns true only after 1.5 s of wall-clock time, so the school page's
        // request has answered and the missing tab is not just a load still in flight.
        waitFor("the school page's answer", () -> System.currentTimeMillis() > until);
        assertTrue(shows(main, "广场"));
        assertFalse(shows(main, "我的学校"));
    }
}
