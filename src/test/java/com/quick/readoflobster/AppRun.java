package com.quick.readoflobster;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quick.readoflobster.bean.User;
import com.quick.readoflobster.utils.PreferenceUtils;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;

import standin.StandInServer;
import standin.Store;

/**
 * Runs the app as its host does: the backend stand-in, the manifest's launcher activity, then each
 * activity it starts, idling the main looper while the stand-in answers.
 */
final class AppRun {

    static final long WAIT = 10_000;
    /** The seeded account (stubs/server/data/seed.json) and its password. */
    static final String PHONE = "13800138000";
    static final String PASSWORD = "lobster123";

    private static final Map<Activity, ActivityController<?>> CONTROLLERS = new WeakHashMap<>();
    private static int toastsSeen;
    /**
     * The clock of the app's RxJava timers (the version check, the reading rewards, the topic
     * line): it moves only when a test advances it, so no timer of an earlier test's screens
     * fires in a later test.
     */
    static rx.schedulers.TestScheduler clock;

    private AppRun() {
    }

    /**
     * A new run: the stand-in up, nobody logged in, no subscriber left on the app's event bus
     * from an earlier test (the app's statics live as long as the JVM).
     */
    static Store reset() throws Exception {
        Store store = StandInServer.store();
        AppContext.user = null;
        toastsSeen = 0;
        rx.schedulers.TestScheduler testClock = new rx.schedulers.TestScheduler();
        rx.plugins.RxJavaHooks.setOnComputationScheduler(scheduler -> testClock);
        clock = testClock;
        if (System.getenv("DEBUG_LOG") != null) org.robolectric.shadows.ShadowLog.stream = System.out;
        // FileProvider keeps the roots it resolved, and each test has its own storage folders
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // the app's own statics that a new process starts with (a screen that is never destroyed keeps them)
        DeviceMedia.clear();
        org.robolectric.util.ReflectionHelpers.setStaticField(com.quick.readoflobster.utils.ButtoClickUtils.class, "lastClickTime", 0L);
        org.robolectric.util.ReflectionHelpers.setStaticField(
                com.quick.readoflobster.ui.activity.user.task.bubble.BubbleCommentReplyListActivity.class, "times", 0);
        return store;
    }

    /** Logs the seeded account with phone in as MobileLoginActivity records a login. */
    static User login(String phone) {
        return login(StandInServer.store().accountByPhone(phone));
    }

    /** Logs account in as MobileLoginActivity records a login. */
    static User login(JsonObject account) {
        Store store = StandInServer.store();
        String phone = account.get("phone_number").getAsString();
        PreferenceUtils.setPrefString(RuntimeEnvironment.getApplication(), "fish_u_cookie",
                "_lmp_session=" + store.openSession(account) + ";");
        User user = new User(account.get("id").getAsInt(), phone, account.get("password").getAsString(),
                account.get("portrait").getAsString(), account.get("nickname").getAsString(),
                account.get("gender").getAsString());
        user.setUid(account.get("uid").getAsString());
        AppContext.login(user);
        return user;
    }

    /** Launches the app and follows the started activities until one of class target is up. */
    static Activity launchUntil(Class<? extends Activity> target, long timeoutMillis) throws Exception {
        StandInServer.start();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what an earlier run started is not this run's
        }
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = start(intent);
        while (!target.isInstance(activity)) {
            Activity from = activity;
            activity = next(from);
            if (from.isFinishing()) {
                controller(from).pause().stop().destroy(); // as the system ends a finished screen
            }
        }
        return activity;
    }

    /** Starts the activity the next Intent that from started names, waiting for it. */
    static Activity next(Activity from) throws Exception {
        Intent intent = nextIntent(from);
        if (intent == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
        }
        return start(intent);
    }

    /** The next Intent that from starts, waiting for it; null when none comes. */
    static Intent nextIntent(Activity from) throws Exception {
        final Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null, WAIT);
        return next[0];
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent intent) throws ClassNotFoundException {
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        CONTROLLERS.put(controller.get(), controller);
        return controller.get();
    }

    /** The lifecycle of an activity started here (pause, resume, stop, destroy). */
    static ActivityController<?> controller(Activity activity) {
        return CONTROLLERS.get(activity);
    }

    static <T extends Activity> T start(Class<T> cls) throws ClassNotFoundException {
        return start(new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /**
     * Idles the main looper until condition holds or the time is up; true when it holds. The main
     * looper's clock advances with the real one.
     */
    static boolean idleUntil(BooleanSupplier condition, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            // the app's clock moves as the real one does, so delayed posts come due
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** Runs what is due on the main looper. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until condition holds, failing with what otherwise. */
    static void await(String what, BooleanSupplier condition) throws InterruptedException {
        if (!idleUntil(condition, WAIT)) {
            throw new AssertionError(what);
        }
    }

    /** Waits until root shows text. */
    static void awaitText(View root, String text) throws InterruptedException {
        if (!idleUntil(() -> texts(root).contains(text), WAIT)) {
            throw new AssertionError("\"" + text + "\" never shown in " + texts(root));
        }
    }

    /** Waits until a toast with text shows, after the one the last call found. */
    static void awaitToast(String text) throws InterruptedException {
        List<android.widget.Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        int[] found = {-1};
        idleUntil(() -> {
            for (int i = toastsSeen; i < shown.size(); i++) {
                if (text.equals(toastText(shown.get(i)))) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        }, WAIT);
        if (found[0] < 0) {
            List<String> texts = new ArrayList<>();
            shown.forEach(toast -> texts.add(toastText(toast)));
            throw new AssertionError("no toast \"" + text + "\" after the " + toastsSeen + " seen in " + texts);
        }
        toastsSeen = found[0] + 1;
    }

    /** The text of a toast: its message, or the texts of its own view. */
    static String toastText(android.widget.Toast toast) {
        String text = org.robolectric.util.ReflectionHelpers.getField(shadowOf(toast), "text");
        return text != null ? text : toast.getView() == null ? "" : String.join(" ", texts(toast.getView()));
    }

    /** Clicks view as a user does and lets the main looper run. */
    static void click(View view) {
        if (!view.isEnabled()) {
            throw new AssertionError("a disabled view can't be clicked: " + view);
        }
        // ButterKnife lets one click through per frame and re-enables on a post to the clicked
        // view, which a detached view (a row, a closed dialog) never runs: a user's next tap
        // comes frames later, so the test's does too
        org.robolectric.util.ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        if (!view.performClick() && !(view instanceof android.widget.CompoundButton)) {
            throw new AssertionError("nothing handles a click on " + view);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types text into the EditText (or TextView) of id in root. */
    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Hosts fragment in the support library's FragmentActivity, as a screen the app's tabs don't reach. */
    static android.support.v4.app.FragmentActivity host(android.support.v4.app.Fragment fragment) {
        android.support.v4.app.FragmentActivity activity = Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return activity;
    }

    /** The row view at adapter position of list, scrolled into view. */
    static View row(android.support.v7.widget.RecyclerView list, int position) {
        list.scrollToPosition(position);
        android.support.v7.widget.RecyclerView.ViewHolder[] found = new android.support.v7.widget.RecyclerView.ViewHolder[1];
        try {
            idleUntil(() -> (found[0] = list.findViewHolderForAdapterPosition(position)) != null, 2000); // a frame lays it out
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        android.support.v7.widget.RecyclerView.ViewHolder holder = found[0];
        if (holder == null) {
            throw new AssertionError("no row " + position + " of " + list.getAdapter().getItemCount() + " in a list of "
                    + list.getWidth() + "x" + list.getHeight() + " showing " + list.getChildCount() + " rows, shown " + list.isShown());
        }
        return holder.itemView;
    }

    /** Scrolls list to its last row, where the adapter asks for more. */
    static void scrollToEnd(android.support.v7.widget.RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); // frames lay it out
    }

    /** The simple name of the activity intent opens. */
    static String name(Intent intent) {
        return intent.getComponent().getClassName().replaceAll(".*\\.", "");
    }

    /** The list (id) of the page of screen, or of a page nested in one of its fragments, whose arguments match, once it shows rows. */
    static android.support.v7.widget.RecyclerView pageList(android.support.v4.app.FragmentActivity screen, String what,
            java.util.function.Predicate<android.os.Bundle> arguments, int list) throws InterruptedException {
        android.support.v7.widget.RecyclerView[] found = new android.support.v7.widget.RecyclerView[1];
        await(what, () -> {
            java.util.Deque<android.support.v4.app.Fragment> fragments = new java.util.ArrayDeque<>(screen.getSupportFragmentManager().getFragments());
            while (!fragments.isEmpty()) {
                android.support.v4.app.Fragment fragment = fragments.pop();
                if (fragment.getArguments() != null && arguments.test(fragment.getArguments()) && fragment.getView() != null) {
                    found[0] = fragment.getView().findViewById(list);
                }
                if (fragment.isAdded()) {
                    fragments.addAll(fragment.getChildFragmentManager().getFragments());
                }
            }
            return found[0] != null && found[0].getAdapter().getItemCount() > 0;
        });
        return found[0];
    }

    /** Ticks the pictures at indexes (0 the newest) in ImageGridActivity's multiple choice and confirms. */
    static void pickMany(Activity picker, int... indexes) throws InterruptedException {
        android.widget.GridView grid = picker.findViewById(R.id.grid_view);
        await("the picker lists no pictures", () -> grid.getAdapter() != null && grid.getChildCount() > indexes.length);
        for (int index : indexes) {
            click(grid.getChildAt(index + 1).findViewById(R.id.fl_thumb_check_panel));
        }
        click(picker.findViewById(R.id.tv_ok));
    }

    /** The first WebView shown in activity. */
    static android.webkit.WebView findWebView(Activity activity) {
        return findView(activity.getWindow().getDecorView(), android.webkit.WebView.class);
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T findView(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return (T) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = findView(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Tells web's client that its page has loaded (Robolectric's WebView records, fetches nothing). */
    static void pageLoaded(android.webkit.WebView web) {
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        idle();
    }

    /** Pulls the list down as a user does to refresh it. */
    static void pullToRefresh(android.support.v4.widget.SwipeRefreshLayout layout) {
        layout.setRefreshing(true);
        ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener)
                org.robolectric.util.ReflectionHelpers.getField(layout, "mListener")).onRefresh();
        idle();
    }

    /** Picks the picture at index (0 is the newest) in the ImageGridActivity picker. */
    static void pick(Activity picker, int index) throws InterruptedException {
        android.widget.GridView grid = picker.findViewById(R.id.grid_view);
        await("the picker lists no pictures", () -> grid.getAdapter() != null && grid.getChildCount() > index + 1);
        click(grid.getChildAt(index + 1).findViewById(R.id.iv_thumb));
    }

    /** The dialog shown last, or null. */
    static Dialog dialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /** The shown view under root whose text is text, or null. */
    static TextView withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of the shown TextViews under root. */
    static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
