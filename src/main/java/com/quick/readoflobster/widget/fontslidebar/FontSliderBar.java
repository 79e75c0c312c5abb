/*
 * A seek bar fixed to four positions, progress 0 to 3.
 */
package com.quick.readoflobster.widget.fontslidebar;

import android.content.Context;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;

/**
 * The font size slider: four steps, 0 (standard) to 3 (largest).
 */
public class FontSliderBar extends AppCompatSeekBar {

    public static final int STEPS = 4;

    public FontSliderBar(Context context) {
        this(context, null);
    }

    public FontSliderBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The maximum is the step count minus one because progress counts from 0.
        setMax(STEPS - 1);
    }
}
