/*
 * Drives the chat screens under Robolectric against a fresh Store per test. Rows are seeded into
 * its tables, an account is logged in through AppRun, and screens are started and tapped.
 * Afterwards both the widgets and the Store's rows are checked. Several tests switch the login
 * between two accounts to see that what one side sends shows in the other side's chat. Adapter
 * rows are read through BaseQuickAdapter.getData, which in the chat screens holds DialogList
 * items. Results appear after a tap only later, so checks wait with AppRun.await or awaitToast
 * instead of asserting at once.
 */
package com.quick.readoflobster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.quick.readoflobster.bean.DialogList;
import com.quick.readoflobster.ui.activity.communicate.CommunicateActivity;
import com.quick.readoflobster.ui.activity.communicate.DialogActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.Store;

/** The chat hub, one-to-one chats, red packets, lucky bags and their market, red-packet cards and sending to a friend. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Replaced in every setUp, so rows from one test never reach the next.
     */
    private Store store;

    @Before
    public void setUp() throws Exception {
        // AppRun.reset hands back the Store that each test seeds and inspects, so every test
        // starts from that state.
        store = AppRun.reset();
    }

    private JsonObject account(String phone) {
        // Registers an account under phone with one shared password and returns its row, whose id
        // and nickname the helpers below read.
        return store.register(phone, "chat123");
    }

    private static int id(JsonObject account) {
        return account.get("id").getAsInt();
    }

    private static String nick(JsonObject account) {
        return account.get("nickname").getAsString();
    }

    /**
     * Inserts one text message row straight into the chats table without going through any screen.
     * Every seeded message has the same time and read=false, so it counts as unread on the
     * receiver's side. Its picket is 0.
     */
    private void chat(JsonObject from, JsonObject to, String text) {
        JsonObject chat = new JsonObject();
        chat.addProperty("sender", id(from));
        chat.addProperty("receiver", id(to));
        chat.addProperty("type", "text");
        chat.addProperty("context", text);
        chat.addProperty("time", "2026-12-17 08:00");
        chat.addProperty("mark", "none");
        chat.addProperty("picket", 0);
        chat.addProperty("read", false);
        store.insert("chats", chat);
    }

    /**
     * Collects the context of each DialogList row in adapter order. For a picture message that
     * context is the picture's address, which the picture check in the second test relies on.
     */
    private static List<String> texts(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (Object row : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            texts.add(((DialogList) row).getData().getContext());
        }
        return texts;
    }

    @Test
    public void theHubListsTheSessionsTheFriendsAndTheRankAndOpensAChat() throws Exception {
        // With nobody logged in, the hub refuses to open: it shows a toast and starts the login
        // screen.
        Activity refused = AppRun.start(CommunicateActivity.class);
        assertEquals("请先登录!", ShadowToast.getTextOfLatestToast());
        assertEquals("LoginNewActivity", AppRun.name(AppRun.nextIntent(refused)));

        JsonObject me = account("13955550001");
        // me's own master is account 2, which the friends tab later opens from its master row.
        me.addProperty("master", 2);
        JsonObject first = account("13955550002");
        JsonObject second = account("13955550003");
        // Both accounts name me as master, so they are the two invited friends that the friends
        // tab counts.
        first.addProperty("master", id(me));
        second.addProperty("master", id(me));
        // A 1000-coin invite reward credited through first puts first at the top of the
        // contribution rank, with a profit_sum of "1000".
        store.reward(me, "invite", first.get("id").getAsString(), 1000, "邀请好友：" + nick(first));
        // Two sessions are seeded: first wrote to me, and me wrote to second.
        chat(first, me, "在吗");
        chat(me, second, "你好");
        AppRun.login(me);
        Activity hub = AppRun.start(CommunicateActivity.class);
        RecyclerView list = hub.findViewById(R.id.rec);
        AppRun.await("no sessions", () -> list.getAdapter().getItemCount() >= 2);
        View latest = AppRun.row(list, 0);
        // The top row is the session with second. Its first two texts are the partner's nickname
        // and the last message, and tv_isread stays hidden because me sent that message.
        assertEquals(List.of(nick(second), "你好"), AppRun.texts(latest).subList(0, 2));
        assertEquals(View.GONE, latest.findViewById(R.id.tv_isread).getVisibility());
        // Row 1 holds first's unread message to me, so it shows the unread marker. Tapping the row
        // opens DialogActivity with first's id in the Id extra.
        View unread = AppRun.row(list, 1);
        assertEquals(View.VISIBLE, unread.findViewById(R.id.tv_isread).getVisibility());
        AppRun.click(unread);
        Intent opened = AppRun.nextIntent(hub);
        assertEquals("DialogActivity", AppRun.name(opened));
        assertEquals(id(first), opened.getIntExtra("Id", 0));

        // The tabs reuse the same rec view, so it is looked up again after each tab tap.
        AppRun.click(hub.findViewById(R.id.tv_apprentice));
        RecyclerView friends = hub.findViewById(R.id.rec);
        AppRun.await("no friends", () -> ((BaseQuickAdapter<?, ?>) friends.getAdapter()).getData().size() == 2);
        AppRun.awaitText(friends, "我邀请的好友 (2人)");
        // The header counts the two invited friends, and the master row opens a screen with Id 2,
        // me's master.
        AppRun.awaitText(friends, "阅读小伙伴");
        AppRun.click(friends.findViewById(R.id.item_master));
        assertEquals(2, AppRun.nextIntent(hub).getIntExtra("Id", 0));

        AppRun.click(hub.findViewById(R.id.tv_contibute_rank));
        RecyclerView rank = hub.findViewById(R.id.rec);
        // There is one rank entry per invited friend, and first leads because of the reward above.
        AppRun.await("no rank", () -> ((BaseQuickAdapter<?, ?>) rank.getAdapter()).getData().size() == 2);
        assertEquals(nick(first), ((com.quick.readoflobster.api.response.ContributeResp.ListBean)
                ((BaseQuickAdapter<?, ?>) rank.getAdapter()).getData().get(0)).getNickname());
        assertEquals("1000", ((com.quick.readoflobster.api.response.ContributeResp.ListBean)
                ((BaseQuickAdapter<?, ?>) rank.getAdapter()).getData().get(0)).getProfit_sum());

        // The help tab opens a web screen, and its url extra is checked.
        AppRun.click(hub.findViewById(R.id.tv_help));
        assertEquals("https://api.example/document/commun", AppRun.nextIntent(hub).getStringExtra("url"));
    }

    @Test
    public void aChatShowsItsHistoryByPageSendsATextAndAPictureThatTheOtherSideSees() throws Exception {
        JsonObject me = account("13955550004");
        JsonObject friend = account("13955550005");
        // Twelve messages from friend make the history span two pages. The first load shows ten,
        // newest first, with message 12 on top, and scrolling to the end adds the remaining two.
        for (int i = 1; i <= 12; i++) {
            chat(friend, me, "消息" + i);
        }
        // The image put on the device is the one the picker offers at index 0 further down.
        DeviceMedia.putImage("chat.png");
        AppRun.login(me);
        DialogActivity chat = AppRun.start(new Intent(app, DialogActivity.class).putExtra("NickName", nick(friend)).putExtra("Id", id(friend)).putExtra("Portrait", ""));
        RecyclerView list = chat.findViewById(R.id.rec);
        AppRun.await("no history", () -> texts(list).size() == 10);
        assertEquals("消息12", texts(list).get(0));
        AppRun.scrollToEnd(list);
        AppRun.await("the older page is not added", () -> texts(list).size() == 12);

        // Three spaces count as no content, so the send is refused with a toast.
        AppRun.type(chat.getWindow().getDecorView(), R.id.et_message, "   ");
        AppRun.click(chat.findViewById(R.id.btn_send));
        assertEquals("请输入要发送内容，再进行发送！", ShadowToast.getTextOfLatestToast());
        AppRun.type(chat.getWindow().getDecorView(), R.id.et_message, "晚上一起读书");
        AppRun.click(chat.findViewById(R.id.btn_send));
        // A sent text goes to the top of the list and the input is emptied.
        AppRun.await("the text is not shown", () -> "晚上一起读书".equals(texts(list).get(0)));
        assertEquals("", ((TextView) chat.findViewById(R.id.et_message)).getText().toString());

        // iv_add opens the extra panel, and photo opens the picture picker as the next activity.
        AppRun.click(chat.findViewById(R.id.iv_add));
        AppRun.click(chat.findViewById(R.id.photo));
        AppRun.pickMany(AppRun.next(chat), 0);
        // The upload ends in a chats row of type img sent by me. Its context is an address for
        // which the Store holds a file.
        AppRun.await("the picture is not sent", () -> store.first("chats", c -> c.get("sender").getAsInt() == id(me) && "img".equals(c.get("type").getAsString())) != null);
        String url = store.first("chats", c -> c.get("sender").getAsInt() == id(me) && "img".equals(c.get("type").getAsString())).get("context").getAsString();
        assertNotNull(store.file(url));
        // The list shows that same address as the top row's context, and tapping the row opens the
        // full-size viewer.
        AppRun.await("the picture's address is not kept", () -> url.equals(texts(list).get(0)));
        AppRun.click(AppRun.row(list, 0));
        assertEquals("BigImageActivity", AppRun.name(AppRun.nextIntent(chat)));

        // Logged in as friend, the same conversation shows both of me's messages, newest first.
        // The received picture row has item type 4.
        AppRun.login(friend);
        DialogActivity theirs = AppRun.start(new Intent(app, DialogActivity.class).putExtra("NickName", nick(me)).putExtra("Id", id(me)).putExtra("Portrait", ""));
        RecyclerView their = theirs.findViewById(R.id.rec);
        AppRun.await("the other side does not see them", () -> texts(their).size() >= 2 && url.equals(texts(their).get(0)));
        assertEquals("晚上一起读书", texts(their).get(1));
        assertEquals(4, ((DialogList) ((BaseQuickAdapter<?, ?>) their.getAdapter()).getData().get(0)).getItemType());
    }

    /**
     * Adds an unused red-packet card for owner worth amount coins. It expires 86,400,000 ms, or 24
     * hours, after now, so it stays valid for the whole test.
     */
    private JsonObject card(JsonObject owner, int amount) {
        JsonObject card = new JsonObject();
        card.addProperty("user", id(owner));
        card.addProperty("amount", amount);
        card.addProperty("expire_time", System.currentTimeMillis() + 86_400_000L);
        card.addProperty("used", false);
        return store.insert("red_packet_cards", card);
    }

    /**
     * Opens a one-to-one chat with the given account, with the Portrait extra left empty.
     */
    private DialogActivity openChat(JsonObject with) throws Exception {
        return AppRun.start(new Intent(app, DialogActivity.class).putExtra("NickName", nick(with)).putExtra("Id", id(with)).putExtra("Portrait", ""));
    }

    /** Taps the first choice of the sheet a tap on row of list opened, by the id of its choice. */
    private static void choose(RecyclerView list, int row, int choice) throws Exception {
        // The row tap opens a dialog, and the choice view is found in that dialog by its id and
        // tapped.
        AppRun.click(AppRun.row(list, row));
        AppRun.click(AppRun.dialog().findViewById(choice));
    }

    @Test
    public void aRedPacketCardSentInAChatIsOpenedOnceForItsCoins() throws Exception {
        JsonObject me = account("13955550006");
        JsonObject friend = account("13955550007");
        // The card belongs to friend, so friend's side does the sending.
        JsonObject card = card(friend, 66);
        AppRun.login(friend);
        DialogActivity theirs = openChat(me);
        AppRun.click(theirs.findViewById(R.id.iv_add));
        // sthb in the extra panel opens the card list as the next activity.
        AppRun.click(theirs.findViewById(R.id.sthb));
        Activity cards = AppRun.next(theirs);
        RecyclerView list = cards.findViewById(R.id.rec);
        AppRun.await("no cards", () -> list.getAdapter().getItemCount() == 1);
        // The row shows the card's amount of 66 coins.
        assertEquals("66金币", ((TextView) AppRun.row(list, 0).findViewById(R.id.tv_num)).getText().toString());
        // Sending from the card list closes it and marks the card used. The sender's own chat then
        // shows the packet row.
        choose(list, 0, R.id.tv_send);
        AppRun.await("the card is not sent", () -> cards.isFinishing());
        assertTrue(card.get("used").getAsBoolean());
        RecyclerView their = theirs.findViewById(R.id.rec);
        AppRun.await("the sender's chat is not refreshed", () -> texts(their).contains("66金币红包"));

        // As me, the received packet is the top row and can still be claimed.
        AppRun.login(me);
        DialogActivity mine = openChat(friend);
        RecyclerView chat = mine.findViewById(R.id.rec);
        AppRun.await("no red packet", () -> texts(chat).contains("66金币红包"));
        View packet = AppRun.row(chat, 0);
        assertEquals("领取红包", ((TextView) packet.findViewById(R.id.hb_state)).getText().toString());
        int before = me.get("coins").getAsInt();
        // The tap only opens the packet info screen. Once that screen is started, its status reads
        // taken and the balance is exactly before + 66.
        AppRun.click(packet);
        Intent opened = AppRun.nextIntent(mine);
        assertEquals("CommunicatePicketInfoActivity", AppRun.name(opened));
        assertEquals("红包已领取", ((TextView) AppRun.start(opened).findViewById(R.id.tv_status)).getText().toString());
        assertEquals(before + 66, me.get("coins").getAsInt());
        // Back in the chat, the row switches to taken. A second tap only toasts that the packet
        // was already claimed and leaves the balance at before + 66.
        AppRun.await("the packet is not shown as taken", () -> "红包已领取".equals(((TextView) AppRun.row(chat, 0).findViewById(R.id.hb_state)).getText().toString()));
        AppRun.click(AppRun.row(chat, 0));
        AppRun.awaitToast("红包已经领过了");
        assertEquals(before + 66, me.get("coins").getAsInt());
    }

    /**
     * Adds an unoccupied lucky bag for owner that holds current of full coins. In the test below,
     * a bag with current equal to full is listed as full.
     */
    private JsonObject bag(JsonObject owner, String name, int current, int full) {
        JsonObject bag = new JsonObject();
        bag.addProperty("user", id(owner));
        bag.addProperty("name", name);
        bag.addProperty("current_amount", current);
        bag.addProperty("full_amount", full);
        bag.addProperty("occupied", false);
        bag.addProperty("create_time", 0L);
        return store.insert("lucky_bags", bag);
    }

    @Test
    public void luckyBagsFillWhileActiveOpenWhenFullAndTheMarketTakesTheirPriceInCoins() throws Exception {
        JsonObject me = account("13955550008");
        // The starting balance is 150, and the coin arithmetic below builds on it.
        me.addProperty("coins", 150);
        // One full bag holds 200 of 200, and one being filled holds 50 of 500.
        bag(me, "小福袋", 200, 200);
        JsonObject filling = bag(me, "大福袋", 50, 500);
        AppRun.login(me);
        Activity overview = AppRun.start(com.quick.readoflobster.ui.activity.communicate.LuckyBagActivity.class);
        TextView count = overview.findViewById(R.id.tv_count);
        // The count line reports one full bag and one still short, and tv_num shows that no bag is
        // active yet.
        AppRun.await("no counts", () -> "已集满1个，还差1个".equals(count.getText().toString()));
        assertEquals("还没有福袋", ((TextView) overview.findViewById(R.id.tv_num)).getText().toString());

        AppRun.click(overview.findViewById(R.id.tv_lack));
        Activity lack = AppRun.next(overview);
        RecyclerView notFull = lack.findViewById(R.id.rec);
        AppRun.await("no bag to fill", () -> notFull.getAdapter().getItemCount() == 1);
        // Activating the only unfilled bag means that coins earned afterwards also go into it.
        choose(notFull, 0, R.id.tv_send);
        AppRun.awaitToast("福袋已激活，赚到的金币会装进福袋");
        // A 10-coin sign-in reward raises the active bag from 50 to 60. As the later total shows,
        // it also raises the balance from 150 to 160.
        store.reward(me, "sign", "2026-12-17", 10, "每日签到");
        assertEquals(60, filling.get("current_amount").getAsInt());
        Activity again = AppRun.start(com.quick.readoflobster.ui.activity.communicate.LuckyBagActivity.class);
        TextView holding = again.findViewById(R.id.tv_num);
        // The new overview shows the active bag at 60/500, with 500 - 60 = 440 still to earn.
        AppRun.await("the bag being filled is not shown", () -> "60/500金币".equals(holding.getText().toString()));
        assertEquals("再赚440金币就装满了", ((TextView) again.findViewById(R.id.tv_desc)).getText().toString());
        // Deactivating releases the bag, so occupied goes back to false.
        AppRun.click(again.findViewById(R.id.bt_deactivate));
        AppRun.awaitToast("已放弃福袋");
        assertFalse(filling.get("occupied").getAsBoolean());

        AppRun.click(again.findViewById(R.id.tv_reach));
        Activity reach = AppRun.next(again);
        RecyclerView full = reach.findViewById(R.id.rec);
        AppRun.await("no full bag", () -> full.getAdapter().getItemCount() == 1);
        // Opening the 200/200 bag pays out its 200 coins: 160 + 200 = 360.
        choose(full, 0, R.id.tv_open);
        AppRun.awaitToast("打开福袋，获得200金币");
        assertEquals(160 + 200, me.get("coins").getAsInt());
        // Once its only bag is opened, the full list shows the empty text and the list itself is
        // hidden.
        AppRun.awaitText(reach.getWindow().getDecorView(), "暂无数据");
        assertFalse("the opened bag is still listed", full.isShown());

        // The exchange menu item opens a market of three items.
        shadowOf(reach).clickMenuItem(R.id.exchange);
        Activity market = AppRun.next(reach);
        RecyclerView items = market.findViewById(R.id.recyclerView);
        AppRun.await("no market", () -> items.getAdapter().getItemCount() == 3);
        assertEquals("100金币可兑换小福袋", ((TextView) AppRun.row(items, 0).findViewById(R.id.tv_name)).getText().toString());
        // Item 0 costs 100 coins: 360 - 100 = 260.
        AppRun.click(AppRun.row(items, 0));
        AppRun.awaitToast("兑换成功，花费100金币");
        assertEquals(260, me.get("coins").getAsInt());
        // Item 2 is refused. The toast names a shortfall of 240 against the 260 held, and the
        // balance does not change.
        AppRun.click(AppRun.row(items, 2));
        AppRun.awaitToast("金币不足，还差240金币");
        assertEquals(260, me.get("coins").getAsInt());
        // Two bags remain for me after one was opened and one was bought.
        assertEquals(2, store.rows("lucky_bags", b -> b.get("user").getAsInt() == id(me)).size());
    }

    @Test
    public void aCardOrABagGoesToTheFriendChosenBySearchAndShowsInTheirChat() throws Exception {
        JsonObject me = account("13955550009");
        JsonObject friend = account("13955550010");
        JsonObject other = account("13955550011");
        // Both accounts name me as master, so the friend picker lists two people before any
        // search.
        friend.addProperty("master", id(me));
        other.addProperty("master", id(me));
        JsonObject card = card(me, 20);
        JsonObject full = bag(me, "小福袋", 200, 200);
        AppRun.login(me);
        // With fromContact false, sending a card from the list first asks which friend should get
        // it.
        Activity cards = AppRun.start(new Intent(app, com.quick.readoflobster.ui.activity.communicate.PacketCardListActivity.class).putExtra("fromContact", false));
        RecyclerView list = cards.findViewById(R.id.rec);
        AppRun.await("no cards", () -> list.getAdapter().getItemCount() == 1);
        choose(list, 0, R.id.tv_send);
        Activity send = AppRun.next(cards);
        RecyclerView friends = send.findViewById(R.id.rec);
        AppRun.await("no friends", () -> ((BaseQuickAdapter<?, ?>) friends.getAdapter()).getData().size() == 2);
        // Typing the friend's nickname into search narrows the list to one row.
        AppRun.type(send.getWindow().getDecorView(), R.id.search, nick(friend));
        AppRun.await("the search does not narrow the list", () -> ((BaseQuickAdapter<?, ?>) friends.getAdapter()).getData().size() == 1);
        AppRun.click(AppRun.row(friends, 0));
        // A confirm dialog names the chosen friend before sending. Confirming closes the picker
        // and uses the card.
        android.app.Dialog confirm = AppRun.dialog();
        assertEquals("发送红包给好友:", ((TextView) confirm.findViewById(R.id.tv)).getText().toString());
        assertEquals(nick(friend), ((TextView) confirm.findViewById(R.id.tv_name)).getText().toString());
        AppRun.click(confirm.findViewById(R.id.dialog_btn_sure));
        AppRun.await("the card is not sent", () -> send.isFinishing());
        assertTrue(card.get("used").getAsBoolean());

        DialogActivity chat = openChat(friend);
        AppRun.click(chat.findViewById(R.id.iv_add));
        // zshb opens the list of full bags that can be given away.
        AppRun.click(chat.findViewById(R.id.zshb));
        Activity bags = AppRun.next(chat);
        RecyclerView fullBags = bags.findViewById(R.id.rec);
        AppRun.await("no full bag", () -> fullBags.getAdapter().getItemCount() == 1);
        AppRun.click(AppRun.row(fullBags, 0));
        // In this giving flow the bag's dialog hides the open choice and offers only sending.
        assertEquals(View.GONE, AppRun.dialog().findViewById(R.id.tv_open).getVisibility());
        AppRun.click(AppRun.dialog().findViewById(R.id.tv_send));
        AppRun.await("the bag is not sent", () -> bags.isFinishing());
        // Sending hands the bag to friend by rewriting its user.
        assertEquals(id(friend), full.get("user").getAsInt());
        RecyclerView mine = chat.findViewById(R.id.rec);
        // My chat now has two rows, the earlier card and the bag. On my side the bag row has item
        // type 8.
        AppRun.await("the chat is not refreshed", () -> ((BaseQuickAdapter<?, ?>) mine.getAdapter()).getData().size() == 2);
        assertEquals(8, ((DialogList) ((BaseQuickAdapter<?, ?>) mine.getAdapter()).getData().get(0)).getItemType());

        AppRun.login(friend);
        DialogActivity theirs = openChat(me);
        RecyclerView their = theirs.findViewById(R.id.rec);
        AppRun.await("the friend does not see them", () -> texts(their).size() == 2);
        // On friend's side both rows appear newest first, with the bag above the card. The
        // received bag row has item type 9.
        assertEquals(List.of("小福袋", "20金币红包"), texts(their));
        assertEquals(9, ((DialogList) ((BaseQuickAdapter<?, ?>) their.getAdapter()).getData().get(0)).getItemType());
    }
}
