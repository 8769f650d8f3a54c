package com.symerex.bayinteacher;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.symerex.bayinteacher.main.view.activity.MainActivity;
import com.symerex.bayinteacher.module.shop.view.dialog.YuEDialog;
import com.symerex.bayinteacher.module.user.view.activity.LoginActivity;

import com.symerex.bayinteacher.common.navigation.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app under Robolectric against one backend stand-in on a free loopback port. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static final String SEED_PHONE = "13800000001";

    protected static BackendServer server;

    /** Runs before Robolectric creates the Application, which reads these settings at start. */
    @BeforeClass
    public static void startBackend() throws IOException {
        if (server != null) return;
        server = BackendServer.start(0);
        System.setProperty("bayin.baseUrl", server.url());
        System.setProperty("bayin.scriptHost", server.url().substring("http://".length(), server.url().length() - 1));
        System.setProperty("bayin.ossRoleUrl", server.url() + "index/index/oss");
        System.setProperty("bayin.ossEndpoint", server.url().replace("127.0.0.1", "localhost"));
    }

    @Before
    public void loggedOut() {
        UserSession.getInstance().clearUser();
    }

    /** Lets answers still on their way land in this test, not in the next one's fresh app. */
    @After
    public void settle() {
        for (int i = 0; i < 10; i++) {
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Runs the main looper until the condition holds; the app's calls answer on other threads. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the activity shows the text; a timeout names what it showed instead. */
    protected static void waitForText(Activity activity, String text) {
        try {
            waitFor(text, () -> {
                frame(activity.getWindow().getDecorView());
                View root = activity.getWindow().getDecorView();
                if (!bringIntoSight(root, text) && !scrollOn(root, 1)) scrollOn(root, -1);
                return shows(activity, text);
            });
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; shown: " + visibleTexts(activity.getWindow().getDecorView()));
        }
    }

    /** Scrolls the first shown view that holds the text into sight, as a reader would. */
    private static boolean bringIntoSight(View view, String text) {
        if (!view.isShown()) return false;
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (bringIntoSight(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * As a reader would, scrolls the first shown list or scroll view that has more below (direction
     * 1) on by half its height, or every one that has more above (-1) back to its top.
     */
    private static boolean scrollOn(View view, int direction) {
        if (!view.isShown()) return false;
        boolean scrolled = view.canScrollVertically(direction);
        if (scrolled) {
            int by = direction > 0 ? view.getHeight() / 2 : -100 * view.getHeight();
            if (view instanceof AbsListView) ((AbsListView) view).scrollListBy(by);
            else view.scrollBy(0, by);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount() && !(scrolled && direction > 0); i++) {
                scrolled |= scrollOn(((ViewGroup) view).getChildAt(i), direction);
            }
        }
        return scrolled;
    }

    /** Starts the activity the given one launched last, as the system would. */
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
            fail("expected " + expected.getSimpleName() + " to start, got " + next);
        }
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    protected static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** Clicks the shown view whose text is the given one, or the nearest clickable parent of it. */
    protected static void clickText(Activity activity, String text) {
        View view = findText(activity.getWindow().getDecorView(), text);
        if (view == null) fail("no view shows " + text + " in " + visibleTexts(activity.getWindow().getDecorView()));
        tapHolder(view);
    }

    /** Taps the text's nearest clickable view (itself or a parent), once a user could reach the text. */
    private static void tapHolder(View text) {
        reach(text);
        View view = text;
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        tap(view);
    }

    /** The shown view whose text is the given one, or null. */
    protected static View findText(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The list row that shows the text. */
    protected static View rowOf(Activity activity, String text) {
        View view = findText(activity.getWindow().getDecorView(), text);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    /** Taps the tab and lets its pager slide to the page. */
    protected static void tab(Activity activity, String title) {
        clickText(activity, title);
        settle(activity.getWindow().getDecorView());
    }

    protected static boolean shows(Activity activity, String text) {
        for (String t : visibleTexts(activity.getWindow().getDecorView())) {
            if (t.contains(text)) return true;
        }
        return false;
    }

    protected static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    protected static MainActivity mineTab() {
        MainActivity main = open(MainActivity.class);
        clickText(main, "我的");
        return main;
    }

    protected static LoginActivity passwordForm() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.tv_login_type);
        return login;
    }

    protected static void passwordLogin(String phone, String password) {
        LoginActivity login = passwordForm();
        type(login, R.id.et_login_phone, phone);
        type(login, R.id.et_login_pwd, password);
        click(login, R.id.tv_login);
        waitFor("login", login::isFinishing);
    }

    /** Types into the field; typing takes a person a moment. */
    protected static void type(Activity activity, int id, String text) {
        reach(activity.findViewById(id));
        ((EditText) activity.findViewById(id)).setText(text);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    protected static void click(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** Taps the view, once a user could reach it. */
    protected static void tap(View view) {
        reach(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row of the list at the position, once a user could reach it. */
    protected static void tapItem(AbsListView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        if (list.getChildAt(position - list.getFirstVisiblePosition()) == null) {
            list.setSelection(position);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        reach(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Brings the view into sight as a finger would (each scroll parent scrolls to it) and fails
     * unless it is then shown on the screen with some size.
     */
    protected static void reach(View view) {
        settle(view.getRootView());
        String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : view.toString();
        assertTrue("shown: " + name, view.isShown());
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        Rect seen = new Rect();
        if (!view.getGlobalVisibleRect(seen)) {
            // A header that scrolled away with its list comes back as the list is scrolled up.
            for (View parent = view; parent.getParent() instanceof View; parent = (View) parent.getParent()) {
                if (parent instanceof AppBarLayout) ((AppBarLayout) parent).setExpanded(true, false);
            }
        }
        settle(view.getRootView());
        assertTrue("out of reach on the screen: " + name + " " + seen,
                view.getGlobalVisibleRect(seen) && seen.width() > 0 && seen.height() > 0);
    }

    /**
     * Lets scrolls in motion (a page sliding in, a menu swiped open) finish: nothing draws frames
     * here. Forty frames outlast a pager's longest slide (600 ms).
     */
    protected static void settle(View root) {
        for (int frame = 0; frame < 40; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            frame(root);
        }
    }

    private static void frame(View view) {
        view.computeScroll();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) frame(((ViewGroup) view).getChildAt(i));
        }
    }

    protected static void clickIn(View root, String text) {
        View view = findIn(root, text);
        assertNotNull("no " + text + " in " + visibleTexts(root), view);
        tapHolder(view);
    }

    /** The view in the tree, shown or not (a row an adapter made), whose text is the given one, or null. */
    protected static TextView findIn(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findIn(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    protected static boolean shows(Dialog dialog, String text) {
        return visibleTexts(dialog.getWindow().getDecorView()).stream().anyMatch(t -> t.contains(text));
    }

    protected static void waitForToast(String text) {
        waitFor("toast " + text + " (last: " + ShadowToast.getTextOfLatestToast() + ")",
                () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Logs in as the seed teacher, who has a certified school, a balance and pay password 123456. */
    protected static void loginAsSeed() {
        passwordLogin(SEED_PHONE, "piano123");
    }

    /** The first view of the type in the tree, or null. */
    protected static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Types the PIN on the balance-payment sheet's keypad (YuEDialog: 1-9 at positions 0-8, 0 at 10). */
    protected static void typePin(FragmentActivity pay, String pin) {
        waitFor("pay sheet", () -> payPinSheet(pay) != null);
        GridView keys = find(payPinSheet(pay).getDialog().getWindow().getDecorView(), GridView.class);
        for (char digit : pin.toCharArray()) {
            int position = digit == '0' ? 10 : digit - '1';
            tapItem(keys, position);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    private static YuEDialog payPinSheet(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof YuEDialog && ((YuEDialog) fragment).getDialog() != null
                    && ((YuEDialog) fragment).getDialog().isShowing()) return (YuEDialog) fragment;
        }
        return null;
    }
}
