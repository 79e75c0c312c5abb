/*
 * Grid layout manager for RecyclerView that reports no support for predictive item animations, so
 * RecyclerView does not run the extra pre-layout pass used to animate items entering or leaving
 * from off-screen; the constructors only forward to GridLayoutManager.
 */
package com.quick.readoflobster.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;

/**
 * 重写GridLayoutManager，关闭预测性条目动画（supportsPredictiveItemAnimations 返回false）
 */

public class GridLayoutManagerFixed extends GridLayoutManager {

    public GridLayoutManagerFixed(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public GridLayoutManagerFixed(Context context, int spanCount) {
        super(context, spanCount);
    }

    public GridLayoutManagerFixed(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        // Returning false means item changes are animated only from the positions of the real
        // layout.
        return false;
    }
}
