/*
 * Drives the app under Robolectric through home, the article and local feeds, search, the search
 * task and the video feed, and checks each screen against the rows of the Store that AppRun.reset
 * returns. Helpers select a home category and wait for its visible page, read post titles out of a
 * list's adapter, and rebuild the expected titles from the store's "posts" rows in store order, by
 * category, keyword or type. Tests go through AppRun to start screens, click, scroll and pull to
 * refresh, and wait on conditions with a failure message. The store is reset before each test, and
 * the paths a test cuts off are cleared after it.
 */
package com.quick.readoflobster;

import static com.quick.readoflobster.AppRun.PHONE;
import static com.quick.readoflobster.AppRun.WAIT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.quick.readoflobster.bean.ArticleListItem;
import com.quick.readoflobster.greendao.daoOperate.CategoryListDaoOpe;
import com.quick.readoflobster.greendao.daoOperate.CityConfigDaoOpe;
import com.quick.readoflobster.greendao.daoOperate.ReadConfigDaoOpe;
import com.quick.readoflobster.greendao.entity.CityConfig;
import com.quick.readoflobster.ui.activity.MainActivity;
import com.quick.readoflobster.ui.activity.article.AlbumDetailActivity;
import com.quick.readoflobster.ui.activity.article.ArticleADActivity;
import com.quick.readoflobster.ui.activity.article.ArticleDetailActivity;
import com.quick.readoflobster.ui.activity.article.FragmentDetailActivity;
import com.quick.readoflobster.ui.activity.article.TripartiteChannelWebViewActivity;
import com.quick.readoflobster.ui.activity.location.CityPickerActivity;
import com.quick.readoflobster.ui.activity.search.ComPositeSearchActivity;
import com.quick.readoflobster.ui.activity.search.SearchActivity;
import com.quick.readoflobster.ui.activity.search.SearchListFragment;
import com.quick.readoflobster.ui.activity.user.WebViewNeedReadActivity;
import com.quick.readoflobster.ui.activity.user.task.bubble.BubbleActivity;
import com.quick.readoflobster.ui.activity.video.VideoDetailActivity;
import com.quick.readoflobster.ui.event.CityChangeEvent;
import com.quick.readoflobster.ui.fragment.HomeFragment;
import com.quick.readoflobster.ui.fragment.VideoFragment;
import com.quick.readoflobster.ui.fragment.article.ArticleListFragment;
import com.quick.readoflobster.utils.PreferenceUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.schedulers.TestScheduler;
import standin.Store;

/** Home, the article feeds, the local feed, search, the search task and the video feed. */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {

    /**
     * The Robolectric application, used as the context for the DAO and preference lookups.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private Store store;

    @Before
    public void setUp() throws Exception {
        // Every test starts from the data reset seeds, and expected titles are read from this same
        // store.
        store = AppRun.reset();
    }

    @After
    public void tearDown() {
        // Paths added to unreachable make their requests fail, as the home test does for the
        // category list; emptying it after each test keeps a path from staying cut off.
        store.unreachable.clear();
    }

    private static HomeFragment home(MainActivity main) {
        // MainActivity keeps its home fragment under the class name as the tag.
        return (HomeFragment) main.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
    }

    private static List<String> tabTitles(TabLayout tabs) {
        List<String> titles = new ArrayList<>();
        // String.valueOf turns a tab without text into "null" instead of throwing, so a comparison
        // simply fails.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        return titles;
    }

    /** Selects the home category titled title and returns its list, once it shows posts or a footer. */
    private static ArticleListFragment category(MainActivity main, String title) throws Exception {
        HomeFragment home = home(main);
        TabLayout tabs = home.getView().findViewById(R.id.tl_category);
        // Categories can arrive after the activity is up, so this waits for the tab; the message
        // lists the titles present when it gives up.
        AppRun.await("no category " + title + " in " + tabTitles(tabs), () -> tabTitles(tabs).contains(title));
        tabs.getTabAt(tabTitles(tabs).indexOf(title)).select();
        // Lets the selection reach the ViewPager before its position is read.
        AppRun.idle();
        int position = tabs.getSelectedTabPosition();
        // A one-element array, because the lambda cannot assign a local variable.
        ArticleListFragment[] found = new ArticleListFragment[1];
        AppRun.await("the page of " + title + " is not up", () -> {
            for (Fragment fragment : home.getChildFragmentManager().getFragments()) {
                // Of the visible child pages with a view, the last one found is kept.
                if (fragment instanceof ArticleListFragment && fragment.getUserVisibleHint() && fragment.getView() != null) {
                    found[0] = (ArticleListFragment) fragment;
                }
            }
            // Also requires the ViewPager to be on the selected tab, so a page left visible from
            // the previous category is not taken.
            return found[0] != null && ((android.support.v4.view.ViewPager) home.getView().findViewById(R.id.vp_home)).getCurrentItem() == position;
        });
        RecyclerView list = found[0].getView().findViewById(R.id.recView);
        // Any item counts, post or footer, so an empty category returns once its footer is added.
        AppRun.await(title + " shows nothing", () -> list.getAdapter().getItemCount() > 0);
        return found[0];
    }

    /** The topic the line was last given (Robolectric's TextSwitcher keeps it in its second view). */
    private static String topic(TextSwitcher switcher) {
        // With fewer than two children the result is "", so an await keeps waiting instead of
        // throwing.
        return switcher.getChildCount() < 2 ? "" : ((TextView) switcher.getChildAt(1)).getText().toString();
    }

    private static RecyclerView list(Fragment fragment) {
        return fragment.getView().findViewById(R.id.recView);
    }

    /** The titles of the posts list holds, in order. */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            // The adapter can hold null entries and rows without a post, such as footers and
            // markers; only rows with a post add a title.
            if (item != null && ((ArticleListItem) item).getPost() != null) {
                titles.add(((ArticleListItem) item).getPost().getTitle());
            }
        }
        return titles;
    }

    /**
     * The titles of a category's posts in store order, from index from up to but not including to;
     * with 15 posts, (1, 10, 20) gives posts 10 to 14.
     */
    private List<String> postTitles(int category, int from, int to) {
        List<String> titles = new ArrayList<>();
        List<JsonObject> posts = store.rows("posts", post -> post.get("category").getAsInt() == category);
        // Math.min clamps the end, so a range past the last post gives what exists instead of
        // throwing.
        for (int i = from; i < Math.min(to, posts.size()); i++) {
            titles.add(posts.get(i).get("title").getAsString());
        }
        return titles;
    }

    @Test
    public void homeShowsTheCachedCategoriesTheCityTitleTheRotatingTopicAndItsEntries() throws Exception {
        // AppRun's TestScheduler runs on virtual time, so advancing it by 10 seconds turns the
        // topic without real waiting.
        TestScheduler clock = AppRun.clock;
        AppRun.login(PHONE);
        MainActivity main = (MainActivity) AppRun.launchUntil(MainActivity.class, WAIT);
        View view = home(main).getView();
        TabLayout tabs = view.findViewById(R.id.tl_category);
        // Four tabs are expected, and exactly one category list of type "article" must be cached
        // in the database.
        AppRun.await("no categories", () -> tabTitles(tabs).size() == 4);
        assertEquals("[推荐, 社会, 科技, 本地]", tabTitles(tabs).toString());
        assertEquals(1, CategoryListDaoOpe.queryTypeWhere(app, "article").size());

        TextSwitcher switcher = view.findViewById(R.id.switcher);
        AppRun.await("no hot topic", () -> topic(switcher).equals("今日热议：城市夜跑"));
        // Each 10-second advance is expected to show the next topic in turn.
        clock.advanceTimeBy(10, TimeUnit.SECONDS);
        AppRun.await("the topic did not change", () -> topic(switcher).equals(" 秋季养生大家谈"));
        clock.advanceTimeBy(10, TimeUnit.SECONDS);
        AppRun.await("the topic did not change again", () -> topic(switcher).equals(" 你的周末计划"));

        AppRun.click(view.findViewById(R.id.ll_hot));
        // A click is checked by the class of the next Intent the activity started.
        assertEquals(SearchActivity.class.getName(), AppRun.nextIntent(main).getComponent().getClassName());
        AppRun.click(view.findViewById(R.id.iv_task));
        assertEquals(BubbleActivity.class.getName(), AppRun.nextIntent(main).getComponent().getClassName());

        // With the category list cut off and a city stored, a new MainActivity can only show the
        // cached categories, and its last tab takes the stored city's name.
        store.unreachable.add("/api/category_v2/list");
        CityConfigDaoOpe.saveData(app, new CityConfig(null, "杭州"));
        MainActivity offline = (MainActivity) AppRun.start(new Intent(app, MainActivity.class));
        TabLayout cached = home(offline).getView().findViewById(R.id.tl_category);
        AppRun.await("the cached categories are not shown", () -> tabTitles(cached).size() == 4);
        assertEquals("[推荐, 社会, 科技, 杭州]", tabTitles(cached).toString());
    }

    @Test
    public void theRecommendationsRefreshToTheNextPostsAndPagesEndWithTheNoMoreFooter() throws Exception {
        MainActivity main = (MainActivity) AppRun.launchUntil(MainActivity.class, WAIT);
        ArticleListFragment recommended = category(main, "推荐");
        RecyclerView list = list(recommended);
        // The first page is expected to be the first 10 posts of category 1.
        AppRun.await("page 1 not shown", () -> titles(list).equals(postTitles(1, 0, 10)));

        AppRun.pullToRefresh(recommended.getView().findViewById(R.id.srl));
        // A refresh replaces the list with the next 10 posts, 10 to 19, rather than reloading the
        // first page.
        AppRun.await("the refresh did not bring the next posts", () -> titles(list).equals(postTitles(1, 10, 20)));

        ArticleListFragment society = category(main, "社会");
        RecyclerView page = list(society);
        AppRun.await("社会 not shown", () -> titles(page).equals(postTitles(2, 0, 10)));
        AppRun.scrollToEnd(page);
        // 社会 has no second page, so scrolling to the end adds the "no more" footer.
        AppRun.await("no \"no more\" footer", () -> AppRun.texts(page).contains("-------------- 没有更多了 --------------"));
        // The footer adds no posts; the list still holds exactly the first page.
        assertEquals(postTitles(2, 0, 10), titles(page));
    }

    @Test
    public void loadingMoreAppendsTheNextPage() throws Exception {
        MainActivity main = (MainActivity) AppRun.launchUntil(MainActivity.class, WAIT);
        RecyclerView list = list(category(main, "推荐"));
        AppRun.await("page 1 not shown", () -> titles(list).size() == 10);
        AppRun.scrollToEnd(list);
        // Loading more appends, so the list becomes posts 0 to 19 of category 1.
        AppRun.await("page 2 not appended", () -> titles(list).equals(postTitles(1, 0, 20)));
    }

    @Test
    public void aTapOpensEachPostTypesScreenAndTheOpenedPostShowsAsReadWhenTheListComesBack() throws Exception {
        MainActivity main = (MainActivity) AppRun.launchUntil(MainActivity.class, WAIT);
        ArticleListFragment society = category(main, "社会");
        RecyclerView list = list(society);
        AppRun.await("社会 not shown", () -> titles(list).size() == 6);
        // Each of the six rows of 社会 maps, in order, to the detail screen its post type opens.
        Class<?>[] screens = {ArticleDetailActivity.class, ArticleDetailActivity.class, ArticleDetailActivity.class,
                FragmentDetailActivity.class, AlbumDetailActivity.class, VideoDetailActivity.class};
        for (int i = 0; i < screens.length; i++) {
            AppRun.click(AppRun.row(list, i));
            Intent opened = AppRun.nextIntent(main);
            // The row's title is the failure message, naming the post that opened the wrong
            // screen.
            assertEquals(titles(list).get(i), screens[i].getName(), opened.getComponent().getClassName());
        }
        // Opening the first post of category 2 must have stored it as read.
        JsonObject first = store.rows("posts", post -> post.get("category").getAsInt() == 2).get(0);
        assertNotNull(ReadConfigDaoOpe.queryWhere(app, first.get("id").getAsString()));

        AppRun.pullToRefresh(society.getView().findViewById(R.id.srl));
        // The condition is never true, so this idles for the whole bound of 300 while the refresh
        // finishes.
        AppRun.idleUntil(() -> false, 300);
        TextView title = AppRun.row(list, 0).findViewById(R.id.tv_title);
        // After the refresh, a read post's title is drawn in the article_list_source colour.
        assertEquals(ContextCompat.getColor(app, R.color.article_list_source), title.getCurrentTextColor());

        ArticleListFragment techPage = category(main, "科技");
        RecyclerView tech = list(techPage);
        AppRun.await("科技 not shown", () -> titles(tech).size() == 6);
        // Rows 3 and 4 of 科技 are an external link and an ad, each opening its own screen.
        AppRun.click(AppRun.row(tech, 3));
        Intent link = AppRun.nextIntent(main);
        assertEquals(TripartiteChannelWebViewActivity.class.getName(), link.getComponent().getClassName());
        AppRun.click(AppRun.row(tech, 4));
        Intent ad = AppRun.nextIntent(main);
        assertEquals(ArticleADActivity.class.getName(), ad.getComponent().getClassName());
        android.support.v4.widget.SwipeRefreshLayout techRefresh = techPage.getView().findViewById(R.id.srl);
        AppRun.pullToRefresh(techRefresh);
        // Waits until the refresh indicator stops before reading the rebuilt rows.
        AppRun.await("科技 not refreshed", () -> !techRefresh.isRefreshing());
        TextView linkTitle = AppRun.row(tech, 3).findViewById(R.id.tv_title);
        assertEquals("外链：新品发布会直播", linkTitle.getText().toString());
        // An opened external link is drawn as read too.
        assertEquals(ContextCompat.getColor(app, R.color.article_list_source), linkTitle.getCurrentTextColor());
    }

    @Test
    public void theLocalFeedFollowsTheStoredCityAndItsChanges() throws Exception {
        MainActivity main = (MainActivity) AppRun.launchUntil(MainActivity.class, WAIT);
        ArticleListFragment local = category(main, "本地");
        RecyclerView list = list(local);
        // The city stored at the start shows its own local posts and none of another city's.
        AppRun.await("上海 posts not shown", () -> titles(list).contains("本地新闻：外滩观光隧道恢复开放"));
        assertFalse(titles(list).contains("本地新闻：地铁三号线试运行"));

        // The first row of the local feed carries the change-city button.
        AppRun.click(AppRun.row(list, 0).findViewById(R.id.tvChangeCity));
        assertEquals(CityPickerActivity.class.getName(), AppRun.nextIntent(main).getComponent().getClassName());

        // The city is stored and the change event posted, which is how a picked city reaches the
        // home screen.
        CityConfigDaoOpe.saveData(app, new CityConfig(null, "杭州"));
        EventBus.getDefault().post(new CityChangeEvent("杭州"));
        TabLayout tabs = home(main).getView().findViewById(R.id.tl_category);
        // Checked without waiting, so the selected tab must take the new city's name while the
        // event is being posted.
        assertEquals("杭州", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
        AppRun.await("杭州 posts not shown", () -> titles(list).contains("本地新闻：地铁三号线试运行")
                && !titles(list).contains("本地新闻：外滩观光隧道恢复开放"));

        // The stored row is updated rather than a second one saved, so the first row stays the
        // current city.
        CityConfig city = CityConfigDaoOpe.queryAll(app).get(0);
        city.setCity("拉萨");
        CityConfigDaoOpe.updateData(app, city);
        EventBus.getDefault().post(new CityChangeEvent("拉萨"));
        // A city without posts shows one marker row and no post titles.
        AppRun.await("no empty row for a city without posts",
                () -> AppRun.texts(list).contains("-------------- 当前城市暂无新闻 --------------") && titles(list).isEmpty());
    }

    /** The results list of the search screen, once it holds something. */
    private static RecyclerView results(Activity search) throws Exception {
        RecyclerView[] list = new RecyclerView[1];
        // The assignment inside the condition keeps the list last found, and the wait also needs
        // an adapter to be set.
        AppRun.await("no results list", () -> (list[0] = search.findViewById(R.id.recycler_view)) != null
                && list[0].getAdapter() != null);
        return list[0];
    }

    private List<String> matching(String keyword, String type) {
        List<String> titles = new ArrayList<>();
        // A null type matches posts of every type.
        for (JsonObject post : store.rows("posts", post -> post.get("title").getAsString().contains(keyword)
                && (type == null || type.equals(post.get("type").getAsString())))) {
            titles.add(post.get("title").getAsString());
        }
        return titles;
    }

    /** Scrolls list to its end and checks that the pages after the first continue found in order. */
    private static void assertNextPagesFollow(RecyclerView list, List<String> found) throws Exception {
        AppRun.scrollToEnd(list);
        // At least 20 titles show once the second page arrives.
        AppRun.await("no page 2 of the results", () -> titles(list).size() >= 20);
        List<String> shown = titles(list);
        // The shown titles must equal the same number of matches taken from the start of found, in
        // order.
        assertEquals(found.subList(0, shown.size()), shown);
    }

    @Test
    public void searchShowsHotTopicsKeepsTheHistoryPagesResultsAndRefusesAnEmptyQuery() throws Exception {
        AppRun.login(PHONE);
        MainActivity main = (MainActivity) AppRun.launchUntil(MainActivity.class, WAIT);
        AppRun.click(home(main).getView().findViewById(R.id.ll_hot));
        Activity search = AppRun.next(main);
        View root = search.getWindow().getDecorView();
        AppRun.awaitText(search.findViewById(R.id.hotRecView), "秋季养生大家谈");
        // The history section stays hidden while nothing has been searched yet.
        assertEquals(View.GONE, search.findViewById(R.id.ll_searchHistory).getVisibility());

        AppRun.click(search.findViewById(R.id.tv_search));
        // Searching with an empty field only shows a toast.
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        AppRun.type(root, R.id.tv_article_search, "：");
        AppRun.click(search.findViewById(R.id.tv_search));
        RecyclerView list = results(search);
        List<String> found = matching("：", null); // every type, an external link and an ad among them
        // More than 20 matches, so the results span more than two pages.
        assertTrue(found.size() > 20);
        AppRun.await("page 1 of the results", () -> titles(list).equals(found.subList(0, 10)));
        assertNextPagesFollow(list, found);

        Activity again = AppRun.start(SearchActivity.class);
        // A new search screen lists the earlier keyword in its history.
        AppRun.awaitText(again.findViewById(R.id.searchHistoryRecView), "：");
        AppRun.type(again.getWindow().getDecorView(), R.id.tv_article_search, "没有这样的文章");
        AppRun.click(again.findViewById(R.id.tv_search));
        // A search that matches nothing shows the empty text.
        AppRun.awaitText(again.getWindow().getDecorView(), "暂无数据");
        // The "search" preference holds the keywords newest first, each followed by "|".
        assertEquals("没有这样的文章|：|", PreferenceUtils.getPrefString(app, "search", ""));
    }

    @Test
    public void theVideoGroupKeepsVideosAndAnArticleTagSearchesItself() throws Exception {
        AppRun.login(PHONE);
        // Group 1 with keyword 城市; the checks below expect only video posts, fewer than the
        // matches of every type.
        FragmentActivity host = AppRun.host(SearchListFragment.newInstance(1, "城市"));
        RecyclerView list = results(host);
        AppRun.await("no video results", () -> !titles(list).isEmpty());
        assertEquals(matching("城市", "video"), titles(list));
        assertTrue(matching("城市", null).size() > titles(list).size());

        Activity article = AppRun.start(new Intent(app, ArticleDetailActivity.class).putExtra("code", "p0001"));
        Object[] bridge = new Object[1];
        AppRun.await("the article's page has no bridge", () -> {
            // The header view and its WebView are private fields, read by reflection;
            // Robolectric's WebView shadow then returns the JavaScript interface registered as
            // "bridge".
            Object header = org.robolectric.util.ReflectionHelpers.getField(article, "mDetailHeaderView");
            return header != null && (bridge[0] = shadowOf((WebView) org.robolectric.util.ReflectionHelpers.getField(header, "mWebView"))
                    .getJavascriptInterface("bridge")) != null;
        });
        // Calls goSearch as the article page's script would.
        bridge[0].getClass().getMethod("goSearch", String.class).invoke(bridge[0], "要闻");
        Intent tag = AppRun.nextIntent(article);
        assertEquals(SearchActivity.class.getName(), tag.getComponent().getClassName());
        // The tag travels to the search screen in the "searchText" extra.
        assertEquals("要闻", tag.getStringExtra("searchText"));
        Activity tagged = AppRun.start(tag);
        RecyclerView found = results(tagged);
        AppRun.await("the tag's posts are not listed", () -> matching("要闻", null).equals(titles(found)));
    }

    @Test
    public void theSearchTaskSearchesPostsAndTheWebAndReportsTheSearch() throws Exception {
        // A freshly registered account, so it has no search count before this test.
        JsonObject account = store.register("13611112222", "search1");
        AppRun.login(account);
        Activity task = AppRun.start(new Intent(app, WebViewNeedReadActivity.class)
                .putExtra("title", "任务须知").putExtra("url", "https://api.example/document/search-task"));
        WebView instructions = task.findViewById(R.id.web);
        assertEquals("https://api.example/document/search-task", shadowOf(instructions).getLastLoadedUrl());
        // The start button stays hidden until the instructions page finishes loading.
        assertFalse("开始任务 shows before the instructions", task.findViewById(R.id.tv_bt).isShown());
        AppRun.pageLoaded(instructions);
        AppRun.click(task.findViewById(R.id.tv_bt));
        Activity search = AppRun.next(task);
        assertTrue(search instanceof ComPositeSearchActivity);
        // The task screen finishes as it opens the search.
        assertTrue(task.isFinishing());
        RecyclerView hot = search.findViewById(R.id.hotRecView); // a hot topic fills the field as it comes
        AppRun.await("no hot topics", () -> hot.getAdapter().getItemCount() > 0);

        AppRun.type(search.getWindow().getDecorView(), R.id.tv_article_search, "：");
        AppRun.click(search.findViewById(R.id.tv_search));
        WebView web = search.findViewById(R.id.webView);
        // The keyword is percent-encoded as UTF-8, so the single full-width colon becomes three
        // escaped bytes.
        assertEquals("https://yz.m.sm.cn/s?from=PARTNER_ID&q=%EF%BC%9A", shadowOf(web).getLastLoadedUrl());
        AppRun.pageLoaded(web);
        // Finishing the web page's load reports the search, and the store counts it on the
        // account.
        AppRun.await("the search was not reported", () -> account.has("sm_searches"));
        assertEquals(1, account.get("sm_searches").getAsInt());

        RecyclerView list = search.findViewById(R.id.searchListRecView);
        List<String> found = matching("：", null);
        AppRun.await("the search found no posts", () -> titles(list).equals(found.subList(0, 10)));
        AppRun.click(search.findViewById(R.id.btn_search)); // shows them, searching again
        AppRun.await("no post results", () -> titles(list).equals(found.subList(0, 10)));
        // The layout holding the post results is visible after the search.
        assertEquals(View.VISIBLE, search.findViewById(R.id.loadDataLayout).getVisibility());
        assertNextPagesFollow(list, found);
    }

    @Test
    public void theVideoFeedPagesLikesSharesAndOpensAVideo() throws Exception {
        AppRun.login(PHONE);
        VideoFragment videos = new VideoFragment();
        FragmentActivity host = AppRun.host(videos);
        TabLayout tabs = videos.getView().findViewById(R.id.tl_category);
        // Exactly two video categories, in this order.
        AppRun.await("no video categories", () -> tabTitles(tabs).equals(java.util.Arrays.asList("推荐", "生活")));
        RecyclerView[] found = new RecyclerView[1];
        AppRun.await("no video list", () -> {
            for (Fragment page : videos.getChildFragmentManager().getFragments()) {
                // The page whose category_id argument is 1, once it has a view.
                if (page.getView() != null && page.getArguments().getInt("category_id") == 1) {
                    found[0] = page.getView().findViewById(R.id.recView);
                }
            }
            return found[0] != null && titles(found[0]).size() == 10;
        });
        RecyclerView list = found[0];
        List<String> all = new ArrayList<>();
        // All posts of video category 1 in store order; the list is expected to match them after
        // the first two pages.
        for (JsonObject post : store.rows("posts", post -> post.has("video_category") && post.get("video_category").getAsInt() == 1)) {
            all.add(post.get("title").getAsString());
        }
        assertEquals(all.subList(0, 10), titles(list));
        AppRun.scrollToEnd(list);
        AppRun.await("page 2 not appended", () -> titles(list).equals(all));
        // The list's parent is the refresh layout that the pull acts on.
        AppRun.pullToRefresh((SwipeRefreshLayout) list.getParent());
        // the first page again, then the earlier refresh kept as history after its marker row
        AppRun.await("refresh did not start over", () -> titles(list).size() == 20
                && titles(list).subList(0, 10).equals(all.subList(0, 10)) && titles(list).subList(10, 20).equals(all.subList(0, 10)));
        // The row after the fresh first page is the marker row, item type 14.
        assertEquals(14, ((ArticleListItem) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(10)).getItemType());

        View row = AppRun.row(list, 0);
        int likes = Integer.parseInt(((TextView) row.findViewById(R.id.tv_zan)).getText().toString());
        AppRun.click(row.findViewById(R.id.ll_zan));
        // The like count shown in the first row rises by exactly one.
        AppRun.await("the like did not count", () -> ((TextView) AppRun.row(list, 0).findViewById(R.id.tv_zan)).getText().toString().equals("" + (likes + 1)));
        JsonObject first = store.find("posts", "title", all.get(0));
        // The like is stored with the post's id as its target.
        assertNotNull(store.first("likes", like -> like.get("target").getAsString().equals(first.get("id").getAsString())));
        AppRun.click(AppRun.row(list, 0).findViewById(R.id.ll_zan));
        // A second tap takes the like back, and the count returns to its first value.
        AppRun.await("the like was not taken back", () -> ((TextView) AppRun.row(list, 0).findViewById(R.id.tv_zan)).getText().toString().equals("" + likes));

        AppRun.click(AppRun.row(list, 0).findViewById(R.id.ivMore));
        // The more button opens a bottom sheet that offers the share option.
        assertTrue(AppRun.dialog() instanceof android.support.design.widget.BottomSheetDialog);
        assertNotNull(AppRun.dialog().findViewById(R.id.ll_share_wx_timeline));
        AppRun.dialog().dismiss();
        AppRun.click(AppRun.row(list, 0).findViewById(R.id.tv_title));
        Intent opened = AppRun.nextIntent(host);
        assertEquals(VideoDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The video screen is opened with the post's code as the "code" extra.
        assertEquals(first.get("code").getAsString(), opened.getStringExtra("code"));
    }
}
