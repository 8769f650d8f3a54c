/*
 * Exercises the institution and course screens reached from the home tab under Robolectric: list
 * paging, search with its history, grade filters, institution and course detail tabs, favourites,
 * delivering to an institution, the learn-sound school list and detail, and rebuilding screens as
 * on rotation. A search screen finishes itself after starting its result intent; the test hands
 * that intent to the list that is already open through callActivityOnNewIntent, so the list itself
 * is reused. The static helpers in the second part (open, openSchool, icon, resetFastClick,
 * pickInPopup, loadMore) are package-visible, and CourseOrderTest uses them as well.
 */
package com.symerex.bayinteacher.module.school;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import com.symerex.bayinteacher.AppTestBase;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.api.ApiClient;
import com.symerex.bayinteacher.common.navigation.Navigator;
import com.symerex.bayinteacher.common.utils.AppConstants;
import com.symerex.bayinteacher.common.views.recyclerview.RefreshRecyclerView;
import com.symerex.bayinteacher.main.view.activity.MainActivity;
import com.symerex.bayinteacher.module.curriculum.view.activity.CurriculumDetailsActivity;
import com.symerex.bayinteacher.module.learnsound.view.activity.LearnSoundListActivity;
import com.symerex.bayinteacher.module.learnsound.view.activity.SchoolDetailsActivity;
import com.symerex.bayinteacher.module.school.view.activity.DetailSchoolActivity;
import com.symerex.bayinteacher.module.school.view.activity.SchollListActivity;
import com.symerex.bayinteacher.module.school.view.activity.SchoolSearchActivity;
import com.symerex.bayinteacher.module.user.view.activity.DeliveryListActivity;
import com.symerex.bayinteacher.module.user.view.activity.MyCollectionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;

import androidx.test.platform.app.InstrumentationRegistry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Institutions, courses and the learn-sound schools, from the home tab. */
public class SchoolTest extends AppTestBase {

    @Test
    public void browseSearchAndFilterInstitutions() {
        MainActivity main = open(MainActivity.class);
        waitForText(main, "查看代理商");
        clickText(main, "查看代理商");
        SchollListActivity list = follow(main, SchollListActivity.class);
        waitForText(list, "星海钢琴艺术中心");
        // The first page holds three institutions, so the fourth appears only after loadMore.
        assertFalse("a page holds three", shows(list, "鼓韵打击乐学校"));
        loadMore(list.findViewById(R.id.recyclerView));
        waitForText(list, "鼓韵打击乐学校");

        click(list, R.id.iv_menu);
        SchoolSearchActivity search = follow(list, SchoolSearchActivity.class);
        type(search, R.id.et_search, "吉他");
        click(search, R.id.tv_search);
        Intent result = shadowOf(search).getNextStartedActivity();
        assertTrue(search.isFinishing());
        // Delivering the result intent to the list that is already open, instead of starting a new
        // list, is what lets the next wait see the old entries disappear.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(list, result);
        waitFor("search result", () -> !shows(list, "星海钢琴艺术中心"));
        waitForText(list, "和弦吉他教室");

        click(list, R.id.iv_menu);
        SchoolSearchActivity shorter = follow(list, SchoolSearchActivity.class);
        type(shorter, R.id.et_search, "吉");
        click(shorter, R.id.tv_search);
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(list, shadowOf(shorter).getNextStartedActivity());
        click(list, R.id.iv_menu);
        SchoolSearchActivity history = follow(list, SchoolSearchActivity.class);
        // Both searches, the two-character one and the one-character one, must show up in the
        // search history list.
        assertTrue(visibleTexts(history.findViewById(R.id.lv_record)).containsAll(Arrays.asList("吉", "吉他")));

        click(list, R.id.ll_grade);
        // Choosing the all entry in the grade menu brings back an institution that the search had
        // filtered out.
        pickInPopup("全部");
        waitForText(list, "星海钢琴艺术中心");
    }

    @Test
    public void institutionProfileTabsFavouriteAndResume() {
        loginAsSeed();
        DetailSchoolActivity school = openSchool("12");
        waitForText(school, "和弦吉他教室");
        assertTrue(shows(school, "详情") && shows(school, "荣誉"));
        waitForText(school, "课程");
        tab(school, "课程");
        waitForText(school, "民谣吉他入门");

        int on = R.mipmap.shcollection_black_opacity_sel;
        int off = R.mipmap.shcollection_black_opacity_nor;
        // The icon shows "off" until the stand-in answers; a person looks for a moment.
        long read = System.currentTimeMillis() + 1000;
        waitFor("favourite read", () -> System.currentTimeMillis() > read);
        // If the seeded data or an earlier test already left this school favourited, it is
        // switched off first, so the next tap always goes from off to on.
        if (icon(school, R.id.iv_scroll_one_share1) == on) {
            click(school, R.id.iv_scroll_one_share1);
            waitFor("favourite off first", () -> icon(school, R.id.iv_scroll_one_share1) == off);
        }
        click(school, R.id.iv_scroll_one_share1);
        waitFor("favourite on", () -> icon(school, R.id.iv_scroll_one_share1) == on);
        // The favourite appears in the collection list, and a newly opened detail screen reads it
        // back as on.
        MyCollectionActivity collection = open(MyCollectionActivity.class);
        waitForText(collection, "和弦吉他教室");
        DetailSchoolActivity again = openSchool("12");
        waitForText(again, "和弦吉他教室");
        waitFor("favourite kept", () -> icon(again, R.id.iv_scroll_one_share1) == on);
        click(again, R.id.iv_scroll_one_share1);
        waitFor("favourite off", () -> icon(again, R.id.iv_scroll_one_share1) == off);

        click(again, R.id.ll_purchase);
        waitForToast("投递成功");
        DeliveryListActivity deliveries = open(DeliveryListActivity.class);
        waitForText(deliveries, "和弦吉他教室");
        // A second delivery to the same institution is refused with a toast instead of being sent
        // again.
        click(again, R.id.ll_purchase);
        waitForToast("您已投递过该机构");

        // Turning the phone rebuilds the screen; its tabs keep their school and course type.
        ActivityController<DetailSchoolActivity> turning = Robolectric.buildActivity(DetailSchoolActivity.class, again.getIntent()).setup();
        waitForText(turning.get(), "课程");
        tab(turning.get(), "课程");
        waitForText(turning.get(), "民谣吉他入门");
        DetailSchoolActivity turned = turning.recreate().get();
        waitForText(turned, "和弦吉他教室");
        tab(turned, "课程");
        waitForText(turned, "民谣吉他入门");
    }

    @Test
    public void deliveringNeedsLogin() {
        DetailSchoolActivity school = openSchool("13");
        waitForText(school, "清音声乐工作室");
        click(school, R.id.ll_purchase);
        waitForToast("请先登录");
    }

    @Test
    public void courseDetailTabsAndFavourite() throws Exception {
        resetFastClick();
        loginAsSeed();
        DetailSchoolActivity school = openSchool("11");
        waitForText(school, "课程");
        tab(school, "课程");
        waitForText(school, "钢琴启蒙一对一");
        clickText(school, "钢琴启蒙一对一");
        CurriculumDetailsActivity course = follow(school, CurriculumDetailsActivity.class);
        waitForText(course, "自主预约");
        for (String part : new String[] {"单节课时长 45分钟", "课程机构: 星海钢琴艺术中心", "教学内容", "机构介绍"}) waitForText(course, part);

        click(course, R.id.ll_collection);
        waitFor("favourite on", () -> icon(course, R.id.iv_favorites) == R.mipmap.sc_list16);
        // Course 51 is opened again in a new screen to check that the favourite was saved, not
        // only shown locally.
        CurriculumDetailsActivity again = open(CurriculumDetailsActivity.class, Navigator::launchCurriculumDetails, "51");
        waitFor("favourite kept", () -> icon(again, R.id.iv_favorites) == R.mipmap.sc_list16);
        waitForText(again, "自主预约");
        // One second of looper time passes before the unfavourite tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(again, R.id.iv_scroll_one_share1);
        waitFor("favourite off", () -> icon(again, R.id.iv_favorites) == R.mipmap.sc_list0);

        ActivityController<CurriculumDetailsActivity> turning = Robolectric.buildActivity(CurriculumDetailsActivity.class, again.getIntent()).setup();
        waitForText(turning.get(), "自主预约");
        CurriculumDetailsActivity turned = turning.recreate().get();
        waitForText(turned, "单节课时长 45分钟");
    }

    @Test
    public void learnSoundSchoolsFilterSearchAndDetail() {
        loginAsSeed();
        MainActivity main = open(MainActivity.class);
        waitForText(main, "推荐机构");
        clickText(main, "更多");
        LearnSoundListActivity list = follow(main, LearnSoundListActivity.class);
        waitForText(list, "北京市音乐附属中学");
        assertFalse("a page holds three", shows(list, "东城少年宫民乐团"));
        loadMore(list.findViewById(R.id.rv_data));
        waitForText(list, "东城少年宫民乐团");

        clickText(list, "声乐");
        waitFor("major filter", () -> !shows(list, "东城少年宫民乐团"));
        waitForText(list, "朝阳艺术中学");
        // The unfiltered page 2, answering only after the tag was picked, is dropped.
        list.onSchoolsLoaded(ApiClient.INSTANCE.getApiService().getInstitutionFilteredList(1, 2, "banner_img",
                AppConstants.typeCode22, "", "", "", "1").blockingFirst().data, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(shows(list, "东城少年宫民乐团"));
        assertTrue(shows(list, "朝阳艺术中学"));
        clickText(list, "全部");
        click(list, R.id.tv_grade);
        // Choosing the middle-school grade must hide a school that does not have that grade and
        // show one that does.
        pickInPopup("初中");
        waitFor("grade filter", () -> !shows(list, "北京市音乐附属中学"));
        waitForText(list, "东城少年宫民乐团");

        clickText(list, "全部");
        waitForText(list, "北京市音乐附属中学");
        click(list, R.id.iv_menu);
        SchoolSearchActivity search = follow(list, SchoolSearchActivity.class);
        type(search, R.id.et_search, "附属");
        click(search, R.id.tv_search);
        // As with institutions, the search's started intent goes to the list that is already open,
        // narrowing it to matching schools.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(list, shadowOf(search).getNextStartedActivity());
        waitFor("search result", () -> !shows(list, "东城少年宫民乐团"));
        assertTrue(shows(list, "北京市音乐附属中学"));

        clickText(list, "北京市音乐附属中学");
        SchoolDetailsActivity school = follow(list, SchoolDetailsActivity.class);
        waitForText(school, "010-66410041");
        waitForText(school, "精品课程");
        tab(school, "精品课程");
        waitForText(school, "小提琴基本功");
        click(school, R.id.iv_scroll_one_share1);
        waitFor("favourite on", () -> icon(school, R.id.iv_scroll_one_share1) == R.mipmap.shcollection_black_opacity_sel);

        ActivityController<SchoolDetailsActivity> turning = Robolectric.buildActivity(SchoolDetailsActivity.class, school.getIntent()).setup();
        waitForText(turning.get(), "精品课程");
        tab(turning.get(), "精品课程");
        waitForText(turning.get(), "小提琴基本功");
        SchoolDetailsActivity turned = turning.recreate().get();
        waitForText(turned, "010-66410041");
        tab(turned, "精品课程");
        waitForText(turned, "小提琴基本功");
    }

    // ---- helpers

    interface Launch {
        /**
         * Has the shape of Navigator's launchers that take a context and an id, so method
         * references such as Navigator::launchDetailSchool fit it.
         */
        void launch(android.content.Context context, String id);
    }

    /** Starts the screen with the Intent the Navigator method builds for it. */
    static <T extends android.app.Activity> T open(Class<T> type, Launch launch, String id) {
        // A plain Activity serves as the host. The launcher records its intent on the host, and
        // follow opens the target screen from that intent.
        android.app.Activity host = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        launch.launch(host, id);
        return follow(host, type);
    }

    static DetailSchoolActivity openSchool(String id) {
        return open(DetailSchoolActivity.class, Navigator::launchDetailSchool, id);
    }

    static int icon(android.app.Activity activity, int id) {
        // Returns the resource id the view's current drawable was created from, so tests compare
        // icons by mipmap id.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** The fake clock restarts for each test, while FastClickChecker keeps the time of an earlier test's tap. */
    static void resetFastClick() throws Exception {
        java.lang.reflect.Field last = com.symerex.bayinteacher.common.utils.FastClickChecker.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // lastClickTime is static, so it is set with a null receiver. Zero makes the next tap
        // count as the first one.
        last.setLong(null, 0);
    }

    /** Taps the entry of the drop-down menu that shows last. */
    static void pickInPopup(String text) {
        // The latest popup window's content view is searched for its ListView, and the rows are
        // checked one by one for the given text.
        android.widget.ListView menu = find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), android.widget.ListView.class);
        for (int i = 0; i < menu.getCount(); i++) {
            android.view.View row = menu.getChildAt(i);
            if (visibleTexts(row).contains(text)) {
                tapItem(menu, i);
                return;
            }
        }
        // The test fails here if no row of the menu carries the text.
        throw new AssertionError("no " + text + " in the menu");
    }

    /** Scrolls the list to its end, as a person does to see the next page. */
    static void loadMore(RefreshRecyclerView list) {
        // A list under a collapsing header takes a second swipe once the header has folded away.
        for (int i = 0; i < 2; i++) {
            // Each pass scrolls far past the end and then gives the main looper one second to run
            // the load the scroll triggers.
            list.getRecyclerView().smoothScrollBy(0, 100000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }
}
