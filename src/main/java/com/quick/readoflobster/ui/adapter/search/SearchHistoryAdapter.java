/*
 * Binds each search-history string to the tv_history_name text of an item_search_history row;
 * BaseQuickAdapter calls convert once for every row it binds, and the list may be null at
 * construction.
 */
package com.quick.readoflobster.ui.adapter.search;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quick.readoflobster.R;

import java.util.List;

public class SearchHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public SearchHistoryAdapter(@Nullable List<String> data) {
        super(R.layout.item_search_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_history_name,item);
    }
}
