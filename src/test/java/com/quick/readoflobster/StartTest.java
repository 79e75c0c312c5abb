/*
 * Robolectric tests of app start-up. Each test first resets shared state through AppRun.reset,
 * then launches MainActivity with a 10-second limit and checks either what the window shows or
 * what start-up did to a saved session. The first test waits for a home article, then expects the
 * bottom and category tab labels and a second article among the window's texts. The second test
 * saves a logged-in user together with a cookie string whose session value is expired, and expects
 * start-up to log that user out and drop uid-9 from the preference under fishapp_r_e_s_u.
 */
package com.quick.readoflobster;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.quick.readoflobster.bean.User;
import com.quick.readoflobster.ui.activity.MainActivity;
import com.quick.readoflobster.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        AppRun.reset();
    }

    @Test
    public void launcherOpensMainWithTabsAndTheServedArticles() throws Exception {
        Activity main = AppRun.launchUntil(MainActivity.class, 10_000);
        View root = main.getWindow().getDecorView();

        // The texts are read once, after this wait, so the tab and article checks below see the
        // list only after the first article has arrived.
        assertTrue("home articles never shown", AppRun.idleUntil(
                () -> AppRun.texts(root).contains("早起读报：今天的五条要闻"), 10_000));
        List<String> texts = AppRun.texts(root);
        for (String tab : new String[]{"转发", "邀请", "提现", "我的", "推荐", "社会", "本地"}) {
            assertTrue(tab + " missing from " + texts, texts.contains(tab));
        }
        assertTrue(texts.contains("专家解读：新能源车的下一个十年"));
    }

    @Test
    public void aSavedSessionTheServerRefusesIsLoggedOutAtStart() throws Exception {
        User user = new User(9, "13700000000", "secret", null, "Old", "1");
        user.setUid("uid-9");
        AppContext.login(user);
        PreferenceUtils.setPrefString(RuntimeEnvironment.getApplication(), "fish_u_cookie", "_lmp_session=expired;");

        AppRun.launchUntil(MainActivity.class, 10_000);

        assertFalse(AppContext.isUserLogedin());
        assertFalse(PreferenceUtils.getPrefString(RuntimeEnvironment.getApplication(), "fishapp_r_e_s_u", "").contains("uid-9"));
    }
}
