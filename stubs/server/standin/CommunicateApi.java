/*
 * Part of the backend stand-in (see StandInServer): the endpoints of the app's CommunicateAPI:
 * the address book (the master, the apprentices bound by invite code, the service account) and
 * what each apprentice contributed; the chats between two accounts (texts, pictures, red packets,
 * lucky bags) and their sessions; red packets made from red-packet cards, opened once; lucky bags
 * that fill with what their owner earns while active, opened when full, bought in the market or
 * given away.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

final class CommunicateApi {

    static final String HOST = "api.example";

    private CommunicateApi() {
    }

    /** A person as the address book's beans read them. */
    static JsonObject person(JsonObject account) {
        JsonObject json = new JsonObject();
        json.addProperty("id", Store.str(account, "id"));
        json.addProperty("nickname", Store.str(account, "nickname"));
        json.addProperty("portrait", Store.str(account, "portrait"));
        json.addProperty("reg_time", Store.str(account, "reg_time"));
        return json;
    }

    /** The people in user's address book: the master, the apprentices and the service. */
    private static List<JsonObject> contacts(Store store, JsonObject account) {
        List<JsonObject> people = new ArrayList<>();
        JsonObject master = store.accountById(Store.num(account, "master"));
        if (master != null) {
            people.add(master);
        }
        people.addAll(store.rows("accounts", a -> Store.num(a, "master") == Store.num(account, "id")));
        JsonObject service = store.first("accounts", a -> a.has("service"));
        if (service != null && !people.contains(service)) {
            people.add(service);
        }
        return people;
    }

    /** A chat message as CommunicateLogsResp.ListBean reads it. */
    private static JsonObject log(Store store, JsonObject chat) {
        JsonObject json = new JsonObject();
        for (String field : new String[]{"id", "sender", "context", "type", "time", "mark"}) {
            json.add(field, chat.get(field));
        }
        JsonObject packet = store.find("packets", "id", Store.num(chat, "picket"));
        if (packet != null) {
            JsonObject picket = new JsonObject();
            picket.addProperty("id", Store.num(packet, "id"));
            picket.addProperty("status", Store.str(packet, "status"));
            json.add("picket", picket);
        }
        return json;
    }

    /** A new chat message from sender to receiver. */
    static JsonObject chat(Store store, int sender, int receiver, String type, String context, int packet) {
        JsonObject chat = new JsonObject();
        chat.addProperty("sender", sender);
        chat.addProperty("receiver", receiver);
        chat.addProperty("type", type);
        chat.addProperty("context", context);
        chat.addProperty("time", Store.now());
        chat.addProperty("mark", "none");
        chat.addProperty("picket", packet);
        chat.addProperty("read", false);
        return store.insert("chats", chat);
    }

    private static boolean between(JsonObject chat, int one, int other) {
        return Store.num(chat, "sender") == one && Store.num(chat, "receiver") == other
                || Store.num(chat, "sender") == other && Store.num(chat, "receiver") == one;
    }

    /** The receiver of a message: another account than the sender's, or null. */
    private static JsonObject receiver(Store store, JsonObject account, String id) {
        JsonObject receiver = store.find("accounts", "id", id);
        return receiver == null || receiver == account ? null : receiver;
    }

    private static StandInServer.Reply sent(Store store, JsonObject chat, String msg) {
        JsonObject json = Store.ok();
        json.addProperty("msg", msg);
        json.add("log", log(store, chat));
        return Store.reply(json);
    }

    /** A lucky bag as the lists and the market read it. */
    private static JsonObject bag(JsonObject row) {
        JsonObject json = new JsonObject();
        for (String field : new String[]{"id", "name", "current_amount", "full_amount"}) {
            json.add(field, row.get(field));
        }
        return json;
    }

    private static List<JsonObject> bags(Store store, JsonObject account, boolean full) {
        List<JsonObject> rows = new ArrayList<>();
        store.rows("lucky_bags", b -> Store.num(b, "user") == Store.num(account, "id")
                && (Store.num(b, "current_amount") >= Store.num(b, "full_amount")) == full).forEach(b -> rows.add(bag(b)));
        return rows;
    }

    /** The user's lucky bag of that id, or null. */
    private static JsonObject myBag(Store store, JsonObject account, String id) {
        JsonObject bag = store.find("lucky_bags", "id", id);
        return bag != null && Store.num(bag, "user") == Store.num(account, "id") ? bag : null;
    }

    /** Fills the user's active lucky bag with coins they earned. */
    static void fill(Store store, int user, int coins) {
        JsonObject bag = store.first("lucky_bags", b -> Store.num(b, "user") == user && b.get("occupied").getAsBoolean());
        if (bag != null && coins > 0) {
            bag.addProperty("current_amount", Math.min(Store.num(bag, "full_amount"), Store.num(bag, "current_amount") + coins));
        }
    }

    static void register(StandInServer server, Store store) {
        // CommunicateAPI.getMasterAndAppreciateList (page from 1): the apprentices ten a page, the master and the service
        server.route(HOST, "/api/address-book", request -> {
            JsonObject account = store.account(request);
            if (account == null) {
                return Store.result(false, UserApi.NOT_LOGGED_IN);
            }
            List<JsonObject> apprentices = store.rows("accounts", a -> Store.num(a, "master") == Store.num(account, "id"));
            int page = Math.max(1, request.intParam("page", 1));
            JsonObject json = Store.page(apprentices, page, CommunicateApi::person);
            JsonObject master = store.accountById(Store.num(account, "master"));
            if (master != null) {
                json.add("master", person(master));
            }
            JsonObject service = store.first("accounts", a -> a.has("service"));
            if (service != null) {
                json.add("service", person(service));
            }
            return Store.reply(json);
        });
        // CommunicateAPI.getAppreciateNum: how many apprentices the user has
        server.route(HOST, "/api/address-book/count", request -> {
            JsonObject account = store.account(request);
            if (account == null) {
                return Store.result(false, UserApi.NOT_LOGGED_IN);
            }
            JsonObject json = Store.ok();
            json.addProperty("count", store.rows("accounts", a -> Store.num(a, "master") == Store.num(account, "id")).size());
            return Store.reply(json);
        });
        // CommunicateAPI.search (keyword, page): the contacts whose nickname holds keyword, or whose id it is
        server.route(HOST, "/api/address-book/query", request -> {
            JsonObject account = store.account(request);
            if (account == null) {
                return Store.result(false, UserApi.NOT_LOGGED_IN);
            }
            String keyword = request.param("keyword").trim();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject person : contacts(store, account)) {
                if (Store.str(person, "nickname").contains(keyword) || Store.str(person, "id").equals(keyword)) {
                    found.add(person);
                }
            }
            return Store.reply(Store.page(found, Math.max(1, request.intParam("page", 1)), CommunicateApi::person));
        });
        // CommunicateAPI.getContibuteRank (page): the apprentices by the coins they brought their master
        server.route(HOST, "/api/address-book/contibute_rank", request -> {
            JsonObject account = store.account(request);
            if (account == null) {
                return Store.result(false, UserApi.NOT_LOGGED_IN);
            }
            List<JsonObject> rank = new ArrayList<>();
            for (JsonObject apprentice : store.rows("accounts", a -> Store.num(a, "master") == Store.num(account, "id"))) {
                JsonObject row = person(apprentice);
                List<JsonObject> brought = store.rows("profits", p -> Store.num(p, "user") == Store.num(account, "id")
                        && "invite".equals(Store.str(p, "kind")) && Store.str(apprentice, "id").equals(Store.str(p, "target")));
                row.addProperty("profit_sum", String.valueOf(brought.stream().mapToInt(p -> Store.num(p, "coins")).sum()));
                row.addProperty("invited_count", store.rows("accounts", a -> Store.num(a, "master") == Store.num(apprentice, "id")).size());
                row.addProperty("last_time", brought.isEmpty() ? Store.str(apprentice, "reg_time") : Store.str(brought.get(brought.size() - 1), "time"));
                rank.add(row);
            }
            rank.sort(Comparator.comparing((JsonObject r) -> Integer.parseInt(Store.str(r, "profit_sum"))).reversed());
            return Store.reply(Store.page(rank, Math.max(1, request.intParam("page", 1)), row -> row));
        });
        // CommunicateAPI.sendTextMessage: /api/commun-msg/sent_text_msg/{receiver} (context)
        server.route(HOST, "/api/commun-msg/sent_text_msg/", request -> {
            JsonObject account = store.account(request);
            if (account == null) {
                return Store.result(false, UserApi.NOT_LOGGED_IN);
            }
            JsonObject receiver = receiver(store, account, request.tail());
            if (receiver == null) {
                return Store.result(false, "对方不存在");
            }
            if (request.param("context").trim().isEmpty()) {
                return Store.result(false, "消息不能为空");
            }
            return sent(store, chat(store, Store.num(account, "id"), Store.num(receiver, "id"), "text", request.param("context"), 0), "");
        });
        // CommunicateAPI.sendImgMessage: /api/commun-msg/sent_image/{receiver}, the picture as part "pic"
        server.route(HOST, "/api/commun-msg/sent_image/", request -> {
            JsonObject account = store.account(request);
            if (account == null) {
                return Store.result(false, UserApi.NOT_LOGGED_IN);
            }
            JsonObject receiver = receiver(store, account, request.tail());
            StandInServer.Part pic = request.parts().get("pic");
            if (receiver == null || pic == null || pic.bytes.length == 0) {
                return Store.result(false, receiver == null ? "对方不存在" : "图片不能为空");
            }
            String url = store.saveFile(pic.filename == null ? "pic.jpg" : pic.filename, pic.bytes);
            return sent(store, chat(store, Store.num(account, "id"), Store.num(receiver, "id"), "img", url, 0), "");
        });
        // CommunicateAPI.getCommunicateLogs: /api/commun-msg/logs/{receiver} (page), newest first;
        // what the other side sent counts as read
        server.route(HOST, "/api/commun-msg/logs/", request -> {
            JsonObject account = store.account(request);
            if (account == null) {
                return Store.result(false, UserApi.NOT_LOGGED_IN);
            }
            int me = Store.num(account, "id");
            JsonObject peer = store.find("accounts", "id", request.tail());
            if (peer == null) {
                return Store.result(false, "对方不存在");
            }
            int other = Store.num(peer, "id");
            List<JsonObject> chats = store.rows("chats", c -> between(c, me, other));
            Collections.reverse(chats);
            StandInServer.Reply reply = Store.reply(Store.page(chats, Math.max(1, request.intParam("page", 1)), chat -> log(store, chat)));
            chats.stream().filter(c -> Store.num(c, "receiver") == me).forEach(c -> c.addProperty("read", true));
            return reply;
        });
        // CommunicateAPI.getCommunicateList (page): one session a person, the latest first, with
        // the last message and what is unread
        server.route(HOST, "/api/commun-msg/session", request -> {
            JsonObject account = store.account(request);
            if (account == null) {
                return Store.result(false, UserApi.NOT_LOGGED_IN);
            }
            int me = Store.num(account, "id");
            List<JsonObject> chats = store.rows("chats", c -> Store.num(c, "sender") == me || Store.num(c, "receiver") == me);
            Collections.reverse(chats);
            List<Integer> people = new ArrayList<>();
            List<JsonObject> sessions = new ArrayList<>();
            for (JsonObject chat : chats) {
                int other = Store.num(chat, "sender") == me ? Store.num(chat, "receiver") : Store.num(chat, "sender");
                JsonObject person = store.accountById(other);
                if (people.contains(other) || person == null) {
                    continue;
                }
                people.add(other);
                String type = Store.str(chat, "type");
                JsonObject session = new JsonObject();
                session.addProperty("msg", "img".equals(type) ? "[图片]" : "packet".equals(type) ? "[红包]"
                        : "lucky_bag".equals(type) ? "[福袋]" : Store.str(chat, "context"));
                session.addProperty("time", Store.str(chat, "time"));
                session.addProperty("notice_number", store.rows("chats", c -> Store.num(c, "sender") == other
                        && Store.num(c, "receiver") == me && !c.get("read").getAsBoolean()).size());
                session.add("receiver", person(person));
                sessions.add(session);
            }
            return Store.reply(Store.page(sessions, Math.max(1, request.intParam("page", 1)), row -> row));
        });
        // CommunicateAPI.sendTeachPicketMessage: /api/commun-msg/sent_packet/{receiver}/{card}: the
        // card becomes a red packet in the chat
        server.route(HOST, "/api/commun-msg/sent_packet/", request -> {
            JsonObject account = store.account(request);
            if (account == null) {
                return Store.result(false, UserApi.NOT_LOGGED_IN);
            }
            String[] parts = request.path.split("/");
            JsonObject receiver = receiver(store, account, parts[parts.length - 2]);
            JsonObject card = store.find("red_packet_cards", "id", request.tail());
            if (receiver == null) {
                return Store.result(false, "对方不存在");
            }
            if (card == null || Store.num(card, "user") != Store.num(account, "id") || card.get("used").getAsBoolean()
                    || card.get("expire_time").getAsLong() < System.currentTimeMillis()) {
                return Store.result(false, "红包卡不可用");
            }
            card.addProperty("used", true);
            JsonObject packet = new JsonObject();
            packet.addProperty("sender", Store.num(account, "id"));
            packet.addProperty("receiver", Store.num(receiver, "id"));
            packet.addProperty("amount", Store.num(card, "amount"));
            packet.addProperty("status", "await");
            store.insert("packets", packet);
            return sent(store, chat(store, Store.num(account, "id"), Store.num(receiver, "id"), "packet",
                    Store.num(card, "amount") + "金币红包", Store.num(packet, "id")), "红包已发送");
        });
        // CommunicateAPI.openPicket: /api/commun-packet/open/{id}: the receiver takes its coins once
        server.route(HOST, "/api/commun-packet/open/", request -> {
            JsonObject account = store.account(request);
            if (account == null) {
                return Store.result(false, UserApi.NOT_LOGGED_IN);
            }
            JsonObject packet = store.find("packets", "id", request.tail());
            if (packet == null || Store.num(packet, "receiver") != Store.num(account, "id")) {
                return Store.result(false, packet == null ? "红包不存在" : "这是你发出的红包，等对方来领吧");
            }
            synchronized (packet) {
                if (!"await".equals(Store.str(packet, "status"))) {
                    return Store.result(false, "红包已经领过了");
                }
                packet.addProperty("status", "opened");
            }
            int coins = store.reward(account, "packet", Store.str(packet, "id"), Store.num(packet, "amount"), "领取红包");
            JsonObject json = Store.ok();
            json.addProperty("msg", "领取成功，获得" + coins + "金币");
            JsonObject picket = new JsonObject();
            picket.addProperty("id", Store.num(packet, "id"));
            picket.addProperty("status", "opened");
            json.add("picket", picket);
            return Store.reply(json);
        });
        // CommunicateAPI.sendLuckyBag: /api/commun-msg/sent_lucky_bag/{receiver}/{bag}: a full bag
        // goes to the receiver
        server.route(HOST, "/api/commun-msg/sent_lucky_bag/", request -> {
            JsonObject account = store.account(request);
            if (account == null) {
                return Store.result(false, UserApi.NOT_LOGGED_IN);
            }
            String[] parts = request.path.split("/");
            JsonObject receiver = receiver(store, account, parts[parts.length - 2]);
            JsonObject bag = myBag(store, account, request.tail());
            if (receiver == null || bag == null) {
                return Store.result(false, receiver == null ? "对方不存在" : "福袋不存在");
            }
            bag.addProperty("user", Store.num(receiver, "id"));
            bag.addProperty("occupied", false);
            chat(store, Store.num(account, "id"), Store.num(receiver, "id"), "lucky_bag", Store.str(bag, "name"), 0);
            return Store.result(true, "福袋已发送");
        });
        // CommunicateAPI.getLuckyBagInfo: the counts and the bag being filled (LuckyBagResult)
        server.route(HOST, "/api/lucky-bag", request -> {
            JsonObject account = store.account(request);
            if (account == null) {
                return Store.result(false, UserApi.NOT_LOGGED_IN);
            }
            JsonObject json = new JsonObject();
            json.addProperty("lack_count", bags(store, account, false).size());
            json.addProperty("reach_count", bags(store, account, true).size());
            JsonObject active = store.first("lucky_bags", b -> Store.num(b, "user") == Store.num(account, "id") && b.get("occupied").getAsBoolean());
            if (active != null) {
                JsonObject occupied = bag(active);
                int current = Store.num(active, "current_amount");
                int full = Store.num(active, "full_amount");
                occupied.addProperty("users", Store.num(account, "id"));
                occupied.addProperty("occupied", true);
                occupied.addProperty("schedule", (full == 0 ? 100 : current * 100 / full) + "%");
                occupied.addProperty("digest", current >= full ? "福袋已装满，快去打开吧" : "再赚" + (full - current) + "金币就装满了");
                occupied.addProperty("create_time", active.get("create_time").getAsLong());
                json.add("occupied", occupied);
            }
            return Store.reply(json);
        });
        // CommunicateAPI.getLackLuckyBag and getFullLuckyBag (page)
        server.route(HOST, "/api/lucky-bag/list/lack", request -> {
            JsonObject account = store.account(request);
            return account == null ? Store.result(false, UserApi.NOT_LOGGED_IN)
                    : Store.reply(Store.page(bags(store, account, false), Math.max(1, request.intParam("page", 1)), row -> row));
        });
        server.route(HOST, "/api/lucky-bag/list/reach", request -> {
            JsonObject account = store.account(request);
            return account == null ? Store.result(false, UserApi.NOT_LOGGED_IN)
                    : Store.reply(Store.page(bags(store, account, true), Math.max(1, request.intParam("page", 1)), row -> row));
        });
        // CommunicateAPI.openLuckyBag: /api/lucky-bag/open/{id}: a full bag pays its coins and is gone
        server.route(HOST, "/api/lucky-bag/open/", request -> {
            JsonObject account = store.account(request);
            if (account == null) {
                return Store.result(false, UserApi.NOT_LOGGED_IN);
            }
            JsonObject bag = myBag(store, account, request.tail());
            if (bag == null || Store.num(bag, "current_amount") < Store.num(bag, "full_amount")) {
                return Store.result(false, bag == null ? "福袋不存在" : "福袋还没装满");
            }
            store.delete("lucky_bags", b -> b == bag);
            int coins = store.reward(account, "lucky_bag", Store.str(bag, "id"), Store.num(bag, "full_amount"), "打开福袋");
            return Store.result(true, "打开福袋，获得" + coins + "金币");
        });
        // CommunicateAPI.activiteLuckyBag and deactivateLuckyBag: /api/lucky-bag/activite/{id}, /deactivate/{id}
        server.route(HOST, "/api/lucky-bag/activite/", request -> {
            JsonObject account = store.account(request);
            if (account == null) {
                return Store.result(false, UserApi.NOT_LOGGED_IN);
            }
            JsonObject bag = myBag(store, account, request.tail());
            if (bag == null || Store.num(bag, "current_amount") >= Store.num(bag, "full_amount")) {
                return Store.result(false, bag == null ? "福袋不存在" : "福袋已经装满了");
            }
            store.rows("lucky_bags", b -> Store.num(b, "user") == Store.num(account, "id")).forEach(b -> b.addProperty("occupied", false));
            bag.addProperty("occupied", true);
            bag.addProperty("create_time", System.currentTimeMillis());
            return Store.result(true, "福袋已激活，赚到的金币会装进福袋");
        });
        server.route(HOST, "/api/lucky-bag/deactivate/", request -> {
            JsonObject account = store.account(request);
            if (account == null) {
                return Store.result(false, UserApi.NOT_LOGGED_IN);
            }
            JsonObject bag = myBag(store, account, request.tail());
            if (bag == null || !bag.get("occupied").getAsBoolean()) {
                return Store.result(false, "没有正在装的福袋");
            }
            bag.addProperty("occupied", false);
            return Store.result(true, "已放弃福袋");
        });
        // CommunicateAPI.getBagMarketInfo: the bags on sale
        server.route(HOST, "/api/lucky-bag/market", request -> Store.reply(Store.array(store.table("bag_market"))));
        // CommunicateAPI.exchangeBag: /api/lucky-bag/buy/{id}: the bag costs its sale amount in coins
        server.route(HOST, "/api/lucky-bag/buy/", request -> {
            JsonObject account = store.account(request);
            JsonObject item = store.find("bag_market", "id", request.tail());
            if (account == null || item == null) {
                return Store.result(false, account == null ? UserApi.NOT_LOGGED_IN : "福袋不存在");
            }
            int price = Store.num(item, "sale_amount");
            synchronized (account) {
                if (Store.num(account, "coins") < price) {
                    return Store.result(false, "金币不足，还差" + (price - Store.num(account, "coins")) + "金币");
                }
                account.addProperty("coins", Store.num(account, "coins") - price);
            }
            JsonObject bag = bag(item);
            bag.remove("id");
            bag.addProperty("user", Store.num(account, "id"));
            bag.addProperty("occupied", false);
            bag.addProperty("create_time", System.currentTimeMillis());
            store.insert("lucky_bags", bag);
            return Store.result(true, "兑换成功，花费" + price + "金币");
        });
        // CommunicateAPI.getPacketCardActive: the user's red-packet cards that can still be sent
        server.route(HOST, "/api/red-packet-card/activite", request -> {
            JsonObject account = store.account(request);
            if (account == null) {
                return Store.result(false, UserApi.NOT_LOGGED_IN);
            }
            JsonArray result = new JsonArray();
            for (JsonObject card : store.rows("red_packet_cards", c -> Store.num(c, "user") == Store.num(account, "id")
                    && !c.get("used").getAsBoolean() && c.get("expire_time").getAsLong() >= System.currentTimeMillis())) {
                JsonObject json = new JsonObject();
                json.addProperty("id", Store.num(card, "id"));
                json.addProperty("amount", Store.num(card, "amount"));
                json.addProperty("expire_time", Store.str(card, "expire_time"));
                result.add(json);
            }
            JsonObject json = Store.ok();
            json.add("result", result);
            return Store.reply(json);
        });
    }
}
