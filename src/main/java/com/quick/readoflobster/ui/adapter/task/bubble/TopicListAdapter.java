/*
 * Lists topics with the item_topic layout, writing each TopicResult's name into tv_type; the data
 * list may be null, as its annotation allows.
 */
package com.quick.readoflobster.ui.adapter.task.bubble;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quick.readoflobster.R;
import com.quick.readoflobster.bean.bubble.TopicResult;

import java.util.List;

public class TopicListAdapter extends BaseQuickAdapter<TopicResult, BaseViewHolder> {

    public TopicListAdapter(@Nullable List<TopicResult> data) {
        super(R.layout.item_topic, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicResult item) {
        helper.setText(R.id.tv_type, item.getName());
    }
}
