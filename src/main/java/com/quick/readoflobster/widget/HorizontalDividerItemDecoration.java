/*
 * Reserves a thin strip under every row and paints it in one colour; getItemOffsets and onDraw use
 * the same height, so the line fills exactly the space left for it. Instances come only from the
 * Builder, which keeps a default opaque colour until color() is called.
 */
package com.quick.readoflobster.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A one-pixel line in a colour under each row of a vertical list, made through its Builder.
 */
public class HorizontalDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int height;

    private HorizontalDividerItemDecoration(Builder builder) {
        paint.setColor(builder.color);
        // About one dp in whole pixels and never below 1: density 2.75 gives 2, while density 0.75
        // gives 0 and is raised to 1.
        height = Math.max(1, (int) builder.context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The offset is added below every row, the last one included.
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int top = child.getBottom();
            // Drawn from each child's bottom across the list's width inside its horizontal
            // padding, so it lands in the strip reserved by getItemOffsets.
            c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + height, paint);
        }
    }

    /** Sets the line's colour, then build(). */
    public static class Builder {
        private final Context context;
        private int color = 0xFFEEEEEE;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
