/*
 * Robolectric tests of the course video screens and the teacher's own video page, run against the
 * test server whose base url is server.url(). Each test drives real activities. A tap's started
 * Intent is read from the activity's shadow, and the next activity is built from it with follow,
 * followController or openDetail. The test then waits on the main looper for the server's answers.
 * Playback works because playable registers ShadowMediaPlayer media info for a url before its
 * start button is tapped, and startPlaying then hands the player a SurfaceTexture itself so Jzvd
 * reaches STATE_PLAYING. Reflection reaches private state: FastClickChecker's static last-tap
 * time, cleared before each test, and the upload client inside MyVideoActivity.
 */
package com.symerex.bayinteacher.module.course;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.InetAddresses;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.Jzvd;

import com.symerex.bayinteacher.AppTestBase;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.navigation.Navigator;
import com.symerex.bayinteacher.common.receiver.OssUploader;
import com.symerex.bayinteacher.common.utils.FastClickChecker;
import com.symerex.bayinteacher.common.views.recyclerview.RefreshRecyclerView;
import com.symerex.bayinteacher.common.views.video.MyVideoPlayerStandardImpl;
import com.symerex.bayinteacher.main.view.activity.MainActivity;
import com.symerex.bayinteacher.module.course.view.activity.CourseNewListActivity;
import com.symerex.bayinteacher.module.course.view.activity.VideoDetailActivity;
import com.symerex.bayinteacher.module.user.view.activity.LoginActivity;
import com.symerex.bayinteacher.module.user.view.activity.MyVideoActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

public class VideoTest extends AppTestBase {

    /** Runs after the base starts the stand-in, before the app starts: its upload service and object store. */
    @Before
    public void noEarlierTap() throws Exception {
        // Clearing the time here means the first tap of this test is measured against zero rather
        // than against a time kept from a test that ran on an earlier fake clock.
        forgetEarlierTaps();
    }

    /** The fake clock restarts for each test, while FastClickChecker keeps the time of an earlier test's tap. */
    public static void forgetEarlierTaps() throws ReflectiveOperationException {
        // The field is static, so setLong gets null as its receiver. Writing 0 makes any current
        // time on the fake clock look long after the last tap.
        field(FastClickChecker.class, "lastClickTime").setLong(null, 0);
    }

    /**
     * Logs in, pages the course list to its second page, opens course 111, plays two of its
     * lessons and favours it. It then reopens the course to check the favourite icon and a view
     * count raised by the plays, and favours it off again.
     */
    @Test
    public void onlineCoursePlaysItsVideosAndIsFavouredAndCounted() throws Exception {
        loginAsSeed();
        MainActivity main = open(MainActivity.class);
        Navigator.launchCourseNewList(main, "");
        CourseNewListActivity list = follow(main, CourseNewListActivity.class);
        waitForText(list, "钢琴入门十讲");
        assertFalse(shows(list, "尤克里里入门"));
        RecyclerView rows = ((RefreshRecyclerView) list.findViewById(R.id.recyclerView)).getRecyclerView();
        // Scrolling far past the end loads the next page. The second page is in once the adapter
        // holds at least 12 rows. Row 10 is then scrolled into view so its title can be found and
        // clicked.
        rows.scrollBy(0, 100000);
        waitFor("page 2", () -> rows.getAdapter().getItemCount() >= 12);
        rows.scrollToPosition(10);
        waitForText(list, "尤克里里入门");
        clickText(list, "尤克里里入门");

        // The controller is kept so this screen can be paused, stopped and destroyed before the
        // course is opened again.
        ActivityController<VideoDetailActivity> detail = followController(list, VideoDetailActivity.class);
        VideoDetailActivity screen = detail.get();
        waitForText(screen, "110人最近在学");
        assertTrue(shows(screen, "共3课时"));
        // The first lesson's video is already the player's data source when the detail opens; play
        // checks that url and then runs it.
        play(screen, server.url() + "uploads/video/111-1.mp4");

        clickText(screen, "教学目录");
        // The second lesson's media info is registered before its row is clicked, so the player
        // finds it whenever it prepares that url.
        playable(server.url() + "uploads/video/111-2.mp4");
        clickText(screen, "2.尤克里里入门 第2节");
        playing(screen, server.url() + "uploads/video/111-2.mp4");

        clickText(screen, "课程详情");
        click(screen, R.id.iv_favorites);
        // playCount is a static counter on VideoDetailActivity. Two videos were started, so at
        // least 2 is expected, and the exact value is kept to check the view count later.
        int plays = VideoDetailActivity.playCount;
        assertTrue("both videos counted", plays >= 2);
        detail.pause().stop().destroy();

        VideoDetailActivity again = openDetail(list, "111");
        waitForText(again, "尤克里里入门");
        // getCreatedFromResId tells which mipmap the icon was loaded from. Here sc_list16 is the
        // favoured icon, and sc_list0, checked further down, is the unfavoured one.
        assertEquals(R.mipmap.sc_list16, shadowOf(((ImageView) again.findViewById(R.id.iv_favorites)).getDrawable()).getCreatedFromResId());
        // Worked example: the 110 views shown before, plus 2 plays, must read as 112人最近在学 when the
        // course is opened again.
        assertEquals("the plays are added to the views", (110 + plays) + "人最近在学", ((TextView) again.findViewById(R.id.tv_study_num)).getText().toString());

        // This tap comes soon after the first favourite tap on the fake clock, so the last tap
        // time is cleared again to keep the tap from being measured against it.
        forgetEarlierTaps();
        click(again, R.id.iv_favorites);
        // A second of main-looper time lets the unfavour request and its posted work finish before
        // the third screen reads the state.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        VideoDetailActivity third = openDetail(list, "111");
        waitForText(third, "尤克里里入门");
        assertEquals("favoured off", R.mipmap.sc_list0, shadowOf(((ImageView) third.findViewById(R.id.iv_favorites)).getDrawable()).getCreatedFromResId());
    }

    /**
     * A guest has no session, so the favourite tap must open LoginActivity and leave the icon off.
     * The rest of the test recreates the screen, as a rotation does, and checks that the course
     * and its catalogue still load.
     */
    @Test
    public void favouringACourseAsksAGuestToLogIn() {
        VideoDetailActivity detail = openDetail(open(MainActivity.class), "101");
        waitForText(detail, "钢琴入门十讲");
        click(detail, R.id.iv_favorites);
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertEquals(R.mipmap.sc_list0, shadowOf(((ImageView) detail.findViewById(R.id.iv_favorites)).getDrawable()).getCreatedFromResId());

        // A second controller is built from the same Intent because recreate needs the controller,
        // which openDetail doesn't return.
        ActivityController<VideoDetailActivity> turning = Robolectric.buildActivity(VideoDetailActivity.class, detail.getIntent()).setup();
        waitForText(turning.get(), "共3课时");
        VideoDetailActivity turned = turning.recreate().get();
        waitForText(turned, "共3课时");
        clickText(turned, "教学目录");
        waitForText(turned, "1.钢琴入门十讲 第1节");
    }

    /**
     * A device's InetAddresses takes only address literals as numeric; Robolectric's resolves host
     * names too, which would make the OSS SDK take the "localhost" endpoint for an IP address.
     */
    @Implements(InetAddresses.class)
    public static class DeviceInetAddresses {
        @Implementation
        protected static boolean isNumericAddress(String address) {
            return address.matches("[0-9.]+") || address.contains(":");
        }
    }

    /**
     * The shadow applies to this test only. The test logs in, uploads an introduction video
     * through the page's upload client to the server's object store, and reads the stored bytes
     * back from the url the page then shows. It then plays the video, deletes it and checks that a
     * fresh page no longer has it.
     */
    @Test
    @Config(shadows = DeviceInetAddresses.class)
    public void myVideoIsUploadedToTheObjectStoreShownPlayedAndDeleted() throws Exception {
        loginAsSeed();
        MainActivity main = mineTab();
        clickText(main, "我的视频");
        MyVideoActivity mine = follow(main, MyVideoActivity.class);
        waitFor("the saved skill video", () -> mine.findViewById(R.id.rl_video_end_skill).isShown());
        assertTrue("no introduction video yet", mine.findViewById(R.id.ll_video_start).isShown());
        // uploader stays null until both MyVideoActivity.ossUploader and its ossClient exist. The
        // pick waits for that, so the upload has a client to send with.
        waitFor("upload credentials", () -> uploader(mine) != null);

        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "lesson.mp4");
        // The file need not hold real video. The test only checks that the same bytes come back
        // from the url the page then shows.
        byte[] bytes = "a teacher's short video".getBytes(StandardCharsets.UTF_8);
        Files.write(picked.toPath(), bytes);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(mine, R.id.ll_video_start);
        Intent picker = shadowOf(mine).getNextStartedActivityForResult().intent;
        // Answering the picker's own Intent with RESULT_OK and a file Uri is how the page's result
        // handler receives the chosen video.
        shadowOf(mine).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        waitForToast("视频上传成功");
        assertTrue(mine.findViewById(R.id.rl_video_end).isShown());

        // A new screen reloads the saved videos from the server, so its player's url shows what
        // was stored, not what the previous screen kept.
        MyVideoActivity again = open(MyVideoActivity.class);
        waitFor("the uploaded video", () -> again.findViewById(R.id.rl_video_end).isShown());
        MyVideoPlayerStandardImpl player = again.findViewById(R.id.jz_video_introduction);
        String url = player.jzDataSource.getCurrentUrl().toString();
        // The stored object's url lies under server.url() + "video/" and ends with _intro.mp4.
        assertTrue(url, url.startsWith(server.url() + "video/") && url.endsWith("_intro.mp4"));
        try (InputStream in = new URL(url).openStream()) {
            assertEquals("the object store serves what was uploaded", new String(bytes, StandardCharsets.UTF_8), new String(readAll(in), StandardCharsets.UTF_8));
        }
        playable(url);
        // Idling after the tap runs the work the click posted, so the player's texture view exists
        // for startPlaying.
        tap(player.startButton);
        shadowOf(Looper.getMainLooper()).idle();
        startPlaying(again, player);

        click(again, R.id.iv_delete_introduction);
        // The delete asks first in a dialog; "确认" is clicked inside that dialog's own window, not
        // the activity's.
        clickIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        waitForToast("删除视频成功");
        assertTrue(again.findViewById(R.id.ll_video_start).isShown());
        // A fresh screen reads again from the server. The add button showing again in the
        // introduction slot means the delete reached the server, while the skill video remains.
        MyVideoActivity afterDelete = open(MyVideoActivity.class);
        waitFor("the skill video", () -> afterDelete.findViewById(R.id.rl_video_end_skill).isShown());
        assertTrue("the deleted video is gone", afterDelete.findViewById(R.id.ll_video_start).isShown());
    }

    /** The upload client, once the credentials have come and it is built. */
    private static Object uploader(MyVideoActivity screen) {
        // Returns null while either object is absent. A reflection error means the field names no
        // longer match, and it is rethrown unchecked so the call fits inside a waitFor lambda.
        try {
            Object uploader = field(MyVideoActivity.class, "ossUploader").get(screen);
            return uploader == null ? null : field(OssUploader.class, "ossClient").get(uploader);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * getDeclaredField finds only fields declared on type itself, not inherited ones.
     * setAccessible lets private and static fields be read and written.
     */
    private static java.lang.reflect.Field field(Class<?> type, String name) throws NoSuchFieldException {
        java.lang.reflect.Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /**
     * Copies the stream into memory in 4 KB chunks until read reports no more bytes.
     */
    private static byte[] readAll(InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Opens the detail as the list's rows do. */
    private static VideoDetailActivity openDetail(Activity from, String id) {
        // Navigator.launchVideoDetail starts the detail from the given activity. follow then
        // builds the activity from the Intent it started.
        Navigator.launchVideoDetail(from, id);
        return follow(from, VideoDetailActivity.class);
    }

    private static <T extends Activity> ActivityController<T> followController(Activity from, Class<T> expected) {
        // Fails, naming the Intent that did start (or null), when the next started Intent is not
        // for expected. setup() takes the built activity through create, start and resume.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
            fail("expected " + expected.getSimpleName() + " to start, got " + next);
        }
        return Robolectric.buildActivity(expected, next).setup();
    }

    /** A minute of video whose first frame shows at once, as the device's player reports it. */
    static void playable(String url) {
        // The arguments are a duration of 60000 ms and a preparation delay of 0. The
        // VIDEO_RENDERING_START info fires 1 ms into playback. The info is keyed by the url's
        // DataSource, so the player must be given exactly this url string.
        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(60000, 0);
        info.scheduleInfoAtOffset(1, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), info);
    }

    /** Taps the player's start (and the mobile-data tip's go-on), as a viewer does. */
    private static void play(VideoDetailActivity screen, String url) {
        // The url is checked first, because media info registered under any other url would not be
        // found.
        assertEquals(url, screen.videoplayer.jzDataSource.getCurrentUrl().toString());
        playable(url);
        tap(screen.videoplayer.startButton);
        shadowOf(Looper.getMainLooper()).idle();
        playing(screen, url);
    }

    /** The device hands the player its surface; Robolectric's media player then prepares and plays the url. */
    private static void playing(VideoDetailActivity screen, String url) {
        assertEquals(url, screen.videoplayer.jzDataSource.getCurrentUrl().toString());
        startPlaying(screen, screen.videoplayer);
    }

    static void startPlaying(Activity screen, Jzvd player) {
        // wifi_btn is looked up on the screen and tapped only when shown. That way the same helper
        // serves both the detail screen and the my-video screen.
        View goOn = screen.findViewById(R.id.wifi_btn);
        if (goOn != null && goOn.isShown()) tap(goOn);
        waitFor("texture", () -> player.textureView != null);
        // Robolectric's TextureView gets no surface of its own. When it has none, the listener is
        // told one is available at 320×200, and Jzvd goes on from there.
        if (player.textureView.getSurfaceTexture() == null) {
            player.textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 200);
        }
        // The wait ends only once the player's state is STATE_PLAYING, which the media info
        // registered for its url lets it reach.
        waitFor("playing " + player.jzDataSource.getCurrentUrl(), () -> player.state == Jzvd.STATE_PLAYING);
    }
}
