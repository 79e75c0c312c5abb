/*
 * Robolectric tests of the task features, driven through real activities and fragments against the
 * Store that AppRun.reset hands back. Each test logs in a freshly registered account, opens a
 * screen and clicks through it, then checks toasts, the next intent started, and the coins, master
 * or review rows in the store. Coin checks read the account object that register returned, so they
 * expect the store to keep that same object current. The detail and enterCode helpers wrap the
 * steps repeated across tests, and tasks reads a list's contents from its adapter.
 */
package com.quick.readoflobster;

import static com.quick.readoflobster.AppRun.WAIT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.quick.readoflobster.bean.TaskData;
import com.quick.readoflobster.ui.activity.MainActivity;
import com.quick.readoflobster.ui.activity.user.task.TaskDetailActivity;
import com.quick.readoflobster.ui.fragment.MyFragment1;
import com.quick.readoflobster.ui.fragment.TaskFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.Store;

/** The task center, task details and sign-in, the sign-in days, invite codes, praise and partner reading. */
@RunWith(RobolectricTestRunner.class)
public class TaskTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Replaced in setUp for every test. Tests seed rows into it and read their results back from
     * it.
     */
    private Store store;
    /**
     * The account logIn registered. Later assertions read its coins, master and invite_code from
     * this object.
     */
    private JsonObject account;

    @Before
    public void setUp() throws Exception {
        store = AppRun.reset();
    }

    /**
     * Registers the phone with a fixed password and logs in as that account. Each test passes its
     * own number.
     */
    private void logIn(String phone) {
        account = store.register(phone, "tasks1");
        AppRun.login(account);
    }

    /**
     * Reads names from the adapter's data rather than from drawn rows, so rows scrolled off screen
     * count too. The cast to TaskData expects every item of the list to be a task.
     */
    private static List<String> tasks(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (Object task : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            names.add(((TaskData) task).getName());
        }
        return names;
    }

    @Test
    public void theTaskCenterListsEachGroupAndOpensWhatATaskNames() throws Exception {
        // Without a login the task center must refuse at once: it is already finishing and its
        // latest toast asks the user to log in.
        Activity refused = AppRun.start(com.quick.readoflobster.ui.activity.user.task.TaskActivity.class);
        assertTrue(refused.isFinishing());
        assertEquals("请先登录!", ShadowToast.getTextOfLatestToast());

        logIn("13911110001");
        MainActivity main = (MainActivity) AppRun.launchUntil(MainActivity.class, WAIT);
        TabLayout bottom = main.findViewById(R.id.bottom_tab_layout);
        // A TabLayout's only child is its strip of tab views, so child 3 of that strip is the
        // fourth tab. Clicking it must show MyFragment1, which is looked up next by its class name
        // used as the tag.
        AppRun.click(((ViewGroup) bottom.getChildAt(0)).getChildAt(3));
        View my = main.getSupportFragmentManager().findFragmentByTag(MyFragment1.class.getName()).getView();
        AppRun.click(my.findViewById(R.id.tv_rwzx));
        Activity center = AppRun.next(main);
        ViewPager pager = center.findViewById(R.id.view_pager);
        TabLayout tabs = center.findViewById(R.id.tabs);
        assertEquals("每日任务", tabs.getTabAt(0).getText().toString());

        // The three tabs map to these group keys in this order. Each page's list must equal the
        // store's tasks of that group, in the store's order.
        String[] groups = {"everyday", "times", "newbie"};
        for (int page = 0; page < 3; page++) {
            tabs.getTabAt(page).select();
            AppRun.idle();
            // Copies the loop counter because the lambda below can only capture an effectively
            // final variable.
            int shown = page;
            // Finds the page by the position in its arguments, since a ViewPager keeps
            // neighbouring pages alive and each page's list has the id recycler_view.
            RecyclerView found = AppRun.pageList((android.support.v4.app.FragmentActivity) center, "no task list " + page,
                    arguments -> arguments.getInt("position") == shown, R.id.recycler_view);
            List<String> expected = new ArrayList<>();
            String group = groups[page];
            store.rows("tasks", t -> group.equals(t.get("group").getAsString())).forEach(t -> expected.add(t.get("name").getAsString()));
            assertEquals(expected, tasks(found));
        }
        tabs.getTabAt(0).select();
        RecyclerView everyday = AppRun.pageList((android.support.v4.app.FragmentActivity) center, "the everyday list is not back",
                arguments -> arguments.getInt("position") == 0, R.id.recycler_view);
        // Row index mapped to the simple name of the activity that a click on that row must start.
        // A LinkedHashMap keeps the clicks in this order.
        Map<Integer, String> opens = new LinkedHashMap<>();
        opens.put(0, "TaskDetailActivity");
        opens.put(5, "LuckyBagActivity");
        opens.put(6, "PacketCardListActivity");
        for (Map.Entry<Integer, String> open : opens.entrySet()) {
            AppRun.click(AppRun.row(everyday, open.getKey()));
            Intent next = AppRun.nextIntent(center);
            assertEquals(open.getValue(), AppRun.name(next));
        }
        AppRun.click(center.findViewById(R.id.rl_banner));
        assertEquals("InviteMainActivity", AppRun.name(AppRun.nextIntent(center)));
    }

    /**
     * Starts the detail screen for one task type and waits until tv_total has text, taken as the
     * point where the task's data has loaded. Only then do callers read or click the screen.
     */
    private TaskDetailActivity detail(String type) throws Exception {
        TaskDetailActivity screen = AppRun.start(new Intent(app, TaskDetailActivity.class).putExtra("type", type));
        AppRun.await("no task detail", () -> ((TextView) screen.findViewById(R.id.tv_total)).getText().length() > 0);
        return screen;
    }

    @Test
    public void signingInPaysOnceADayAndEachActionOpensWhatItNames() throws Exception {
        logIn("13911110002");
        // A fresh account has 0 signed days. One click pays 10 coins, shows the toast and closes
        // the screen.
        TaskDetailActivity sign = detail("sign_in");
        assertEquals("每天签到一次，连续签到奖励更多。", ((TextView) sign.findViewById(R.id.tv_des)).getText().toString());
        assertEquals("0", ((TextView) sign.findViewById(R.id.tv_current)).getText().toString());
        AppRun.click(sign.findViewById(R.id.bt));
        AppRun.awaitToast("+10金币 ");
        assertEquals(10, account.get("coins").getAsInt());
        assertTrue(sign.isFinishing());

        // A second detail screen, opened under the type first_sign_in, now shows 1. Its button
        // refuses a second sign-in on the same day and leaves the coins at 10.
        TaskDetailActivity again = detail("first_sign_in");
        assertEquals("1", ((TextView) again.findViewById(R.id.tv_current)).getText().toString());
        AppRun.click(again.findViewById(R.id.bt));
        AppRun.awaitToast("今天已经签到过了");
        assertEquals(10, account.get("coins").getAsInt());

        // Each remaining type's button must start the named screen. The key is also the assertion
        // message, so a failure names the type.
        Map<String, String> actions = new LinkedHashMap<>();
        actions.put("intivation", "InviteMainActivity");
        actions.put("flaunt_income", "ShareIncomeActivity");
        actions.put("bubble", "BubbleActivity");
        actions.put("ad_video", "IncentiveVideoActivity");
        actions.put("intivation_code", "InputInviteCodeActivity");
        actions.put("appstore_good", "PraiseActivity");
        actions.put("draw", "WebViewActivity");
        for (Map.Entry<String, String> action : actions.entrySet()) {
            TaskDetailActivity screen = detail(action.getKey());
            AppRun.click(screen.findViewById(R.id.bt));
            assertEquals(action.getKey(), action.getValue(), AppRun.name(AppRun.nextIntent(screen)));
        }
        // For read, the only thing checked is that the button closes the screen.
        TaskDetailActivity read = detail("read");
        AppRun.click(read.findViewById(R.id.bt));
        assertTrue(read.isFinishing());
    }

    @Test
    public void theTaskTabShowsTheSignedDaysSignsAndPaysTheRegisterAndFlauntRewardsOnce() throws Exception {
        logIn("13911110003");
        // Seeds a sign profit dated yesterday, so the fragment starts with a one-day streak.
        // target holds yesterday's date in the yyyy-MM-dd form of LocalDate.toString, and time
        // adds 08:00 to that date.
        JsonObject yesterday = new JsonObject();
        yesterday.addProperty("user", account.get("id").getAsInt());
        yesterday.addProperty("kind", "sign");
        yesterday.addProperty("target", java.time.LocalDate.now().minusDays(1).toString());
        yesterday.addProperty("coins", 10);
        yesterday.addProperty("time", java.time.LocalDate.now().minusDays(1) + " 08:00");
        store.insert("profits", yesterday);
        // The fragment is hosted on its own instead of being reached through MainActivity.
        TaskFragment tasks = new TaskFragment();
        AppRun.host(tasks);
        View view = tasks.getView();
        TextView days = view.findViewById(R.id.tv_sign_days);
        AppRun.await("no signed days", () -> "已连续签到1天".equals(days.getText().toString()));
        ViewGroup week = view.findViewById(R.id.ll_sign_days);
        // The week row marks signed days by selection. With one day signed, only the first child
        // is selected, and the second is labelled as day 2.
        assertTrue(week.getChildAt(0).isSelected());
        assertFalse(week.getChildAt(1).isSelected());
        assertEquals("第2天", AppRun.texts(week.getChildAt(1)).get(0));

        // Signing today extends the streak to 2 and selects the second day. A second tap is
        // refused with a toast.
        AppRun.click(view.findViewById(R.id.bt_sign));
        AppRun.await("no second day", () -> "已连续签到2天".equals(days.getText().toString()));
        assertTrue(week.getChildAt(1).isSelected());
        AppRun.click(view.findViewById(R.id.bt_sign));
        AppRun.awaitToast("今天已经签到过了");

        // The register reward must appear, pay 100 once when clicked and then hide. Flaunting pays
        // 20 once and is refused on a second tap the same day.
        TextView register = view.findViewById(R.id.tv_register);
        AppRun.await("no register reward", () -> register.getVisibility() == View.VISIBLE);
        AppRun.click(register);
        AppRun.awaitToast("注册奖励+100金币");
        AppRun.await("the register reward still shows", () -> register.getVisibility() == View.GONE);
        AppRun.click(view.findViewById(R.id.tv_flaunt));
        AppRun.awaitToast("+20金币 晒收入奖励");
        AppRun.click(view.findViewById(R.id.tv_flaunt));
        AppRun.awaitToast("今天已经晒过收入了");
        // Today's total is 10 for signing plus 100 for registering plus 20 for flaunting, which
        // makes 130. The account also ends at 130, so the row seeded for yesterday counts toward
        // neither total.
        AppRun.await("today's coins are not shown", () -> ("今日已赚" + (10 + 100 + 20) + "金币").equals(((TextView) view.findViewById(R.id.tv_today)).getText().toString()));
        assertEquals(130, account.get("coins").getAsInt());
    }

    /**
     * performClick calls the button's listener even when the button is disabled, as it is after
     * the empty code below.
     */
    private void enterCode(Activity screen, String code) {
        AppRun.type(screen.getWindow().getDecorView(), R.id.inviteCodeTxt, code);
        screen.findViewById(R.id.okBtn).performClick();
    }

    @Test
    public void anInviteCodeBindsItsOwnerAsMasterAndIsRefusedOtherwise() throws Exception {
        logIn("13911110004");
        Activity screen = AppRun.start(com.quick.readoflobster.ui.activity.user.task.InputInviteCodeActivity.class);
        enterCode(screen, "");
        assertFalse(screen.findViewById(R.id.okBtn).isEnabled());
        enterCode(screen, "LX9999");
        AppRun.awaitToast("邀请码不存在");
        enterCode(screen, account.get("invite_code").getAsString());
        AppRun.awaitToast("不能填写自己的邀请码");
        // The inviter's coins are read before binding so the reward can be checked: the inviter
        // gets 1000 coins, while the new user's toast tells of 100.
        JsonObject master = store.accountByPhone(AppRun.PHONE);
        int masterCoins = master.get("coins").getAsInt();
        enterCode(screen, "LX1001");
        AppRun.awaitToast("+100金币 填写成功");
        assertTrue(screen.isFinishing());
        assertEquals(1, account.get("master").getAsInt());
        assertEquals(masterCoins + 1000, master.get("coins").getAsInt());

        // The other code-entry screen must refuse once a master is set, and master must stay 1.
        Activity second = AppRun.start(com.quick.readoflobster.ui.activity.user.task.InputInviteCodeNewActivity.class);
        AppRun.type(second.getWindow().getDecorView(), R.id.et, "LX1002");
        AppRun.click(second.findViewById(R.id.bt));
        AppRun.awaitToast("您已经填写过邀请码");
        assertEquals(1, account.get("master").getAsInt());
    }

    @Test
    public void praiseUploadsTheScreenshotWithTheStoreAndShowsTheStateNextTime() throws Exception {
        logIn("13911110005");
        // Places an image in the device media for the picker to offer. Its bytes are later
        // compared with the file the store received.
        File shot = DeviceMedia.putImage("review.png");
        Activity praise = AppRun.start(com.quick.readoflobster.ui.activity.user.task.PraiseActivity.class);
        // Commit stays disabled until a screenshot is picked. With an image but no store name,
        // commit only toasts a request to choose the store.
        assertFalse(praise.findViewById(R.id.tv_commit).isEnabled());
        AppRun.click(praise.findViewById(R.id.rl_add));
        AppRun.pick(AppRun.next(praise), 0);
        assertTrue(praise.findViewById(R.id.tv_commit).isEnabled());
        AppRun.click(praise.findViewById(R.id.tv_commit));
        assertEquals("请选择应用市场名称", ShadowToast.getTextOfLatestToast());
        AppRun.click(praise.findViewById(R.id.tv_appshop));
        AlertDialog stores = (AlertDialog) AppRun.dialog();
        // Clicks list item 4, which must be the store name asserted below, then confirms the
        // dialog.
        stores.getListView().performItemClick(stores.getListView(), 4, 4);
        AppRun.click(stores.getButton(DialogInterface.BUTTON_POSITIVE));
        AppRun.click(praise.findViewById(R.id.tv_commit));
        AppRun.awaitToast("提交成功，请等待审核");
        // The review row for this user must hold the chosen store name and exactly the bytes of
        // the picked file.
        JsonObject review = store.first("appstore", a -> a.get("user").getAsInt() == account.get("id").getAsInt());
        assertEquals("华为应用市场", review.get("shop").getAsString());
        assertTrue(Arrays.equals(Files.readAllBytes(shot.toPath()), store.file(review.get("img").getAsString())));

        // Reopening while the review is pending toasts the pending state with the store name and
        // closes at once.
        Activity again = AppRun.start(com.quick.readoflobster.ui.activity.user.task.PraiseActivity.class);
        AppRun.awaitToast("您的好评截图（华为应用市场）正在审核中");
        assertTrue(again.isFinishing());
        // For the incentive video screen, the only thing checked is that it has its loading view.
        Activity video = AppRun.start(com.quick.readoflobster.ui.activity.user.task.IncentiveVideoActivity.class);
        assertNotNull(video.findViewById(R.id.loading_view));
    }

    @Test
    public void partnerReadingLoadsThePartnersPageAndPaysOnceADay() throws Exception {
        logIn("13911110006");
        String[][] partners = {{"eastday", "EastDayActivity"}, {"todaylook", "TodayLookActivity"}};
        // Each partner is opened from the instructions page at document/<key>. Its button must
        // start the partner's activity, which loads partner/<key>.
        for (String[] partner : partners) {
            Activity task = AppRun.start(new Intent(app, com.quick.readoflobster.ui.activity.user.WebViewNeedReadActivity.class)
                    .putExtra("title", "任务须知").putExtra("url", "https://api.example/document/" + partner[0]));
            AppRun.pageLoaded(task.findViewById(R.id.web));
            AppRun.click(task.findViewById(R.id.tv_bt));
            Activity reading = AppRun.next(task);
            assertEquals(partner[1], reading.getClass().getSimpleName());
            WebView page = reading.findViewById(R.id.webView);
            assertEquals("https://api.example/partner/" + partner[0], shadowOf(page).getLastLoadedUrl());
            // before is read for each partner, since the first partner's reward has already raised
            // the coins when the second starts.
            int before = account.get("coins").getAsInt();
            // The first reported page load pays 30 coins. A second one on the same day only toasts
            // that the reward was already claimed, and the coins stay put.
            AppRun.pageLoaded(page);
            AppRun.awaitToast("阅读奖励+30金币");
            assertEquals(before + 30, account.get("coins").getAsInt());
            AppRun.pageLoaded(page);
            AppRun.awaitToast("今天已经领过阅读奖励了");
            assertEquals(before + 30, account.get("coins").getAsInt());
        }
    }
}
