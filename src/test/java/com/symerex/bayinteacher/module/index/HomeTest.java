/*
 * Robolectric tests of the home tab and the screens it opens: the feed and a banner web page, the
 * teacher verify and resume pages, messages, workplace lessons, articles and limited-time sales.
 * Each test opens activities against the test server, follows the Intent a tap starts, builds that
 * activity and waits on the main looper for server answers. Web pages are checked through the
 * WebView's shadow: the last loaded url, the object registered as "android", and the last
 * evaluated script. js calls that bridge's methods by reflection. Reflection also reaches
 * SwipeRefreshLayout's private listener to pull a list, and a footer adapter's "inner" adapter to
 * count loaded rows.
 */
package com.symerex.bayinteacher.module.index;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.request.Request;
import com.symerex.bayinteacher.AppTestBase;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.api.ApiClient;
import com.symerex.bayinteacher.common.navigation.UserSession;
import com.symerex.bayinteacher.common.views.recyclerview.RefreshRecyclerView;
import com.symerex.bayinteacher.main.view.activity.MainActivity;
import com.symerex.bayinteacher.module.curriculum.view.activity.CurriculumDetailsActivity;
import com.symerex.bayinteacher.module.index.model.IndexCmsModel;
import com.symerex.bayinteacher.module.index.view.activity.CmsDetailActivity;
import com.symerex.bayinteacher.module.index.view.activity.InBuildingActivity;
import com.symerex.bayinteacher.module.index.view.activity.LimitListActivity;
import com.symerex.bayinteacher.module.index.view.activity.MsgDetailActivity;
import com.symerex.bayinteacher.module.index.view.activity.NewMsgActivity;
import com.symerex.bayinteacher.module.index.view.activity.WebUrlActivity;
import com.symerex.bayinteacher.module.index.view.activity.WebUrlTitleActivity;
import com.symerex.bayinteacher.module.index.view.activity.WorkplaceDateilsActivity;
import com.symerex.bayinteacher.module.shop.view.activity.ShopDetailActivity;
import com.symerex.bayinteacher.module.user.model.CmsRecordModel;
import com.symerex.bayinteacher.module.user.view.activity.LoginActivity;
import com.symerex.bayinteacher.module.user.view.activity.MyCollectionActivity;
import com.yalantis.ucrop.UCrop;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab's jobs, from MainActivity's home tab (or the Mine tab's 限时抢购 row). */
public class HomeTest extends AppTestBase {

    /**
     * Checks that the feed loads the center's name and a lesson picture, and that a pull loads it
     * again. Then the first banner opens its web page with the "android" bridge, and a link to
     * another site loads without that bridge, even after a pause and resume.
     */
    @Test
    public void homeFeedShowsPicturesPullsAgainAndABannerLinkOpensItsPage() throws Exception {
        MainActivity main = open(MainActivity.class);
        waitForText(main, "星海钢琴艺术中心");
        ImageView lesson = main.findViewById(R.id.image);
        // The picture's tag holds Glide's Request. isComplete turns true once the picture has been
        // fetched from the server and set.
        waitFor("the lesson picture from the stand-in", () -> lesson.getTag() instanceof Request && ((Request) lesson.getTag()).isComplete());

        RefreshRecyclerView list = main.findViewById(R.id.recyclerView);
        pull(list);
        waitFor("the feed loaded again", () -> !list.isRefreshing());
        waitForText(main, "职场课堂");

        ViewPager pages = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        // Jumping to item 0 without smooth scrolling puts the first banner in place before its
        // page view is tapped.
        pages.setCurrentItem(0, false);
        tap(pages.getChildAt(0));
        WebUrlTitleActivity page = follow(main, WebUrlTitleActivity.class);
        WebView web = webIn(page, R.id.web_container);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals(server.url() + "home/banner/1", url);
        // fetch reads the same url directly, which shows that the server serves the banner page's
        // own content there.
        assertTrue(fetch(url).contains("冬季教师招募季"));
        assertNotNull(shadowOf(web).getJavascriptInterface("android"));

        // A link to another site loads without the bridge, and a pause and resume keep that page.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://other.example/news"));
        web.loadUrl("http://other.example/news");
        assertNull(shadowOf(web).getJavascriptInterface("android"));
        // Pause and resume go through Instrumentation so the activity's own lifecycle callbacks
        // run. The asserts after them show that resume neither reloads the app page nor adds the
        // bridge back.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(page);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(page);
        assertEquals("http://other.example/news", shadowOf(web).getLastLoadedUrl());
        assertNull(shadowOf(web).getJavascriptInterface("android"));
    }

    @Test
    public void verifyPageReadsTheLoginAndGetsTheCroppedUploadedPhoto() throws Exception {
        MainActivity main = open(MainActivity.class);
        waitForText(main, "身份认证");
        clickText(main, "身份认证");
        // A guest tapping the verify entry is sent to LoginActivity first; only after loginAsSeed
        // does the same entry open the verify page.
        follow(main, LoginActivity.class);

        loginAsSeed();
        MainActivity again = open(MainActivity.class);
        waitForText(again, "星海钢琴艺术中心");
        clickText(again, "身份认证");
        WebUrlActivity verify = follow(again, WebUrlActivity.class);
        WebView web = webIn(verify, R.id.web_container);
        assertEquals(server.url() + "teacher/verify", shadowOf(web).getLastLoadedUrl());
        assertTrue(fetch(server.url() + "teacher/verify").contains("android.getHeadUrl"));
        Object bridge = shadowOf(web).getJavascriptInterface("android");
        // getLoginInfo returns a JSON string. Its telephone is the seed phone, and its token
        // equals UserSession's getSavedRegion value.
        JSONObject login = JSON.parseObject((String) js(bridge, "getLoginInfo"));
        assertEquals(SEED_PHONE, login.getString("telephone"));
        assertEquals(UserSession.getInstance().getSavedRegion(), login.getString("token"));

        // The page asks for a head picture from the album: picked, cropped, compressed, uploaded.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The argument "2" is what the page passes for the album. It is answered by a chooser
        // Intent, started for a result.
        js(bridge, "getHeadUrl", "2");
        ShadowActivity.IntentForResult pick = shadowOf(verify).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
        // picture writes a real 64×64 PNG, so the decoding, cropping and compressing steps have an
        // image to work on.
        shadowOf(verify).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(new File(verify.getCacheDir(), "picked.png")))));
        ShadowActivity.IntentForResult crop = shadowOf(verify).getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        // UCrop names its output file in EXTRA_OUTPUT_URI. No cropper runs here, so the test
        // writes a PNG to that path itself and returns the same Uri as the crop result.
        Uri cropped = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        picture(new File(cropped.getPath()));
        shadowOf(verify).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));
        // The uploaded photo is handed to the page as a javascript:setHeadUrl(...) call. For
        // example, javascript:setHeadUrl({"url":"…"}) is cut from the first '{' to the last '}',
        // and the JSON's url is read.
        waitFor("the photo handed to the page", () -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).startsWith("javascript:setHeadUrl("));
        String handed = shadowOf(web).getLastEvaluatedJavascript();
        String photo = JSON.parseObject(handed.substring(handed.indexOf('{'), handed.lastIndexOf('}') + 1)).getString("url");
        assertTrue(photo, photo.startsWith(server.url() + "uploads/"));
        try (InputStream in = new URL(photo).openStream()) {
            // Reading one byte shows that the server holds a file at the handed url.
            assertTrue(in.read() >= 0);
        }

        // Only the navigation to another site is asked for here; the bridge must already be
        // removed by that call alone.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://other.example/help");
        assertNull("another site gets no bridge", shadowOf(web).getJavascriptInterface("android"));
    }

    /**
     * The seed teacher opens the resume page. A newly signed-up teacher, not yet verified, gets
     * the verification toast instead and no screen opens.
     */
    @Test
    public void resumeOpensForAVerifiedTeacherOnly() {
        loginAsSeed();
        MainActivity main = open(MainActivity.class);
        waitForText(main, "我的简历");
        clickText(main, "我的简历");
        WebUrlActivity resume = started(main, WebUrlActivity.class);
        assertEquals(server.url() + "teacher/resume", shadowOf(webIn(resume, R.id.web_container)).getLastLoadedUrl());

        String phone = "13900006401";
        // The new teacher signs up through the API with the SMS code the server issued for that
        // phone. The result is set as the session user without going through the sign-up screens.
        ApiClient.INSTANCE.getService().sendSmsCode("signup_mobile", phone).blockingFirst();
        UserSession.getInstance().setUser(ApiClient.INSTANCE.getService().signUp(phone, server.smsCode(phone), "cello123", "cello123").blockingFirst().data);
        MainActivity fresh = open(MainActivity.class);
        waitForText(fresh, "我的简历");
        clickText(fresh, "我的简历");
        waitForToast("请先进行身份认证");
        // Drains every Intent the tap started. Each must have no component, so no screen such as
        // WebUrlActivity was opened.
        for (Intent next; (next = shadowOf(fresh).getNextStartedActivity()) != null; ) assertEquals(null, next.getComponent());
    }

    @Test
    public void resumeWithAnOutdatedLoginSaysWhy() {
        loginAsSeed();
        // This second login by account makes the session the app holds outdated, so the resume
        // request is answered with the login prompt.
        ApiClient.INSTANCE.getService().loginByAccount(SEED_PHONE, "piano123").blockingFirst(); // signed in elsewhere
        MainActivity main = open(MainActivity.class);
        waitForText(main, "我的简历");
        clickText(main, "我的简历");
        waitForToast("请先登录");
    }

    /**
     * Pages the message list, opens a message (marking it read) and follows its link. It then
     * checks the home unread badge after a refresh, opens a notice, and marks all read through the
     * confirm dialog, including a confirm lost to a recreate.
     */
    @Test
    public void messagesPageOpenMarkReadAndAllReadClearsTheBadge() {
        loginAsSeed();
        MainActivity main = open(MainActivity.class);
        waitForText(main, "条未读");
        clickText(main, "消息");
        NewMsgActivity messages = follow(main, NewMsgActivity.class);
        waitForText(messages, "课程提醒");
        assertFalse("ten a page", shows(messages, "身份认证审核通过"));
        RefreshRecyclerView list = messages.findViewById(R.id.recyclerView);
        list.getRecyclerView().scrollBy(0, 100000);
        // count reads the loaded rows under the footer: 13 is a first page of 10 plus 3 on the
        // second page.
        waitFor("the second page", () -> count(list) == 13);
        list.getRecyclerView().scrollBy(0, 100000);
        waitForText(messages, "身份认证审核通过");

        clickText(messages, "身份认证审核通过");
        MsgDetailActivity detail = started(messages, MsgDetailActivity.class);
        assertTrue(shows(detail, "审核通过"));
        clickText(detail, "去写简历");
        assertEquals(server.url() + "teacher/resume", follow(detail, WebUrlActivity.class).getIntent().getStringExtra("url"));
        // The home feed is pulled again so it fetches the unread count afresh; the opened message
        // must no longer be counted.
        pull(main.findViewById(R.id.recyclerView));
        waitFor("the home feed again", () -> !((SwipeRefreshLayout) main.findViewById(R.id.recyclerView)).isRefreshing());
        assertFalse("the opened message was marked read", shows(main, "条未读"));

        clickText(messages, "新的机构邀请");
        assertTrue(started(messages, WebUrlActivity.class).getIntent().getStringExtra("url").startsWith(server.url() + "home/notice/"));

        // iv_isred is a row's unread dot. At least one must still show before "全部已读" is used.
        assertTrue(anyShown(list, R.id.iv_isred));
        // A second copy of the screen is recreated while its confirm is up. The confirm opened
        // before the recreate must be closed, not left showing with buttons that no longer act.
        ActivityController<NewMsgActivity> turning = Robolectric.buildActivity(NewMsgActivity.class, messages.getIntent()).setup();
        clickText(turning.get(), "全部已读");
        turning.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("a turned confirm closes, as its buttons are lost", ShadowDialog.getLatestDialog().isShowing());
        clickText(messages, "全部已读");
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The positive button confirms marking every message read; idling runs the click's posted
        // work before the dots are checked.
        tap(((AlertDialog) confirm).getButton(AlertDialog.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();
        waitFor("every row read", () -> !anyShown(list, R.id.iv_isred));
    }

    /**
     * Opens a workplace lesson from the home feed and checks that its HTML and title show. The
     * star must show off at first, turn on to add the lesson to the collection, and turn off
     * again.
     */
    @Test
    public void workplaceLessonShowsAndItsStarKeepsTheFavourite() {
        loginAsSeed();
        MainActivity main = open(MainActivity.class);
        waitForText(main, "职场课堂");
        tap(main.findViewById(R.id.image1));
        WorkplaceDateilsActivity lesson = follow(main, WorkplaceDateilsActivity.class);
        WebView web = webIn(lesson, R.id.web_container);
        waitFor("the lesson", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        // The lesson arrives as HTML through loadDataWithBaseURL. Robolectric's WebView renders
        // nothing, so onPageFinished is called by hand and the screen then shows the title.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("每天十分钟的气息练习"));
        shadowOf(web).getWebViewClient().onPageFinished(web, "about:blank");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(lesson, "声乐教师的发声训练"));
        // The star shows "off" until the stand-in's answer to the read lands; a person looks for a moment.
        long read = System.currentTimeMillis() + 1000;
        // Waits a real second of wall-clock time. After it, the star must still be the unselected
        // icon, because the lesson is not yet favoured.
        waitFor("the favourite read", () -> System.currentTimeMillis() > read);
        assertEquals(R.mipmap.btn_global_collection_nor, icon(lesson));

        click(lesson, R.id.iv_menu);
        waitFor("starred", () -> icon(lesson) == R.mipmap.btn_global_collection_sel);
        // The collection screen reads from the server, so finding the lesson under its 职场课堂 tab
        // shows the favourite was saved there, not only on the icon.
        MyCollectionActivity collection = open(MyCollectionActivity.class);
        tab(collection, "职场课堂");
        waitForText(collection, "声乐教师的发声训练");

        click(lesson, R.id.iv_menu);
        waitFor("unstarred", () -> icon(lesson) == R.mipmap.btn_global_collection_nor);
    }

    /**
     * Checks that liking an article twice returns the count to its start and that the visit is
     * stored in the local reading history. The share dialog's favourite toggle must show the
     * server's state each time the article is opened.
     */
    @Test
    public void articleLikesCollectsSharesAndIsKeptInTheHistory() {
        loginAsSeed();
        CmsDetailActivity article = article("72");
        waitForText(article, "声乐课如何做气息训练");
        assertTrue(shows(article, "阅读 210"));
        // A second of looper time lets the like count load, so likes reads a real baseline rather
        // than -1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        int likes = likes(article);
        click(article, R.id.ll_parise);
        waitFor("liked", () -> likes(article) == likes + 1);
        click(article, R.id.ll_parise);
        waitFor("unliked", () -> likes(article) == likes);
        // Opening the article stored a CmsRecordModel row with its id in the local LitePal
        // database.
        assertTrue(DataSupport.findAll(CmsRecordModel.class).stream().anyMatch(r -> "72".equals(r.article_id)));

        click(article, R.id.iv_menu);
        waitFor("share dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(shows(share, "未收藏"));
        clickIn(share.getWindow().getDecorView(), "未收藏");
        waitForToast("收藏成功");
        assertTrue(shows(share, "已收藏"));
        // Tapping this share target shows the not-installed toast, and the dialog must then be
        // closed.
        tap(share.findViewById(R.id.ll_wechat));
        waitForToast("未安装客户端");
        assertFalse(share.isShowing());

        CmsDetailActivity again = article("72");
        waitForText(again, "声乐课如何做气息训练");
        click(again, R.id.iv_menu);
        // != share makes sure this is the new screen's dialog, whose "已收藏" label comes from the
        // server rather than from the earlier dialog's state.
        waitFor("share dialog", () -> ShadowDialog.getLatestDialog() != share && ShadowDialog.getLatestDialog().isShowing());
        Dialog shareAgain = ShadowDialog.getLatestDialog();
        assertTrue("the real state", shows(shareAgain, "已收藏"));
        clickIn(shareAgain.getWindow().getDecorView(), "已收藏");
        waitForToast("已取消收藏");
    }

    /**
     * Walks the four tabs of the limited-sales screen. The first lists paid lessons with their
     * sale price, the second pages and refreshes online courses, and the last two open a
     * not-yet-built page or a shop detail by id.
     */
    @Test
    public void limitedSalesListPageAndOpenByType() {
        loginAsSeed();
        MainActivity main = mineTab();
        clickText(main, "限时抢购");
        LimitListActivity sales = follow(main, LimitListActivity.class);
        waitForText(sales, "钢琴启蒙一对一");
        assertTrue("the sale price", shows(sales, "￥120.00"));
        clickText(sales, "钢琴启蒙一对一");
        assertEquals("51", follow(sales, CurriculumDetailsActivity.class).getIntent().getStringExtra("id"));

        tab(sales, "在线课程");
        // Page 1 is the pager's second tab, where the online courses are listed.
        RefreshRecyclerView online = listOnPage(sales, 1);
        waitFor("ten a page", () -> count(online) == 10);
        online.getRecyclerView().scrollBy(0, 100000);
        waitFor("the second page", () -> count(online) == 12);
        // Scrolling back to the top and pulling refreshes the list. It must drop back to the first
        // page's 10 rows rather than keep all 12.
        online.getRecyclerView().scrollBy(0, -100000);
        pull(online);
        waitFor("page one again", () -> count(online) == 10);

        tab(sales, "共享乐器");
        waitForText(sales, "雅马哈立式钢琴");
        clickText(sales, "雅马哈立式钢琴");
        assertTrue(shows(follow(sales, InBuildingActivity.class), "敬请期待"));
        tab(sales, "乐器商城");
        waitForText(sales, "雅马哈 P-45 电钢琴");
        clickText(sales, "雅马哈 P-45 电钢琴");
        Intent shop = shadowOf(sales).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("108", shop.getStringExtra("id"));
    }

    /** Waits for the screen the activity starts (a permission request it makes meanwhile is passed over). */
    private static <T extends Activity> T started(Activity from, Class<T> expected) {
        // Polls the next started Intent until one with a component appears. Intents without a
        // component, such as a permission request, are taken off the queue and dropped. The
        // one-slot array holds the found Intent, because the lambda can capture only effectively
        // final variables.
        Intent[] next = new Intent[1];
        waitFor(expected.getSimpleName() + " to start", () -> {
            Intent intent = shadowOf(from).getNextStartedActivity();
            if (intent != null && intent.getComponent() != null) next[0] = intent;
            return next[0] != null;
        });
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(expected, next[0]).setup().get();
    }

    private static CmsDetailActivity article(String id) {
        // The Intent carries an IndexCmsModel holding only the id, so the screen loads everything
        // else about the article from the server.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CmsDetailActivity.class).putExtra("cms", new IndexCmsModel(id));
        return Robolectric.buildActivity(CmsDetailActivity.class, intent).setup().get();
    }

    private static int likes(CmsDetailActivity article) {
        String text = ((android.widget.TextView) article.findViewById(R.id.tv_parise)).getText().toString();
        // Example: "点赞 12" gives 12. Empty text, before the count has loaded, gives -1.
        return text.isEmpty() ? -1 : Integer.parseInt(text.replace("点赞 ", ""));
    }

    private static int icon(Activity activity) {
        Drawable drawable = ((ImageView) activity.findViewById(R.id.iv_menu)).getDrawable();
        // Returns 0 when the star has no drawable; no mipmap id is 0, so the icon checks simply
        // keep waiting.
        return drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
    }

    private static RefreshRecyclerView listOnPage(LimitListActivity activity, int page) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // getItem's fragment must already have a view, so the app's adapter has to return the
        // fragment on screen for this to find its list.
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(page).getView().findViewById(R.id.recyclerView);
    }

    private static int count(RefreshRecyclerView list) {
        // Counts only the rows of loaded data, so the footer row the outer adapter adds is not
        // included.
        return ((com.symerex.bayinteacher.common.views.recyclerview.base.BaseRecyclerAdapter<?>) footerInner(list)).getData().size();
    }

    private static Object footerInner(RefreshRecyclerView list) {
        try {
            // The RecyclerView's adapter wraps the list's own adapter in a private field named
            // inner. A reflection error is rethrown unchecked so count can run inside waitFor
            // lambdas.
            Object footer = list.getRecyclerView().getAdapter();
            Field inner = footer.getClass().getDeclaredField("inner");
            inner.setAccessible(true);
            return inner.get(footer);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean anyShown(View root, int id) {
        // Searches the view tree depth-first. Only the matching view's own visibility is checked,
        // not its parents'.
        if (root.getId() == id && root.getVisibility() == View.VISIBLE) return true;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) if (anyShown(((ViewGroup) root).getChildAt(i), id)) return true;
        }
        return false;
    }

    /** Pulls the list down, as a finger does, which runs its refresh action. */
    private static void pull(SwipeRefreshLayout layout) {
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            // setRefreshing(true) shows the spinner as a drag would. Because it does not call the
            // refresh listener, the private mListener is then called directly, and idling runs the
            // request's posted work.
            layout.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static WebView webIn(Activity activity, int container) {
        // The screens add their WebView as the first child of the container, not through the
        // layout, so it is found by position.
        return (WebView) ((ViewGroup) activity.findViewById(container)).getChildAt(0);
    }

    /** Calls the page's bridge object as the page's script would. */
    private static Object js(Object bridge, String method, String... args) throws Exception {
        // Every parameter is typed String, matching the bridge methods called here. Idling
        // afterwards lets work the method posted to the main thread run before its result is used.
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        Method m = bridge.getClass().getDeclaredMethod(method, types);
        m.setAccessible(true);
        Object result = m.invoke(bridge, (Object[]) args);
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    private static File picture(File file) throws Exception {
        // Draws a solid-colour 64×64 bitmap and writes it as PNG at full quality. The parent
        // folders are created first, since a path such as the crop output may be in a folder not
        // yet made.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(64, 64, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static String fetch(String url) throws Exception {
        // The page body is read whole and decoded as UTF-8, so the Chinese text checked against it
        // compares correctly.
        try (InputStream in = new URL(url).openStream()) {
            return new String(backendRead(in), StandardCharsets.UTF_8);
        }
    }

    private static byte[] backendRead(InputStream in) throws Exception {
        // Copies the stream into memory in 8 KB chunks until read reports no more bytes.
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
