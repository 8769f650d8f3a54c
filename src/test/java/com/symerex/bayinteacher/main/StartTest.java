/*
 * Starts the app from SplashActivity and checks the content, unread count and "我的" tab that
 * MainActivity shows. Each test builds its activities with Robolectric. The waitForText and follow
 * steps let network answers and started activities arrive before the assertions run.
 */
package com.symerex.bayinteacher.main;

import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.symerex.bayinteacher.AppTestBase;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.api.ApiClient;
import com.symerex.bayinteacher.common.model.UserModel;
import com.symerex.bayinteacher.common.navigation.UserSession;
import com.symerex.bayinteacher.main.view.activity.MainActivity;
import com.symerex.bayinteacher.main.view.activity.SplashActivity;
import com.symerex.bayinteacher.module.user.view.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTestBase {

    @Test
    public void splashReachesMainWhoseIndexShowsTheBackendsContent() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Three seconds of looper time let the splash's delayed step start MainActivity, which
        // follow then builds from the started intent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        MainActivity main = follow(splash, MainActivity.class);

        waitForText(main, "星海钢琴艺术中心");
        for (String part : new String[] {"职场课堂", "128阅读", "0阅读"}) waitForText(main, part);
        // The index lists only the recommended institutions, so a non-recommended one must not
        // appear even after the page has loaded.
        assertFalse("only recommended institutions are on the index", shows(main, "鼓韵打击乐学校"));
    }

    @Test
    public void indexCountsTheUnreadMessagesOfTheTeacherLoggedIn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForText(main, "星海钢琴艺术中心");
        assertFalse("no unread count while logged out", shows(main, "条未读"));

        // The login goes straight through the API and its user is stored in the session, with no
        // login screen involved.
        UserModel user = ApiClient.INSTANCE.getService().loginByAccount("13800000001", "piano123").blockingFirst().data;
        UserSession.getInstance().setUser(user);
        // A second MainActivity is built because the first one loaded its index while logged out
        // and would still show no unread count.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForText(again, "(1条未读)");
    }

    @Test
    public void mineTabShowsLoggedOutAndItsPromptOpensLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        clickText(main, "我的");
        // Clicking "我的" must move vp_content to page 1, its second page.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.vp_content)).getCurrentItem());
        waitForText(main, "登录/注册");

        clickText(main, "登录/注册");
        follow(main, LoginActivity.class);
    }
}
