/*
 * Stand-in for viewpagerlib's PageHelperListener (the library is not served by any registry):
 * fills a page's view with its data.
 */
package com.zhengsr.viewpagerlib.callback;

import android.view.View;

public abstract class PageHelperListener<T> {
    public abstract void getItemView(View view, T data);
}
