/*
 * Drives three screens under Robolectric against the store that AppRun.reset rebuilds before each
 * test: the city picker, a titled web page and the image preview. Each test starts its screen
 * through AppRun, acts on the views, and then checks two things: what the screen shows, and what
 * left the screen. For the picker, that is the posted city event and the saved city row. For the
 * web page, it is the session cookie, matched back to a store session. For the preview, it is the
 * scanner broadcast, whose file must hold the same bytes the server returns.
 */
package com.quick.readoflobster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quick.readoflobster.greendao.daoOperate.CityConfigDaoOpe;
import com.quick.readoflobster.ui.activity.location.CityPickerActivity;
import com.quick.readoflobster.ui.adapter.CityListAdapter;
import com.quick.readoflobster.ui.event.CityChangeEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.Store;

/** The city picker, the web pages and the image preview. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private Store store;

    @Before
    public void setUp() throws Exception {
        // A fresh store for each test keeps rows from one test out of the next; the web-page test
        // reads its sessions back from this store.
        store = AppRun.reset();
    }

    /** The cities the picker posts. */
    public static class Changes {
        /**
         * Holds each posted city in arrival order, so the test can tell a single post from
         * several.
         */
        final List<String> cities = new ArrayList<>();

        @Subscribe
        public void on(CityChangeEvent event) {
            cities.add(event.getCity());
        }
    }

    @Test
    public void theCityPickerListsTheBundledCitiesJumpsByLetterTellsTheLocationFailedAndSavesThePick() throws Exception {
        Changes changes = new Changes();
        // Registered before the picker starts, so an event posted at any point in the test is
        // caught.
        EventBus.getDefault().register(changes);
        CityPickerActivity picker = AppRun.start(CityPickerActivity.class);
        ListView cities = picker.findViewById(R.id.recv_all_city);
        CityListAdapter adapter = (CityListAdapter) cities.getAdapter();
        // The adapter's count includes the location row at position 0, so any change to the
        // bundled city list or to the extra rows changes this 41.
        assertEquals(41, adapter.getCount());
        TextView located = (TextView) cities.getChildAt(0);
        assertEquals("正在定位...", located.getText().toString());
        // Reads the picker's own permission list, so the denial answers exactly the permissions it
        // asked for, each one marked denied.
        String[] asked = org.robolectric.util.ReflectionHelpers.getField(picker, "neededPermissions");
        int[] denied = new int[asked.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        picker.onRequestPermissionsResult(2333, asked, denied); // the user denies them
        AppRun.awaitToast("权限被禁用，请到设置里打开");
        // After the denial, the first row switches from the locating text to the
        // failed-and-tap-to-retry text.
        assertEquals("定位失败，点击重试", ((TextView) cities.getChildAt(0)).getText().toString());

        View bar = picker.findViewById(R.id.side_letter_bar);
        float y = (8 + 0.5f) * bar.getHeight() / 27; // "H", the ninth of the bar's 27 entries
        // A single ACTION_DOWN at x 10 is enough for the bar to choose a letter; with a bar 540
        // high, y is 8.5 × 540 / 27 = 170, the middle of the ninth slot.
        bar.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 10, y, 0));
        assertEquals("H", ((TextView) picker.findViewById(R.id.tv_letter_overlay)).getText().toString());
        // Lets the scroll that the letter triggers run before the list position is read.
        AppRun.idle();
        int first = adapter.getLetterPosition("H");
        assertEquals(first, cities.getFirstVisiblePosition());
        TextView row = (TextView) cities.getChildAt(0);
        // Which H city leads its section depends on the adapter's ordering, so any of the four is
        // accepted; the message shows the text actually found.
        assertTrue(row.getText().toString(), List.of("杭州", "合肥", "哈尔滨", "呼和浩特").contains(row.getText().toString()));

        // Starts at 1 to skip the location row. The loop needs the city to be present, since it
        // stops only on a name match.
        int hangzhou = 1;
        while (!"杭州".equals(((com.quick.readoflobster.bean.City) adapter.getItem(hangzhou)).getName())) {
            hangzhou++;
        }
        cities.setSelection(hangzhou);
        AppRun.idle();
        // Child views are indexed from the first visible row, so the adapter position is shifted
        // by getFirstVisiblePosition before picking the child.
        AppRun.click(cities.getChildAt(hangzhou - cities.getFirstVisiblePosition()));
        assertTrue(picker.isFinishing());
        // The pick must be saved as the first city config row and posted exactly once, then the
        // picker finishes.
        assertEquals("杭州", CityConfigDaoOpe.queryAll(app).get(0).getCity());
        assertEquals(List.of("杭州"), changes.cities);
    }

    @Test
    public void aWebPageShowsItsCallersTitleLoadsItsAddressAndCarriesTheSessionCookie() throws Exception {
        // Logging in first gives the app a session cookie for the web view to carry.
        AppRun.login(AppRun.PHONE);
        String url = "https://api.example/document/profit-skill";
        android.app.Activity page = AppRun.start(new android.content.Intent(app, com.quick.readoflobster.ui.activity.user.WebViewActivity.class)
                .putExtra("title", "赚钱攻略").putExtra("url", url));
        assertEquals("赚钱攻略", ((android.support.v7.widget.Toolbar) page.findViewById(R.id.toolbar)).getTitle().toString());
        android.webkit.WebView web = page.findViewById(R.id.webView);
        assertEquals(url, org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl());
        String cookie = android.webkit.CookieManager.getInstance().getCookie(url);
        // Any semicolon is dropped, so the stored value can be found inside the header string the
        // cookie manager returns.
        String session = com.quick.readoflobster.utils.PreferenceUtils.getPrefString(app, "fish_u_cookie", "").replace(";", "");
        assertTrue(cookie, cookie != null && session.startsWith("_lmp_session=") && cookie.contains(session));
        // The id after the session prefix must map to the logged-in account in the store.
        assertEquals(store.accountByPhone(AppRun.PHONE), store.sessions().get(session.substring("_lmp_session=".length())));
        // The load layout reports SUCCESS only after the page is reported loaded to the web view.
        AppRun.pageLoaded(web);
        assertEquals(com.quick.readoflobster.widget.LoadDataLayout.SUCCESS,
                (int) org.robolectric.util.ReflectionHelpers.getField(page.findViewById(R.id.loadDataLayout), "status"));
    }

    @Test
    public void thePreviewShowsThePictureAndSavesTheBytesServed() throws Exception {
        String url = "http://cdn.example/qr/LX1001.png";
        android.app.Activity preview = AppRun.start(new android.content.Intent(app, com.quick.readoflobster.ui.activity.ImagePreviewActivity.class)
                .putExtra("EXTRA_IMAGE", url));
        android.widget.ImageView photo = preview.findViewById(R.id.photo_view);
        // The drawable appears only once the image has been fetched, so the test polls for it
        // instead of checking at once.
        AppRun.await("the picture is not shown", () -> photo.getDrawable() != null);
        AppRun.click(preview.findViewById(R.id.down_btn));
        AppRun.awaitToast("图片已保存到相册");
        List<android.content.Intent> broadcasts = org.robolectric.Shadows.shadowOf(app).getBroadcastIntents();
        // The last broadcast is taken as the media scan for the saved picture; its data URI gives
        // the file path.
        android.content.Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals(android.content.Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        byte[] saved = java.nio.file.Files.readAllBytes(new java.io.File(scan.getData().getPath()).toPath());
        // Fetches the same URL again and compares byte for byte, so any re-encoding on save fails
        // the test.
        try (java.io.InputStream served = new java.net.URL(url).openStream()) {
            assertTrue(java.util.Arrays.equals(served.readAllBytes(), saved));
        }
    }
}
