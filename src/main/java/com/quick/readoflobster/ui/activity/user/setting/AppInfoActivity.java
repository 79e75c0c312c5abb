/*
 * Static about screen: it sets the toolbar title and writes a fixed version label into
 * version_text, with no requests.
 */
package com.quick.readoflobster.ui.activity.user.setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import com.quick.readoflobster.R;
import com.quick.readoflobster.ui.base.BaseActivity;

public class AppInfoActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.version_text)
    TextView versionText;

    /**
     * Starts the screen with a plain intent; no extras are passed.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AppInfoActivity.class);
        context.startActivity(intent);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void setupViews(Bundle savedInstanceState) {
        initToolbar(toolbar, "关于我们");
        // A fixed literal, not read from package info. SetTextI18n is suppressed because hardcoded
        // text is passed to setText.
        versionText.setText("版本号： V1.0.0");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_info;
    }
}
