/*
 * Carries a reference to an Activity, exposed as a public field.
 */
package com.quick.readoflobster.ui.event;

import android.app.Activity;

public class RestartMainEvent {

    public Activity activity;

    public RestartMainEvent(Activity activity) {
        this.activity = activity;
    }

}
