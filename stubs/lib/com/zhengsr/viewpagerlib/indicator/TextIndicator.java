/*
 * Stand-in for viewpagerlib's TextIndicator (the library is not served by any registry): shows
 * "current/total" for a banner.
 */
package com.zhengsr.viewpagerlib.indicator;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class TextIndicator extends AppCompatTextView {

    public TextIndicator(Context context) {
        super(context);
    }

    public TextIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows page (0-based) of count as "page+1/count". */
    public void setPage(int page, int count) {
        setText(count == 0 ? "" : (page + 1) + "/" + count);
    }
}
