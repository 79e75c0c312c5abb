package com.quick.readoflobster;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * Runs the app as its host does: the backend stand-in, the manifest's launcher activity, then each
 * activity it starts, idling the main looper while the stand-in answers.
 */
final class AppRun {

    private AppRun() {
    }

    /** Launches the app and follows the started activities until one of class target is up. */
    static Activity launchUntil(Class<? extends Activity> target, long timeoutMillis) throws Exception {
        StandInServer.start();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = start(intent);
        while (!target.isInstance(activity)) {
            final Activity current = activity;
            final Intent[] next = new Intent[1];
            idleUntil(() -> (next[0] = shadowOf(current).getNextStartedActivity()) != null, timeoutMillis);
            if (next[0] == null) {
                throw new AssertionError(current.getClass().getSimpleName() + " started no activity");
            }
            activity = start(next[0]);
        }
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Idles the main looper until condition holds or the time is up; true when it holds. */
    static boolean idleUntil(BooleanSupplier condition, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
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
