/*
 * Robolectric tests that drive the app's My tab, its menu and the list screens it leads to
 * (favourites, reading history, my comments, feedback and private letters). Each test starts from
 * a fresh Store from AppRun.reset, seeds rows into it, logs an account in, and then starts a
 * screen. It clicks through AppRun's helpers and checks what is shown, the next started Intent,
 * toasts, and the rows left in the Store. myTab stores the launched MainActivity in main, and
 * opened reads the next Intent from it, so opened works only after myTab. The remaining helpers
 * read rows, badges and toolbar items, or switch a list to edit mode.
 */
package com.quick.readoflobster;

import static com.quick.readoflobster.AppRun.WAIT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.quick.readoflobster.api.response.model.PostUserHistory;
import com.quick.readoflobster.helper.OttDBHelper;
import com.quick.readoflobster.ui.activity.MainActivity;
import com.quick.readoflobster.ui.event.UserViewChangeEvent;
import com.quick.readoflobster.ui.fragment.MyFragment1;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.Store;

/** The My tab, its menu and its lists: favourites, history, my comments, feedback, letters. */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest {

    /**
     * Used for system services such as the clipboard and for Robolectric's permission shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Replaced before every test, so rows seeded by one test never reach another; tests read it
     * back to check what the app wrote.
     */
    private Store store;

    @Before
    public void setUp() throws Exception {
        // Resetting also returns the Store that this test seeds and inspects.
        store = AppRun.reset();
    }

    /**
     * Set only by myTab; opened reads the next started activity from it, so it is null until myTab
     * has run.
     */
    private MainActivity main;

    /** Launches the app and opens the My tab; its view once the user's data is shown. */
    private View myTab(String shown) throws Exception {
        // The bottom tabs live in MainActivity, so the My tab is reached through the app's main
        // screen rather than by starting the fragment alone.
        main = (MainActivity) AppRun.launchUntil(MainActivity.class, WAIT);
        TabLayout tabs = main.findViewById(R.id.bottom_tab_layout);
        // The TabLayout's first child holds the tab views, and its child at index 3 is the fourth
        // tab.
        AppRun.click(((ViewGroup) tabs.getChildAt(0)).getChildAt(3));
        // The fragment is looked up by the tag of its class name; the returned view is what later
        // assertions search.
        View my = main.getSupportFragmentManager().findFragmentByTag(MyFragment1.class.getName()).getView();
        // A null name skips the wait, which the logged-out case needs because no nickname ever
        // appears there.
        if (shown != null) {
            AppRun.awaitText(my, shown);
        }
        return my;
    }

    /**
     * Pops the next started Intent and returns its simple class name; the greedy regex removes
     * everything up to the last dot, so a fully qualified name becomes just the activity's class
     * name.
     */
    private String opened() throws Exception {
        Intent next = AppRun.nextIntent(main);
        // Fails at once with a clear message rather than throwing a NullPointerException on
        // getComponent.
        assertNotNull("nothing opened", next);
        return next.getComponent().getClassName().replaceAll(".*\\.", "");
    }

    @Test
    public void theMyTabShowsTheUserAndOpensItsEntries() throws Exception {
        // Nobody is logged in yet, so the tab is opened without waiting for a nickname.
        View out = myTab(null);
        assertEquals(View.VISIBLE, out.findViewById(R.id.notLogin).getVisibility());
        AppRun.click(out.findViewById(R.id.phoneBtn));
        assertEquals("MobileLoginActivity", opened());

        // After login the same tab is opened again and the test waits until the seeded user's
        // nickname shows.
        AppRun.login("13900139000");
        View my = myTab("阅读小伙伴");
        assertEquals("300", ((TextView) my.findViewById(R.id.num_jb)).getText().toString());
        assertEquals("0.5", ((TextView) my.findViewById(R.id.num_money)).getText().toString());
        assertEquals("点击复制邀请码:LX1002", ((TextView) my.findViewById(R.id.code_invite)).getText().toString());
        // Clicking the invite line copies its whole label, prefix included, as the clipboard check
        // below shows.
        AppRun.click(my.findViewById(R.id.code_invite));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("点击复制邀请码:LX1002", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("邀请我的好友:", ((TextView) my.findViewById(R.id.tv_desc)).getText().toString());
        assertEquals("龙虾读者", ((TextView) my.findViewById(R.id.tv_master_name)).getText().toString());
        AppRun.click(my.findViewById(R.id.ll_master));
        assertEquals("DialogActivity", opened()); // the last started comes first
        assertEquals("CommunicateActivity", opened());

        // LinkedHashMap keeps insertion order, so the entries are clicked in a fixed sequence;
        // each click's Intent is popped straight away, so no Intent carries over to the next
        // entry.
        Map<Integer, String> entries = new LinkedHashMap<>();
        entries.put(R.id.tv_rwzx, "TaskActivity");
        entries.put(R.id.tv_srjl, "CashMainActivity");
        entries.put(R.id.tv_txdh, "CashCardActivity");
        entries.put(R.id.tv_yqhy, "InviteMainActivity");
        entries.put(R.id.iv_setting, "SettingsActivity");
        for (Map.Entry<Integer, String> entry : entries.entrySet()) {
            AppRun.click(my.findViewById(entry.getKey()));
            assertEquals(entry.getValue(), opened());
        }
    }

    @Test
    public void withoutAMasterTheLineAsksForTheInviteCodeAndTheEventsRefreshTheTab() throws Exception {
        // A newly registered account has no master, so the master line shows the prompt to enter
        // an invite code instead of a name.
        JsonObject account = store.register("13811110001", "mytab1");
        AppRun.login(account);
        View my = myTab(account.get("nickname").getAsString());
        assertEquals("填写邀请码", ((TextView) my.findViewById(R.id.tv_desc)).getText().toString());
        AppRun.click(my.findViewById(R.id.tv_desc));
        assertEquals("InputInviteCodeActivity", opened());
        // Tapping the prompt starts two activities, and both are popped here so that later checks
        // see only new ones.
        assertEquals("CommunicateActivity", opened());

        com.quick.readoflobster.bean.User renamed = new com.quick.readoflobster.bean.User();
        renamed.setNickname("改过的名字");
        // The updateInfo event carries a User, and the new nickname must reach both the tab's name
        // view and the global AppContext.user.
        EventBus.getDefault().post(new UserViewChangeEvent("updateInfo", renamed));
        assertEquals("改过的名字", ((TextView) my.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("改过的名字", AppContext.user.getNickname());

        // A password change logs the user out, shows the logged-out view and starts the login
        // screen.
        EventBus.getDefault().post(new UserViewChangeEvent("updatePassword"));
        assertFalse(AppContext.isUserLogedin());
        assertEquals(View.VISIBLE, my.findViewById(R.id.notLogin).getVisibility());
        assertEquals("LoginNewActivity", opened());

        AppRun.login(account);
        // The logged-in view comes back only after the tab reloads the user, so the test polls for
        // it instead of checking at once.
        EventBus.getDefault().post(new UserViewChangeEvent("logined"));
        AppRun.await("the logged-in view is not back", () -> my.findViewById(R.id.login).getVisibility() == View.VISIBLE);
        // exitLogin hides the logged-in view with no wait, unlike the logined event above.
        EventBus.getDefault().post(new UserViewChangeEvent("exitLogin"));
        assertFalse(AppContext.isUserLogedin());
        assertEquals(View.GONE, my.findViewById(R.id.login).getVisibility());
    }

    @Test
    public void theAvatarIsPickedUploadedAndShown() throws Exception {
        JsonObject account = store.register("13811110002", "mytab2");
        AppRun.login(account);
        // The image is placed on the device before the tab opens so the picker has something to
        // offer.
        File picture = DeviceMedia.putImage("face.png");
        View my = myTab(account.get("nickname").getAsString());
        AppRun.click(my.findViewById(R.id.tv_bj));
        // Tapping the edit control first shows a confirmation dialog; only its positive button
        // leads on to the picker.
        AlertDialog confirm = (AlertDialog) AppRun.dialog();
        AppRun.click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        Activity picker = AppRun.next(main);
        // Picks the first entry; the byte comparison below ties the upload to face.png.
        AppRun.pick(picker, 0);
        AppRun.awaitToast("头像已更新");
        // portrait is read from the account object after the upload, so the test expects the Store
        // to update that same object.
        String url = account.get("portrait").getAsString();
        // The stored file must match the picked image byte for byte, not merely exist.
        assertTrue(Arrays.equals(Files.readAllBytes(picture.toPath()), store.file(url)));
        assertEquals(url, AppContext.user.getPic());
    }

    @Test
    public void eachMenuItemOpensItsScreenAndTheMessageItemsShowTheUnreadCounts() throws Exception {
        JsonObject account = store.register("13811110003", "mytab3");
        int user = account.get("id").getAsInt();
        // Seeds one unread row in mentions, two in messages and one in chats, all addressed to the
        // user, to feed the menu's unread badges.
        for (String table : new String[]{"mentions", "messages", "messages", "chats"}) {
            JsonObject unread = new JsonObject();
            unread.addProperty("user", user);
            unread.addProperty("receiver", user);
            unread.addProperty("read", false);
            store.insert(table, unread);
        }
        AppRun.login(account);
        View my = myTab(account.get("nickname").getAsString());
        RecyclerView menu = my.findViewById(R.id.menuRecyclerview);
        // The menu adapter fills in asynchronously, so its size is only compared after it has
        // items.
        AppRun.await("no menu", () -> menu.getAdapter().getItemCount() > 0);
        // The order of these keys must match the menu's row order, since row i is checked against
        // the i-th entry; three titles map to the same activity, which the map allows because keys
        // differ.
        Map<String, String> screens = new LinkedHashMap<>();
        screens.put("邀请好友", "InviteMainActivity");
        screens.put("任务中心", "TaskActivity");
        screens.put("我的收藏", "PostCollectionActivity");
        screens.put("阅读历史", "PostHistoryActivity");
        screens.put("我的动态", "AtActivity");
        screens.put("沟通", "CommunicateActivity");
        screens.put("提到我的", "BubbleDynamicActivity");
        screens.put("红包卡", "PacketCardListActivity");
        screens.put("福袋", "LuckyBagActivity");
        screens.put("搜索任务", "WebViewNeedReadActivity");
        screens.put("东方头条", "WebViewNeedReadActivity");
        screens.put("今日看点", "WebViewNeedReadActivity");
        screens.put("新手攻略", "WebViewActivity");
        screens.put("系统设置", "SettingsActivity");
        assertEquals(screens.size(), menu.getAdapter().getItemCount());
        // The four seeded rows show as 1 on the row at position 5 and 3 on the row at position 6;
        // count gives an empty string while a badge is hidden, so the wait keeps polling until
        // both are visible with those values.
        AppRun.await("no unread counts", () -> "1".equals(count(menu, 5)) && "3".equals(count(menu, 6)));
        int i = 0;
        for (Map.Entry<String, String> screen : screens.entrySet()) {
            View row = AppRun.row(menu, i++);
            assertEquals(screen.getKey(), ((TextView) row.findViewById(R.id.iv_name)).getText().toString());
            AppRun.click(row);
            // The menu title is the assertion message, so a failure names the item that opened the
            // wrong screen.
            assertEquals(screen.getKey(), screen.getValue(), opened());
        }
    }

    /**
     * Returns the badge text of a menu row, or an empty string when the badge is not visible.
     */
    private static String count(RecyclerView menu, int position) {
        TextView num = AppRun.row(menu, position).findViewById(R.id.tv_num);
        return num.getVisibility() == View.VISIBLE ? num.getText().toString() : "";
    }

    /**
     * Collects the given text view from each adapter row in order, skipping rows that lack it, so
     * non-item rows do not add entries.
     */
    private static List<String> shown(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = AppRun.row(list, i);
            TextView text = row.findViewById(textId);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    /** The toolbar's item of a list screen, once AppCompat has made its menu. */
    private static MenuItem menuItem(Activity screen) throws Exception {
        // Returns the toolbar item with id icon; its title differs by screen, such as 编辑 on lists
        // or 清空 on letters.
        android.support.v7.widget.Toolbar toolbar = screen.findViewById(R.id.toolbar);
        AppRun.await("no toolbar menu", () -> toolbar.getMenu().findItem(R.id.icon) != null);
        return toolbar.getMenu().findItem(R.id.icon);
    }

    /** Switches a list screen to its edit mode with the toolbar's 编辑. */
    private static void edit(Activity screen) throws Exception {
        // The title check stops the test if the screen is already in edit mode.
        MenuItem item = menuItem(screen);
        assertEquals("编辑", item.getTitle().toString());
        // The selection is called directly instead of clicking the toolbar view.
        screen.onOptionsItemSelected(item);
        // Lets pending main-thread work run so rows are in edit mode before the caller clicks
        // them.
        AppRun.idle();
    }

    /**
     * Builds a favourites row for the account by copying the post's id, type and title from posts;
     * every row gets the same create_time and an empty thumb.
     */
    private void favourite(JsonObject account, String code) {
        JsonObject post = store.find("posts", "code", code);
        JsonObject favourite = new JsonObject();
        favourite.addProperty("user", account.get("id").getAsInt());
        favourite.addProperty("post", post.get("id").getAsInt());
        favourite.addProperty("code", code);
        favourite.addProperty("type", post.get("type").getAsString());
        favourite.addProperty("title", post.get("title").getAsString());
        favourite.addProperty("thumb", "");
        favourite.addProperty("create_time", "2026-12-17 09:00");
        store.insert("favourites", favourite);
    }

    @Test
    public void favouritesListNewestFirstDeleteSeveralInEditModeAndOpenByType() throws Exception {
        JsonObject account = store.register("13811110004", "mytab4");
        // One favourite must be a video so that opening row 0 is routed to the video detail
        // screen.
        JsonObject video = store.first("posts", p -> "video".equals(p.get("type").getAsString()));
        for (String code : new String[]{"p0001", "p0002", "p0003", video.get("code").getAsString()}) {
            favourite(account, code);
        }
        AppRun.login(account);
        Activity screen = AppRun.start(com.quick.readoflobster.ui.activity.user.setting.PostCollectionActivity.class);
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        AppRun.await("no favourites", () -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 4);
        // Newest first means the reverse of the seeding order: the video, then p0003, p0002 and
        // p0001 by their titles.
        assertEquals(Arrays.asList(video.get("title").getAsString(), "城市夜跑成为年轻人新爱好", "专家解读：新能源车的下一个十年", "早起读报：今天的五条要闻"),
                shown(list, R.id.title_text).subList(0, 4));
        AppRun.click(AppRun.row(list, 0));
        assertEquals("VideoDetailActivity", AppRun.nextIntent(screen).getComponent().getShortClassName().replaceAll(".*\\.", ""));

        edit(screen);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llDelete).getVisibility());
        // In edit mode a row click ticks the row instead of opening it; rows 1 and 2 are p0003 and
        // p0002, so the button reads 删除(2).
        AppRun.click(AppRun.row(list, 1));
        AppRun.click(AppRun.row(list, 2));
        assertEquals("删除(2)", ((TextView) screen.findViewById(R.id.tvDelete)).getText().toString());
        AppRun.click(screen.findViewById(R.id.tvDelete));
        AppRun.awaitToast("删除成功");
        assertEquals(2, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        List<String> left = new ArrayList<>();
        // After the delete the Store keeps p0001 and the video, in their insertion order.
        store.rows("favourites", f -> f.get("user").getAsInt() == account.get("id").getAsInt()).forEach(f -> left.add(f.get("code").getAsString()));
        assertEquals(Arrays.asList("p0001", video.get("code").getAsString()), left);
    }

    @Test
    public void theReadingHistoryListsThisDevicesReadsNewestFirstAndDeletesSeveral() throws Exception {
        OttDBHelper db = OttDBHelper.factory(app);
        // Clears whatever getReadHistory(1) returns so that earlier rows in the device database do
        // not mix with the twelve seeded here.
        db.deleteReadHistory(db.getReadHistory(1));
        // Twelve reads are stored locally, not in the Store, so the screen shows reads from this
        // device's database.
        for (String code : new String[]{"p0011", "p0012", "p0013", "p0014", "p0015", "p0016", "p0017", "p0018", "p0019", "p0004", "p0005", "p0006"}) {
            JsonObject post = store.find("posts", "code", code);
            PostUserHistory read = new PostUserHistory();
            read.setPost(post.get("id").getAsLong());
            read.setCode(code);
            read.setTitle(post.get("title").getAsString());
            read.setType(post.get("type").getAsString());
            read.setThumb("");
            read.setCreate_time_str("2026-12-17 10:00");
            db.insertReadHistory(read);
        }
        Activity screen = AppRun.start(com.quick.readoflobster.ui.activity.user.setting.PostHistoryActivity.class);
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // At least ten rows must load before the first titles are checked.
        AppRun.await("no history", () -> list.getAdapter().getItemCount() >= 10);
        // Newest first: rows 0, 1 and 2 are the last three inserted, p0006, p0005 and p0004, which
        // the opened code confirms.
        assertEquals(Arrays.asList("高铁新线路今日开通", "一图看懂新版个人所得税", "秋季养生，从一碗粥开始"), shown(list, R.id.title_text).subList(0, 3));
        AppRun.click(AppRun.row(list, 2));
        Intent opened = AppRun.nextIntent(screen);
        assertEquals("p0004", opened.getStringExtra("code"));

        edit(screen);
        // Deletes the two newest rows, so p0004 moves to the top and ten reads remain.
        AppRun.click(AppRun.row(list, 0));
        AppRun.click(AppRun.row(list, 1));
        AppRun.click(screen.findViewById(R.id.tvDelete));
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) list.getAdapter();
        AppRun.await("the rows were not deleted", () -> "秋季养生，从一碗粥开始".equals(((PostUserHistory) rows.getItem(0)).getTitle()));
        // Scrolling to the end loads any further pages, so the adapter count of ten covers every
        // remaining read.
        AppRun.scrollToEnd(list);
        assertEquals(10, rows.getData().size());
        assertEquals(10, db.getReadHistory(1).size());

        // A second pass ticks all ten rows, unticks and reticks the last, then deletes, leaving
        // both list and database empty.
        edit(screen);
        for (int i = 0; i < 10; i++) {
            AppRun.click(AppRun.row(list, i));
        }
        AppRun.click(AppRun.row(list, 9));
        assertEquals("an unticked row still counts", "删除(9)", ((TextView) screen.findViewById(R.id.tvDelete)).getText().toString());
        AppRun.click(AppRun.row(list, 9));
        AppRun.click(screen.findViewById(R.id.tvDelete));
        AppRun.await("the deleted rows are still shown", () -> rows.getData().isEmpty());
        assertTrue(db.getReadHistory(0).isEmpty());
    }

    @Test
    public void myCommentsListByPageDeleteOneAndOpenThePost() throws Exception {
        JsonObject account = store.register("13811110005", "mytab5");
        // Twelve comments are added to the same post, which is more than the first page of ten.
        for (int i = 1; i <= 12; i++) {
            store.comment(account, "post", "1002", 0, "第" + i + "条评论", "", "", "");
        }
        AppRun.login(account);
        Activity screen = AppRun.start(com.quick.readoflobster.ui.activity.user.setting.UserCommentActivity.class);
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        AppRun.await("no comments", () -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 10);
        assertEquals("第12条评论", ((TextView) AppRun.row(list, 0).findViewById(R.id.tv_comment)).getText().toString());
        // Reaching the end of the list requests page 2, which appends the last two comments.
        AppRun.scrollToEnd(list);
        AppRun.await("page 2 not appended", () -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 12);

        // The delete control on row 0 removes the newest comment from the Store, and the list then
        // starts at 第11条评论.
        AppRun.click(AppRun.row(list, 0).findViewById(R.id.tv_del));
        AppRun.awaitToast("删除成功");
        assertNull(store.first("comments", c -> "第12条评论".equals(c.get("context").getAsString())));
        assertEquals("第11条评论", ((TextView) AppRun.row(list, 0).findViewById(R.id.tv_comment)).getText().toString());
        AppRun.click(AppRun.row(list, 0));
        Intent opened = AppRun.nextIntent(screen);
        // Opening a comment's row starts the post it belongs to, with the post's code as the
        // extra.
        assertEquals("p0002", opened.getStringExtra("code"));
    }

    @Test
    public void feedbackShowsTheConversationAndSendsTextAndAPicture() throws Exception {
        JsonObject account = store.register("13811110006", "mytab6");
        // An answered question gives the conversation one message to show before anything is sent.
        JsonObject answered = new JsonObject();
        answered.addProperty("user", account.get("id").getAsInt());
        answered.addProperty("type", "text");
        answered.addProperty("context", "您好，有什么可以帮您？");
        answered.addProperty("time", "12-17 09:00");
        answered.addProperty("replied", true);
        store.insert("questions", answered);
        File picture = DeviceMedia.putImage("screen.png");
        AppRun.login(account);
        Activity screen = AppRun.start(com.quick.readoflobster.ui.activity.user.feedback.FeedbackActivity.class);
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        AppRun.awaitText(list, "您好，有什么可以帮您？");

        // The first send happens while the box is empty; the count of two questions below shows it
        // stored nothing.
        AppRun.click(screen.findViewById(R.id.btn_send));
        AppRun.type(screen.getWindow().getDecorView(), R.id.edt_question, "金币什么时候到账？");
        AppRun.click(screen.findViewById(R.id.btn_send));
        AppRun.await("the question was not stored", () -> store.first("questions", q -> "金币什么时候到账？".equals(q.get("context").getAsString())) != null);
        assertEquals(2, store.rows("questions", q -> q.get("user").getAsInt() == account.get("id").getAsInt()).size());

        // Granted only now, since the add-picture control needs storage access before it opens the
        // picker.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        AppRun.click(screen.findViewById(R.id.iv_add_pic));
        Activity picker = AppRun.next(screen);
        AppRun.pick(picker, 0);
        // A picture is stored as a question of type img whose context holds the uploaded file's
        // URL.
        AppRun.await("the picture was not uploaded", () -> store.first("questions", q -> "img".equals(q.get("type").getAsString())
                && q.get("user").getAsInt() == account.get("id").getAsInt()) != null);
        String url = store.first("questions", q -> "img".equals(q.get("type").getAsString()) && q.get("user").getAsInt() == account.get("id").getAsInt())
                .get("context").getAsString();
        assertTrue(Arrays.equals(Files.readAllBytes(picture.toPath()), store.file(url)));
        // The uploaded picture is the last row; tapping its image opens the full preview screen.
        int last = list.getAdapter().getItemCount() - 1;
        AppRun.click(AppRun.row(list, last).findViewById(R.id.iv_pic));
        Intent preview = AppRun.nextIntent(screen);
        assertEquals("com.quick.readoflobster.ui.activity.ImagePreviewActivity", preview.getComponent().getClassName());
    }

    @Test
    public void feedbackLoadsOlderMessagesAboveTheShownOnes() throws Exception {
        JsonObject account = store.register("13811110007", "mytab7");
        List<String> asked = new ArrayList<>();
        // Twelve questions, two more than the first load of ten, so older ones must be fetched on
        // demand.
        for (int i = 1; i <= 12; i++) {
            JsonObject question = new JsonObject();
            question.addProperty("user", account.get("id").getAsInt());
            question.addProperty("type", "text");
            question.addProperty("context", "第" + i + "问");
            question.addProperty("time", "12-17 09:00");
            question.addProperty("replied", true);
            store.insert("questions", question);
            asked.add("第" + i + "问");
        }
        AppRun.login(account);
        Activity screen = AppRun.start(com.quick.readoflobster.ui.activity.user.feedback.FeedbackActivity.class);
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        AppRun.await("no messages", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        // Scrolling to the end and then back to the top triggers loading the older page, which is
        // inserted above the shown messages.
        AppRun.scrollToEnd(list);
        list.smoothScrollToPosition(0);
        AppRun.await("the older messages did not come", () -> list.getAdapter().getItemCount() == 12);
        List<String> shown = new ArrayList<>();
        for (Object message : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            shown.add(((com.quick.readoflobster.bean.QuesitionMessage) message).message.getContext());
        }
        // After loading, the adapter must hold all twelve oldest first, which equals the seeding
        // order.
        assertEquals(asked, shown);
    }

    @Test
    public void privateLettersListTheUsersMessagesMarkThemOpenedAndClear() throws Exception {
        JsonObject account = store.register("13811110007", "mytab7");
        for (String text : new String[]{"第一封信", "第二封信"}) {
            JsonObject letter = new JsonObject();
            letter.addProperty("user", account.get("id").getAsInt());
            letter.addProperty("type", "letter");
            letter.addProperty("sender", 1);
            letter.addProperty("senderNickName", "龙虾读者");
            letter.addProperty("senderPic", "");
            letter.addProperty("context", text);
            letter.addProperty("create_time_str", "2026-12-17 11:00");
            letter.addProperty("read", false);
            store.insert("messages", letter);
        }
        AppRun.login(account);
        Activity screen = AppRun.start(com.quick.readoflobster.ui.activity.user.PrivateLettersActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        AppRun.await("no letters", () -> list.getAdapter().getItemCount() >= 2);
        // Letters are listed newest first, the reverse of insertion.
        assertEquals(Arrays.asList("第二封信", "第一封信"), shown(list, R.id.context_text));
        // Showing the letters marks them read in the Store, which the app does asynchronously,
        // hence the poll.
        AppRun.await("the letters were not marked opened", () -> store.rows("messages",
                m -> m.get("user").getAsInt() == account.get("id").getAsInt() && !m.get("read").getAsBoolean()).isEmpty());

        MenuItem clear = menuItem(screen);
        assertEquals("清空", clear.getTitle().toString());
        // The toolbar's 清空 item deletes all of the user's messages in the Store and empties the
        // list.
        screen.onOptionsItemSelected(clear);
        AppRun.awaitToast("已清空");
        assertTrue(store.rows("messages", m -> m.get("user").getAsInt() == account.get("id").getAsInt()).isEmpty());
        assertTrue(shown(list, R.id.context_text).isEmpty());
    }
}
