package com.quick.readoflobster.ui.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tells when the app comes to the foreground or goes to the background, by counting the started
 * activities: the first start after none is the switch to the foreground, the last stop the switch
 * to the background.
 */
public class BaseTaskSwitch implements Application.ActivityLifecycleCallbacks {

    /**
     * Receives the switches; from and to are the activity that was started or stopped.
     */
    public interface OnTaskSwitchListener {
        void onTaskSwitchToForeground(Activity from);

        void onTaskSwitchToBackground(Activity to);
    }

    private static BaseTaskSwitch instance;

    private int started;
    private boolean changingConfigurations;
    private OnTaskSwitchListener listener;

    private BaseTaskSwitch() {
    }

    /**
     * Registers the one instance with the application; a later call on another application moves
     * it there.
     */
    public static BaseTaskSwitch init(Application application) {
        if (instance != null) {
            application.unregisterActivityLifecycleCallbacks(instance);
        }
        instance = new BaseTaskSwitch();
        application.registerActivityLifecycleCallbacks(instance);
        return instance;
    }

    public void setOnTaskSwitchListener(OnTaskSwitchListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (started++ == 0 && !changingConfigurations && listener != null) {
            listener.onTaskSwitchToForeground(activity);
        }
        changingConfigurations = false;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        changingConfigurations = activity.isChangingConfigurations();
        if (--started == 0 && !changingConfigurations && listener != null) {
            listener.onTaskSwitchToBackground(activity);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
