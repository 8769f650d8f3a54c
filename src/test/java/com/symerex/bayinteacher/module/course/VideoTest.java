package com.symerex.bayinteacher.module.course;

import android.app.Activity;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.Jzvd;

import com.symerex.bayinteacher.AppTestBase;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.navigation.Navigator;
import com.symerex.bayinteacher.common.utils.FastClickChecker;
import com.symerex.bayinteacher.common.views.recyclerview.RefreshRecyclerView;
import com.symerex.bayinteacher.main.view.activity.MainActivity;
import com.symerex.bayinteacher.module.course.view.activity.CourseNewListActivity;
import com.symerex.bayinteacher.module.course.view.activity.VideoDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

public class VideoTest extends AppTestBase {

    @Before
    public void noEarlierTap() throws Exception {
        // The fake clock restarts for each test, while FastClickChecker keeps the time of an earlier test's tap.
        java.lang.reflect.Field last = FastClickChecker.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
    }

    @Test
    public void onlineCoursePlaysItsVideosAndIsFavouredAndCounted() {
        loginAsSeed();
        MainActivity main = open(MainActivity.class);
        Navigator.launchCourseNewList(main, "");
        CourseNewListActivity list = follow(main, CourseNewListActivity.class);
        waitForText(list, "钢琴入门十讲");
        assertFalse(shows(list, "尤克里里入门"));
        RecyclerView rows = ((RefreshRecyclerView) list.findViewById(R.id.recyclerView)).getRecyclerView();
        rows.scrollBy(0, 100000);
        waitFor("page 2", () -> rows.getAdapter().getItemCount() >= 12);
        rows.scrollToPosition(10);
        waitForText(list, "尤克里里入门");
        clickText(list, "尤克里里入门");

        ActivityController<VideoDetailActivity> detail = followController(list, VideoDetailActivity.class);
        VideoDetailActivity screen = detail.get();
        waitForText(screen, "110人最近在学");
        assertTrue(shows(screen, "共3课时"));
        play(screen, server.url() + "uploads/video/111-1.mp4");

        clickText(screen, "教学目录");
        playable(server.url() + "uploads/video/111-2.mp4");
        clickText(screen, "2.尤克里里入门 第2节");
        playing(screen, server.url() + "uploads/video/111-2.mp4");

        clickText(screen, "课程详情");
        click(screen, R.id.iv_favorites);
        detail.pause().stop().destroy();

        VideoDetailActivity again = openDetail(list, "111");
        waitForText(again, "尤克里里入门");
        assertEquals(R.mipmap.sc_list16, shadowOf(((ImageView) again.findViewById(R.id.iv_favorites)).getDrawable()).getCreatedFromResId());
        assertTrue("two plays counted: " + ((TextView) again.findViewById(R.id.tv_study_num)).getText(), shows(again, "112人最近在学"));
    }

    /** Opens the detail as the list's rows do. */
    private static VideoDetailActivity openDetail(Activity from, String id) {
        Navigator.launchVideoDetail(from, id);
        return follow(from, VideoDetailActivity.class);
    }

    private static <T extends Activity> ActivityController<T> followController(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
            fail("expected " + expected.getSimpleName() + " to start, got " + next);
        }
        return Robolectric.buildActivity(expected, next).setup();
    }

    /** A minute of video whose first frame shows at once, as the device's player reports it. */
    static void playable(String url) {
        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(60000, 0);
        info.scheduleInfoAtOffset(1, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), info);
    }

    /** Taps the player's start (and the mobile-data tip's go-on), as a viewer does. */
    private static void play(VideoDetailActivity screen, String url) {
        assertEquals(url, screen.videoplayer.jzDataSource.getCurrentUrl().toString());
        playable(url);
        screen.videoplayer.startButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        if (screen.findViewById(R.id.wifi_btn).isShown()) screen.findViewById(R.id.wifi_btn).performClick();
        playing(screen, url);
    }

    /** The device hands the player its surface; Robolectric's media player then prepares and plays the url. */
    private static void playing(VideoDetailActivity screen, String url) {
        assertEquals(url, screen.videoplayer.jzDataSource.getCurrentUrl().toString());
        waitFor("texture", () -> screen.videoplayer.textureView != null);
        if (screen.videoplayer.textureView.getSurfaceTexture() == null) {
            screen.videoplayer.textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 200);
        }
        waitFor("playing " + url, () -> screen.videoplayer.state == Jzvd.STATE_PLAYING);
    }
}
