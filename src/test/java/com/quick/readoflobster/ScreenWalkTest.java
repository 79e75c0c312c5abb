/*
 * Launches the app on a 360 by 740 dp phone, signs in through the phone login, then visits each
 * bottom tab and the bubble, task, settings and password screens. After each visit it checks every
 * visible app control in the window's view tree: the control must have a nonzero size and, unless
 * a scrolling container holds it, lie inside the window. open taps a view and checks which
 * activity came next. assertFits lays the screen out and then hands the decor view to the
 * recursive check.
 */
package com.quick.readoflobster;

import static com.quick.readoflobster.AppRun.WAIT;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quick.readoflobster.ui.activity.MainActivity;
import com.quick.readoflobster.ui.fragment.MyFragment1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The screens a phone of 360 by 740 dp reaches within three touches of the start, walked by touch. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class ScreenWalkTest {

    @Test
    public void everyControlOnTheWayFromTheStartHasRoomOnThePhone() throws Exception {
        AppRun.reset();
        MainActivity main = (MainActivity) AppRun.launchUntil(MainActivity.class, WAIT);
        TabLayout tabs = main.findViewById(R.id.bottom_tab_layout);
        AppRun.awaitText(main.getWindow().getDecorView(), "推荐");
        // Child 0 of a TabLayout is the strip that holds the tab views, so index 3 picks the
        // fourth tab; its fragment is then looked up by its class-name tag.
        AppRun.click(((ViewGroup) tabs.getChildAt(0)).getChildAt(3));
        // This fragment view is reused after the sign-in, both to wait for the signed-in text and
        // to find the menu and settings controls.
        View my = main.getSupportFragmentManager().findFragmentByTag(MyFragment1.class.getName()).getView();
        Activity login = open(main, my.findViewById(R.id.phoneBtn), "MobileLoginActivity", "登录");
        assertFits(login, "the sign-in");
        AppRun.type(login.getWindow().getDecorView(), R.id.et_mobile, AppRun.PHONE);
        AppRun.type(login.getWindow().getDecorView(), R.id.et_password, AppRun.PASSWORD);
        AppRun.click(login.findViewById(R.id.checkbox));
        AppRun.click(login.findViewById(R.id.btn_submit));
        AppRun.awaitText(my, "龙虾读者");
        // Drains main's queue of started activities, which the sign-in filled, so that later
        // checks do not see those starts.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the pages the sign-in opened on its way
        }
        // Walks the tabs from 3 down to 0, so the bubble tap below happens on the first tab.
        for (int i = 3; i >= 0; i--) {
            AppRun.click(((ViewGroup) tabs.getChildAt(0)).getChildAt(i));
            assertFits(main, "tab " + i);
        }
        assertFits(open(main, main.findViewById(R.id.iv_task), "BubbleActivity", "新的一周，大家加油"), "bubbles");

        // Returns to the fourth tab so that its menu list and settings icon are laid out again.
        AppRun.click(((ViewGroup) tabs.getChildAt(0)).getChildAt(3));
        RecyclerView menu = my.findViewById(R.id.menuRecyclerview);
        assertFits(open(main, AppRun.row(menu, 1), "TaskActivity", "每日签到"), "the task center");
        // The settings screen counts as loaded once the signed-in phone number shows.
        Activity settings = open(main, my.findViewById(R.id.iv_setting), "SettingsActivity", AppRun.PHONE);
        assertFits(settings, "the settings");
        assertFits(open(settings, settings.findViewById(R.id.pwd_item), "UpdatePwdActivity", "确定"), "the password change");
    }

    /** Taps view in from, which opens the screen of the class named; returns it once it shows text. */
    private static Activity open(Activity from, View view, String screen, String text) throws Exception {
        AppRun.click(view);
        Activity next = AppRun.next(from);
        assertEquals(screen, next.getClass().getSimpleName());
        AppRun.awaitText(next.getWindow().getDecorView(), text);
        return next;
    }

    private static void assertFits(Activity screen, String where) {
        View root = screen.getWindow().getDecorView();
        // Forces a fresh layout and lets the looper run, so widths and positions reflect the
        // configured screen size before they are measured.
        root.requestLayout();
        AppRun.idle();
        // The decor view fills the window, so its own size, anchored at 0,0, bounds the on-screen
        // positions checked below.
        Rect window = new Rect(0, 0, root.getWidth(), root.getHeight());
        check(root, window, false, where);
    }

    /**
     * A shown control of the app (a view with an id that is tapped, holds text, or is no empty
     * group; a group around a WebView is left out, as Robolectric gives a WebView no size) has a
     * size, and lies on the screen unless a scrolling list or page holds it.
     */
    private static void check(View view, Rect window, boolean scrolled, String where) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A control needs an id from the app's own resources (top byte 0x7f, which leaves out
        // framework ids). It must not be an empty TextView. It must be clickable, a leaf, or a
        // non-empty group. It must not be a group with a WebView inside it.
        boolean control = view.getId() != View.NO_ID && view.getId() >>> 24 == 0x7f
                && !(view instanceof TextView && ((TextView) view).length() == 0)
                && (view.isClickable() || !(view instanceof ViewGroup) || ((ViewGroup) view).getChildCount() > 0)
                && !(view instanceof ViewGroup && AppRun.findView(view, android.webkit.WebView.class) != null);
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        Rect place = new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
        // getResourceEntryName throws for an id that is not a resource, so the name is looked up
        // only for controls, which always have an app id.
        String name = control ? view.getResources().getResourceEntryName(view.getId()) : "";
        if (control && (view.getWidth() == 0 || view.getHeight() == 0)) {
            throw new AssertionError(where + ": " + name + " is 0 px " + place.toShortString());
        }
        // Content inside a scroll view or pager may legitimately extend past the window, so the
        // bounds test applies only outside such containers.
        if (control && !scrolled && !window.contains(place)) {
            throw new AssertionError(where + ": " + name + " is off the screen " + place.toShortString());
        }
        if (view instanceof ViewGroup) {
            // Once scrolled is true it stays true for all deeper views. The scrolling container
            // itself was already bounds-checked above with its parent's flag.
            boolean scrolling = scrolled || view instanceof RecyclerView || view instanceof android.widget.ScrollView
                    || view instanceof android.support.v4.view.ViewPager || view instanceof android.support.v4.widget.NestedScrollView;
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                check(((ViewGroup) view).getChildAt(i), window, scrolling, where);
            }
        }
    }
}
