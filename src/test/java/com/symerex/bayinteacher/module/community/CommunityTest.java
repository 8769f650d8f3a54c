/*
 * Drives the features on the school tab of the home screen, the screens they open and their
 * dialogs, against the test backend. Most tests start from schoolTab, which logs in only when no
 * region is saved yet. It then opens MainActivity, drops the intents it started, switches to
 * "我的学校" and waits until that page has loaded. The helpers read texts and list rows from views
 * that are already laid out. pause waits on wall-clock time. signed inspects the calendar's day
 * decorators through reflection to tell which days are marked.
 */
package com.symerex.bayinteacher.module.community;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.TextView;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.symerex.bayinteacher.AppTestBase;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.module.index.view.activity.CmsDetailActivity;
import com.symerex.bayinteacher.common.navigation.UserSession;
import com.symerex.bayinteacher.common.views.recyclerview.RefreshRecyclerView;
import com.symerex.bayinteacher.main.view.activity.BigImagesActivity;
import com.symerex.bayinteacher.main.view.activity.MainActivity;
import com.symerex.bayinteacher.module.community.view.activity.PutQuestionActivity;
import com.symerex.bayinteacher.module.community.view.activity.QuestionCommunityActivity;
import com.symerex.bayinteacher.module.community.view.activity.QuestionDetailActivity;
import com.symerex.bayinteacher.module.community.view.activity.QuestionListActivity;
import com.symerex.bayinteacher.module.community.view.activity.RankActivity;
import com.symerex.bayinteacher.module.community.view.activity.SpecialCourseListActivity;
import com.symerex.bayinteacher.module.index.view.activity.WebUrlTitleActivity;
import com.symerex.bayinteacher.module.user.view.activity.LoginActivity;
import com.symerex.bayinteacher.module.user.view.activity.MineNewsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CommunityTest extends AppTestBase {

    @Test
    public void schoolTabShowsThePageHotQuestionsAndTheLearningActivity() throws Exception {
        MainActivity main = schoolTab();
        // tv_auth_num is filled only once the school page has answered; schoolTab has already
        // waited for it to be non-empty.
        assertEquals("36", ((TextView) main.findViewById(R.id.tv_auth_num)).getText().toString());
        waitForText(main, "巴赫二部创意曲精讲"); // today's special course
        waitForText(main, "肖邦夜曲的歌唱性"); // tomorrow's

        click(main, R.id.ll_act);
        // The click may start the activity only after a request answers, so the test waits until
        // an intent is queued before follow consumes it.
        waitFor("the activity page opens", () -> shadowOf(main).peekNextStartedActivity() != null);
        CmsDetailActivity article = follow(main, CmsDetailActivity.class);
        waitForText(article, "钢琴启蒙阶段的五个误区");
    }

    @Test
    public void signIconShowsThisMonthsSignedDaysAndTheMonthBefore() throws Exception {
        MainActivity main = schoolTab();
        click(main, R.id.iv_sign);
        Dialog dialog = ShadowDialog.getLatestDialog();
        MaterialCalendarView calendar = dialog.findViewById(R.id.calendarView);
        Calendar today = Calendar.getInstance();
        waitFor("today marked", () -> signed(calendar, CalendarDay.from(today)));
        // Calendar.MONTH counts from zero, hence the +1: January gives MONTH 0 and the title
        // expected is year + "年1月".
        assertTrue(shows(dialog, today.get(Calendar.YEAR) + "年" + (today.get(Calendar.MONTH) + 1) + "月"));

        // Tapping iv_previous shows the month before, and its signed days are loaded for that
        // month.
        tap(dialog.findViewById(R.id.iv_previous));
        Calendar before = Calendar.getInstance();
        // Moving to day 1 before subtracting a month, then to day 10, gives the 10th of last
        // month. From 31 March this goes to 1 March, 1 February, then 10 February. From January
        // the year also goes back, so the expected title uses before's year.
        before.set(Calendar.DATE, 1);
        before.add(Calendar.MONTH, -1);
        before.set(Calendar.DATE, 10);
        waitFor("last month's signs", () -> signed(calendar, CalendarDay.from(before)));
        assertTrue(shows(dialog, before.get(Calendar.YEAR) + "年" + (before.get(Calendar.MONTH) + 1) + "月"));
        // Once a past month is shown, iv_next must be visible so the user can step forward again.
        assertTrue(dialog.findViewById(R.id.iv_next).isShown());
    }

    @Test
    public void classRankingWithClassMembersRulesAndTasks() {
        MainActivity main = schoolTab();
        click(main, R.id.ll_rank);
        RankActivity rank = follow(main, RankActivity.class);
        waitForText(rank, "No.1一年级");
        // The rank screen shows the school's name as the home shows it, and by default it lists
        // the ranking that puts "一年级" first.
        assertTrue(shows(rank, "我的学校")); // the school's name as the home keeps it
        assertEquals("No.3", text(rank, R.id.tv_mine_no));
        assertEquals("一年级一班", text(rank, R.id.tv_mine_class)); // his certified class
        assertEquals("120", text(rank, R.id.tv_mine_act));

        // tv_total_rank switches to the total ranking, which changes both the first row and the
        // teacher's own place and score.
        click(rank, R.id.tv_total_rank);
        assertTrue(shows(rank, "No.1二年级"));
        assertEquals("No.2", text(rank, R.id.tv_mine_no));
        assertEquals("980", text(rank, R.id.tv_mine_act));

        clickText(rank, "二年级一班");
        Dialog members = ShadowDialog.getLatestDialog();
        assertTrue(shows(members, "安安"));
        // The member dialog's list must hold all four members of the clicked class, not only those
        // on screen.
        assertEquals(4, ((RecyclerView) members.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        members.dismiss();

        click(rank, R.id.tv_rule);
        assertTrue(shows(ShadowDialog.getLatestDialog(), "八音榜规则"));
        ShadowDialog.getLatestDialog().dismiss();

        click(rank, R.id.tv_task);
        Dialog tasks = ShadowDialog.getLatestDialog();
        RecyclerView daily = tasks.findViewById(R.id.rv_daily);
        RecyclerView advance = tasks.findViewById(R.id.rv_advance);
        waitFor("task lists", () -> daily.getAdapter() != null && advance.getAdapter() != null);
        // One more idle lets the task lists lay out their rows, since names reads only the
        // children already attached.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("每日签到", "阅读文章", "分享文章"), names(daily));
        assertEquals(Arrays.asList("观看名师课程", "完成学校认证"), names(advance));
        // One of the three advanced steps is done, and the level text starts with the experience
        // 460 before the slash.
        assertTrue(shows(tasks, "完成1/3"));
        waitFor("level", () -> ((TextView) tasks.findViewById(R.id.tv_experience)).getText().toString().startsWith("460/"));

        // Row 1 of the daily list is the reading task. Its button must finish the rank screen and
        // put the home's view_pager back on page 0.
        clickIn(daily.getChildAt(1), "去完成"); // 阅读文章: back to the home's first tab to read
        assertTrue(rank.isFinishing());
        assertEquals(0, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void questionsBrowseAskDiscussAndEnd() {
        MainActivity main = schoolTab();
        click(main, R.id.ll_question);
        QuestionListActivity list = follow(main, QuestionListActivity.class);
        waitForText(list, "孩子练琴总坐不住怎么办？");
        // Before scrolling only the first page is loaded, so a question from the second page is
        // absent.
        assertFalse(shows(list, "乐理小问题 1"));
        RefreshRecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor("scrolling down to the end of the pages", () -> {
            // Each poll scrolls far past the end to trigger the next page's load, until the
            // "没有更多了" footer shows.
            rows.getRecyclerView().scrollBy(0, 100000);
            return shows(list, "没有更多了");
        });
        assertTrue("the second page came and then no more: " + visibleTexts(list.getWindow().getDecorView()),
                shows(list, "乐理小问题 1") && shows(list, "没有更多了"));

        click(list, R.id.ll_put);
        PutQuestionActivity put = follow(list, PutQuestionActivity.class);
        type(put, R.id.et_title, "左手伴奏总是太重");
        click(put, R.id.tv_menu);
        // With only a title the post is refused with a toast, and the screen stays open.
        waitForToast("请输入描述");
        type(put, R.id.et_content, "学生弹伴奏时左手盖过旋律，怎么引导？");
        click(put, R.id.tv_menu);
        // A posted question finishes PutQuestionActivity, which opens the new question's thread.
        waitFor("question posted", put::isFinishing);
        QuestionCommunityActivity thread = follow(put, QuestionCommunityActivity.class);
        assertTrue(shows(thread, "左手伴奏总是太重"));
        pause(); // the thread loads
        type(thread, R.id.et_msg, "补充：学生十岁，学琴三年。");
        click(thread, R.id.tv_send);
        // The input is cleared once the reply has been sent, and the reply then appears in the
        // thread.
        waitFor("reply sent", () -> text(thread, R.id.et_msg).isEmpty());
        waitForText(thread, "补充：学生十岁，学琴三年。");

        // A newly opened list reloads, so its count "(1)" reflects the question just asked.
        QuestionListActivity again = open(QuestionListActivity.class);
        waitForText(again, "我正在提问的(1)");
        waitForText(again, "左手伴奏总是太重");

        click(thread, R.id.tv_menu);
        // Ending is chosen in the menu dialog; it closes the thread and removes the "我正在提问的"
        // section from a newly loaded list.
        clickIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "结束提问");
        waitFor("question ended", thread::isFinishing);
        QuestionListActivity after = open(QuestionListActivity.class);
        waitForText(after, "左手伴奏总是太重"); // still in the list of all questions
        assertFalse(shows(after, "我正在提问的"));
    }

    @Test
    public void questionDetailCommentsPicturesAndEndingAnotherOnesQuestion() {
        MainActivity main = schoolTab();
        waitForText(main, "孩子练琴总坐不住怎么办？");
        clickText(main, "孩子练琴总坐不住怎么办？"); // a hot question
        QuestionDetailActivity detail = follow(main, QuestionDetailActivity.class);
        waitForText(detail, "把练习拆成几个五分钟的小任务，每完成一个就贴一颗星。");
        assertTrue(shows(detail, "可以先用节奏游戏热身，再进入正式曲目。"));
        // The detail shows both seeded answers and the count of people discussing.
        assertTrue(shows(detail, "3人正在讨论"));

        GridView images = detail.findViewById(R.id.gv_image);
        assertEquals(2, images.getAdapter().getCount());
        // Tapping the second of the two images starts BigImagesActivity; getNextStartedActivity
        // takes that intent off the queue.
        tap(images.getChildAt(1).findViewById(R.id.iv_image));
        Intent big = shadowOf(detail).getNextStartedActivity();
        assertEquals(BigImagesActivity.class.getName(), big.getComponent().getClassName());

        pause(); // the answers' next page, asked for while reading, comes before the comment is written
        click(detail, R.id.tv_comment);
        Dialog comment = ShadowDialog.getLatestDialog();
        ((TextView) comment.findViewById(R.id.et_msg)).setText("我会先和家长约定每天的练琴时间。");
        tap(comment.findViewById(R.id.tv_send));
        waitForText(detail, "我会先和家长约定每天的练琴时间。");
        // A sent comment closes its dialog and appears in the detail.
        assertFalse(comment.isShowing());

        click(detail, R.id.tv_ask);
        QuestionCommunityActivity thread = follow(detail, QuestionCommunityActivity.class);
        waitForText(thread, "试试番茄钟，每段五分钟。");
        click(thread, R.id.tv_menu);
        clickIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "结束提问");
        // This question belongs to another user, so ending it only shows a toast and the thread
        // stays open.
        waitForToast("只能结束自己的提问");
        assertFalse(thread.isFinishing());
    }

    @Test
    public void askingNeedsLogin() {
        // No login happens in this test, so asking from the list must lead to LoginActivity.
        QuestionListActivity list = open(QuestionListActivity.class);
        waitForText(list, "孩子练琴总坐不住怎么办？");
        click(list, R.id.ll_put);
        assertEquals(LoginActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void specialCoursesListAndOpenTheUnlockedOnes() {
        MainActivity main = schoolTab();
        click(main, R.id.ll_video);
        SpecialCourseListActivity courses = follow(main, SpecialCourseListActivity.class);
        // The home passes its school's id "11" to the course list as the "schoolId" extra.
        assertEquals("11", courses.getIntent().getStringExtra("schoolId"));
        waitForText(courses, "巴赫二部创意曲精讲");
        assertFalse("ten a page", shows(courses, "音阶与琶音"));

        clickText(courses, "巴赫二部创意曲精讲");
        WebUrlTitleActivity page = follow(courses, WebUrlTitleActivity.class);
        // An unlocked course opens in WebUrlTitleActivity with the backend's base URL followed by
        // the course path and id 701.
        assertEquals(server.url() + "community/course/701", page.getIntent().getStringExtra("url"));

        // The second schoolTab call finds the saved region and skips logging in again, then opens
        // a new home.
        MainActivity home = schoolTab();
        waitForText(home, "肖邦夜曲的歌唱性");
        clickText(home, "肖邦夜曲的歌唱性");
        assertEquals(server.url() + "community/course/702",
                shadowOf(home).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void notifyOpensTheSchoolsNoticesBesideSystemAndTradeMessages() {
        MainActivity main = schoolTab();
        click(main, R.id.ll_notify);
        MineNewsActivity news = follow(main, MineNewsActivity.class);
        waitForText(news, "寒假排课通知");
        assertTrue(shows(news, "教研组例会"));
        // Only notices of the teacher's own school are listed, so another school's notice must not
        // appear.
        assertFalse("another school's notice", shows(news, "吉他社招新"));
        // The "系统" and "交易" tabs each load their own kind of message.
        tab(news, "系统");
        waitForText(news, "账号安全提醒");
        tab(news, "交易");
        waitForText(news, "课程订单已完成");
    }

    // ---- steps and views ----

    /** Logs in as the seed teacher and opens his school's tab on the home. */
    private static MainActivity schoolTab() {
        // An empty saved region stands for "not logged in yet", so repeated calls within one test
        // reuse the session.
        if (UserSession.getInstance().getSavedRegion().isEmpty()) loginAsSeed();
        MainActivity main = open(MainActivity.class);
        while (shadowOf(main).getNextStartedActivity() != null) ; // the permission requests at start
        waitForText(main, "我的学校");
        tab(main, "我的学校");
        // The page counts as loaded once the rank entry is shown and the auth count has text, so
        // callers read answered values.
        waitFor("school page", () -> main.findViewById(R.id.ll_rank).isShown()
                && !((TextView) main.findViewById(R.id.tv_auth_num)).getText().toString().isEmpty());
        return main;
    }

    /** Lets the app's calls to the stand-in answer. */
    private static void pause() {
        long until = System.currentTimeMillis() + 1500;
        // The condition turns true only after 1.5 s of real time, giving in-flight requests time
        // to answer.
        waitFor("a moment", () -> System.currentTimeMillis() > until);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new java.util.ArrayList<>();
        // getChildCount covers only the rows laid out, so the list must be laid out and short
        // enough to show every row.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    @SuppressWarnings("unchecked")
    private static boolean signed(MaterialCalendarView calendar, CalendarDay day) {
        try {
            // The calendar's decorators are held in a private field, read here by reflection. A
            // day counts as signed when any decorator would decorate it.
            Field field = MaterialCalendarView.class.getDeclaredField("dayViewDecorators");
            field.setAccessible(true);
            for (DayViewDecorator decorator : (List<DayViewDecorator>) field.get(calendar)) {
                if (decorator.shouldDecorate(day)) return true;
            }
            return false;
        } catch (ReflectiveOperationException e) {
            // Reflection failures are rethrown unchecked, so the test fails instead of reporting
            // the day as unsigned.
            throw new IllegalStateException(e);
        }
    }
}
