package com.quick.readoflobster.ui.base;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.quick.readoflobster.api.base.BasePresenter;

/**
 * A presenter screen that sets how its status bar looks.
 */
public abstract class BaseKinedStatusBarActivity<P extends BasePresenter> extends BaseMvpActivity<P> {

    /**
     * transparent lets the content draw under the status bar; darkText gives it dark icons on a
     * light background (API 23 and up).
     */
    protected void setStatusBar(boolean transparent, boolean darkText) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int flags = 0;
        if (transparent) {
            window.setStatusBarColor(Color.TRANSPARENT);
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        if (darkText && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }
}
