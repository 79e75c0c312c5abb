/*
 * Drives the invite tab, the invite screens and share pictures, the apprentice list, the wallet,
 * withdrawals and sharing income under Robolectric, checking each against accounts and rows in the
 * Store that AppRun.reset returns. logIn registers an account and logs it in, and the expected
 * texts and links are built from that account's invite code. Copies are checked through the
 * clipboard, and shares through the text inside the chooser Intent the screen started. Several
 * waits click again on each check, because a screen acts only after its data has arrived.
 */
package com.quick.readoflobster;

import static com.quick.readoflobster.AppRun.WAIT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.quick.readoflobster.api.response.CommunicateList;
import com.quick.readoflobster.api.response.model.ProfitDetail;
import com.quick.readoflobster.ui.activity.MainActivity;
import com.quick.readoflobster.ui.activity.invite.InviteFriendsActivity;
import com.quick.readoflobster.ui.activity.user.invite.InviteMainActivity;
import com.quick.readoflobster.ui.activity.user.invite.ShareTextDialog;
import com.quick.readoflobster.ui.activity.user.wallet.CashCardActivity;
import com.quick.readoflobster.ui.activity.user.wallet.CashMainActivity;
import com.quick.readoflobster.ui.activity.user.wallet.ShareIncomeActivity;
import com.quick.readoflobster.ui.fragment.InviteFragment;
import com.quick.readoflobster.ui.fragment.WithdrawFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import standin.Store;

/** The invite tab, invite friends and its share pictures, apprentices, the wallet, withdrawing and sharing income. */
@RunWith(RobolectricTestRunner.class)
public class InviteWalletTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private Store store;
    /**
     * Set by logIn; code and withAlipay read it, so a test must log in before using them.
     */
    private JsonObject account;

    @Before
    public void setUp() throws Exception {
        store = AppRun.reset();
    }

    private void logIn(String phone) {
        // Each call registers a new account and logs it in, so the second logIn in a test switches
        // accounts.
        account = store.register(phone, "wallet1");
        AppRun.login(account);
    }

    private String code() {
        return account.get("invite_code").getAsString();
    }

    private String clip() {
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Null when nothing has been copied, so a text.equals(clip()) check stays false;
        // coerceToText also reads a clip that is not plain text.
        return clipboard.hasPrimaryClip() ? clipboard.getPrimaryClip().getItemAt(0).coerceToText(app).toString() : null;
    }

    private static View tab(MainActivity main, int position) {
        TabLayout tabs = main.findViewById(R.id.bottom_tab_layout);
        // The TabLayout's first child holds the tab views, and position picks one to click.
        return ((ViewGroup) tabs.getChildAt(0)).getChildAt(position);
    }

    /** The text of the share Intent that the chooser started by from carries. */
    private static String shared(Activity from) throws Exception {
        Intent chooser = AppRun.nextIntent(from);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share Intent in EXTRA_INTENT; its EXTRA_TEXT is the text
        // being shared.
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    /** Taps the first share picture of screen and shares it to WeChat friends from the sheet. */
    private String shareFirstPicture(Activity screen) throws Exception {
        // The pictures can load late, so this waits until one exists.
        AppRun.await("no share picture", () -> screen.findViewById(R.id.icon) != null);
        AppRun.click(screen.findViewById(R.id.icon));
        // The share sheet is the current dialog, and this item starts the chooser that shared
        // reads.
        AppRun.click(AppRun.dialog().findViewById(R.id.wechat_item));
        return shared(screen);
    }

    @Test
    public void theInviteTabSendsALoggedOutUserToLoginAndLoggedInShowsThePageAndSharesTheInvite() throws Exception {
        MainActivity out = (MainActivity) AppRun.launchUntil(MainActivity.class, WAIT);
        AppRun.click(tab(out, 1));
        // Logged out, the invite tab opens the login screen.
        assertEquals("LoginNewActivity", AppRun.name(AppRun.nextIntent(out)));
        AppRun.idle();
        // The bottom tabs stay on the first tab.
        assertEquals(0, ((TabLayout) out.findViewById(R.id.bottom_tab_layout)).getSelectedTabPosition());

        logIn("13922220001");
        JsonObject apprentice = store.register("13922220002", "wallet1");
        // The second account counts as an apprentice through its master id.
        apprentice.addProperty("master", account.get("id").getAsInt());
        MainActivity main = (MainActivity) AppRun.launchUntil(MainActivity.class, WAIT);
        AppRun.click(tab(main, 1));
        Fragment invite = main.getSupportFragmentManager().findFragmentByTag(InviteFragment.class.getName());
        WebView page = invite.getView().findViewById(R.id.webView);
        assertEquals("https://api.example/activity", shadowOf(page).getLastLoadedUrl());
        URLConnection connection = new URL(shadowOf(page).getLastLoadedUrl()).openConnection();
        // The page is fetched with the WebView's cookie, so the server renders it for the
        // logged-in account.
        connection.setRequestProperty("Cookie", CookieManager.getInstance().getCookie(shadowOf(page).getLastLoadedUrl()));
        try (InputStream in = connection.getInputStream()) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // The HTML must show the account's code, one invited friend and the apprentice's
            // nickname.
            assertTrue(html, html.contains("我的邀请码：" + code()) && html.contains("已邀请1位好友") && html.contains(apprentice.get("nickname").getAsString()));
        }

        String text = "我在龙虾阅读看新闻赚零花钱，填我的邀请码" + code() + "一起赚：https://api.example/invite/" + code();
        AppRun.await("the invite text was not copied", () -> {
            AppRun.click(invite.getView().findViewById(R.id.bt_link));
            // The click is repeated on each check, because nothing is copied until the invite data
            // has arrived.
            return text.equals(clip());
        });
        AppRun.awaitToast("邀请码已经复制，不要忘记一并发送邀请码哦");
        AppRun.click(AppRun.dialog().findViewById(R.id.ll_share_wx));
        // The shared text is the copied text, a newline and the QR picture of the code.
        assertEquals(text + "\nhttp://cdn.example/qr/" + code() + ".png", shared(main));

        AppRun.click(invite.getView().findViewById(R.id.tv_list));
        assertEquals("InviteFriendsActivity", AppRun.name(AppRun.nextIntent(main)));
    }

    @Test
    public void inviteFriendsCopiesTheCodeOpensTheQrCodeAndGuidesAndSharesAPicture() throws Exception {
        logIn("13922220003");
        InviteMainActivity invite = AppRun.start(InviteMainActivity.class);
        TextView label = invite.findViewById(R.id.tv_invite_code);
        AppRun.await("no invite code", () -> ("我的邀请码：" + code()).equals(label.getText().toString()));
        AppRun.click(invite.findViewById(R.id.ll_copy));
        assertEquals("我的邀请码：" + code(), clip());

        AppRun.await("the QR code is not loaded", () -> {
            AppRun.click(invite.findViewById(R.id.btn_qr_code));
            // The same retry until an activity start is recorded; peeking leaves the Intent for
            // nextIntent to take.
            return shadowOf(app).peekNextStartedActivity() != null;
        });
        Intent preview = AppRun.nextIntent(invite);
        assertEquals("ImagePreviewActivity", AppRun.name(preview));
        assertEquals("http://cdn.example/qr/" + code() + ".png", preview.getStringExtra("EXTRA_IMAGE"));
        AppRun.click(invite.findViewById(R.id.btn_wechat));
        // The share text is the sharing lines, a newline and the invite link for the code.
        assertEquals("看新闻也能赚钱;我在龙虾阅读赚零花钱;邀请你一起来读\nhttps://api.example/invite/" + code(), shared(invite));
        AppRun.click(invite.findViewById(R.id.btn_raiders));
        assertEquals("https://api.example/document/profit-skill", AppRun.nextIntent(invite).getStringExtra("url"));
        AppRun.click(invite.findViewById(R.id.tv_hdsm));
        assertEquals("https://api.example/document/invite-friends", AppRun.nextIntent(invite).getStringExtra("url"));

        AppRun.click(invite.findViewById(R.id.tv_invite));
        Activity share = AppRun.next(invite);
        // The first picture is shared as its number and its image, which carries the code and
        // index 1.
        assertEquals("1\nhttp://cdn.example/img/invite-" + code() + "-1.png", shareFirstPicture(share));
        ((android.support.v4.view.ViewPager) share.findViewById(R.id.viewPager)).setCurrentItem(1);
        // After moving the pager to the second page, the share button shares picture 2.
        AppRun.click(share.findViewById(R.id.tv_share));
        AppRun.click(AppRun.dialog().findViewById(R.id.wechat_item));
        assertEquals("1\nhttp://cdn.example/img/invite-" + code() + "-2.png", shared(share));
        AppRun.click(share.findViewById(R.id.tv_copy));
        // Only the opening of the copied invite text is checked.
        assertTrue(clip(), clip().startsWith("我在龙虾阅读看新闻赚零花钱，填我的邀请码" + code()));
    }

    @Test
    public void theShareTextDialogRotatesItsTextsAndCopiesTheOneShown() throws Exception {
        ShareTextDialog dialog = new ShareTextDialog();
        dialog.setTextArr(new String[]{"第一条", "第二条", "第三条"});
        FragmentActivity host = AppRun.host(new Fragment());
        dialog.show(host.getSupportFragmentManager(), "text");
        AppRun.idle();
        TextView shown = dialog.getView().findViewById(R.id.contextTxt);
        assertEquals("第一条", shown.getText().toString());
        List<String> seen = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            AppRun.click(dialog.getView().findViewById(R.id.nextBtn));
            seen.add(shown.getText().toString());
        }
        // Each tap shows the next text, wrapping after the last: three taps from the first end
        // back on it.
        assertEquals(List.of("第二条", "第三条", "第一条"), seen);
        AppRun.click(dialog.getView().findViewById(R.id.nextBtn));
        // After a fourth tap the second text is shown, and that is what gets copied.
        AppRun.click(dialog.getView().findViewById(R.id.copyBtn));
        assertEquals("第二条", clip());
        AppRun.awaitToast("已复制，打开微信发送给好友注册吧！");
    }

    private static List<String> apprentices(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (Object row : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            // Each row is a CommunicateList.ListBean; its nickname is what the list shows.
            names.add(((CommunicateList.ListBean) row).getNickname());
        }
        return names;
    }

    @Test
    public void theApprenticesShowTheMasterAndServiceCardsAndComePageByPage() throws Exception {
        logIn("13922220004");
        // A master id of 1 gives this account a master to show on the master card.
        account.addProperty("master", 1);
        List<String> expected = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            // Twelve apprentices with two-digit suffixes, 00 to 11, so the phones stay distinct.
            JsonObject apprentice = store.register("139333300" + String.format("%02d", i), "wallet1");
            apprentice.addProperty("master", account.get("id").getAsInt());
            expected.add(apprentice.get("nickname").getAsString());
        }
        Activity screen = AppRun.start(InviteFriendsActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The first page holds 10 apprentices.
        AppRun.await("no apprentices", () -> apprentices(list).size() == 10);
        assertEquals("龙虾读者", ((TextView) screen.findViewById(R.id.tv_master_name)).getText().toString());
        assertEquals("2026-11-01", ((TextView) screen.findViewById(R.id.tv_master_time)).getText().toString());
        assertEquals("龙虾客服", ((TextView) screen.findViewById(R.id.tv_CustomerService)).getText().toString());
        AppRun.scrollToEnd(list);
        AppRun.await("the second page is not added", () -> apprentices(list).size() == 12);
        // After scrolling, the other two follow, and all 12 appear in the order registered.
        assertEquals(expected, apprentices(list));

        logIn("13922220005");
        Activity alone = AppRun.start(InviteFriendsActivity.class);
        AppRun.await("no empty footer", () -> AppRun.withText(alone.findViewById(R.id.recyclerView), "暂无数据") != null);
        // An account without master or apprentices shows the empty footer and the no-master label.
        assertEquals("暂无邀请人", ((TextView) alone.findViewById(R.id.tv_master_name)).getText().toString());
    }

    private static List<String> details(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (Object row : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            // Each row reads as digest and amount; an amount of 20 prints as "20.0" because it is
            // a double.
            rows.add(((ProfitDetail) row).getDigest() + " " + ((ProfitDetail) row).getAdd_money());
        }
        return rows;
    }

    private RecyclerView detailList(AppCompatActivity wallet, int page) throws Exception {
        // Finds the page whose groupId argument is the tab index plus one and returns its
        // recycler_view list.
        return AppRun.pageList(wallet, "no detail list " + page, arguments -> arguments.getInt("groupId") == page + 1, R.id.recycler_view);
    }

    @Test
    public void theWalletShowsTheTotalsAndTheRewardsOfEachGroupPageByPage() throws Exception {
        logIn("13922220006");
        account.addProperty("cash", 3.5);
        for (int i = 1; i <= 12; i++) {
            store.reward(account, "share", "p" + i, 20, "分享文章" + i);
        }
        // Coins total 12 × 20 for shares, plus 1000 for the invite and 10 for the sign-in, which
        // is 1250.
        store.reward(account, "invite", "99", 1000, "邀请好友：小龙");
        store.reward(account, "sign", java.time.LocalDate.now().toString(), 10, "每日签到");
        CashMainActivity wallet = AppRun.start(CashMainActivity.class);
        AppRun.await("no totals", () -> "1250".equals(((TextView) wallet.findViewById(R.id.tv_gold)).getText().toString()));
        assertEquals("3.5元", ((TextView) wallet.findViewById(R.id.tv_money)).getText().toString());

        RecyclerView shares = detailList(wallet, 0);
        // The newest share reward, the twelfth, comes first.
        assertEquals("分享文章12 20.0", details(shares).get(0));
        assertEquals(10, details(shares).size());
        AppRun.scrollToEnd(shares);
        // Ten on the first page, then the last two after scrolling.
        AppRun.await("the second page is not added", () -> details(shares).size() == 12);
        TabLayout tabs = wallet.findViewById(R.id.tabs);
        tabs.getTabAt(1).select();
        // Each other tab shows only its own group's single reward.
        assertEquals(List.of("邀请好友：小龙 1000.0"), details(detailList(wallet, 1)));
        tabs.getTabAt(2).select();
        assertEquals(List.of("每日签到 10.0"), details(detailList(wallet, 2)));

        AppRun.await("the wallet data is not loaded", () -> {
            AppRun.click(wallet.findViewById(R.id.btn_cash));
            return shadowOf(app).peekNextStartedActivity() != null;
        });
        assertEquals("CashCardActivity", AppRun.name(AppRun.nextIntent(wallet)));
        AppRun.click(wallet.findViewById(R.id.btn_wechat_share));
        assertEquals("ShareIncomeActivity", AppRun.name(AppRun.nextIntent(wallet)));
        // The wallet menu item opens the earning-tips document.
        shadowOf(wallet).clickMenuItem(R.id.wallet);
        assertEquals("https://api.example/document/profit-skill", AppRun.nextIntent(wallet).getStringExtra("url"));
    }

    private CashCardActivity chooseAmount(int row) throws Exception {
        CashCardActivity screen = AppRun.start(CashCardActivity.class);
        RecyclerView amounts = screen.findViewById(R.id.recZFB);
        // Four amounts are offered, and withdrawing stays disabled until one is chosen.
        AppRun.await("no amounts", () -> amounts.getAdapter() != null && amounts.getAdapter().getItemCount() == 4);
        assertFalse(screen.findViewById(R.id.bt_cash).isEnabled());
        AppRun.click(AppRun.row(amounts, row));
        AppRun.click(screen.findViewById(R.id.bt_cash));
        return screen;
    }

    private void withAlipay(double cash) {
        // Cash plus filled-in payee details, which a withdrawal needs before it is accepted.
        account.addProperty("cash", cash);
        account.addProperty("alipay_account", "reader@example.com");
        account.addProperty("alipay_name", "张三");
    }

    @Test
    public void aWithdrawalWithinTheBalanceLowersItAndIsListedInTheHistoryAndTheTab() throws Exception {
        logIn("13922220007");
        withAlipay(1.5);
        MainActivity main = (MainActivity) AppRun.launchUntil(MainActivity.class, WAIT);
        AppRun.click(tab(main, 2));
        View withdrawTab = main.getSupportFragmentManager().findFragmentByTag(WithdrawFragment.class.getName()).getView();
        TextView total = withdrawTab.findViewById(R.id.tv_accumulated);
        AppRun.await("no withdraw totals", () -> "累计提现0元".equals(total.getText().toString()));
        AppRun.click(withdrawTab.findViewById(R.id.bt_cash));
        assertEquals("CashCardActivity", AppRun.name(AppRun.nextIntent(main)));

        CashCardActivity screen = chooseAmount(1);
        // The screen shows the balance of 1.5.
        assertEquals("1.5", ((TextView) screen.findViewById(R.id.tv_cash)).getText().toString());
        AlertDialog confirm = (AlertDialog) AppRun.dialog();
        // Row 1 is the amount of 1, named in the confirm dialog.
        assertEquals("提现1元", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        AppRun.click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        AppRun.await("no notice", () -> AppRun.dialog() != confirm);
        AlertDialog notice = (AlertDialog) AppRun.dialog();
        assertEquals("提现1元已提交，将在1个工作日内到账支付宝reader@example.com", ((TextView) notice.findViewById(android.R.id.message)).getText().toString());
        AppRun.click(notice.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(screen.isFinishing());
        // The balance falls from 1.5 to 0.5.
        assertEquals(0.5, account.get("cash").getAsDouble(), 0.001);

        AppRun.click(tab(main, 0));
        AppRun.click(tab(main, 2));
        // Switching away and back reloads the tab's total withdrawn.
        AppRun.await("the tab is not refreshed", () -> "累计提现1元".equals(total.getText().toString()));

        // Eleven older withdrawals plus the one just made give 12 rows: 10 on the first page and 2
        // after scrolling.
        for (int i = 0; i < 11; i++) {
            JsonObject earlier = new JsonObject();
            earlier.addProperty("user", account.get("id").getAsInt());
            earlier.addProperty("amount", "0.3");
            earlier.addProperty("status", "已到账");
            earlier.addProperty("create_time_str", "2026-12-0" + (i % 9 + 1) + " 10:00");
            store.table("withdrawals").add(0, earlier);
        }
        CashCardActivity again = AppRun.start(CashCardActivity.class);
        shadowOf(again).clickMenuItem(R.id.cash_rule);
        Activity history = AppRun.next(again);
        RecyclerView rows = history.findViewById(R.id.recycler_view);
        AppRun.await("no withdrawals", () -> rows.getAdapter().getItemCount() >= 10);
        // The first history row is the new withdrawal: its amount, then its pending status.
        assertEquals(List.of("1元", "审核中"), AppRun.texts(AppRun.row(rows, 0)).subList(0, 2));
        AppRun.scrollToEnd(rows);
        AppRun.await("the second page is not added", () -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 12);
    }

    @Test
    public void aWithdrawalWithoutAlipayOrOverTheBalanceIsRefused() throws Exception {
        logIn("13922220008");
        chooseAmount(0);
        // Without payee details, the withdrawal is refused with a toast.
        AppRun.awaitToast("请在收款信息中填写支付宝信息");

        withAlipay(0.5);
        chooseAmount(2);
        // With a balance of 0.5, the amount in row 2 is refused after it is confirmed.
        AppRun.click(((AlertDialog) AppRun.dialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        AppRun.awaitToast("余额不足，当前余额0.5元");
        assertEquals(0.5, account.get("cash").getAsDouble(), 0.001);
        // A refused withdrawal leaves the balance as it was and adds no row.
        assertTrue(store.rows("withdrawals", w -> w.get("user").getAsInt() == account.get("id").getAsInt()).isEmpty());

        CashCardActivity screen = AppRun.start(CashCardActivity.class);
        RecyclerView amounts = screen.findViewById(R.id.recZFB);
        AppRun.await("no amounts", () -> amounts.getAdapter() != null && amounts.getAdapter().getItemCount() == 4);
        AppRun.click(AppRun.row(amounts, 0));
        // A second tap on the same amount deselects it, so withdrawing is disabled again.
        AppRun.click(AppRun.row(amounts, 0));
        assertFalse("an amount tapped off can still be withdrawn", screen.findViewById(R.id.bt_cash).isEnabled());
    }

    @Test
    public void sharingIncomeReportsTheShareOnReturnAndShowsTheReward() throws Exception {
        logIn("13922220009");
        ShareIncomeActivity screen = AppRun.start(ShareIncomeActivity.class);
        assertEquals("1\nhttp://cdn.example/img/flaunt-" + code() + "-1.png", shareFirstPicture(screen));
        // Runs the lifecycle of leaving for the share and coming back; the share is reported on
        // return.
        AppRun.controller(screen).pause().stop().restart().start().resume();
        AppRun.await("no share notice", () -> AppRun.dialog() instanceof AlertDialog);
        AlertDialog notice = (AlertDialog) AppRun.dialog();
        assertEquals("晒收入奖励", ((TextView) notice.findViewById(android.R.id.message)).getText().toString());
        AppRun.click(notice.getButton(DialogInterface.BUTTON_POSITIVE));
        // The reward shows as a toast, and 20 coins are added to the account.
        AppRun.awaitToast("+20金币 ");
        assertEquals(20, account.get("coins").getAsInt());
    }
}
