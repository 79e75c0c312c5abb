/*
 * Drives the post screens under Robolectric against the store that AppRun.reset rebuilds before
 * each test. A test logs a fresh account in with logIn and opens a screen with open, passing the
 * extras the feed passes. It then clicks views and polls with AppRun.await until the screen or the
 * store shows the result. Helpers carry the repeated flows. writeComment publishes through a
 * composer dialog found by tag. likeWith and awaitFavourite wait for store rows tied to the
 * current account. shareAndComeBack shares from the sheet and checks the 20-coin reward after the
 * activity is cycled back to the front. These helpers read the account field, which only logIn
 * sets, so they need a login earlier in the same test.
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
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.quick.readoflobster.bean.bubble.ListBean;
import com.quick.readoflobster.ui.activity.article.ArticleDetailActivity;
import com.quick.readoflobster.ui.activity.user.login.LoginNewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import standin.Store;

/** The post screens: article, paragraph, album, video, ad and external-link posts. */
@RunWith(RobolectricTestRunner.class)
public class PostTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private Store store;
    /**
     * Set only by logIn; coins, likeWith and awaitFavourite dereference it, so they must follow a
     * login in the same test.
     */
    private JsonObject account;

    @Before
    public void setUp() throws Exception {
        store = AppRun.reset();
    }

    private void logIn(String phone) {
        // Registers the account in the store first, so the app logs in as a user the store already
        // holds.
        account = store.register(phone, "reader1");
        AppRun.login(account);
    }

    private JsonObject post(String code) {
        // Looks up a seeded post by its code column; the tests read the id, type, url and counts
        // from the returned row.
        return store.find("posts", "code", code);
    }

    /** Opens a post's screen as the article feed does: its code and id. */
    private <T extends Activity> T open(Class<T> screen, String code) throws Exception {
        // Passes both the code and the store id as string extras, read from the seeded row, the
        // same pair the feed hands these screens.
        return AppRun.start(new Intent(app, screen).putExtra("code", code).putExtra("id", post(code).get("id").getAsString()));
    }

    private static List<String> comments(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        // Casts every adapter item to ListBean, so this suits only lists of bubble comments;
        // getContext gives the comment text, in list order.
        for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            texts.add(((ListBean) item).getContext());
        }
        return texts;
    }

    private int coins() {
        // Reads the coin balance from the account object kept at login; reward checks compare it
        // before and after.
        return account.get("coins").getAsInt();
    }

    private static int icon(android.widget.ImageView image) {
        // Gives the resource id the drawable was created from, so the like icon's state can be
        // compared with R.drawable ids.
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    private static Object field(Object owner, String name) {
        // Reads private fields, such as header views and their web views, which the screens don't
        // expose.
        return ReflectionHelpers.getField(owner, name);
    }

    @Test
    public void anArticleShowsItsPageRecommendationsAndCommentsAndTakesLikesAndAFavourite() throws Exception {
        logIn("13700000001");
        ArticleDetailActivity article = open(ArticleDetailActivity.class, "p0001");
        // The header view is built only after the post loads, so the private field is polled
        // before it is used.
        AppRun.await("no article header", () -> field(article, "mDetailHeaderView") != null);
        View header = (View) field(article, "mDetailHeaderView");
        assertEquals("https://api.example/post/view/p0001", shadowOf((WebView) field(header, "mWebView")).getLastLoadedUrl());
        // Reports the header's page as loaded to the web view before the recommendations are
        // awaited.
        AppRun.pageLoaded((WebView) field(header, "mWebView"));
        RecyclerView recommended = header.findViewById(R.id.recView);
        AppRun.awaitText(header, "专家解读：新能源车的下一个十年");

        RecyclerView list = article.findViewById(R.id.recView);
        // Exactly two seeded comments are expected for this post, in the order shown.
        AppRun.await("no comments", () -> comments(list).size() == 2);
        assertEquals("[第三条很有用, 早上读一读，一天都清醒]", comments(list).toString());
        // Row 0 of the list is the header, so the first comment is at row 1.
        View first = AppRun.row(list, 1);
        AppRun.click(first.findViewById(R.id.iv_zan));
        AppRun.await("the comment like did not count", () -> "1".equals(((TextView) AppRun.row(list, 1).findViewById(R.id.tv_zan)).getText().toString()));
        // The like must be kept as a comment like whose target is 2.
        assertNotNull(store.first("likes", l -> "comment".equals(l.get("kind").getAsString()) && "2".equals(l.get("target").getAsString())));

        // Takes iv_zan from the bottom bar, not from a comment row, since the rows use the same
        // id.
        android.widget.ImageView like = article.findViewById(R.id.ll_detail).findViewById(R.id.iv_zan);
        AppRun.click(like);
        // The first click likes, shown by the highlighted drawable and a store row for this
        // account. The second click takes the like back: the icon returns and the row is gone.
        AppRun.await("the post shows no like", () -> icon(like) == R.drawable.recommended_new_ic_goodh);
        assertNotNull(store.first("likes", l -> "post".equals(l.get("kind").getAsString())
                && "1001".equals(l.get("target").getAsString()) && l.get("user").getAsInt() == account.get("id").getAsInt()));
        AppRun.click(like);
        AppRun.await("the post like was not taken back", () -> icon(like) == R.drawable.video_new_ic_good);
        assertNull(store.first("likes", l -> "post".equals(l.get("kind").getAsString())
                && "1001".equals(l.get("target").getAsString()) && l.get("user").getAsInt() == account.get("id").getAsInt()));
        TextView likes = header.findViewById(R.id.ib_like);
        // The header's vote count starts at 1; a click raises it to 2 and is stored as an up vote
        // on the post.
        assertEquals("1", likes.getText().toString());
        AppRun.click(likes);
        AppRun.await("the header like did not count", () -> "2".equals(likes.getText().toString()));
        assertEquals("up", store.first("votes", v -> "1001".equals(v.get("target").getAsString())).get("action").getAsString());

        AppRun.click(article.findViewById(R.id.iv_favor));
        AppRun.awaitToast("收藏成功");
        assertNotNull(store.first("favourites", f -> "p0001".equals(f.get("code").getAsString()) && f.get("user").getAsInt() == account.get("id").getAsInt()));
        AppRun.click(article.findViewById(R.id.iv_favor));
        // Favouriting the same post a second time gets the already-favourited toast.
        AppRun.awaitToast("您已经收藏过");

        // A recommendation opens the next article by its code and finishes this one.
        AppRun.click(AppRun.row(recommended, 0));
        Intent next = AppRun.nextIntent(article);
        assertEquals(ArticleDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("p0002", next.getStringExtra("code"));
        assertTrue(article.isFinishing());
    }

    @Test
    public void aWrittenCommentLeadsTheListAndReadingTwentySecondsPaysOnce() throws Exception {
        logIn("13700000002");
        ArticleDetailActivity article = open(ArticleDetailActivity.class, "p0002");
        RecyclerView list = article.findViewById(R.id.recView);
        AppRun.await("no header", () -> field(article, "mDetailHeaderView") != null);

        AppRun.click(article.findViewById(R.id.tv_write_comment));
        DialogFragment composer = (DialogFragment) article.getSupportFragmentManager().findFragmentByTag("ArticleDetailActivity");
        assertNotNull(composer);
        // Publishing with the input left empty must store nothing. idleUntil with a condition that
        // never holds simply idles for its whole limit of 300 before the check.
        AppRun.click(composer.getView().findViewById(R.id.bt_publish));
        AppRun.idleUntil(() -> false, 300);
        assertTrue(store.rows("comments", c -> "1002".equals(c.get("target").getAsString())).isEmpty());

        AppRun.click(article.findViewById(R.id.tv_write_comment));
        composer = (DialogFragment) article.getSupportFragmentManager().findFragmentByTag("ArticleDetailActivity");
        AppRun.type(composer.getView(), R.id.et_topic, "写得真好");
        AppRun.click(composer.getView().findViewById(R.id.bt_publish));
        AppRun.await("the comment is not listed", () -> comments(list).contains("写得真好"));
        assertEquals("写得真好", store.first("comments", c -> "1002".equals(c.get("target").getAsString())).get("context").getAsString());
        // The count shown is the seeded comment_count plus the comment just written; a seed of 4
        // reads 5.
        int count = post("p0002").get("comment_count").getAsInt() + 1;
        assertEquals("" + count, ((TextView) article.findViewById(R.id.tv_comment_count)).getText().toString());

        int before = coins();
        // The reading reward needs 20 seconds on the clock. At 19 nothing is paid, and the 20th
        // second pays 10 coins with its toast.
        AppRun.clock.advanceTimeBy(19, TimeUnit.SECONDS);
        AppRun.idleUntil(() -> false, 200);
        assertEquals(before, coins());
        AppRun.clock.advanceTimeBy(1, TimeUnit.SECONDS);
        AppRun.awaitToast("+10金币 阅读奖励");
        assertEquals(before + 10, coins());

        // Reopening the same post and waiting a full 20 seconds pays nothing more, and the post
        // still has one profit row.
        ArticleDetailActivity again = open(ArticleDetailActivity.class, "p0002");
        AppRun.await("no header", () -> field(again, "mDetailHeaderView") != null);
        AppRun.clock.advanceTimeBy(20, TimeUnit.SECONDS);
        AppRun.idleUntil(() -> false, 300);
        assertEquals(before + 10, coins());
        assertEquals(1, store.rows("profits", p -> "p0002".equals(p.get("target").getAsString())).size());
    }

    @Test
    public void theShareSheetCopiesTheLinkFavouritesSharesAndPaysTheShareOnReturn() throws Exception {
        logIn("13700000003");
        ArticleDetailActivity article = open(ArticleDetailActivity.class, "p0003");
        AppRun.await("no header", () -> field(article, "mDetailHeaderView") != null);
        AppRun.click(article.findViewById(R.id.iv_share));
        View sheet = AppRun.dialog().findViewById(R.id.ll_copy_link).getRootView();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy is clicked inside the poll, since each try may come before the share config loads;
        // the poll ends once the post link is on the clipboard.
        AppRun.await("the link was not copied", () -> {
            sheet.findViewById(R.id.ll_copy_link).performClick();
            return clipboard.hasPrimaryClip() && "https://api.example/post/view/p0003".equals(clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        });
        AppRun.click(sheet.findViewById(R.id.ll_favor));
        AppRun.awaitToast("收藏成功");
        assertNotNull(store.first("favourites", f -> "p0003".equals(f.get("code").getAsString())));

        // Sharing to a platform goes through the system chooser, wrapping an ACTION_SEND whose
        // text is the title, a newline, then the post link.
        AppRun.click(sheet.findViewById(R.id.ll_share_wx));
        Intent chooser = AppRun.nextIntent(article);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("城市夜跑成为年轻人新爱好\nhttps://api.example/post/view/p0003", send.getStringExtra(Intent.EXTRA_TEXT));

        int before = coins();
        // Pausing, stopping, restarting and resuming the activity models leaving for the share
        // target and coming back; the return pays 20 coins.
        AppRun.controller(article).pause().stop().restart().start().resume();
        AppRun.awaitToast("+20金币 分享奖励");
        assertEquals(before + 20, coins());
    }

    @Test
    public void aReplyToACommentShowsUnderItInTheArticle() throws Exception {
        logIn("13700000010");
        // Seeds a comment on the post, as the AppRun.PHONE account, before the screen opens, so it
        // is in the first load.
        store.comment(store.accountByPhone(AppRun.PHONE), "post", post("p0003").get("id").getAsString(), 0, "这篇说得对", "", "", "");
        ArticleDetailActivity article = open(ArticleDetailActivity.class, "p0003");
        AppRun.await("no article header", () -> field(article, "mDetailHeaderView") != null);
        RecyclerView list = article.findViewById(R.id.recView);
        AppRun.await("no comment", () -> comments(list).contains("这篇说得对"));
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Records each adapter position notified as changed, so the test can check which row is
        // redrawn.
        List<Integer> redrawn = new ArrayList<>();
        rows.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                redrawn.add(positionStart);
            }
        });
        View reply = new View(article); // the row's 回复, as its click hands it on
        reply.setId(R.id.tv_reply);
        // Calls the adapter's child-click listener directly for item 0, as a tap on its reply
        // button would, and this opens the reply list.
        rows.getOnItemChildClickListener().onItemChildClick(rows, reply, 0);
        AppCompatActivity replies = (AppCompatActivity) AppRun.next(article);
        AppRun.click(replies.findViewById(R.id.tv_write_comment));
        // The reply screen adds its composer under the BubbleCommentReplyListActivity tag; with no
        // list given, the helper waits on the store instead.
        writeComment(replies, "BubbleCommentReplyListActivity", "同意", null);
        // Back on the article, the comment item must count one reply and hold it as its shown
        // reply.
        AppRun.await("the article's comment does not take the reply", () -> ((ListBean) rows.getItem(0)).getReply_count() == 1);
        assertEquals("同意", ((ListBean) rows.getItem(0)).getReplys().getContext());
        // Item 0 sits at adapter position 1 because the header takes position 0, so only position
        // 1 may be redrawn.
        assertEquals("the redrawn row is not the comment's, below the header", List.of(1), redrawn);
    }

    @Test
    public void loggedOutThePostActionsAskForALogin() throws Exception {
        ArticleDetailActivity article = open(ArticleDetailActivity.class, "p0004");
        AppRun.await("no header", () -> field(article, "mDetailHeaderView") != null);
        // No logIn here, so favouriting, sharing and writing each start the login screen instead
        // of acting; the account helpers are not called.
        for (int id : new int[]{R.id.iv_favor, R.id.iv_share, R.id.tv_write_comment}) {
            AppRun.click(article.findViewById(id));
            assertEquals(LoginNewActivity.class.getName(), AppRun.nextIntent(article).getComponent().getClassName());
        }
        // Nothing may be favourited for the post while logged out.
        assertTrue(store.rows("favourites", f -> "p0004".equals(f.get("code").getAsString())).isEmpty());
    }

    /** Writes text with the comment composer the screen opened under tag, and waits for the list. */
    private void writeComment(AppCompatActivity screen, String tag, String text, RecyclerView list) throws Exception {
        // Looks the composer up by the tag the screen added it under; the paragraph, album and
        // video screens all use the ArticleDetailActivity tag.
        DialogFragment composer = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull("no comment composer", composer);
        AppRun.type(composer.getView(), R.id.et_topic, text);
        AppRun.click(composer.getView().findViewById(R.id.bt_publish));
        // With a list, success is the text appearing in it; without one, success is a stored
        // comment with that exact text.
        if (list != null) {
            AppRun.await("the comment is not listed", () -> comments(list).contains(text));
        } else {
            AppRun.await("the comment was not stored", () -> store.first("comments", c -> text.equals(c.get("context").getAsString())) != null);
        }
    }

    /** Likes through the screen's bottom bar and waits for the stand-in to keep it. */
    private void likeWith(View like, String postId) throws Exception {
        AppRun.click(like);
        // Matches a post like on postId by the current account, so account must already be set.
        AppRun.await("the like was not kept", () -> store.first("likes", l -> "post".equals(l.get("kind").getAsString())
                && postId.equals(l.get("target").getAsString()) && l.get("user").getAsInt() == account.get("id").getAsInt()) != null);
    }

    private void awaitFavourite(String code) throws Exception {
        // Polls until the store holds a favourite of code by the logged-in account.
        AppRun.await("no favourite of " + code, () -> store.first("favourites",
                f -> code.equals(f.get("code").getAsString()) && f.get("user").getAsInt() == account.get("id").getAsInt()) != null);
    }

    /** Shares to a platform from the share sheet, comes back, and waits for the share reward. */
    private void shareAndComeBack(Activity screen, String code) throws Exception {
        View sheet = AppRun.dialog().findViewById(R.id.ll_share_wx).getRootView();
        // Clicks are retried until a chooser intent is queued, since the share button does nothing
        // before the share config loads; peeking leaves the intent for nextIntent.
        AppRun.await("the share config is not loaded", () -> {
            AppRun.click(sheet.findViewById(R.id.ll_share_wx));
            Intent chooser = shadowOf(app).peekNextStartedActivity();
            return chooser != null && Intent.ACTION_CHOOSER.equals(chooser.getAction());
        });
        Intent send = ((Intent) AppRun.nextIntent(screen)).getParcelableExtra(Intent.EXTRA_INTENT);
        // Only the tail is fixed, because the text before the link differs by post type.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://api.example/post/view/" + code));
        int before = coins();
        // Stopping and restarting model the return from the share app, which is when the 20-coin
        // reward is paid.
        AppRun.controller(screen).pause().stop().restart().start().resume();
        AppRun.awaitToast("+20金币 分享奖励");
        assertEquals(before + 20, coins());
    }

    @Test
    public void aParagraphPostShowsItsTextAndTakesVotesLikesAFavouriteACommentAndAShare() throws Exception {
        logIn("13700000005");
        // The first post of type fragment is the paragraph under test; its context is the text the
        // screen must show.
        JsonObject paragraph = store.first("posts", p -> "fragment".equals(p.get("type").getAsString()));
        String code = paragraph.get("code").getAsString();
        com.quick.readoflobster.ui.activity.article.FragmentDetailActivity screen =
                open(com.quick.readoflobster.ui.activity.article.FragmentDetailActivity.class, code);
        AppRun.awaitText(screen.findViewById(R.id.tv_frag_content), paragraph.get("context").getAsString());

        TextView votes = screen.findViewById(R.id.ib_like);
        String before = votes.getText().toString();
        AppRun.click(votes);
        // Waits for any change to the count, then requires exactly one vote more than before.
        AppRun.await("the vote did not count", () -> !before.equals(votes.getText().toString()));
        assertEquals(Integer.parseInt(before) + 1, Integer.parseInt(votes.getText().toString()));
        likeWith(screen.findViewById(R.id.ll_detail).findViewById(R.id.iv_zan), paragraph.get("id").getAsString());
        AppRun.click(screen.findViewById(R.id.iv_favor));
        awaitFavourite(code);

        AppRun.click(screen.findViewById(R.id.tv_write_comment));
        // The stored comment must target the paragraph's id, not its code.
        writeComment(screen, "ArticleDetailActivity", "片段写得真好", null);
        assertEquals(paragraph.get("id").getAsString(), store.first("comments", c -> "片段写得真好".equals(c.get("context").getAsString())).get("target").getAsString());

        AppRun.click(screen.findViewById(R.id.iv_share));
        shareAndComeBack(screen, code);
    }

    @Test
    public void anAlbumPagesItsPicturesAndTakesALikeAFavouriteAndAComment() throws Exception {
        logIn("13700000006");
        JsonObject album = store.first("posts", p -> "albums".equals(p.get("type").getAsString()));
        String code = album.get("code").getAsString();
        com.quick.readoflobster.ui.activity.article.AlbumDetailActivity screen =
                open(com.quick.readoflobster.ui.activity.article.AlbumDetailActivity.class, code);
        TextView index = screen.findViewById(R.id.tv_photo_index);
        TextView caption = screen.findViewById(R.id.tv_photo_title);
        // Pictures are numbered from 1 over the album's three; paging to item 1 shows 2/3 with the
        // second caption.
        AppRun.await("no first picture", () -> "1/3".equals(index.getText().toString()));
        assertEquals("清晨的城楼", caption.getText().toString());
        ((android.support.v4.view.ViewPager) screen.findViewById(R.id.vp_container)).setCurrentItem(1);
        AppRun.idle();
        assertEquals("2/3", index.getText().toString());
        assertEquals("雪中的小巷", caption.getText().toString());

        likeWith(screen.findViewById(R.id.iv_zan), album.get("id").getAsString());
        AppRun.click(screen.findViewById(R.id.iv_favor));
        awaitFavourite(code);
        AppRun.click(screen.findViewById(R.id.tv_write_comment));
        writeComment(screen, "ArticleDetailActivity", "这组图真美", null);
        // The comment area opens the full bubble comment list.
        AppRun.click(screen.findViewById(R.id.view_comment_layout));
        Intent comments = AppRun.nextIntent(screen);
        assertEquals(com.quick.readoflobster.ui.activity.user.task.bubble.BubbleCommentListActivity.class.getName(),
                comments.getComponent().getClassName());
        // This screen's share button is iv_share_btn, and it opens the same sheet the helper uses.
        AppRun.click(screen.findViewById(R.id.iv_share_btn));
        shareAndComeBack(screen, code);
    }

    @Test
    public void aVideoPostPlaysItsFileAndTakesALikeCommentsAFavouriteAndReportsTheTakeBack() throws Exception {
        logIn("13700000007");
        JsonObject video = store.find("posts", "title", "视频：一分钟学会包饺子");
        String code = video.get("code").getAsString();
        com.quick.readoflobster.ui.activity.video.VideoDetailActivity screen =
                open(com.quick.readoflobster.ui.activity.video.VideoDetailActivity.class, code);
        AppRun.await("no video head", () -> field(screen, "mDetailHeaderView") != null);
        View header = (View) field(screen, "mDetailHeaderView");
        com.quick.readoflobster.widget.VideoPlayer player = screen.findViewById(R.id.videoPlayer);
        // The player must be given the post's own video file.
        assertEquals("http://cdn.example/video/dumpling.mp4", player.jzDataSource.getCurrentUrl().toString());
        // The header shows the play count as show_count followed by the plays suffix, and it also
        // lists a recommended video.
        AppRun.awaitText(header, video.get("show_count").getAsString() + "次播放");
        AppRun.awaitText(header, "视频：芯片是怎样制造的");

        TextView likes = header.findViewById(R.id.tv_like);
        String before = likes.getText().toString();
        AppRun.click(header.findViewById(R.id.btn_like));
        // Any change in the like count is accepted; the store must then hold a like targeting the
        // video's id.
        AppRun.await("the like did not count", () -> !before.equals(likes.getText().toString()));
        assertNotNull(store.first("likes", l -> video.get("id").getAsString().equals(l.get("target").getAsString())));

        AppRun.click(screen.findViewById(R.id.tv_write_comment));
        // Here the written comment must appear in the screen's own list.
        writeComment(screen, "ArticleDetailActivity", "学会了", screen.findViewById(R.id.recView));
        AppRun.click(screen.findViewById(R.id.iv_favor));
        awaitFavourite(code);

        // Stopping and destroying the screen must send a take-back report naming the post code.
        AppRun.controller(screen).pause().stop().destroy();
        AppRun.await("no take-back report", () -> store.first("take_backs", t -> code.equals(t.get("code").getAsString())) != null);
    }

    @Test
    public void anAdArticleShowsItsPageAndCoinsPerShareAndSharesOnlyLoggedIn() throws Exception {
        JsonObject ad = store.first("posts", p -> "ad_article".equals(p.get("type").getAsString()));
        // The ad screen gets its title, relative url, id and per-share profit as string extras
        // from the seeded row.
        Intent start = new Intent(app, com.quick.readoflobster.ui.activity.article.ArticleADActivity.class)
                .putExtra("title", "分享赚钱").putExtra("url", ad.get("url").getAsString())
                .putExtra("id", ad.get("id").getAsString()).putExtra("profit", ad.get("profit").getAsString());
        Activity screen = AppRun.start(start);
        // The relative url is loaded joined to the API host, and the profit is shown as coins per
        // share.
        assertEquals("https://api.example" + ad.get("url").getAsString(), shadowOf((WebView) screen.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals(ad.get("profit").getAsString() + "金币/次", ((TextView) screen.findViewById(R.id.tv_profit)).getText().toString());

        AppRun.click(screen.findViewById(R.id.ll_ad_share));
        AppRun.click(AppRun.dialog().findViewById(R.id.ll_share_wx));
        // Logged out, choosing a platform from the sheet starts the login screen.
        assertEquals(LoginNewActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        logIn("13700000008");
        AppRun.click(screen.findViewById(R.id.ll_ad_share));
        View sheet = AppRun.dialog().findViewById(R.id.ll_share_wx).getRootView();
        // As with the posts, the platform click is retried until the ad's share config has loaded.
        AppRun.await("the ad's share config is not loaded", () -> {
            AppRun.click(sheet.findViewById(R.id.ll_share_wx));
            Intent chooser = shadowOf(app).peekNextStartedActivity();
            return chooser != null && Intent.ACTION_CHOOSER.equals(chooser.getAction());
        });
        Intent send = ((Intent) AppRun.nextIntent(screen)).getParcelableExtra(Intent.EXTRA_INTENT);
        // The share text is the title, a line promising the profit in coins for each read, and the
        // full link.
        assertEquals(ad.get("title").getAsString() + "\n分享给好友，每次阅读得" + ad.get("profit").getAsString()
                + "金币\nhttps://api.example" + ad.get("url").getAsString(), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void anExternalLinkShowsItsPageCommentsAndTakesACommentAFavouriteAndAShare() throws Exception {
        logIn("13700000009");
        JsonObject link = store.first("posts", p -> "ext_links".equals(p.get("type").getAsString()));
        String code = link.get("code").getAsString();
        // Seeds a comment on the link before the screen opens, so it shows in the first load.
        store.comment(store.accountByPhone(AppRun.PHONE), "post", link.get("id").getAsString(), 0, "链接里的天气很准", "", "", "");
        com.quick.readoflobster.ui.activity.article.TripartiteChannelWebViewActivity screen = AppRun.start(
                new Intent(app, com.quick.readoflobster.ui.activity.article.TripartiteChannelWebViewActivity.class).putExtra("code", code));
        // This screen keeps its header in mHeaderView, with its own mWebView inside.
        AppRun.await("no page head", () -> field(screen, "mHeaderView") != null);
        WebView page = (WebView) field(field(screen, "mHeaderView"), "mWebView");
        // The header loads the link's url unchanged, with no host prefix.
        assertEquals(link.get("url").getAsString(), shadowOf(page).getLastLoadedUrl());
        AppRun.pageLoaded(page);
        RecyclerView list = screen.findViewById(R.id.recView);
        AppRun.awaitText(list, "链接里的天气很准");

        AppRun.click(screen.findViewById(R.id.tv_write_comment));
        android.app.DialogFragment input = (android.app.DialogFragment) screen.getFragmentManager().findFragmentByTag("article_comment_dialog");
        AppRun.click(input.getView().findViewById(R.id.tv_comment_send));
        // Sending with an empty input shows the empty-input toast at once, so it is read straight
        // from the latest toast.
        assertEquals("输入内容为空", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        AppRun.type(input.getView(), R.id.et_comment_content, "外链评论");
        AppRun.click(input.getView().findViewById(R.id.tv_comment_send));
        AppRun.awaitToast("评论成功");
        AppRun.awaitText(list, "外链评论");

        AppRun.click(screen.findViewById(R.id.iv_favor));
        awaitFavourite(code);
        AppRun.click(screen.findViewById(R.id.iv_share));
        View sheet = AppRun.dialog().findViewById(R.id.ll_copy_link).getRootView();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        AppRun.await("the link was not copied", () -> {
            sheet.findViewById(R.id.ll_copy_link).performClick();
            // Only the tail is checked: the copied link must end with the post code.
            return clipboard.hasPrimaryClip() && clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith(code);
        });

        // The comment area opens a full comment page, with its own list and a composer tagged
        // comment_dialog.
        AppRun.click(screen.findViewById(R.id.fl_comment));
        Activity comments = AppRun.next(screen);
        RecyclerView all = comments.findViewById(R.id.recView);
        AppRun.awaitText(all, "外链评论");
        AppRun.click(AppRun.row(all, 0).findViewById(R.id.ll_up));
        // Liking the first comment on that page sets its count to 1.
        AppRun.await("the comment like did not count", () -> "1".equals(((TextView) AppRun.row(all, 0).findViewById(R.id.tv_likeCount)).getText().toString()));
        AppRun.click(comments.findViewById(R.id.tv_write_comment));
        android.app.DialogFragment more = (android.app.DialogFragment) comments.getFragmentManager().findFragmentByTag("comment_dialog");
        AppRun.type(more.getView(), R.id.et_comment_content, "评论页写的");
        AppRun.click(more.getView().findViewById(R.id.tv_comment_send));
        // A newly written comment must lead that page's list, as item 0.
        AppRun.await("the comment is not listed", () -> "评论页写的".equals(
                ((com.quick.readoflobster.api.response.model.PostComment) ((BaseQuickAdapter<?, ?>) all.getAdapter()).getItem(0)).getContext()));

        AppRun.click(AppRun.row(list, 2)); // the comment already there, below the one written
        Activity replies = AppRun.next(screen);
        RecyclerView replyList = replies.findViewById(R.id.recView);
        // The view clicked here opens the reply composer that is looked up next by its tag.
        AppRun.click(replies.findViewById(2131231499));
        android.app.DialogFragment reply = (android.app.DialogFragment) replies.getFragmentManager().findFragmentByTag("reply_comment_dialog");
        AppRun.type(reply.getView(), R.id.et_comment_content, "回复一下");
        AppRun.click(reply.getView().findViewById(R.id.tv_comment_send));
        AppRun.awaitToast("回复成功");
        // The newest reply must lead the reply list, as item 0.
        AppRun.await("the reply is not listed", () -> "回复一下".equals(
                ((com.quick.readoflobster.api.response.model.PostReply) ((BaseQuickAdapter<?, ?>) replyList.getAdapter()).getItem(0)).getContext()));
        AppRun.click(replies.findViewById(R.id.ll_like));
        TextView commentLikes = replies.findViewById(R.id.ll_like).findViewById(R.id.tv_likeCount);
        // Liking the comment in the reply screen's head must raise its count to 1.
        AppRun.await("the comment like did not count", () -> "1".equals(commentLikes.getText().toString()));
        AppRun.click(AppRun.row(replyList, 1).findViewById(R.id.ll_up));
        // Row 1 of the reply list is then liked, and its count must read 1.
        AppRun.await("the reply like did not count", () -> "1".equals(((TextView) AppRun.row(replyList, 1).findViewById(R.id.tv_likeCount)).getText().toString()));
        JsonObject stored = store.first("comments", c -> "回复一下".equals(c.get("context").getAsString()));
        // The reply is kept in the comments table with a positive parent.
        assertTrue(stored.get("parent").getAsInt() > 0);
    }
}
