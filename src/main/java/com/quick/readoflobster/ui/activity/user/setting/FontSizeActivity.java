/*
 * The slider starts at the stored "currentIndex", or 1 when nothing is stored. Every change writes
 * the new progress back at once and then resizes both sample texts to 16sp times the scale App
 * reports. The scale is read from the application rather than computed here, so the preview uses
 * the same value App gives elsewhere.
 */
package com.quick.readoflobster.ui.activity.user.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quick.readoflobster.App;
import com.quick.readoflobster.utils.SPUtils;
import com.quick.readoflobster.R;
import com.quick.readoflobster.ui.base.BaseActivity;
import com.quick.readoflobster.widget.fontslidebar.FontSliderBar;

/**
 * Font size setting: the slider's step is kept as "currentIndex", which App.getFontScale turns
 * into the scale; the two sample texts show it.
 */
public class FontSizeActivity extends BaseActivity {

    /**
     * Base size of the samples in sp. For example, a scale of 1.25 from App gives 16 × 1.25 =
     * 20sp.
     */
    private static final float SAMPLE_SIZE_SP = 16f;

    Toolbar toolbar;
    FontSliderBar fontSliderBar;
    TextView tvContent1;
    TextView tvContent2;

    public static void start(Context context) {
        context.startActivity(new Intent(context, FontSizeActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_font_size;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        initToolbar(toolbar, "字体大小");
        tvContent1.setText("预览字体大小");
        tvContent2.setText("拖动下面的滑块，可设置字体大小");
        // Restores the saved step and previews it before the listener is attached, so this
        // setProgress call does not write the value back.
        fontSliderBar.setProgress((int) SPUtils.getParam(this, "currentIndex", 1));
        showScale();
        fontSliderBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Saved on every change, whether from the user or not, before showScale reads the
                // new scale back through App.
                SPUtils.setParam(FontSizeActivity.this, "currentIndex", progress);
                showScale();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    private void showScale() {
        float size = SAMPLE_SIZE_SP * ((App) getApplication()).getFontScale();
        tvContent1.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        tvContent2.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }
}
