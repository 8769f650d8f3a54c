/*
 * Drives the musical mall screens under Robolectric: the article feed and its category tabs, the
 * hand-off from mall search to the shop list, article likes, comments and sharing, and the login
 * prompt a guest gets. Each test opens the mall from MainActivity through Navigator and then
 * follows each intent that a screen starts, one screen at a time. Before every test the hook calls
 * VideoTest.forgetEarlierTaps, so whatever that helper clears does not carry over from an earlier
 * test. One test changes the static AppConfig.baseUrl and puts it back in a finally block, so
 * later steps and tests see the usual backend.
 */
package com.symerex.bayinteacher.module.musical;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.symerex.bayinteacher.AppTestBase;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.navigation.AppConfig;
import com.symerex.bayinteacher.common.navigation.Navigator;
import com.symerex.bayinteacher.common.views.recyclerview.RefreshRecyclerView;
import com.symerex.bayinteacher.main.view.activity.MainActivity;
import com.symerex.bayinteacher.module.course.VideoTest;
import com.symerex.bayinteacher.module.musical.view.activity.DiaryDetailActivity;
import com.symerex.bayinteacher.module.musical.view.activity.MusicalShoppingMallActivity;
import com.symerex.bayinteacher.module.school.view.activity.SchoolSearchActivity;
import com.symerex.bayinteacher.module.shop.view.activity.ShopListActivity;
import com.symerex.bayinteacher.module.user.view.activity.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MallTest extends AppTestBase {

    @Before
    public void noEarlierTap() throws Exception {
        VideoTest.forgetEarlierTaps();
    }

    @Test
    public void mallShowsItsFeedAndCategoriesAndSearchesTheShop() {
        loginAsSeed();
        MusicalShoppingMallActivity mall = openMall();
        waitForText(mall, "新手如何挑选第一台钢琴");
        assertTrue(shows(mall, "配件"));
        RecyclerView feed = ((RefreshRecyclerView) mall.findViewById(R.id.recyclerView)).getRecyclerView();
        // The row at layout position 4 is expected to be this article, so adding or removing rows
        // above it in the feed means this index must change too.
        View first = feed.getLayoutManager().findViewByPosition(4);
        assertEquals("新手如何挑选第一台钢琴", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        String likes = ((TextView) first.findViewById(R.id.tv_like)).getText().toString();
        // The click targets the like count text itself. Its value before the tap is kept, so the
        // new count can be compared with it.
        clickIn(first, likes);
        // Each poll looks up the row at position 4 again instead of reusing first, because the
        // view shown at that position can be rebound after the like.
        waitFor("liked", () -> !likes.equals(((TextView) feed.getLayoutManager().findViewByPosition(4).findViewById(R.id.tv_like)).getText().toString()));
        // The count must rise by exactly one. For example, "12" before the tap must read "13"
        // after it.
        assertEquals(String.valueOf(Integer.parseInt(likes) + 1), ((TextView) feed.getLayoutManager().findViewByPosition(4).findViewById(R.id.tv_like)).getText().toString());

        tab(mall, "钢琴");
        waitForText(mall, "钢琴馆");
        assertTrue(shows(mall, "雅马哈 YDP-145 数码钢琴"));
        // The product checked here belongs to a different category from the one selected, so it
        // must not appear on this tab.
        assertFalse("a category shows only its own products", shows(mall, "小提琴松香"));

        click(mall, R.id.iv_menu);
        SchoolSearchActivity search = follow(mall, SchoolSearchActivity.class);
        type(search, R.id.et_search, "钢琴");
        click(search, R.id.tv_search);
        // The search screen's started intent is read but not launched. The test only checks that
        // it targets ShopListActivity and carries the typed text in the searchText extra.
        Intent shop = shadowOf(search).getNextStartedActivity();
        assertEquals(ShopListActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("钢琴", shop.getStringExtra("searchText"));
    }

    @Test
    public void feedStartsAgainFromItsFirstPageOnReturn() {
        MainActivity main = open(MainActivity.class);
        Navigator.launchMusicalShoppingMall(main);
        // The mall is built through an ActivityController instead of openMall, so the test can
        // drive its lifecycle with pause and resume later.
        ActivityController<MusicalShoppingMallActivity> screen = Robolectric.buildActivity(MusicalShoppingMallActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        MusicalShoppingMallActivity mall = screen.get();
        waitForText(mall, "新手如何挑选第一台钢琴");
        RecyclerView feed = ((RefreshRecyclerView) mall.findViewById(R.id.recyclerView)).getRecyclerView();
        // Each poll scrolls far down, which asks for the next page, and stops once a title seen
        // only on the second page is shown.
        waitFor("the second page", () -> {
            feed.scrollBy(0, 100000);
            return shows(mall, "琴凳高度怎么调");
        });
        // This is the row count once two pages are loaded, and it is used as the reference after
        // the reload.
        int rows = feed.getAdapter().getItemCount();

        screen.pause().resume(); // back from an article
        // On resume the feed is expected to reload from page one, so the second-page title
        // disappears until the list is scrolled again.
        waitFor("the first page again", () -> !shows(mall, "琴凳高度怎么调"));
        waitFor("the second page again", () -> {
            feed.scrollBy(0, -300); // a finger drags up, then flings down
            feed.scrollBy(0, 100000);
            return shows(mall, "琴凳高度怎么调");
        });
        // If the row count matches the first run, the reload replaced the old rows instead of
        // adding the same articles a second time.
        assertEquals("no article twice", rows, feed.getAdapter().getItemCount());
    }

    @Test
    public void articleIsLikedCommentedAndShared() {
        loginAsSeed();
        MusicalShoppingMallActivity mall = openMall();
        waitForText(mall, "电钢琴与立式钢琴");
        clickText(mall, "电钢琴与立式钢琴");
        DiaryDetailActivity article = follow(mall, DiaryDetailActivity.class);
        waitForText(article, "电钢琴与立式钢琴");
        assertTrue(shows(article, "阅读 "));

        // The unliked icon is the thumbs_up_00000 resource, read through praise.
        assertEquals(R.mipmap.thumbs_up_00000, praise(article));
        click(article, R.id.iv_parise);

        // This comment is whitespace only. The check at the end, which expects exactly one comment
        // in the list, shows that it was never posted.
        type(article, R.id.et_content, "   ");
        click(article, R.id.tv_send);
        // idleFor moves the main looper clock on by two seconds and runs every task that falls due
        // before the next send.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // A comment that fails for want of the backend shows the error and asks no login.
        String backend = AppConfig.baseUrl;
        // Requests now go to a loopback port where nothing is expected to listen, so the send
        // fails.
        AppConfig.baseUrl = "http://127.0.0.1:1/";
        try {
            int toasts = ShadowToast.shownToastCount();
            // Intents the application has already recorded are drained here, so the assertNull
            // below sees only what the failing send started.
            while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            }
            type(article, R.id.et_content, "琴房湿度多少合适？");
            click(article, R.id.tv_send);
            waitFor("the error toast", () -> ShadowToast.shownToastCount() > toasts);
        } finally {
            AppConfig.baseUrl = backend;
        }
        // A null result means the failed send opened no screen, so no login screen was shown for a
        // network error.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        type(article, R.id.et_content, "湿度计放在哪里合适？");
        click(article, R.id.tv_send);
        waitForToast("发表成功");
        waitForText(article, "湿度计放在哪里合适？");
        RecyclerView comments = article.findViewById(R.id.recyclerView);
        // Only the successful comment reached the list: the blank one and the failed one added no
        // rows.
        assertEquals("the blank comment was not sent", 1, comments.getAdapter().getItemCount());

        click(article, R.id.iv_more);
        waitFor("share sheet", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        // This overload runs the tap first and then follows the screen it starts, so the same
        // article is opened again from the mall.
        DiaryDetailActivity again = follow(mall, DiaryDetailActivity.class, () -> clickText(mall, "电钢琴与立式钢琴"));
        waitForText(again, "湿度计放在哪里合适？");
        // The reopened article shows the thumbs_up_00016 frame instead of 00000, so the like from
        // the first visit persists.
        assertEquals("the like is kept", R.mipmap.thumbs_up_00016, praise(again));
    }

    @Test
    public void aGuestIsAskedToLogInToLikeOrComment() {
        MusicalShoppingMallActivity mall = openMall();
        waitForText(mall, "吉他弦的保养");
        DiaryDetailActivity article = follow(mall, DiaryDetailActivity.class, () -> clickText(mall, "吉他弦的保养"));
        waitForText(article, "吉他弦的保养");
        click(article, R.id.iv_parise);
        // A guest tapping like gets LoginActivity as the next started screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(article).getNextStartedActivity().getComponent().getClassName());
        type(article, R.id.et_content, "好文");
        click(article, R.id.tv_send);
        assertEquals(LoginActivity.class.getName(), shadowOf(article).getNextStartedActivity().getComponent().getClassName());
        // The typed text stays in the field, so the guest's comment was neither sent nor cleared.
        assertEquals("nothing was sent", "好文", ((TextView) article.findViewById(R.id.et_content)).getText().toString());
    }

    /**
     * Returns the resource id that the like icon's current drawable was created from, so the liked
     * and unliked frames can be compared as ints.
     */
    private static int praise(DiaryDetailActivity article) {
        return shadowOf(((ImageView) article.findViewById(R.id.iv_parise)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Runs the tap, then hands over to the inherited follow, so a test can name the action and the
     * screen it leads to in one call.
     */
    private static <T extends Activity> T follow(Activity from, Class<T> expected, Runnable tap) {
        tap.run();
        return follow(from, expected);
    }

    /**
     * Starts MainActivity, lets Navigator start the mall from it and follows that intent, the same
     * path a person takes from the home screen.
     */
    private static MusicalShoppingMallActivity openMall() {
        MainActivity main = open(MainActivity.class);
        Navigator.launchMusicalShoppingMall(main);
        return follow(main, MusicalShoppingMallActivity.class);
    }
}
