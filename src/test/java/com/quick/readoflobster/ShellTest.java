/*
 * Tests the main activity's shell against a Store that AppRun.reset gives each test, seeded with
 * accounts, unread rows and a version record, and read back for device reports. The tests cover
 * tab switching and its icons, the selection and restart events, the double back-press exit, the
 * unread badge, the start-up device report, age-based cache cleanup, the timed update check with
 * its three update types, and push routing. Small helpers find the shown fragment, a tab's view
 * and icon, drive the update timer, wait for the downloaded package and replay notification
 * broadcasts.
 */
package com.quick.readoflobster;

import static com.quick.readoflobster.AppRun.WAIT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.quick.readoflobster.greendao.daoOperate.CategoryListDaoOpe;
import com.quick.readoflobster.greendao.daoOperate.ReadConfigDaoOpe;
import com.quick.readoflobster.greendao.daoOperate.RefreshNewsDaoOpe;
import com.quick.readoflobster.greendao.entity.CategoryList;
import com.quick.readoflobster.greendao.entity.ReadConfig;
import com.quick.readoflobster.greendao.entity.RefreshNews;
import com.quick.readoflobster.api.response.model.PostCategoryList;
import com.quick.readoflobster.api.response.model.PostList;
import com.quick.readoflobster.ui.activity.MainActivity;
import com.quick.readoflobster.ui.activity.article.ArticleDetailActivity;
import com.quick.readoflobster.ui.activity.communicate.CommunicateActivity;
import com.quick.readoflobster.ui.activity.user.PrivateLettersActivity;
import com.quick.readoflobster.ui.activity.user.WebViewActivity;
import com.quick.readoflobster.ui.activity.user.setting.SettingsActivity;
import com.quick.readoflobster.ui.activity.user.task.bubble.BubbleDynamicActivity;
import com.quick.readoflobster.ui.event.MainFragmentSelectedEvent;
import com.quick.readoflobster.ui.event.RestartMainEvent;
import com.quick.readoflobster.ui.event.UserViewChangeEvent;
import com.quick.readoflobster.ui.fragment.HomeFragment;
import com.quick.readoflobster.ui.fragment.InviteFragment;
import com.quick.readoflobster.ui.fragment.MyFragment1;
import com.quick.readoflobster.ui.fragment.WithdrawFragment;
import com.quick.readoflobster.utils.PreferenceUtils;
import com.quick.readoflobster.widget.bottomTab.BottomTabData;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Permission;
import java.util.concurrent.TimeUnit;

import rx.schedulers.TestScheduler;
import standin.Store;

/** The main shell: tabs, message badge, device report, cache cleanup, update check, push. */
@RunWith(RobolectricTestRunner.class)
public class ShellTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private Store store;

    @Before
    public void setUp() throws Exception {
        store = AppRun.reset();
    }

    /**
     * Returns the first visible fragment, or null when none is visible; the tab test also prints
     * it in its failure message.
     */
    private static Fragment shownFragment(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    private static View tabView(TabLayout tabs, int position) {
        return ((ViewGroup) tabs.getChildAt(0)).getChildAt(position);
    }

    /**
     * Reads, through the Robolectric shadow, which drawable resource the tab's image was inflated
     * from, so it can be compared with the BottomTabData arrays.
     */
    private static int icon(TabLayout tabs, int position) {
        ImageView image = tabs.getTabAt(position).getCustomView().findViewById(R.id.tab_content_img);
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void eachTabShowsItsFragmentAndSelectedIconAndTheEventsSelectAndRestart() throws Exception {
        AppRun.login(AppRun.PHONE);
        MainActivity main = (MainActivity) AppRun.launchUntil(MainActivity.class, WAIT);
        TabLayout tabs = main.findViewById(R.id.bottom_tab_layout);
        Class<?>[] fragments = {HomeFragment.class, InviteFragment.class, WithdrawFragment.class, MyFragment1.class};
        // Tab 0 is visited last so that it, too, is reached by a tap from another tab.
        for (int i : new int[]{1, 2, 3, 0}) {
            AppRun.click(tabView(tabs, i));
            assertTrue("tab " + i + " shows " + shownFragment(main), fragments[i].isInstance(shownFragment(main)));
            // Only the tapped tab may show its pressed icon; each of the other three must show its
            // normal one.
            for (int j = 0; j < 4; j++) {
                assertEquals("icon of tab " + j, j == i ? BottomTabData.mTabResPressed[j] : BottomTabData.mTabRes[j], icon(tabs, j));
            }
        }

        // The selection event alone must switch both the tab strip and the shown fragment.
        EventBus.getDefault().post(new MainFragmentSelectedEvent(3));
        AppRun.idle();
        assertEquals(3, tabs.getSelectedTabPosition());
        assertTrue(shownFragment(main) instanceof MyFragment1);

        Activity other = AppRun.start(SettingsActivity.class);
        // Posting the restart event must finish both main and the activity it carries, and start a
        // new MainActivity with the no-animation flag.
        EventBus.getDefault().post(new RestartMainEvent(other));
        assertTrue(main.isFinishing());
        assertTrue(other.isFinishing());
        Intent restarted = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restarted.getComponent().getClassName());
        assertTrue((restarted.getFlags() & Intent.FLAG_ACTIVITY_NO_ANIMATION) != 0);
    }

    @Test
    public void theFirstBackPressWarnsAndASecondWithinTwoSecondsExits() throws Exception {
        MainActivity main = (MainActivity) AppRun.launchUntil(MainActivity.class, WAIT);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);

        // The first press is consumed: it shows the warning toast and leaves the activity running.
        assertTrue(main.onKeyUp(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        // The second press calls System.exit. A SecurityManager whose checkExit throws turns that
        // call into an exception carrying the status, so the test JVM survives. checkPermission is
        // overridden to allow everything else. The previous manager is restored in finally because
        // the setting is JVM-wide.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            main.onKeyUp(KeyEvent.KEYCODE_BACK, back);
            fail("the second press did not exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
    }

    @Test
    public void theMyTabBadgeFollowsTheUnreadCountAndHidesOnItsEvents() throws Exception {
        // register returns the new account as JSON; its id ties the unread rows inserted below to
        // this user.
        JsonObject account = store.register("13600000001", "badge123");
        int user = account.get("id").getAsInt();
        JsonObject mention = new JsonObject();
        mention.addProperty("user", user);
        mention.addProperty("read", false);
        store.insert("mentions", mention);
        AppRun.login("13600000001");
        MainActivity main = (MainActivity) AppRun.launchUntil(MainActivity.class, WAIT);
        TabLayout tabs = main.findViewById(R.id.bottom_tab_layout);
        View badge = tabs.getTabAt(3).getCustomView().findViewById(R.id.tv_msgs);
        // The count is fetched asynchronously, so the test polls for the badge instead of checking
        // it right after launch.
        AppRun.await("badge never shown", () -> badge.getVisibility() == View.VISIBLE);

        // The mention is marked read, and a pause and resume makes the activity ask for the count
        // again. With nothing unread, the badge must hide.
        mention.addProperty("read", true);
        AppRun.controller(main).pause().resume();
        AppRun.await("badge shown with nothing unread", () -> badge.getVisibility() == View.GONE);

        JsonObject notice = new JsonObject();
        notice.addProperty("user", user);
        notice.addProperty("read", false);
        // An unread row in messages also counts, so the badge must come back.
        store.insert("messages", notice);
        AppRun.controller(main).pause().resume();
        AppRun.await("badge not back", () -> badge.getVisibility() == View.VISIBLE);
        // Both events are checked right after the post with no wait, so their handlers must hide
        // the badge at once.
        EventBus.getDefault().post(new UserViewChangeEvent("messageNumUpdate"));
        assertEquals(View.GONE, badge.getVisibility());

        // The badge is made visible by hand first so that exitLogin's hiding can be observed.
        badge.setVisibility(View.VISIBLE);
        EventBus.getDefault().post(new UserViewChangeEvent("exitLogin"));
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void theStartReportsTheScreenAndTheBackgroundCount() throws Exception {
        JsonObject account = store.register("13600000002", "device123");
        AppRun.login("13600000002");
        MainActivity main = (MainActivity) AppRun.launchUntil(MainActivity.class, WAIT);
        // The default of -1 separates a missing preference from a counter reset to 0 after the
        // first report.
        AppRun.await("the first report is not answered", () -> PreferenceUtils.getPrefInt(app, "take_background", -1) == 0);
        // Each of the three cycles is expected to count one trip to the background, and the next
        // report must carry 3.
        for (int i = 0; i < 3; i++) { // home, then back to the app (restart starts it too)
            AppRun.controller(main).pause().stop().restart().resume();
        }

        // The second launch sends the report that carries the count.
        AppRun.launchUntil(MainActivity.class, WAIT);

        int user = account.get("id").getAsInt();
        // A one-element array lets the lambda keep the row it matched.
        JsonObject[] found = new JsonObject[1]; // each start's report replaces the row, so the one seen is kept
        // Waits until a report row exists for the user and the account's take_background has
        // become 3.
        AppRun.await("no device report", () -> (found[0] = store.find("devices", "user", user)) != null
                && account.has("take_background") && account.get("take_background").getAsInt() == 3);
        DisplayMetrics metrics = app.getResources().getDisplayMetrics();
        JsonObject device = found[0];
        // Screen values are reported as strings made from the display metrics, for example a
        // density of 2.0 is sent as "2.0".
        assertEquals(String.valueOf(metrics.widthPixels), device.get("dw").getAsString());
        assertEquals(String.valueOf(metrics.heightPixels), device.get("dh").getAsString());
        assertEquals(String.valueOf(metrics.densityDpi), device.get("dpi").getAsString());
        assertEquals(String.valueOf(metrics.density), device.get("dens").getAsString());
        assertEquals("android", device.get("os").getAsString());
        assertEquals(account.get("uid").getAsString(), device.get("users").getAsString());
        // After the report is sent, the stored counter must return to 0.
        AppRun.await("take_background not reset", () -> PreferenceUtils.getPrefInt(app, "take_background", -1) == 0);
    }

    @Test
    public void theStartDeletesStaleCachesAndKeepsFreshOnes() throws Exception {
        // One day is 86,400,000 ms. ReadConfig and CategoryList rows are kept at 6 days and
        // removed at 8. RefreshNews rows are kept at 12 hours and removed at 2 days. Each cutoff
        // must therefore fall between those ages.
        long now = System.currentTimeMillis();
        long day = 86_400_000L;
        ReadConfigDaoOpe.saveData(app, new ReadConfig(null, "read-old", now - 8 * day));
        ReadConfigDaoOpe.saveData(app, new ReadConfig(null, "read-new", now - 6 * day));
        RefreshNewsDaoOpe.saveData(app, new RefreshNews(null, new PostList(), "refresh-old", now - 2 * day));
        RefreshNewsDaoOpe.saveData(app, new RefreshNews(null, new PostList(), "refresh-new", now - day / 2));
        CategoryListDaoOpe.saveData(app, new CategoryList(null, "category-old", now - 8 * day, new PostCategoryList()));
        CategoryListDaoOpe.saveData(app, new CategoryList(null, "category-new", now - 6 * day, new PostCategoryList()));

        // The launch alone must run the cleanup; nothing else is triggered.
        AppRun.launchUntil(MainActivity.class, WAIT);

        assertNull(ReadConfigDaoOpe.queryWhere(app, "read-old"));
        assertNotNull(ReadConfigDaoOpe.queryWhere(app, "read-new"));
        assertTrue(RefreshNewsDaoOpe.queryTypeWhere(app, "refresh-old").isEmpty());
        assertEquals(1, RefreshNewsDaoOpe.queryTypeWhere(app, "refresh-new").size());
        assertTrue(CategoryListDaoOpe.queryTypeWhere(app, "category-old").isEmpty());
        assertEquals(1, CategoryListDaoOpe.queryTypeWhere(app, "category-new").size());
    }

    /** Launches the app with the update timer on a test clock and lets six seconds pass. */
    private MainActivity launchAndWaitSixSeconds(int versionCode, int updateType) throws Exception {
        store.appVersion.addProperty("versionCode", versionCode);
        store.appVersion.addProperty("updateType", updateType);
        store.appVersion.addProperty("note", "修复了已知问题");
        // AppRun.clock drives the update timer. After 5,999 ms no dialog may appear within 300 ms
        // of idling, and the final 1 ms reaches the 6-second mark, so the check fires at exactly 6
        // seconds, not earlier.
        TestScheduler clock = AppRun.clock;
        MainActivity main = (MainActivity) AppRun.launchUntil(MainActivity.class, WAIT);
        clock.advanceTimeBy(5_999, TimeUnit.MILLISECONDS);
        assertFalse(AppRun.idleUntil(() -> AppRun.dialog() != null, 300));
        clock.advanceTimeBy(1, TimeUnit.MILLISECONDS);
        return main;
    }

    private File awaitPackage(MainActivity main) throws Exception {
        // The regex strips everything through the last slash, so an apkPath such as
        // "files/app.apk" gives "app.apk". The download is expected at that name under
        // AppContext.getBasePath().
        String name = store.appVersion.get("apkPath").getAsString().replaceAll(".*/", "");
        File file = new File(AppContext.getBasePath() + name);
        Intent install = AppRun.nextIntent(main);
        // The loop also stops at null when the intents run out, and that case fails the
        // assertNotNull below.
        while (install != null && !Intent.ACTION_VIEW.equals(install.getAction())) {
            install = AppRun.nextIntent(main); // the storage permission screen comes first
        }
        assertNotNull("the package was not handed to the installer", install);
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file must hold exactly what the Store serves for this version, such as "package
        // app.apk version 101" for versionCode 101.
        assertEquals("package " + name + " version " + store.appVersion.get("versionCode"),
                new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        return file;
    }

    @Test
    public void aNewerVersionSixSecondsAfterTheStartIsOfferedAndDownloaded() throws Exception {
        try {
            // 101 is newer than 100 and type 0 is optional, so the dialog shows the note and can
            // be cancelled.
            MainActivity main = launchAndWaitSixSeconds(101, 0);
            AppRun.await("no update dialog", () -> AppRun.dialog() instanceof MaterialDialog);
            MaterialDialog dialog = (MaterialDialog) AppRun.dialog();
            assertEquals("应用更新", dialog.getTitleView().getText().toString());
            assertEquals("修复了已知问题", dialog.getContentView().getText().toString());
            assertTrue(shadowOf(dialog).isCancelable());

            // Accepting replaces the offer with a progress dialog titled with the updating text,
            // and then the package is downloaded and installed.
            AppRun.click(dialog.getActionButton(DialogAction.POSITIVE));
            AppRun.await("no progress dialog", () -> ((MaterialDialog) AppRun.dialog()).getTitleView().getText().toString().equals("正在更新....."));
            awaitPackage(main);
        } finally {
            // Restores versionCode 100, which the no-update test treats as not newer.
            store.appVersion.addProperty("versionCode", 100);
        }
    }

    @Test
    public void aForcedUpdateCannotBeRefused() throws Exception {
        try {
            // Type 1 must make the dialog non-cancelable and hide its negative button, leaving no
            // way to refuse.
            launchAndWaitSixSeconds(102, 1);
            AppRun.await("no update dialog", () -> AppRun.dialog() instanceof MaterialDialog);
            MaterialDialog forced = (MaterialDialog) AppRun.dialog();
            assertFalse(shadowOf(forced).isCancelable());
            assertEquals(View.GONE, forced.getActionButton(DialogAction.NEGATIVE).getVisibility());
        } finally {
            store.appVersion.addProperty("versionCode", 100);
            store.appVersion.addProperty("updateType", 0);
        }
    }

    @Test
    public void anUpdateOfTypeTwoDownloadsWithoutAsking() throws Exception {
        try {
            // Type 2 skips the question: the download starts at once and the progress dialog is
            // still showing when the install intent arrives.
            MainActivity main = launchAndWaitSixSeconds(103, 2);
            awaitPackage(main);
            assertEquals("正在更新.....", ((MaterialDialog) AppRun.dialog()).getTitleView().getText().toString());
        } finally {
            store.appVersion.addProperty("versionCode", 100);
            store.appVersion.addProperty("updateType", 0);
        }
    }

    @Test
    public void withNoNewerVersionNothingShowsAndSettingsSaysItIsTheNewest() throws Exception {
        // With 100 nothing is newer, so no dialog may appear even 500 ms after the timer fires.
        launchAndWaitSixSeconds(100, 0);
        assertFalse(AppRun.idleUntil(() -> AppRun.dialog() != null, 500));

        // Signs in before opening settings; its manual check must answer with a toast only, never
        // a dialog.
        AppRun.login(AppRun.PHONE);
        Activity settings = AppRun.start(SettingsActivity.class);
        AppRun.click(settings.findViewById(R.id.check_item));
        AppRun.awaitToast("您已是最新版本");
        assertNull(AppRun.dialog());
    }

    /**
     * Sends a notification-opened broadcast addressed to the app's package with the JSON payload
     * as its extra. It then waits for the activity the receiver starts from the application
     * context and returns that intent.
     */
    private Intent openNotification(String extra) throws Exception {
        Intent push = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
        push.addCategory(app.getPackageName());
        push.putExtra("cn.jpush.android.EXTRA", extra);
        app.sendBroadcast(push);
        final Intent[] started = new Intent[1];
        AppRun.await("the notification opened nothing",
                () -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        return started[0];
    }

    /** The screen MainActivity opens for a notification Intent the receiver started. */
    private Intent routedBy(Intent toMain) throws Exception {
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        return AppRun.nextIntent(AppRun.start(toMain));
    }

    @Test
    public void pushMessagesAreRebroadcastAndOpenedNotificationsOpenTheirScreens() throws Exception {
        // A one-element array lets the anonymous receiver hand the message it got back to the
        // test.
        String[] received = new String[1];
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received[0] = intent.getStringExtra("msg");
            }
        }, new IntentFilter("msgIntent"));
        // A custom push message must be re-sent locally as "msgIntent", with its text in the "msg"
        // extra.
        Intent message = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED");
        message.putExtra("cn.jpush.android.MESSAGE", "新消息来了");
        app.sendBroadcast(message);
        AppRun.await("custom message not re-broadcast", () -> "新消息来了".equals(received[0]));

        // A post payload reaches the article detail screen with its code carried over.
        Intent post = routedBy(openNotification("{\"msgType\":\"post\",\"code\":\"p0003\",\"postType\":\"text_image\"}"));
        assertEquals(ArticleDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("p0003", post.getStringExtra("code"));

        Intent web = routedBy(openNotification("{\"msgType\":\"web\",\"title\":\"活动\",\"url\":\"https://api.example/activity\"}"));
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://api.example/activity", web.getStringExtra("url"));
        assertEquals("活动", web.getStringExtra("title"));

        Intent chat = routedBy(openNotification("{\"msgType\":\"commun_msg\"}"));
        assertEquals(CommunicateActivity.class.getName(), chat.getComponent().getClassName());

        // A msg payload is opened by the receiver directly, without passing through MainActivity.
        Intent letters = openNotification("{\"msgType\":\"msg\"}");
        assertEquals(PrivateLettersActivity.class.getName(), letters.getComponent().getClassName());

        // MainActivity started with msgType "msg" opens a different screen than the receiver does
        // for the same type.
        Intent toMain = new Intent(app, MainActivity.class).putExtra("msgType", "msg");
        assertEquals(BubbleDynamicActivity.class.getName(), AppRun.nextIntent(AppRun.start(toMain)).getComponent().getClassName());
    }
}
