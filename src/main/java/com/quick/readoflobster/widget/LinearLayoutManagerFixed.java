/*
 * Linear layout manager for RecyclerView that turns off predictive item animations, so no
 * pre-layout pass runs for items moving to or from off-screen; the constructors only forward to
 * LinearLayoutManager.
 */
package com.quick.readoflobster.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;

/**
 * 重写LinearLayoutManager，关闭预测性条目动画（supportsPredictiveItemAnimations 返回false）
 */
public class LinearLayoutManagerFixed extends LinearLayoutManager {

    @Override
    public boolean supportsPredictiveItemAnimations() {
        // With false, RecyclerView animates changes only from the positions of the real layout.
        return false;
    }

    public LinearLayoutManagerFixed(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

    }

    public LinearLayoutManagerFixed(Context context) {
        super(context);
    }

    public LinearLayoutManagerFixed(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
