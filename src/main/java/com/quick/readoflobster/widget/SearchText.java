/*
 * A single-line edit text whose keyboard shows a search action; callers still handle that action
 * themselves.
 */
package com.quick.readoflobster.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;

/**
 * A single-line search field whose keyboard action is "search".
 */
public class SearchText extends AppCompatEditText {

    public SearchText(Context context) {
        this(context, null);
    }

    public SearchText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The keyboard offers an action key in place of a new-line key only on a single-line
        // field.
        setSingleLine(true);
        setImeOptions(EditorInfo.IME_ACTION_SEARCH);
    }
}
