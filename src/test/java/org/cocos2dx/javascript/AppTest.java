/*
 * Robolectric tests that start AppActivity, click through the stub SDK's dialogs and check toasts,
 * log lines, page titles and whether the activity is finishing. For the whole class, a security
 * manager turns System.exit into a SecurityException, so exit paths can be asserted without ending
 * the test JVM. The helpers share one flow: start shows the first page, page fetches the newest
 * dialog, and click presses one of its buttons and then drains the main looper, so callbacks that
 * were posted have run before the next assertion.
 */
package org.cocos2dx.javascript;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.umeng.commonsdk.UMConfigure;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;

/** Platform's jobs, as the app starts and a user clicks through vivo's pages. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @BeforeClass
    public static void catchExit() {
        // checkExit throws, so an exit in the code under test surfaces as a SecurityException that
        // assertThrows can catch; the empty checkPermission lets every other operation through.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("System.exit(" + status + ")");
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
    }

    @AfterClass
    public static void allowExit() {
        // Removed after the class so that later classes and the JVM itself can exit normally
        // again.
        System.setSecurityManager(null);
    }

    private static AppActivity start() {
        // setup() drives the activity through create, start and resume, so onCreate has already
        // run Platform.onInit and put up the login page when this returns.
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    private static AlertDialog page() {
        // Each stub page is a new AlertDialog, so the latest one is the page shown by the most
        // recent action.
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void click(int button) {
        page().getButton(button).performClick();
        // Idling runs whatever the click posted to the main looper, such as the next page, a toast
        // or a delayed task, before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean logged(String tag, String msg) {
        // Needs an exact match of the whole message on some entry logged under that tag.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.equals(msg));
    }

    @Test
    public void startInitsAllThreeSdks() {
        // The test application is Mapplication, so its onCreate has run before the test. initSdk
        // logs at once, but the ad init answers through a main-looper post, so the looper is idled
        // before the success line is checked.
        assertTrue(RuntimeEnvironment.getApplication() instanceof Mapplication);
        assertTrue(logged("VivoUnionSDK", "initSdk YOUR_VIVO_APP_ID passPrivacy=true"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logged("SDKInit", "suceess"));
        assertTrue(UMConfigure.getInitStatus());
    }

    @Test
    public void loginThenRealNamePassed() {
        AppActivity activity = start();
        click(BUTTON_POSITIVE);
        // The first positive click signs in; the second confirms the real-name page. The stub then
        // stores the pass, so the later fillRealName call gets status 0 and shows no page.
        click(BUTTON_POSITIVE);
        assertEquals("实名制成功", ShadowToast.getTextOfLatestToast());
        Platform.getInstance().fillRealName(activity);
        assertEquals("用户已实名制", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void realNameFailedExits() {
        AppActivity activity = start();
        click(BUTTON_POSITIVE);
        click(BUTTON_NEGATIVE);
        assertEquals("实名制失败", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // Exit is not immediate: finish has already happened, but exit only runs from a
        // main-looper task that falls due within two seconds of clock time.
        assertThrows(SecurityException.class, () -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)));
    }

    @Test
    public void loginCancelledShowsTipsThenLoginOrExit() {
        AppActivity activity = start();
        click(BUTTON_NEGATIVE);
        assertEquals("提示", shadowOf(page()).getTitle());
        assertNotNull(((ImageView) page().findViewById(android.R.id.icon)).getDrawable());
        click(BUTTON_POSITIVE);
        assertEquals("vivo账号登录", shadowOf(page()).getTitle());
        // Cancelling the login page again brings back the tips page, and the negative button there
        // exits from inside click, after finish was called.
        click(BUTTON_NEGATIVE);
        assertThrows(SecurityException.class, () -> click(BUTTON_NEGATIVE));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backKeyShowsExitPage() {
        AppActivity activity = start();
        back(activity);
        click(BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        back(activity);
        assertThrows(SecurityException.class, () -> click(BUTTON_POSITIVE));
        assertTrue(activity.isFinishing());
    }

    private static void back(AppActivity activity) {
        // Activity tracks the back key on key down and calls onBackPressed on key up, so both
        // events are needed to reach it.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals("确定退出游戏吗？", shadowOf(page()).getTitle());
    }
}
