/*
 * Part of the backend stand-in (see StandInServer): the bubble endpoints of the app's TaskAPI,
 * answered from the Store: the bubble streams (all, by type, by topic), a bubble's details, the
 * topics, the dynamics (a user's, mine, the ones that mention me), and writing a bubble: the
 * draft with its text, topic and files (the pictures and video the app put in the OSS bucket,
 * see Oss), saved, loaded back and submitted. Mentions ("@nickname") become links and notices.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

final class BubbleApi {

    static final String HOST = "api.example";

    private BubbleApi() {
    }

    /** text with every "@nickname" of an account turned into a link to that user. */
    static String linked(Store store, String text) {
        // Without any "@" no nickname can match, so the scan over the accounts is skipped.
        if (!text.contains("@")) {
            return text;
        }
        for (JsonObject account : store.rows("accounts", a -> !Store.str(a, "nickname").isEmpty())) {
            String name = "@" + Store.str(account, "nickname");
            text = text.replace(name, "<a href=\"jump://user/" + Store.str(account, "id") + "\">" + name + "</a>");
        }
        return text;
    }

    /** Records a mention of each account whose "@nickname" text holds, and tells it. */
    static void mention(Store store, JsonObject sender, String kind, int target, String text) {
        // The sender is left out, so nobody mentions themselves; each other account whose
        // "@nickname" occurs gets one unread mentions row, however often the name appears.
        for (JsonObject account : store.rows("accounts", a -> !Store.str(a, "nickname").isEmpty()
                && Store.num(a, "id") != Store.num(sender, "id"))) {
            if (text.contains("@" + Store.str(account, "nickname"))) {
                JsonObject mention = new JsonObject();
                mention.addProperty("user", Store.num(account, "id"));
                mention.addProperty("sender", Store.num(sender, "id"));
                mention.addProperty("kind", kind);
                mention.addProperty("target", target);
                mention.addProperty("read", false);
                store.insert("mentions", mention);
            }
        }
    }

    /** A notice to user from sender, as the message list reads it; none to oneself. */
    static void notice(Store store, int user, JsonObject sender, String text) {
        // User 0 stands for no known receiver, which commented() passes when the bubble is gone;
        // someone acting on their own content gets no notice either.
        if (user == Store.num(sender, "id") || user == 0) {
            return;
        }
        JsonObject message = new JsonObject();
        message.addProperty("user", user);
        message.addProperty("type", "notification");
        message.addProperty("sender", Store.num(sender, "id"));
        message.addProperty("senderNickName", Store.str(sender, "nickname"));
        message.addProperty("senderPic", Store.str(sender, "portrait"));
        // The context opens with a link to the sender's profile followed by the given text, so
        // callers pass only the verb phrase and its links.
        message.addProperty("context", "<a href=\"jump://user/" + Store.str(sender, "id") + "\">" + Store.str(sender, "nickname") + "</a> " + text);
        message.addProperty("create_time_str", Store.now());
        message.addProperty("read", false);
        store.insert("messages", message);
    }

    /** Tells the owner of what a new comment answers: the bubble's author, or the comment's. */
    static void commented(Store store, JsonObject sender, JsonObject comment) {
        String kind = Store.str(comment, "kind");
        String target = Store.str(comment, "target");
        // A comment with a parent is a reply, so the notice goes to the parent comment's author,
        // not to the owner of the bubble or post.
        JsonObject parent = store.find("comments", "id", Store.num(comment, "parent"));
        if (parent != null) {
            String link = "bubble".equals(kind) ? "jump://bubble-comment/" + Store.str(parent, "id") + "/" + target
                    : "jump://post-comment/" + Store.str(parent, "id") + "/" + target;
            String where = "";
            JsonObject post = "post".equals(kind) ? store.find("posts", "id", target) : null;
            if (post != null) {
                where = "在<a href=\"jump://" + ("video".equals(Store.str(post, "type")) ? "video" : "post") + "/" + target + "/"
                        + Store.str(post, "code") + "\">《" + Store.str(post, "title") + "》</a>下";
            }
            notice(store, Store.num(parent, "user"), sender, "回复了你" + where + "的<a href=\"" + link + "\">评论</a>");
        } else if ("bubble".equals(kind)) {
            // A top-level comment on a bubble tells the bubble's author; a top-level comment on a
            // post sends no notice from this method.
            JsonObject bubble = store.find("bubbles", "id", target);
            notice(store, bubble == null ? 0 : Store.num(bubble, "user"), sender, "评论了你的<a href=\"jump://bubble/" + target + "\">冒泡</a>");
        }
    }

    private static JsonObject file(JsonObject row) {
        JsonObject json = new JsonObject();
        json.addProperty("id", Store.str(row, "id"));
        json.addProperty("cover", Store.str(row, "cover"));
        json.addProperty("resource", Store.str(row, "resource"));
        return json;
    }

    private static JsonObject topic(Store store, int id) {
        JsonObject topic = store.find("bubble_topics", "id", id);
        // The reply gets a copy, so the reply JSON never holds the stored row itself; topic 0 or
        // an unknown id gives null, which json.add writes as a JSON null.
        return topic == null ? null : topic.deepCopy();
    }

    /** What a bubble (or a draft) holds: "video", "image" or "text", by the files it owns. */
    static String type(Store store, JsonObject row) {
        // Files belong to a row through the shared owner string, not its id; any video makes the
        // row a video, otherwise no files means text and one or more means image.
        List<JsonObject> files = store.rows("bubble_files", f -> Store.str(f, "owner").equals(Store.str(row, "owner")));
        return files.stream().anyMatch(f -> "video".equals(Store.str(f, "kind"))) ? "video" : files.isEmpty() ? "text" : "image";
    }

    /** A bubble (or a draft) as BubbleAllResp.ListBean and GetDriftResult read it. */
    static JsonObject bubble(Store store, JsonObject row, int viewer) {
        JsonObject json = new JsonObject();
        String id = Store.str(row, "id");
        json.addProperty("id", id);
        List<JsonObject> files = store.rows("bubble_files", f -> Store.str(f, "owner").equals(Store.str(row, "owner")));
        JsonArray images = new JsonArray();
        JsonObject video = null;
        // Videos and images are split by kind; if several videos were owned, the last one in the
        // table would be shown, though addFile clears the draft before adding a video.
        for (JsonObject f : files) {
            if ("video".equals(Store.str(f, "kind"))) {
                video = file(f);
            } else {
                images.add(file(f));
            }
        }
        json.addProperty("type", type(store, row));
        // Only bubble rows carry "user", while drafts carry "author", so a draft's thought comes
        // back unlinked, just as typed, and its author is read from "author" below.
        json.addProperty("thought", row.has("user") ? linked(store, Store.str(row, "thought")) : Store.str(row, "thought"));
        json.addProperty("time", Store.str(row, "time"));
        // Counts match on kind "bubble" and on the id as a string, so a comment or like on a post
        // with the same number is not counted.
        json.addProperty("comment_count", store.rows("comments", c -> "bubble".equals(Store.str(c, "kind")) && id.equals(Store.str(c, "target"))).size());
        json.addProperty("liked_count", store.rows("likes", l -> "bubble".equals(Store.str(l, "kind")) && id.equals(Store.str(l, "target"))).size());
        json.addProperty("liked", TaskApi.liked(store, viewer, "bubble", id));
        json.add("user", TaskApi.author(store, row.has("user") ? Store.num(row, "user") : Store.num(row, "author")));
        json.add("topic", topic(store, Store.num(row, "topic")));
        json.add("images", images);
        json.add("video", video);
        return json;
    }

    private static int viewer(Store store, StandInServer.Request request) {
        JsonObject account = store.account(request);
        // An anonymous request reads as viewer 0.
        return account == null ? 0 : Store.num(account, "id");
    }

    /** A page (from 1) of the bubbles that match, newest first, as BubbleAllResp reads it. */
    private static StandInServer.Reply stream(Store store, StandInServer.Request request, Predicate<JsonObject> match) {
        int viewer = viewer(store, request);
        List<JsonObject> rows = store.rows("bubbles", match);
        // Reversed so that rows later in the Store's order come first; page 0 or a negative page
        // is read as page 1.
        Collections.reverse(rows);
        int page = Math.max(1, request.intParam("page", 1));
        return Store.reply(Store.page(rows, page, row -> bubble(store, row, viewer)));
    }

    /** What a bubble or comment row did, as DynamicAllResp.ListBean reads it. */
    static JsonObject dynamic(Store store, JsonObject row, int viewer) {
        JsonObject json = new JsonObject();
        json.addProperty("time", Store.str(row, "time"));
        json.add("user", TaskApi.author(store, Store.num(row, "user")));
        // Comment rows carry a kind and bubble rows do not, which is how the mixed lists from
        // doneBy and at_me are told apart.
        if (!row.has("kind")) {
            // The prefix keeps bubble 5 and comment 5 apart as "bubble-5" and "comment-5" in one
            // list.
            json.addProperty("id", "bubble-" + Store.str(row, "id"));
            json.addProperty("opts_type", "publish");
            json.addProperty("obj_type", "bubble");
            json.add("bubble", bubble(store, row, viewer));
            return json;
        }
        String kind = Store.str(row, "kind");
        JsonObject parent = store.find("comments", "id", Store.num(row, "parent"));
        json.addProperty("id", "comment-" + Store.str(row, "id"));
        // For a reply, "comment" holds the parent and "reply" holds the row itself; for a
        // top-level comment, "comment" holds the row and there is no "reply".
        json.addProperty("opts_type", parent == null ? "comment" : "replyed_comment");
        json.addProperty("obj_type", kind);
        json.add("comment", TaskApi.listBean(store, parent == null ? row : parent, viewer));
        if (parent != null) {
            json.add("reply", TaskApi.listBean(store, row, viewer));
        }
        // Any kind other than bubble is looked up as a post; a missing post leaves the "post" key
        // out, while a missing bubble gives "bubble": null.
        if ("bubble".equals(kind)) {
            JsonObject bubble = store.find("bubbles", "id", Store.str(row, "target"));
            json.add("bubble", bubble == null ? null : bubble(store, bubble, viewer));
        } else {
            JsonObject post = store.find("posts", "id", Store.str(row, "target"));
            if (post != null) {
                JsonObject bean = new JsonObject();
                for (String field : new String[]{"id", "code", "type", "title", "thumb"}) {
                    bean.addProperty(field, Store.str(post, field));
                }
                json.add("post", bean);
            }
        }
        return json;
    }

    /** A page (from 1) of dynamics, newest first, about user, as DynamicAllResp reads it. */
    private static StandInServer.Reply dynamics(Store store, StandInServer.Request request, int user, List<JsonObject> rows) {
        // Sorting works on a copy, so the caller's list is left as it was.
        List<JsonObject> sorted = new ArrayList<>(rows);
        // Reversing before the stable sort puts the later of two rows with the same time first: A
        // then B become B, A, and the sort keeps B ahead. Times are compared as strings, so the
        // order is the text order of the time values.
        Collections.reverse(sorted);
        sorted.sort(Comparator.comparing((JsonObject r) -> Store.str(r, "time")).reversed());
        int page = Math.max(1, request.intParam("page", 1));
        int viewer = viewer(store, request);
        JsonObject json = Store.page(sorted, page, row -> dynamic(store, row, viewer));
        // The profile of the user the list is about is added beside the page.
        json.add("user", TaskApi.author(store, user));
        return Store.reply(json);
    }

    private static List<JsonObject> doneBy(Store store, int user) {
        // Bubbles are listed before comments, but dynamics() sorts by time, so this order matters
        // only for ties.
        List<JsonObject> rows = store.rows("bubbles", b -> Store.num(b, "user") == user);
        rows.addAll(store.rows("comments", c -> Store.num(c, "user") == user));
        return rows;
    }

    /** The user's draft, made when first needed; its files are the bubble_files it owns. */
    static JsonObject draft(Store store, JsonObject account) {
        // Locking the drafts table makes find-then-insert one step, so two requests at once cannot
        // both create a draft for the same user.
        synchronized (store.table("drafts")) {
            JsonObject draft = store.find("drafts", "author", Store.num(account, "id"));
            if (draft == null) {
                draft = new JsonObject();
                draft.addProperty("author", Store.num(account, "id"));
                draft.addProperty("thought", "");
                draft.addProperty("topic", 0);
                store.insert("drafts", draft);
                // The owner depends only on the account id, so every draft a user ever has shares
                // it; submit moves the files to the bubble before deleting the draft, which lets
                // the next draft start empty.
                draft.addProperty("owner", "draft-" + Store.num(account, "id"));
            }
            return draft;
        }
    }

    /** A file the user uploaded to the bucket, added to the draft. */
    private static StandInServer.Reply addFile(Store store, StandInServer.Request request, String kind) {
        JsonObject account = store.account(request);
        if (account == null) {
            return Store.result(false, UserApi.NOT_LOGGED_IN);
        }
        // The url must name a file that store.file already knows, so this route only links an
        // earlier upload and stores no bytes itself.
        if (store.file(request.param("url")) == null) {
            return Store.result(false, "文件尚未上传");
        }
        JsonObject draft = draft(store, account);
        // A video replaces everything the draft owns, images included; an image is refused once
        // six are owned, so a seventh fails, while a video already there stays.
        if ("video".equals(kind)) {
            store.delete("bubble_files", f -> Store.str(f, "owner").equals(Store.str(draft, "owner")));
        } else if (store.rows("bubble_files", f -> Store.str(f, "owner").equals(Store.str(draft, "owner")) && "image".equals(Store.str(f, "kind"))).size() >= 6) {
            return Store.result(false, "最多选择6张图片");
        }
        JsonObject file = new JsonObject();
        file.addProperty("owner", Store.str(draft, "owner"));
        file.addProperty("user", Store.num(account, "id"));
        file.addProperty("kind", kind);
        file.addProperty("resource", request.param("url"));
        // Without a cover, the file's own url serves as its cover.
        file.addProperty("cover", request.param("cover").isEmpty() ? request.param("url") : request.param("cover"));
        // Sizes and the duration are stored as the strings sent, unchecked.
        for (String field : new String[]{"width", "height", "length", "duration"}) {
            file.addProperty(field, request.param(field));
        }
        store.insert("bubble_files", file);
        JsonObject json = Store.ok();
        // The new file comes back under the key "image" or "video", matching kind.
        json.add(kind, file(file));
        return Store.reply(json);
    }

    static void register(StandInServer server, Store store) {
        // TaskAPI.getTopic: the topics a bubble can carry
        server.route(HOST, "/api/bubble/topic", request -> Store.reply(Store.array(store.table("bubble_topics"))));
        // TaskAPI.getAllBubbleData (page)
        server.route(HOST, "/api/bubble/stream", request -> stream(store, request, b -> true));
        // TaskAPI.getTypeBubbleData: /api/bubble/stream/type/{type} (page)
        server.route(HOST, "/api/bubble/stream/type/", request -> {
            // The {type} part from request.tail() is compared with the type derived from each
            // bubble's files, so only "video", "image" and "text" can match.
            return stream(store, request, b -> request.tail().equals(type(store, b)));
        });
        // TaskAPI.getTopicBubbleData: /api/bubble/stream/topic/{topic} (page)
        server.route(HOST, "/api/bubble/stream/topic/", request -> stream(store, request, b -> request.tail().equals(Store.str(b, "topic"))));
        // TaskAPI.getBubbleDetailInfo: /api/bubble/detail/{id}
        server.route(HOST, "/api/bubble/detail/", request -> {
            JsonObject row = store.find("bubbles", "id", request.tail());
            if (row == null) {
                return Store.result(false, "内容不存在");
            }
            JsonObject json = bubble(store, row, viewer(store, request));
            // The success flag goes into the bubble JSON itself instead of wrapping it.
            json.addProperty("success", true);
            return Store.reply(json);
        });
        // TaskAPI.getBubbleDynamicById: /api/dynamic/some/{id} (page): what that user did
        server.route(HOST, "/api/dynamic/some/", request -> {
            JsonObject someone = store.find("accounts", "id", request.tail());
            if (someone == null) {
                return Store.result(false, "用户不存在");
            }
            return dynamics(store, request, Store.num(someone, "id"), doneBy(store, Store.num(someone, "id")));
        });
        // TaskAPI.getBubbleDynamicMySelf (page): what I did
        server.route(HOST, "/api/dynamic/my_self", request -> {
            JsonObject account = store.account(request);
            if (account == null) {
                return Store.result(false, UserApi.NOT_LOGGED_IN);
            }
            return dynamics(store, request, Store.num(account, "id"), doneBy(store, Store.num(account, "id")));
        });
        // TaskAPI.getBubbleDynamicAtMe (page): the bubbles and comments that mention me, which
        // count as read once listed
        server.route(HOST, "/api/dynamic/at_me", request -> {
            JsonObject account = store.account(request);
            if (account == null) {
                return Store.result(false, UserApi.NOT_LOGGED_IN);
            }
            // Only mention rows that have a kind are used; each points at a bubble or a comment by
            // numeric id, and a target that no longer exists is skipped.
            List<JsonObject> mentions = store.rows("mentions", m -> Store.num(m, "user") == Store.num(account, "id") && m.has("kind"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject mention : mentions) {
                JsonObject row = store.find("bubble".equals(Store.str(mention, "kind")) ? "bubbles" : "comments", "id", Store.num(mention, "target"));
                if (row != null) {
                    rows.add(row);
                }
            }
            StandInServer.Reply reply = dynamics(store, request, Store.num(account, "id"), rows);
            // Every mention of the user is marked read after the reply is built, including those
            // not on the requested page; the flag is set on the rows in place.
            mentions.forEach(m -> m.addProperty("read", true));
            return reply;
        });
        // TaskAPI.getWarnning: the rules shown before writing
        server.route(HOST, "/api/common/config_json/bubble_prompt_msg", request -> {
            JsonObject json = Store.ok();
            json.addProperty("warning", "请文明发言，禁止发布广告、色情、暴力等违规内容。\n违者将被封号。");
            return Store.reply(json);
        });
        // TaskAPI.getDrift: the user's draft; an empty id when there is none
        server.route(HOST, "/api/contribute/bubble/draft", request -> {
            JsonObject account = store.account(request);
            if (account == null) {
                return Store.result(false, UserApi.NOT_LOGGED_IN);
            }
            // Asking for the draft creates one when there is none, so this route always has a row
            // to show.
            JsonObject draft = draft(store, account);
            JsonObject json = bubble(store, draft, Store.num(account, "id"));
            // A draft with no thought, topic 0 and no files counts as none and gets an empty id;
            // once any of the three is set, the draft's real id is returned.
            boolean empty = Store.str(draft, "thought").isEmpty() && Store.num(draft, "topic") == 0 && "text".equals(Store.str(json, "type"));
            json.addProperty("id", empty ? "" : Store.str(draft, "id"));
            json.addProperty("success", true);
            return Store.reply(json);
        });
        // TaskAPI.upLoadImg (url, cover, width, height, length) and upLoadVideo (..., duration)
        server.route(HOST, "/api/contribute/bubble/add_image", request -> addFile(store, request, "image"));
        server.route(HOST, "/api/contribute/bubble/add_video", request -> addFile(store, request, "video"));
        // TaskAPI.removeFile (id): a file of the draft (or a comment's) is dropped
        server.route(HOST, "/api/contribute/bubble/remove_file", request -> {
            JsonObject account = store.account(request);
            if (account == null) {
                return Store.result(false, UserApi.NOT_LOGGED_IN);
            }
            // Only the caller's own files still on a draft can go; once submit has re-owned them
            // to "bubble-..." they can no longer be removed here.
            boolean removed = store.delete("bubble_files", f -> request.param("id").equals(Store.str(f, "id"))
                    && Store.num(f, "user") == Store.num(account, "id") && Store.str(f, "owner").startsWith("draft-"));
            return removed ? Store.result(true, "已删除") : Store.result(false, "文件不存在");
        });
        // TaskAPI.saveDrift (topic, district, city, location, thought)
        server.route(HOST, "/api/contribute/bubble/save", request -> {
            JsonObject account = store.account(request);
            if (account == null) {
                return Store.result(false, UserApi.NOT_LOGGED_IN);
            }
            // Topic 0 means no topic; any other id must exist.
            int topic = request.intParam("topic", 0);
            if (topic != 0 && store.find("bubble_topics", "id", topic) == null) {
                return Store.result(false, "话题不存在");
            }
            JsonObject draft = draft(store, account);
            draft.addProperty("topic", topic);
            // Thought and the place fields are overwritten on each save by what the request sends;
            // the draft's files are left untouched.
            draft.addProperty("thought", request.param("thought"));
            for (String field : new String[]{"district", "city", "location"}) {
                draft.addProperty(field, request.param(field));
            }
            return Store.result(true, "草稿已保存");
        });
        // TaskAPI.submit: the draft becomes a bubble; an empty one is refused
        server.route(HOST, "/api/contribute/bubble/submit", request -> {
            JsonObject account = store.account(request);
            if (account == null) {
                return Store.result(false, UserApi.NOT_LOGGED_IN);
            }
            JsonObject draft = draft(store, account);
            String owner = Store.str(draft, "owner");
            String thought = Store.str(draft, "thought");
            // Submitting needs non-blank text or at least one file; whitespace alone counts as
            // empty.
            if (thought.trim().isEmpty() && store.first("bubble_files", f -> owner.equals(Store.str(f, "owner"))) == null) {
                return Store.result(false, "说点什么吧，内容不能为空");
            }
            JsonObject bubble = new JsonObject();
            bubble.addProperty("user", Store.num(account, "id"));
            bubble.addProperty("thought", thought);
            bubble.addProperty("topic", Store.num(draft, "topic"));
            // Of the saved place fields, only city carries over to the bubble.
            bubble.addProperty("city", Store.str(draft, "city"));
            bubble.addProperty("time", Store.now());
            // The owner string is built from the id that insert() gives, so it is set afterwards;
            // the draft's files are moved to it before the draft row is removed.
            store.insert("bubbles", bubble);
            bubble.addProperty("owner", "bubble-" + Store.str(bubble, "id"));
            store.rows("bubble_files", f -> owner.equals(Store.str(f, "owner"))).forEach(f -> f.addProperty("owner", Store.str(bubble, "owner")));
            // The draft is matched by identity, so only this user's draft row goes.
            store.delete("drafts", d -> d == draft);
            mention(store, account, "bubble", Store.num(bubble, "id"), thought);
            store.reward(account, "bubble", Store.str(bubble, "id"), 10, "发布冒泡");
            // A thought holding an http or https link gets links true and a different message; the
            // bubble itself is stored the same way either way.
            boolean links = thought.contains("http://") || thought.contains("https://");
            JsonObject json = Store.ok();
            json.addProperty("links", links);
            json.addProperty("msg", links ? "发布成功，内容中的链接审核后才会显示" : "发布成功");
            return Store.reply(json);
        });
    }
}
