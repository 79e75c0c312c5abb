package com.quick.readoflobster;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.quick.readoflobster.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensMainWithTabsAndTheServedArticles() throws Exception {
        Activity main = AppRun.launchUntil(MainActivity.class, 10_000);
        View root = main.getWindow().getDecorView();

        assertTrue("home articles never shown", AppRun.idleUntil(
                () -> AppRun.texts(root).contains("早起读报：今天的五条要闻"), 10_000));
        List<String> texts = AppRun.texts(root);
        for (String tab : new String[]{"转发", "邀请", "提现", "我的", "推荐", "社会", "本地"}) {
            assertTrue(tab + " missing from " + texts, texts.contains(tab));
        }
        assertTrue(texts.contains("专家解读：新能源车的下一个十年"));
    }
}
