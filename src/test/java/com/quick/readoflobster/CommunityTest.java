/*
 * Drives the bubble screens under Robolectric against the Store that AppRun.reset returns for
 * every test. That Store already holds bubbles, topics and account 2, which acts as the other
 * user. Each test registers and logs in a fresh account, works the screens through AppRun, and
 * then checks both what the lists show and the rows written to the bubbles, bubble_files,
 * comments, likes, mentions, messages and drafts tables. Helpers turn adapter data into plain text
 * lists and map bubble ids to rows, so expectations are built from the same tables the screens
 * read. Pickers and child screens are reached by taking the next started activity, and activity
 * results are handed back by hand.
 */
package com.quick.readoflobster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.quick.readoflobster.bean.bubble.BubbleListItem;
import com.quick.readoflobster.ui.activity.user.task.bubble.AddTopicActivity;
import com.quick.readoflobster.ui.activity.user.task.bubble.BubbleActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import standin.Store;

/** The bubble feed, writing a bubble with uploads, comments and replies, mentions and notices, the pickers. */
@RunWith(RobolectricTestRunner.class)
public class CommunityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private Store store;
    /**
     * The account that logIn registered; uploaded() and the checks on drafts, mentions and likes
     * read its id.
     */
    private JsonObject account;

    @Before
    public void setUp() throws Exception {
        store = AppRun.reset();
    }

    private void logIn(String phone) {
        // Each test passes its own phone number, so the account is created fresh for that test.
        account = store.register(phone, "bubble1");
        AppRun.login(account);
    }

    /** The thoughts of the rows list shows. */
    private static List<String> thoughts(RecyclerView list) {
        List<String> thoughts = new ArrayList<>();
        for (Object row : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            // A thought may hold markup, so Html.fromHtml reduces each one to plain text before
            // the lists are compared.
            thoughts.add(android.text.Html.fromHtml(((BubbleListItem) row).getListBean().getThought()).toString());
        }
        return thoughts;
    }

    /** The adapter position of the bubble id in list. */
    private static int position(RecyclerView list, String id) {
        // A linear scan over the adapter data. The index it returns is a data position, which the
        // feed test uses directly as the row index.
        List<?> rows = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        for (int i = 0; i < rows.size(); i++) {
            if (id.equals(((BubbleListItem) rows.get(i)).getListBean().getId())) {
                return i;
            }
        }
        // An id that is not listed fails the test here instead of returning -1.
        throw new AssertionError("bubble " + id + " is not listed");
    }

    /** The bubble list of the feed's page (0 all, 1 video, 2 image, 3 text) once it has rows. */
    private static RecyclerView feed(AppCompatActivity screen, int page) throws Exception {
        // page selects the type argument the feed fragment was created with, and AppRun.pageList
        // finds the page whose arguments match. A page outside 0 to 3 throws
        // ArrayIndexOutOfBoundsException.
        String[] types = {"all", "video", "image", "text"};
        return AppRun.pageList(screen, "no bubbles on page " + page, arguments -> types[page].equals(arguments.getString("type")), R.id.recView);
    }

    /** The thoughts of the stand-in's bubbles that match, newest first. */
    private List<String> stored(java.util.function.Predicate<JsonObject> match) {
        List<String> thoughts = new ArrayList<>();
        for (JsonObject bubble : store.rows("bubbles", match)) {
            // Inserting each thought at the front reverses table order. With rows appended in
            // creation order, the result is newest first, which is the order the feed uses.
            thoughts.add(0, bubble.get("thought").getAsString());
        }
        return thoughts;
    }

    private String type(JsonObject bubble) {
        // A bubble's kind is taken from the first file that shares its owner key, and a bubble
        // with no files counts as text.
        List<JsonObject> files = store.rows("bubble_files", f -> f.get("owner").getAsString().equals(bubble.get("owner").getAsString()));
        return files.isEmpty() ? "text" : files.get(0).get("kind").getAsString();
    }

    @Test
    public void theFeedPagesByTypeLikesAndOpensWhatARowNames() throws Exception {
        logIn("13944440001");
        BubbleActivity screen = AppRun.start(BubbleActivity.class);
        RecyclerView all = feed(screen, 0);
        // The first page holds ten bubbles, matching the ten newest stored thoughts.
        assertEquals(stored(b -> true).subList(0, 10), thoughts(all));
        AppRun.scrollToEnd(all);
        // The second page brings the list to 20 rows, or to the table size if there are fewer
        // bubbles.
        AppRun.await("the second page is not added", () -> thoughts(all).size() == Math.min(20, store.table("bubbles").size()));
        assertEquals(stored(b -> true).subList(0, thoughts(all).size()), thoughts(all));

        TabLayout tabs = screen.findViewById(R.id.tl_category);
        tabs.getTabAt(1).select();
        // The video tab lists exactly the stored bubbles whose first file is a video, newest
        // first.
        assertEquals(stored(b -> "video".equals(type(b))), thoughts(feed(screen, 1)));
        tabs.getTabAt(0).select();

        // Bubble 12 starts with no likes. One tap adds a likes row of kind bubble and the count
        // reads 1; a second tap removes the row and the count returns to 0.
        View first = AppRun.row(all, position(all, "12"));
        TextView likes = first.findViewById(R.id.tv_zan);
        assertEquals("0", likes.getText().toString());
        AppRun.click(first.findViewById(R.id.iv_zan));
        AppRun.await("the like is not counted", () -> "1".equals(likes.getText().toString()));
        assertEquals(1, store.rows("likes", l -> "bubble".equals(l.get("kind").getAsString()) && "12".equals(l.get("target").getAsString())).size());
        AppRun.click(first.findViewById(R.id.iv_zan));
        AppRun.await("the like is not taken back", () -> "0".equals(likes.getText().toString()));
        assertTrue(store.rows("likes", l -> "bubble".equals(l.get("kind").getAsString()) && "12".equals(l.get("target").getAsString())).isEmpty());

        // Bubble 11, a video in topic 3, is used to check where each part of a row leads.
        View video = AppRun.row(all, position(all, "11"));
        AppRun.click(video.findViewById(R.id.tv_topic));
        Intent topic = AppRun.nextIntent(screen);
        assertEquals("BubbleTopicActivity", AppRun.name(topic));
        assertEquals("晒晒家乡", topic.getStringExtra("title"));
        assertEquals(3, topic.getIntExtra("topicId", 0));
        // The picture area of a video row plays the video, and the url extra is the video file
        // seeded for bubble 11.
        AppRun.click(video.findViewById(R.id.iv));
        assertEquals("http://cdn.example/bubble/seed/video-11.mp4", AppRun.nextIntent(screen).getStringExtra("url"));
        // The avatar opens AtActivity, which takes a user's id in its bubbleId extra; here that is
        // 1, the author of this bubble.
        AppRun.click(video.findViewById(R.id.iv_photo));
        Intent author = AppRun.nextIntent(screen);
        assertEquals("AtActivity", AppRun.name(author));
        assertEquals("1", author.getStringExtra("bubbleId"));
        // The comment icon passes the bubble's own id, 11.
        AppRun.click(video.findViewById(R.id.iv_comment));
        assertEquals("11", AppRun.nextIntent(screen).getStringExtra("bubbleId"));
        // Bubble 8's first picture opens the viewer with a one-picture list at position 0.
        AppRun.click(AppRun.row(all, position(all, "8")).findViewById(R.id.iv1));
        Intent image = AppRun.nextIntent(screen);
        assertEquals(List.of("http://cdn.example/img/bubble-8-1.png"), image.getStringArrayListExtra("list"));
        assertEquals(0, image.getIntExtra("position", -1));

        // The topic screen, started from the intent the topic tap recorded, lists exactly the
        // bubbles of topic 3, newest first.
        Activity topicScreen = AppRun.start(topic);
        RecyclerView inTopic = topicScreen.findViewById(R.id.recView);
        AppRun.await("the topic shows no bubbles", () -> inTopic.getAdapter().getItemCount() > 0);
        assertEquals(stored(b -> b.get("topic").getAsInt() == 3), thoughts(inTopic));
    }

    /** Picks the topic at row in TopicListActivity, which add started for its result. */
    private static void pickTopic(Activity add, int row) throws Exception {
        // Robolectric only records a started activity, so the topic list is started by hand from
        // the recorded request.
        Intent request = AppRun.nextIntent(add);
        Activity topics = AppRun.start(request);
        RecyclerView list = topics.findViewById(R.id.recyclerView);
        AppRun.await("no topics", () -> list.getAdapter().getItemCount() == 3);
        AppRun.click(AppRun.row(list, row));
        assertTrue(topics.isFinishing());
        // The row tap sets a result and finishes the list. receiveResult then hands that result
        // code and intent to add through onActivityResult, which is what changes its topic label.
        shadowOf(add).receiveResult(request, shadowOf(topics).getResultCode(), shadowOf(topics).getResultIntent());
    }

    /** The files the logged-in account has put in its drafts and bubbles. */
    private int uploaded() {
        // Counts by user rather than by owner, so files that are still only attached to a draft
        // count too.
        return store.rows("bubble_files", f -> f.get("user").getAsInt() == account.get("id").getAsInt()).size();
    }

    private JsonObject newest() {
        // Relies on the table keeping insertion order; on an empty table the get throws.
        List<JsonObject> bubbles = store.table("bubbles");
        return bubbles.get(bubbles.size() - 1);
    }

    @Test
    public void aNewBubbleWithATopicAndPicturesUploadsThemAndLeadsTheFeedAndItsTopic() throws Exception {
        logIn("13944440002");
        // Three images go on the device, and the picker below takes them at indices 0, 1 and 2.
        DeviceMedia.putImage("first.png");
        DeviceMedia.putImage("second.png", android.graphics.Color.BLUE);
        DeviceMedia.putImage("third.png", android.graphics.Color.GREEN);
        BubbleActivity feed = AppRun.start(BubbleActivity.class);
        AppRun.click(feed.findViewById(R.id.iv_add_bubble));
        AddTopicActivity add = (AddTopicActivity) AppRun.next(feed);
        AppRun.type(add.getWindow().getDecorView(), R.id.et_topic, "周末的书单");
        AppRun.click(add.findViewById(R.id.tv));
        // Row 1 of the topic list is topic 2, and its name then shows in the label.
        pickTopic(add, 1);
        assertEquals("# 读书打卡 #", ((TextView) add.findViewById(R.id.tv)).getText().toString());

        AppRun.click(add.findViewById(R.id.bt_img));
        AppRun.pickMany(AppRun.next(add), 0, 1, 2);
        // Publishing while the three uploads are still running is refused with a toast.
        AppRun.click(add.findViewById(R.id.bt_publish)); // before the uploads end
        AppRun.awaitToast("图片尚未上传完成，请稍候发布！");
        RecyclerView pictures = add.findViewById(R.id.container_img);
        // Each finished upload adds one bubble_files row for the account, so a count of 3 means
        // all three are done.
        AppRun.await("the pictures are not uploaded", () -> uploaded() == 3);
        java.util.Map<?, ?> ids = org.robolectric.util.ReflectionHelpers.getField(pictures.getAdapter(), "upLoadImageIdMap");
        AppRun.await("the app has not the pictures' ids", () -> ids.size() == 3); // what it deletes by
        // Removing the second picture also deletes its uploaded file, which brings the count to 2
        // and shrinks the adapter to two items.
        AppRun.click(AppRun.row(pictures, 1).findViewById(R.id.removeImg));
        AppRun.await("the picture is not removed", () -> uploaded() == 2);
        assertEquals(2, pictures.getAdapter().getItemCount());
        DeviceMedia.putImage("fourth.png", android.graphics.Color.RED);
        AppRun.click(add.findViewById(R.id.bt_img));
        AppRun.pickMany(AppRun.next(add), 0);
        // A fourth picture picked afterwards must upload on its own. The count returns to 3 and
        // stays there for another second, so the two kept pictures are not sent again.
        AppRun.await("the picture picked after the removal is not uploaded", () -> uploaded() >= 3);
        assertFalse("a picture was uploaded again", AppRun.idleUntil(() -> uploaded() > 3, 1000));

        // Publishing succeeds and closes the screen. It stores a bubble with the text, topic 2 and
        // three files, and the Store holds the resource of each file.
        AppRun.click(add.findViewById(R.id.bt_publish));
        AppRun.awaitToast("发布成功");
        assertTrue(add.isFinishing());
        JsonObject bubble = newest();
        assertEquals("周末的书单", bubble.get("thought").getAsString());
        assertEquals(2, bubble.get("topic").getAsInt());
        List<JsonObject> files = store.rows("bubble_files", f -> f.get("owner").getAsString().equals(bubble.get("owner").getAsString()));
        assertEquals(3, files.size());
        for (JsonObject file : files) {
            assertNotNull(store.file(file.get("resource").getAsString()));
        }

        // A pull to refresh reloads page 0, where the new bubble must now be first.
        AppRun.pullToRefresh(feed.findViewById(R.id.srl));
        RecyclerView all = feed(feed, 0);
        AppRun.await("the new bubble does not lead the feed", () -> "周末的书单".equals(thoughts(all).get(0)));
    }

    /** A twelve-second video on the device, with the metadata and first frame the code reads. */
    private static File putVideo(String name, byte[] bytes) throws Exception {
        // Robolectric's retriever only answers with what is registered per path. So the file gets
        // a duration of 12000 ms (shown as 00:12), a 640x360 size and a 16x9 magenta frame at time
        // 1.
        File video = DeviceMedia.putVideo(name, bytes);
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(video.getPath(), android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, "12000");
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(video.getPath(), android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "640");
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(video.getPath(), android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "360");
        android.graphics.Bitmap frame = android.graphics.Bitmap.createBitmap(16, 9, android.graphics.Bitmap.Config.ARGB_8888);
        frame.eraseColor(android.graphics.Color.MAGENTA);
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addFrame(video.getPath(), 1, frame);
        return video;
    }

    /** Picks the video at index (0 the newest) in VideoGridActivity, which has no camera tile. */
    private static void pickVideo(Activity picker, int index) throws Exception {
        android.widget.GridView grid = picker.findViewById(R.id.grid_view);
        // index counts grid children directly because this grid has no camera tile. The wait
        // covers both the adapter being set and enough children being laid out.
        AppRun.await("the picker lists no videos", () -> grid.getAdapter() != null && grid.getChildCount() > index);
        AppRun.click(grid.getChildAt(index).findViewById(R.id.iv_thumb));
    }

    @Test
    public void aDraftIsKeptOnCloseAndLoadedBackAVideoIsUploadedAndAnEmptyBubbleIsRefused() throws Exception {
        logIn("13944440003");
        AddTopicActivity add = AppRun.start(AddTopicActivity.class);
        // An empty bubble is refused and the screen stays open.
        AppRun.click(add.findViewById(R.id.bt_publish));
        AppRun.awaitToast("说点什么吧，内容不能为空");
        assertFalse(add.isFinishing());
        AppRun.type(add.getWindow().getDecorView(), R.id.et_topic, "家门口的小河");
        AppRun.click(add.findViewById(R.id.tv));
        // Row 2 of the topic list is topic 3.
        pickTopic(add, 2);
        // Closing with iv_off finishes the screen. The draft with the text and topic 3 is only
        // expected in drafts once the lifecycle has been run to destroy.
        AppRun.click(add.findViewById(R.id.iv_off));
        assertTrue(add.isFinishing());
        AppRun.controller(add).pause().stop().destroy(); // as the system ends a finished screen
        AppRun.await("the draft is not saved", () -> store.first("drafts", d -> d.get("author").getAsInt() == account.get("id").getAsInt()
                && "家门口的小河".equals(d.get("thought").getAsString()) && d.get("topic").getAsInt() == 3) != null);

        // A new writing screen loads the draft back, bringing back both the text and the label of
        // topic 3.
        AddTopicActivity again = AppRun.start(AddTopicActivity.class);
        TextView text = again.findViewById(R.id.et_topic);
        AppRun.await("the draft is not loaded", () -> "家门口的小河".equals(text.getText().toString()));
        assertEquals("# 晒晒家乡 #", ((TextView) again.findViewById(R.id.tv)).getText().toString());

        byte[] bytes = "a small video of the river".getBytes(java.nio.charset.StandardCharsets.UTF_8);
        // The bytes are kept so the stored file can be compared with them byte for byte at the
        // end.
        putVideo("river.mp4", bytes);
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE); // as the user allowed it once
        // bt_video opens the video picker, and picking index 0 uploads the twelve-second video.
        AppRun.click(again.findViewById(R.id.bt_video));
        pickVideo(AppRun.next(again), 0);
        TextView tips = again.findViewById(R.id.tips_text);
        // The tips line reports the finished upload, and the duration label shows 12000 ms as
        // 00:12.
        AppRun.await("the video is not uploaded", () -> "视频已上传完成，可以发布啦.".equals(tips.getText().toString()));
        assertEquals("00:12", ((TextView) again.findViewById(R.id.duration_text)).getText().toString());
        AppRun.await("the video is not in the draft", () -> store.first("bubble_files", f -> f.get("user").getAsInt() == account.get("id").getAsInt()) != null);
        // a user looks at the finished upload a moment: the app saves the draft once more when the
        // stand-in has taken the video, and a tap before that answer would submit twice
        AppRun.idleUntil(() -> false, 1000);
        AppRun.click(again.findViewById(R.id.bt_publish));
        AppRun.awaitToast("发布成功");
        // The published bubble has topic 3 and a video file, and that file's stored content equals
        // the original bytes.
        JsonObject bubble = newest();
        assertEquals("家门口的小河", bubble.get("thought").getAsString());
        assertEquals(3, bubble.get("topic").getAsInt());
        assertEquals("video", type(bubble));
        JsonObject video = store.first("bubble_files", f -> f.get("owner").getAsString().equals(bubble.get("owner").getAsString()));
        assertTrue(java.util.Arrays.equals(bytes, store.file(video.get("resource").getAsString())));
    }

    /**
     * Reads each comment's raw context; unlike thoughts(), no markup is stripped.
     */
    private static List<String> comments(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (Object row : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            texts.add(((com.quick.readoflobster.bean.bubble.ListBean) row).getContext());
        }
        return texts;
    }

    /** Opens the comment composer of screen, writes text, lets pick add a picture, and publishes. */
    private static void compose(AppCompatActivity screen, String tag, String text, boolean picture) throws Exception {
        // The composer is a DialogFragment found by the tag passed in; the callers pass their
        // screen's class name.
        android.support.v4.app.DialogFragment composer = (android.support.v4.app.DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull("no composer", composer);
        AppRun.type(composer.getView(), R.id.et_topic, text);
        // With a picture, publishing is tried once before the upload ends to trigger the refusal
        // toast. The helper then waits until the first picture shows its remove button, which it
        // treats as the upload being done.
        if (picture) {
            AppRun.click(composer.getView().findViewById(R.id.bt_img));
            AppRun.pick(AppRun.next(screen), 0);
            AppRun.click(composer.getView().findViewById(R.id.bt_publish)); // before the upload ends
            AppRun.awaitToast("图片尚未上传完成，请稍候发布！");
            TextView ready = composer.getView().findViewById(R.id.tips_text);
            RecyclerView pictures = composer.getView().findViewById(R.id.container_img);
            AppRun.await("the picture is not uploaded", () -> pictures.getChildCount() > 0
                    && pictures.getChildAt(0).findViewById(R.id.removeImg) != null
                    && pictures.getChildAt(0).findViewById(R.id.removeImg).getVisibility() == View.VISIBLE);
        }
        AppRun.click(composer.getView().findViewById(R.id.bt_publish));
    }

    @Test
    public void aBubblesCommentsShowItAsHeadTakeLikesATextAndAPictureCommentAndLeadToReplies() throws Exception {
        logIn("13944440004");
        DeviceMedia.putImage("comment.png", android.graphics.Color.YELLOW);
        // Opens the comment list of bubble 6 in its bubble mode.
        AppCompatActivity screen = AppRun.start(new Intent(app, com.quick.readoflobster.ui.activity.user.task.bubble.BubbleCommentListActivity.class)
                .putExtra("bubbleId", "6").putExtra("type", "bubble"));
        TextView author = screen.findViewById(R.id.tv_name);
        // The head shows the bubble's author, and the bubble's text then appears in the list.
        AppRun.await("no bubble head", () -> "阅读小伙伴".equals(author.getText().toString()));
        RecyclerView list = screen.findViewById(R.id.commentRec);
        AppRun.awaitText(list, "家乡的稻田");
        View bar = (View) screen.findViewById(R.id.tv_write_comment).getParent(); // the rows have their own like buttons
        TextView likes = bar.findViewById(R.id.tv_zan);
        // Liking from the bottom bar makes its count read 1 and adds a likes row of kind bubble
        // for target 6.
        AppRun.click(bar.findViewById(R.id.iv_zan));
        AppRun.await("the bubble's like is not counted", () -> "1".equals(likes.getText().toString()));
        assertNotNull(store.first("likes", l -> "bubble".equals(l.get("kind").getAsString()) && "6".equals(l.get("target").getAsString())));

        AppRun.click(screen.findViewById(R.id.tv_write_comment));
        // An empty comment is refused with a toast, and the composer is reopened before each
        // attempt.
        compose(screen, "BubbleCommentListActivity", "", false);
        AppRun.awaitToast("评论内容不能为空");
        AppRun.click(screen.findViewById(R.id.tv_write_comment));
        // A comment mentioning account 2's nickname is listed, raises the bar's comment count to 1
        // and is stored with target 6. Account 2 gets a mentions row of kind comment that points
        // at the comment's id, and a message whose context holds the jump target for bubble 6.
        compose(screen, "BubbleCommentListActivity", "稻田真好看 @阅读小伙伴", false);
        AppRun.await("the comment is not listed", () -> comments(list).size() == 1);
        assertEquals("1", ((TextView) bar.findViewById(R.id.tv_comment)).getText().toString());
        JsonObject comment = store.first("comments", c -> "稻田真好看 @阅读小伙伴".equals(c.get("context").getAsString()));
        assertEquals("6", comment.get("target").getAsString());
        assertNotNull(store.first("mentions", m -> m.get("user").getAsInt() == 2 && m.has("kind") && "comment".equals(m.get("kind").getAsString())
                && m.get("target").getAsInt() == comment.get("id").getAsInt()));
        assertNotNull(store.first("messages", m -> m.get("user").getAsInt() == 2 && m.get("context").getAsString().contains("jump://bubble/6")));

        AppRun.click(screen.findViewById(R.id.tv_write_comment));
        // A picture comment is stored with files "image" and a resource for which the Store holds
        // the file.
        compose(screen, "BubbleCommentListActivity", "再来一张", true);
        AppRun.await("the picture comment is not listed", () -> comments(list).size() == 2);
        JsonObject pictured = store.first("comments", c -> "再来一张".equals(c.get("context").getAsString()));
        assertEquals("image", pictured.get("files").getAsString());
        assertNotNull(store.file(pictured.get("resource").getAsString()));

        // Row 1 is the first comment under the head row, and the list is newest first, so it is
        // the picture comment. Its like counts 1, and its reply link opens the replies of that
        // comment's id.
        View row = AppRun.row(list, 1);
        TextView commentLikes = row.findViewById(R.id.tv_zan);
        AppRun.click(row.findViewById(R.id.iv_zan));
        AppRun.await("the comment's like is not counted", () -> "1".equals(commentLikes.getText().toString()));
        AppRun.click(row.findViewById(R.id.tv_reply));
        Intent replies = AppRun.nextIntent(screen);
        assertEquals("BubbleCommentReplyListActivity", AppRun.name(replies));
        assertEquals(String.valueOf(pictured.get("id").getAsInt()), replies.getStringExtra("commentId"));

        // AtActivity with type my and an empty id lists the logged-in account's own dynamics.
        Intent myDynamics = new Intent(app, com.quick.readoflobster.ui.activity.user.task.bubble.AtActivity.class).putExtra("bubbleId", "").putExtra("type", "my");
        Activity mine = AppRun.start(myDynamics);
        RecyclerView done = mine.findViewById(R.id.commentRec);
        java.util.function.IntSupplier listed = () -> ((BaseQuickAdapter<?, ?>) done.getAdapter()).getData().size(); // each new intent sets a new adapter
        AppRun.await("my dynamics are not listed", () -> listed.getAsInt() > 0);
        // Two more new intents while the screen is on top must not append a second copy of the
        // rows, and the count is watched for another second.
        int count = listed.getAsInt();
        AppRun.controller(mine).newIntent(myDynamics).newIntent(myDynamics); // opened again while on top
        assertFalse("my dynamics are listed more than once", AppRun.idleUntil(() -> listed.getAsInt() > count, 1000));
        assertEquals(count, listed.getAsInt());
    }

    @Test
    public void aCommentsRepliesComePageByPageAndTakeATextAndAPictureReplyAndLikes() throws Exception {
        logIn("13944440005");
        DeviceMedia.putImage("reply.png", android.graphics.Color.CYAN);
        // Account 2 writes a top comment on bubble 5 and then eleven replies to it, each with the
        // top comment's id as parent.
        JsonObject friend = store.accountById(2);
        JsonObject comment = store.comment(friend, "bubble", "5", 0, "今天的早餐是豆浆油条", "", "", "");
        for (int i = 1; i <= 11; i++) {
            store.comment(friend, "bubble", "5", comment.get("id").getAsInt(), "补充第" + i + "条", "", "", "");
        }
        AppCompatActivity bubble = AppRun.start(new Intent(app, com.quick.readoflobster.ui.activity.user.task.bubble.BubbleCommentListActivity.class)
                .putExtra("bubbleId", "5").putExtra("type", "bubble"));
        RecyclerView comments = bubble.findViewById(R.id.commentRec);
        AppRun.await("no comment", () -> comments(comments).contains("今天的早餐是豆浆油条"));
        // The +1 skips the head row, so data index i is row i + 1. That row reports 11 replies,
        // and tapping the count opens the reply screen.
        View row = AppRun.row(comments, comments(comments).indexOf("今天的早餐是豆浆油条") + 1);
        assertEquals("共11条回复", ((TextView) row.findViewById(R.id.tv_comment_num)).getText().toString());
        AppRun.click(row.findViewById(R.id.tv_comment_num));
        AppCompatActivity screen = (AppCompatActivity) AppRun.next(bubble);
        TextView head = org.robolectric.util.ReflectionHelpers.getField(screen, "tvContent"); // the list's head, scrolled past
        assertEquals("今天的早餐是豆浆油条", head.getText().toString());
        RecyclerView replies = screen.findViewById(R.id.commentRec);
        // The first page holds ten replies, newest first, with reply 11 on top. Scrolling adds the
        // one that is left.
        AppRun.await("no replies", () -> comments(replies).size() == 10);
        assertEquals("补充第11条", comments(replies).get(0));
        AppRun.scrollToEnd(replies);
        AppRun.await("the second page is not added", () -> comments(replies).size() == 11);

        View bar = (View) screen.findViewById(R.id.tv_write_comment).getParent();
        // The bar likes the top comment itself, while row 1 is the first reply under the head.
        AppRun.click(bar.findViewById(R.id.iv_zan));
        AppRun.await("the comment's like is not counted", () -> "1".equals(((TextView) bar.findViewById(R.id.tv_zan)).getText().toString()));
        View first = AppRun.row(replies, 1);
        AppRun.click(first.findViewById(R.id.iv_zan));
        AppRun.await("the reply's like is not counted", () -> "1".equals(((TextView) first.findViewById(R.id.tv_zan)).getText().toString()));

        AppRun.click(screen.findViewById(R.id.tv_write_comment));
        // A text reply is stored with the top comment as parent. It also sends account 2 a message
        // that carries the bubble-comment target for that comment and bubble 5.
        compose(screen, "BubbleCommentReplyListActivity", "我也爱吃", false);
        AppRun.await("the reply is not listed", () -> comments(replies).contains("我也爱吃"));
        JsonObject reply = store.first("comments", c -> "我也爱吃".equals(c.get("context").getAsString()));
        assertEquals(comment.get("id").getAsInt(), reply.get("parent").getAsInt());
        assertNotNull(store.first("messages", m -> m.get("user").getAsInt() == 2
                && m.get("context").getAsString().contains("jump://bubble-comment/" + comment.get("id").getAsInt() + "/5")));

        AppRun.click(screen.findViewById(R.id.tv_write_comment));
        // A picture reply is stored with files "image" and a resource for which the Store holds
        // the file.
        compose(screen, "BubbleCommentReplyListActivity", "配图", true);
        AppRun.await("the picture reply is not stored", () -> store.first("comments", c -> "配图".equals(c.get("context").getAsString())) != null);
        JsonObject pictured = store.first("comments", c -> "配图".equals(c.get("context").getAsString()));
        assertEquals("image", pictured.get("files").getAsString());
        assertNotNull(store.file(pictured.get("resource").getAsString()));
    }

    /** Taps each link of text, in order, and returns what each started. */
    private static List<Intent> followLinks(Activity screen, TextView text) throws Exception {
        List<Intent> started = new ArrayList<>();
        // The cast assumes the text is a Spanned. Each link is clicked on the text view, and the
        // intent it started is collected with nextIntent.
        Spanned spanned = (Spanned) text.getText();
        for (ClickableSpan link : spanned.getSpans(0, spanned.length(), ClickableSpan.class)) {
            link.onClick(text);
            started.add(AppRun.nextIntent(screen));
        }
        return started;
    }

    private JsonObject insert(String table, Object... fields) {
        JsonObject row = new JsonObject();
        // fields alternate between name and value, and each value is turned into JSON by Gson, so
        // numbers, strings and booleans keep their types. An odd count throws
        // ArrayIndexOutOfBoundsException, and a non-String name throws ClassCastException.
        for (int i = 0; i < fields.length; i += 2) {
            row.add((String) fields[i], new com.google.gson.Gson().toJsonTree(fields[i + 1]));
        }
        return store.insert(table, row);
    }

    @Test
    public void mentionsCountUntilListedAndNoticeLinksOpenWhatTheyName() throws Exception {
        logIn("13944440006");
        int me = account.get("id").getAsInt();
        String name = account.get("nickname").getAsString();
        // A bubble by account 2 that mentions the logged-in account; its owner key is then set
        // from its new id.
        JsonObject bubble = insert("bubbles", "user", 2, "thought", "@" + name + " 周末一起去爬山吗", "topic", 0, "time", "2026-12-17 09:00");
        bubble.addProperty("owner", "bubble-" + bubble.get("id").getAsInt());
        // Two unread mentions (this bubble and a comment on post 1044) and, below, two unread
        // notices are seeded, which is where both counts of 2 come from.
        insert("mentions", "user", me, "sender", 2, "kind", "bubble", "target", bubble.get("id").getAsInt(), "read", false);
        JsonObject comment = store.comment(store.accountById(2), "post", "1044", 0, "@" + name + " 这篇写得好", "", "", "");
        insert("mentions", "user", me, "sender", 2, "kind", "comment", "target", comment.get("id").getAsInt(), "read", false);
        // The first notice carries four targets: a user, a post, a post comment and a bubble. The
        // second carries two: a bubble comment and a video.
        insert("messages", "user", me, "type", "notification", "sender", 2, "senderNickName", "阅读小伙伴", "senderPic", "",
                "context", "<a href=\"jump://user/2\">阅读小伙伴</a> 回复了你在<a href=\"jump://post/1044/p0044\">《文章》</a>下的"
                        + "<a href=\"jump://post-comment/" + comment.get("id").getAsInt() + "/1044\">评论</a>，又评论了你的<a href=\"jump://bubble/5\">冒泡</a>",
                "create_time_str", "2026-12-17 09:30", "read", false);
        insert("messages", "user", me, "type", "notification", "sender", 2, "senderNickName", "阅读小伙伴", "senderPic", "",
                "context", "回复了你的<a href=\"jump://bubble-comment/7/5\">评论</a>，推荐了<a href=\"jump://video/1033/p0033\">视频</a>",
                "create_time_str", "2026-12-17 09:40", "read", false);

        Activity notices = AppRun.start(new Intent(app, com.quick.readoflobster.ui.activity.user.task.bubble.BubbleDynamicActivity.class).putExtra("type", "notification"));
        TextView mentions = notices.findViewById(R.id.tv_num_my);
        // Both badges count 2, and the mentions badge must also be visible.
        AppRun.await("the mentions are not counted", () -> "2".equals(mentions.getText().toString()) && mentions.getVisibility() == View.VISIBLE);
        assertEquals("2", ((TextView) notices.findViewById(R.id.tv_num_notification)).getText().toString());
        RecyclerView list = notices.findViewById(R.id.commentRec);
        AppRun.await("no notices", () -> list.getAdapter().getItemCount() >= 2);
        // Row 1 shows the first notice. Its links open user 2's screen, the article with its id
        // and code, the reply list of the post comment in article mode with the post id under
        // bubbleId, and the comment list of bubble 5.
        List<Intent> first = followLinks(notices, AppRun.row(list, 1).findViewById(R.id.context_text));
        assertEquals(List.of("AtActivity", "ArticleDetailActivity", "BubbleCommentReplyListActivity", "BubbleCommentListActivity"),
                List.of(AppRun.name(first.get(0)), AppRun.name(first.get(1)), AppRun.name(first.get(2)), AppRun.name(first.get(3))));
        assertEquals("2", first.get(0).getStringExtra("bubbleId"));
        assertEquals("p0044", first.get(1).getStringExtra("code"));
        assertEquals("1044", first.get(1).getStringExtra("id"));
        assertEquals("1044", first.get(2).getStringExtra("bubbleId"));
        assertEquals(String.valueOf(comment.get("id").getAsInt()), first.get(2).getStringExtra("commentId"));
        assertEquals("article", first.get(2).getStringExtra("type"));
        assertEquals("5", first.get(3).getStringExtra("bubbleId"));
        AppRun.controller(AppRun.start(first.get(2))).pause().stop().destroy(); // back from the replies, which open one at a time
        // Row 0 shows the second notice. Its bubble-comment link opens replies in bubble mode for
        // comment 7, and its video link opens the video screen with the code.
        List<Intent> second = followLinks(notices, AppRun.row(list, 0).findViewById(R.id.context_text));
        assertEquals("bubble", second.get(0).getStringExtra("type"));
        assertEquals("7", second.get(0).getStringExtra("commentId"));
        assertEquals("VideoDetailActivity", AppRun.name(second.get(1)));
        assertEquals("p0033", second.get(1).getStringExtra("code"));

        Activity at = AppRun.start(new Intent(app, com.quick.readoflobster.ui.activity.user.task.bubble.BubbleDynamicActivity.class).putExtra("type", "at"));
        RecyclerView dynamics = at.findViewById(R.id.commentRec);
        // The comment mention is listed first and opens the replies on post 1044 in article mode;
        // row 1 opens the mentioning bubble.
        AppRun.await("no mentions listed", () -> dynamics.getAdapter().getItemCount() >= 2);
        AppRun.click(AppRun.row(dynamics, 0));
        Intent onPost = AppRun.nextIntent(at);
        assertEquals("article", onPost.getStringExtra("type"));
        assertEquals("1044", onPost.getStringExtra("bubbleId"));
        AppRun.click(AppRun.row(dynamics, 1));
        assertEquals(bubble.get("id").getAsString(), AppRun.nextIntent(at).getStringExtra("bubbleId"));
        // After the mention list has been viewed, a fresh notice screen still counts 2 notices but
        // hides the mentions badge.
        Activity again = AppRun.start(new Intent(app, com.quick.readoflobster.ui.activity.user.task.bubble.BubbleDynamicActivity.class).putExtra("type", "notification"));
        AppRun.await("the notices are not counted", () -> "2".equals(((TextView) again.findViewById(R.id.tv_num_notification)).getText().toString()));
        assertEquals(View.GONE, again.findViewById(R.id.tv_num_my).getVisibility());

        // AtActivity with type designation shows user 2's name and dynamics, and the first of them
        // is the comment that mentions this account.
        Activity theirs = AppRun.start(new Intent(app, com.quick.readoflobster.ui.activity.user.task.bubble.AtActivity.class).putExtra("bubbleId", "2").putExtra("type", "designation"));
        RecyclerView done = theirs.findViewById(R.id.commentRec);
        AppRun.await("no dynamics of the user", () -> done.getAdapter().getItemCount() > 0);
        assertEquals("阅读小伙伴", ((TextView) theirs.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("@" + name + " 这篇写得好", android.text.Html.fromHtml(((com.quick.readoflobster.bean.bubble.DynamicListItem)
                ((BaseQuickAdapter<?, ?>) done.getAdapter()).getData().get(0)).getListBean().getComment().getContext()).toString());
    }

    /** What the picker posts to AddTopicActivity. */
    public static class Picked {
        /**
         * Holds one entry per event, namely the number of pictures that event carried.
         */
        final List<Integer> sizes = new ArrayList<>();

        @org.greenrobot.eventbus.Subscribe
        public void on(com.quick.readoflobster.ui.event.BubbleImageMultiSelectedEvent event) {
            sizes.add(event.getImageItems().size());
        }
    }

    @Test
    public void thePickersListTheDevicesFoldersKeepTheCallersLimitAndRefuseALongVideo() throws Exception {
        // One picture sits at the top level and two in a Camera folder.
        DeviceMedia.putImage("one.png");
        DeviceMedia.putImage("Camera/two.png", android.graphics.Color.BLUE);
        DeviceMedia.putImage("Camera/three.png", android.graphics.Color.GREEN);
        android.support.v4.app.FragmentActivity host = AppRun.host(new Fragment());
        Picked picked = new Picked();
        org.greenrobot.eventbus.EventBus.getDefault().register(picked);
        // Opens the multi-select picture picker for AddTopicActivity with 4 as the limit argument.
        com.quick.readoflobster.ui.activity.user.setting.ImageGridActivity.start(host, true, "AddTopicActivity", 4);
        Activity picker = AppRun.next(host);
        android.widget.GridView grid = picker.findViewById(R.id.grid_view);
        AppRun.await("the picker lists no pictures", () -> grid.getAdapter() != null && grid.getChildCount() >= 4);
        // Child 0 is the camera tile, so children 1 to 3 are the three pictures. The third check
        // is refused with the limit toast.
        for (int i = 1; i <= 3; i++) {
            AppRun.click(grid.getChildAt(i).findViewById(R.id.fl_thumb_check_panel));
        }
        AppRun.awaitToast("最多选择2张图片");

        AppRun.click(picker.findViewById(R.id.btn_dir));
        // The folder popup is a private field, read by reflection so the folder names can be
        // listed.
        android.widget.ListPopupWindow folders = org.robolectric.util.ReflectionHelpers.getField(picker, "mFolderPopupWindow");
        android.widget.ListView names = folders.getListView();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < names.getAdapter().getCount(); i++) {
            shown.add(((com.quick.readoflobster.bean.ImageSet) names.getAdapter().getItem(i)).getName());
        }
        assertTrue(shown.toString(), shown.containsAll(List.of("Camera", "Pictures")));
        int camera = shown.indexOf("Camera");
        // Choosing Camera relabels the folder button and leaves its two pictures in the grid.
        names.performItemClick(names.getChildAt(camera), camera, camera);
        Button folder = picker.findViewById(R.id.btn_dir);
        AppRun.await("the folder is not shown", () -> "Camera".equals(folder.getText().toString()));
        assertEquals(2, grid.getAdapter().getCount()); // a folder has no camera tile
        AppRun.click(picker.findViewById(R.id.tv_ok));
        // OK posts exactly one event, and it carries two pictures.
        assertEquals(List.of(2), picked.sizes);

        // putVideo registers the file as 12 s long, then its duration is overridden to 90000 ms,
        // which the picker refuses.
        File tooLong = putVideo("long.mp4", new byte[]{1, 2, 3});
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(tooLong.getPath(), android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, "90000");
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        com.quick.readoflobster.ui.activity.user.task.bubble.VideoGridActivity.start(host, false, "AddTopicActivity");
        Activity videos = AppRun.next(host);
        // The refusal toast shows and the video picker stays open.
        pickVideo(videos, 0);
        AppRun.awaitToast("视频太大或太长，请重新选择");
        assertFalse(videos.isFinishing());
    }

    @Test
    public void aPictureOpensAtItsIndexAndTheWritingRulesListTheirLinesAndLinkTheTerms() throws Exception {
        android.support.v4.app.FragmentActivity host = AppRun.host(new Fragment());
        ArrayList<String> pictures = new ArrayList<>(List.of("http://cdn.example/img/a.png", "http://cdn.example/img/b.png", "http://cdn.example/img/c.png"));
        // Index 1 of three pictures opens the viewer at 2/3, and paging to item 2 shows 3/3.
        com.quick.readoflobster.ui.activity.user.task.bubble.BubbleImageDetailActivity.start(host, pictures, 1);
        Activity detail = AppRun.next(host);
        TextView index = detail.findViewById(R.id.tv_photo_index);
        assertEquals("2/3", index.getText().toString());
        ((android.support.v4.view.ViewPager) detail.findViewById(R.id.vp_container)).setCurrentItem(2);
        AppRun.idle();
        assertEquals("3/3", index.getText().toString());
        // The video screen's player gets the given video url as its current source.
        com.quick.readoflobster.ui.activity.user.task.bubble.BubbleVideoActivity.start(host, "http://cdn.example/bubble/seed/video-3.mp4", "http://cdn.example/img/video-3.png");
        Activity video = AppRun.next(host);
        cn.jzvd.JzvdStd player = video.findViewById(R.id.videoplayer);
        assertEquals("http://cdn.example/bubble/seed/video-3.mp4", player.jzDataSource.getCurrentUrl().toString());

        // the first visit of the day to the writing screen shows the rules, the next one doesn't
        AddTopicActivity add = AppRun.start(AddTopicActivity.class);
        android.support.v4.app.Fragment[] rules = new android.support.v4.app.Fragment[1];
        // The rules dialog is awaited by its tag and its view, and the one-element array lets the
        // lambda hand back the fragment it found.
        AppRun.await("no writing rules", () -> (rules[0] = add.getSupportFragmentManager().findFragmentByTag("WritingProtocolDialog")) != null
                && rules[0].getView() != null);
        // The text layout lists the two rule lines. The update button opens the protocol page, and
        // cancel detaches the dialog.
        assertEquals(List.of("请文明发言，禁止发布广告、色情、暴力等违规内容。", "违者将被封号。"), AppRun.texts(rules[0].getView().findViewById(R.id.textLayout)));
        AppRun.click(rules[0].getView().findViewById(R.id.updateBtn));
        assertEquals("https://api.example/common/protocol", AppRun.nextIntent(add).getStringExtra("url"));
        AppRun.click(rules[0].getView().findViewById(R.id.cancelBtn));
        assertFalse(rules[0].isAdded());
        // A second writing screen right afterwards shows no rules dialog within a second.
        AddTopicActivity again = AppRun.start(AddTopicActivity.class);
        assertFalse(AppRun.idleUntil(() -> again.getSupportFragmentManager().findFragmentByTag("WritingProtocolDialog") != null, 1000));
    }
}
