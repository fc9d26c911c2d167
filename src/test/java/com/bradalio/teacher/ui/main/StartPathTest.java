/*
 * Runs the app's launch, login, password reset, update and session flows under Robolectric. Each
 * flow test first calls serve, which starts a stub server and points the JVM's HTTP proxy
 * properties at it. Screens are either opened directly with open and show, or caught as the next
 * started intent with next and started. Both paths wait through until, which advances the main
 * looper and sleeps so that background requests can land. The static list shown and the saved
 * network are shared between helpers and tests, and tearDown resets the list and the server. The
 * last test checks the version comparison rule on its own.
 */
package com.bradalio.teacher.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.bradalio.teacher.R;
import com.bradalio.teacher.account.UserPreferences;
import com.bradalio.teacher.module.Iml.CommonModule;
import com.bradalio.teacher.module.Url;
import com.bradalio.teacher.module.http.LoginRequest;
import com.bradalio.teacher.module.http.PostNormalRequest;
import com.bradalio.teacher.ui.personal_center.ModifyPasswordActivity;
import com.bradalio.teacher.ui.personal_center.SettingActivity;
import com.bradalio.teacher.util.AppUtils;
import com.bradalio.teacher.util.widget.ActionSheetDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pitt.library.fresh.FreshDownloadView;
import com.talrator.net.http.callback.ApiCallback;
import com.talrator.net.impl.ApiClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import stubserver.StubServer;

/** The start path and the session, from the launcher, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    /**
     * Phone number used by most flows. Logging in with it and "123456" succeeds and yields user id
     * 11; with "000000" the stub answers with the wrong-password toast.
     */
    static final String PHONE = "13800000000";
    /**
     * Set by serve and stopped in tearDown. It stays null in tests that never call serve, which is
     * why tearDown checks it.
     */
    private StubServer server;

    /** Starts the stub server; a version other than null replaces the seed's offered update. */
    private void serve(String clientVersion, String level) throws Exception {
        // Left null when no version is given, and passed to StubServer as is.
        String seed = null;
        if (clientVersion != null) {
            // Reads the seed relative to the working directory, overwrites version.clientVersion
            // and version.level, and writes the result to a temp file removed at JVM exit. For
            // example, serve("v1.0.1", "1") offers "v1.0.1" at level "1".
            JsonObject json = JsonParser.parseString(new String(Files.readAllBytes(
                    Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8)).getAsJsonObject();
            json.getAsJsonObject("version").addProperty("clientVersion", clientVersion);
            json.getAsJsonObject("version").addProperty("level", level);
            File file = File.createTempFile("seed", ".json");
            file.deleteOnExit();
            Files.write(file.toPath(), json.toString().getBytes(StandardCharsets.UTF_8));
            seed = file.getPath();
        }
        // The port is read back with getPort rather than fixed, so the proxy properties below
        // follow whatever port the server ended up on.
        server = new StubServer(seed).start(0);
        // http.proxyHost and http.proxyPort are the JVM's standard proxy settings for plain HTTP.
        // The example hosts asserted and requested below are reached through them.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
    }

    /** Every screen a test shows, destroyed after it so none stays subscribed to the app's events. */
    static final List<ActivityController<?>> shown = new ArrayList<>();

    /**
     * Destroys every screen and shuts down the server. The proxy properties are cleared so a later
     * test that never calls serve is not routed to a dead port.
     */
    @After
    public void tearDown() {
        // Controllers are destroyed in the order they were shown. One already destroyed by the app
        // throws, and that is ignored so the rest are still torn down.
        for (ActivityController<?> c : shown) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) { // already gone
            }
        }
        // shown is static, so without this clear, controllers from an earlier test would be
        // destroyed again in every later test.
        shown.clear();
        if (server != null) server.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /**
     * Polls the condition up to 1000 times, failing with "timed out" once i reaches 1000. Each
     * round advances the main looper by 50 ms of virtual time, which runs posted work, timers and
     * callbacks. It then sleeps 10 ms of real time so network threads can progress, giving roughly
     * 10 s real and 50 s virtual before giving up.
     */
    static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; !done.getAsBoolean(); i++) {
            assertTrue("timed out", i < 1000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    /** Waits for a started activity the predicate accepts (permission prompts and others are passed over). */
    static Intent started(Predicate<Intent> which) throws InterruptedException {
        // One-element array so the lambda can hand back the intent it found.
        Intent[] out = new Intent[1];
        until(() -> {
            Intent i;
            // Drains the queue of started activities. Intents the predicate rejects are consumed
            // and lost. The loop stops at the first match, leaving any later intents queued for
            // the next call.
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (which.test(i)) {
                    out[0] = i;
                    return true;
                }
            }
            return false;
        });
        return out[0];
    }

    /** The next screen the app starts, created and shown as Android would. */
    static <T extends Activity> T next(Class<T> type) throws Exception {
        // Requiring a component skips implicit intents such as permission prompts or the install
        // ACTION_VIEW. The first explicit one must then be of the expected class, or the assertion
        // fails rather than waiting for another.
        Intent i = started(it -> it.getComponent() != null);
        assertEquals(type.getName(), i.getComponent().getClassName());
        return show(type, i).get();
    }

    /**
     * A null intent lets Robolectric build a plain launch intent for the class.
     */
    static <T extends Activity> T open(Class<T> type) {
        return show(type, null).get();
    }

    /**
     * setup() drives create, start, resume and visibility. The controller is recorded so tearDown
     * can destroy it.
     */
    static <T extends Activity> ActivityController<T> show(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        shown.add(c);
        return c;
    }

    /**
     * The latest toast remains until another replaces it, so tests expecting a toast after a
     * network answer wait for the exact text with until.
     */
    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Idling after the click runs posted work, such as toasts and activity starts, before the
     * caller asserts. type does not idle.
     */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in through the app's own request, so its cookie store holds the session. */
    static void login(String phone, String password) throws InterruptedException {
        // Only onSuccess is overridden, so a failed login leaves done false and until fails with
        // "timed out". The request goes through the app's ApiClient singleton, so screens opened
        // later send the same session.
        boolean[] done = new boolean[1];
        ApiClient.getInstance().execute(new LoginRequest(phone, password), new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object data, String msg) {
                done[0] = true;
            }
        });
        until(() -> done[0]);
    }

    /**
     * Waits until the most recent dialog is an ActionSheetDialog and is showing, then returns it.
     */
    static ActionSheetDialog shownSheet() throws InterruptedException {
        until(() -> ShadowDialog.getLatestDialog() instanceof ActionSheetDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return (ActionSheetDialog) ShadowDialog.getLatestDialog();
    }

    static String text(ActionSheetDialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /**
     * Active network saved by setOnline(false) and restored by setOnline(true). Before the first
     * offline call it is null, so setOnline(true) would leave the device without a network.
     */
    static NetworkInfo network;

    static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!online) network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(online ? network : null);
    }

    // ---- jobs ----

    @Test
    public void launcherThroughGuideAndLoginToMainWithEachTab() throws Exception {
        // Default seed with fresh preferences, so the splash screen leads to the guide.
        serve(null, null);
        open(SplashActivity.class);
        GuideActivity guide = next(GuideActivity.class);
        // the update check's settings are kept under the name the image screens read
        assertEquals("http://cdn.tutoring-app.example/", guide.getSharedPreferences("guide", Context.MODE_PRIVATE)
                .getString("qiniu_server", null));

        // Jumps straight to page index 3 without animation.
        ViewPager pager = guide.findViewById(R.id.photoViewPager);
        pager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        // The pager keeps neighbouring pages as children too, so the visible next button is found
        // by checking each child page. The last visible one wins.
        View button = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View b = pager.getChildAt(i).findViewById(R.id.nextBtn);
            if (b.getVisibility() == View.VISIBLE) button = b;
        }
        button.performClick();
        LoginActivity login = next(LoginActivity.class);
        assertTrue(guide.isFinishing());

        type(login, R.id.login_name, PHONE);
        type(login, R.id.login_pwd, "123456");
        click(login, R.id.login_btn);
        MainActivity main = next(MainActivity.class);
        assertEquals("登录成功", toast());
        assertTrue(login.isFinishing());
        assertEquals(11, UserPreferences.getInstance().getUserId());

        // tags and tabs are parallel arrays. Clicking tab t must show the fragment at index t and
        // leave every other fragment already added hidden. Fragments not yet added are null and
        // skipped.
        String[] tags = {"mStudentFragment", "mStateFragment", "mMyFragment", "mPickUpFragment"};
        int[] tabs = {R.id.tab_home, R.id.tab_baby, R.id.tab_my, R.id.tab_pick_up};
        for (int t = 0; t < tabs.length; t++) {
            click(main, tabs[t]);
            for (int o = 0; o < tags.length; o++) {
                Fragment f = main.getSupportFragmentManager().findFragmentByTag(tags[o]);
                if (o == t) {
                    assertTrue(tags[o], f.isVisible() && f.getView().isShown());
                } else if (f != null) {
                    assertTrue(tags[o], f.isHidden());
                }
            }
        }
    }

    @Test
    public void sessionCheckOpensLoginOrMainOnceTheGuideWasSeen() throws Exception {
        // Marks the guide as already seen at version "1.0.0", so the splash screen goes by
        // session. It opens login without a session, then main after login.
        serve(null, null);
        RuntimeEnvironment.getApplication().getSharedPreferences("guide", Context.MODE_PRIVATE).edit()
                .putBoolean("first", false).putString("version", "1.0.0").commit();
        open(SplashActivity.class);
        next(LoginActivity.class);
        login(PHONE, "123456");
        open(SplashActivity.class);
        next(MainActivity.class);
    }

    @Test
    public void swipingOnFromTheLastGuidePageOpensMainWhenSignedIn() throws Exception {
        serve(null, null);
        login(PHONE, "123456");
        // Logs in before opening the guide so the swipe goes to main rather than login.
        ViewPager pager = open(GuideActivity.class).findViewById(R.id.photoViewPager);
        pager.setCurrentItem(3, false);
        pager.beginFakeDrag();
        // A negative drag moves left, past the last page at index 3.
        pager.fakeDragBy(-40);
        pager.endFakeDrag();
        next(MainActivity.class);
    }

    @Test
    public void optionalUpdateCanWaitForLater() throws Exception {
        // Level "1" offers an update the user may postpone. Cancelling continues to the guide as
        // on a normal launch.
        serve("v1.0.1", "1");
        open(SplashActivity.class);
        ActionSheetDialog dialog = shownSheet();
        assertEquals("版本: v1.0.1", text(dialog, R.id.action_sheet_title));
        assertEquals("下次再说", text(dialog, R.id.action_sheet_cancel));
        assertEquals("立即升级", text(dialog, R.id.action_sheet_confirm));
        dialog.findViewById(R.id.action_sheet_cancel).performClick();
        next(GuideActivity.class);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void forcedUpdateDownloadsAndInstallsOrShowsTheFailure() throws Exception {
        // With level "2" the cancel button is gone. A back press, sent as both down and up events,
        // must leave the sheet showing.
        serve("v1.1", "2");
        open(SplashActivity.class);
        ActionSheetDialog dialog = shownSheet();
        assertEquals(View.GONE, dialog.findViewById(R.id.action_sheet_cancel).getVisibility());
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(dialog.isShowing());

        // FileProvider keeps its roots in a static cache: drop an earlier test's storage directory
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        dialog.findViewById(R.id.action_sheet_confirm).performClick();
        DownAPKActivity down = next(DownAPKActivity.class);
        // The install intent is implicit, so it is matched by action. It is found because next
        // consumed only the download screen's explicit intent before it.
        Intent install = started(i -> Intent.ACTION_VIEW.equals(i.getAction()));
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The download is expected at teacher.apk in external storage and must be non-empty.
        File apk = new File(Environment.getExternalStorageDirectory(), "teacher.apk");
        assertTrue(apk.length() > 0);

        // A second download screen is pointed at a URL the stub does not serve, so it should show
        // the failure toast.
        Intent missing = new Intent(down, DownAPKActivity.class)
                .putExtra("down_url", "http://download.tutoring-app.example/none.apk");
        DownAPKActivity failed = show(DownAPKActivity.class, missing).get();
        until(() -> "下载失败".equals(toast()));
        // state is private to FreshDownloadView, so it is read by reflection.
        Field state = FreshDownloadView.class.getDeclaredField("state");
        state.setAccessible(true);
        assertEquals(2, state.get(failed.findViewById(R.id.down_progress))); // the error state
    }

    @Test
    public void loginChecksItsInputAndShowsTheServersAnswer() throws Exception {
        serve(null, null);
        LoginActivity login = open(LoginActivity.class);
        // Seven digits fail the phone check before the password is looked at.
        type(login, R.id.login_name, "1380000");
        click(login, R.id.login_btn);
        assertEquals("请输入正确的手机号", toast());
        type(login, R.id.login_name, PHONE);
        click(login, R.id.login_btn);
        assertEquals("用户名和密码不能为空", toast());
        type(login, R.id.login_pwd, "000000"); // the phone number's tail
        // Offline, the click is refused locally with the network toast, and no request is sent.
        setOnline(false);
        click(login, R.id.login_btn);
        assertEquals("请检查网络设置", toast());
        setOnline(true);
        click(login, R.id.login_btn);
        until(() -> "用户名或密码错误".equals(toast()));
        // After the server refuses, no screen is started and login stays open.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(login.isFinishing());

        type(login, R.id.login_pwd, "123456"); // a strong one succeeds: no weak-password prompt
        click(login, R.id.login_btn);
        next(MainActivity.class);
        assertFalse(ShadowDialog.getLatestDialog() instanceof ActionSheetDialog);
    }

    @Test
    public void rememberedWeakPasswordPromptsToChangeIt() throws Exception {
        serve(null, null);
        LoginActivity login = open(LoginActivity.class);
        // Another account whose password is the last six digits of its number. Checking the
        // remember box keeps both fields for the next login screen.
        type(login, R.id.login_name, "13912345678");
        type(login, R.id.login_pwd, "345678"); // the phone number's tail
        ((CheckBox) login.findViewById(R.id.password_cb)).setChecked(true);
        click(login, R.id.login_btn);
        next(MainActivity.class);
        ActionSheetDialog dialog = shownSheet();
        assertEquals("您输入的密码过于简单，是否修改密码?", text(dialog, R.id.action_sheet_content));
        dialog.findViewById(R.id.action_sheet_confirm).performClick();
        next(ModifyPasswordActivity.class);
        // Confirming the prompt clears the stored weak-password flag.
        assertFalse(UserPreferences.getInstance().isPasswordWeak());

        LoginActivity again = open(LoginActivity.class);
        assertEquals("13912345678", ((EditText) again.findViewById(R.id.login_name)).getText().toString());
        assertEquals("345678", ((EditText) again.findViewById(R.id.login_pwd)).getText().toString());
        assertTrue(((CheckBox) again.findViewById(R.id.password_cb)).isChecked());
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
        serve(null, null);
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.login_forget);
        ForgetPasswordActivity forget = next(ForgetPasswordActivity.class);
        Button getCode = forget.findViewById(R.id.forget_get_code);
        click(forget, R.id.forget_get_code);
        assertEquals("请输入正确的手机号", toast());
        type(forget, R.id.forget_phone_number, PHONE);
        click(forget, R.id.forget_get_code);
        until(() -> server.lastSmsCode(PHONE) != null);
        // While the code countdown runs, the button shows digits followed by the seconds suffix
        // and ignores clicks.
        assertTrue(getCode.getText().toString().matches("\\d+秒"));
        assertFalse(getCode.isClickable());

        // Each row gives code, new password, confirm password and the expected toast. Every row
        // fixes the error the previous one was rejected for.
        String[][] steps = {
                {"", "", "", "请输入正确的验证码"},
                {"000000", "", "", "请输入密码"},
                {"000000", "abc", "abc", "密码应大于6位"},
                {"000000", "abcdef", "abcdeg", "两次输入密码不一致"}};
        for (String[] s : steps) {
            type(forget, R.id.forget_code, s[0]);
            type(forget, R.id.forget_new_pwd, s[1]);
            type(forget, R.id.forget_confirm_pwd, s[2]);
            click(forget, R.id.forget_submit);
            assertEquals(s[3], toast());
        }
        type(forget, R.id.forget_confirm_pwd, "abcdef");
        String code = server.lastSmsCode(PHONE);
        // Picks a six-digit code guaranteed to differ from the one sent. If the real code is
        // "000000", "000001" is used instead.
        type(forget, R.id.forget_code, code.equals("000000") ? "000001" : "000000");
        click(forget, R.id.forget_submit);
        until(() -> "验证码错误".equals(toast()));
        type(forget, R.id.forget_code, code);
        click(forget, R.id.forget_submit);
        until(() -> "重置密码成功".equals(toast()));
        assertTrue(forget.isFinishing());

        // Advances 61 virtual seconds so the countdown ends and the button offers to resend.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新发送", getCode.getText().toString());
        // Logging in with the new password confirms the reset reached the server.
        login(PHONE, "abcdef");
    }

    @Test
    public void mainShowsTheUnreadCountAndTheNoNetworkBar() throws Exception {
        serve(null, null);
        login(PHONE, "123456");
        ActivityController<MainActivity> c = show(MainActivity.class, null);
        TextView badge = c.get().findViewById(R.id.main_info_not_read);
        // Waits for the seeded unread count of 4 to show. The no-network bar stays hidden while
        // online.
        until(() -> "4".equals(badge.getText().toString()) && badge.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, c.get().findViewById(R.id.check_intent).getVisibility());

        // Counter shared with the callbacks. It drops once per successful mark-as-read, so until
        // waits for all four.
        int[] left = {4};
        // Marks four messages read, as many as the badge counted.
        for (int id : new int[]{1201, 1202, 1204, 1207}) {
            ApiClient.getInstance().execute(new PostNormalRequest(Url.getReadInfo(id), null, CommonModule.class),
                    new ApiCallback<CommonModule>() {
                        @Override
                        public void onSuccess(CommonModule data, String msg) {
                            left[0]--;
                        }
                    });
        }
        until(() -> left[0] == 0);
        // Pausing and resuming makes main refresh the count, and the badge is hidden once it
        // reaches zero.
        c.pause().resume();
        until(() -> badge.getVisibility() == View.GONE);

        setOnline(false);
        // Offline, the resume shows the no-network bar.
        c.pause().resume();
        assertEquals(View.VISIBLE, c.get().findViewById(R.id.check_intent).getVisibility());
    }

    @Test
    public void expiredSessionLeadsToLogin() throws Exception {
        serve(null, null);
        login(PHONE, "123456");
        ActivityController<MainActivity> c = show(MainActivity.class, null);
        // A visible badge shows the first session call was answered before the session is dropped.
        until(() -> c.get().findViewById(R.id.main_info_not_read).getVisibility() == View.VISIBLE);
        // the session is gone: the next call is answered with status 101
        RuntimeEnvironment.getApplication().getSharedPreferences("cookie_store", Context.MODE_PRIVATE)
                .edit().clear().commit();
        // Resuming sends a new check without a cookie. main then opens login and finishes itself.
        c.pause().resume();
        next(LoginActivity.class);
        assertTrue(c.get().isFinishing());
        // every screen still subscribed (other tests' too) sent its own check: let their answers land here
        long end = System.currentTimeMillis() + 1500;
        // until is used here as a real-time wait of 1.5 s, still idling the looper so late answers
        // are handled in this test.
        until(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void logoutFromSettingsClosesTheScreensAndShowsLogin() throws Exception {
        serve(null, null);
        login(PHONE, "123456");
        MainActivity main = open(MainActivity.class);
        click(main, R.id.tab_my);
        // The setting row is clicked directly after the tab switch has been idled in.
        main.findViewById(R.id.my_row_setting).performClick();
        SettingActivity setting = next(SettingActivity.class);
        click(setting, R.id.login_exit);
        // Confirming the logout sheet must finish both settings and main, not only the screen it
        // was shown from.
        shownSheet().findViewById(R.id.action_sheet_confirm).performClick();
        next(LoginActivity.class);
        assertTrue(setting.isFinishing());
        assertTrue(main.isFinishing());
    }

    // ---- rules ----

    @Test
    public void versionComparison() {
        assertTrue(AppUtils.isNewerVersion("1.0.1", "1.0.0"));
        assertTrue(AppUtils.isNewerVersion("1.10.0", "1.9.5"));
        assertTrue(AppUtils.isNewerVersion("1.1", "1.0.0"));
        assertTrue(AppUtils.isNewerVersion("1.0.0.1", "1.0.0"));
        // Equal versions are not newer, and "1.0" is not newer than "1.0.0", so a missing trailing
        // segment does not win.
        assertFalse(AppUtils.isNewerVersion("1.0.0", "1.0.0"));
        assertFalse(AppUtils.isNewerVersion("1.0", "1.0.0"));
        assertFalse(AppUtils.isNewerVersion("0.9.9", "1.0.0"));
    }
}
