/*
 * Shows each hot PostTopicName as an item_search_hot row whose tv_hot_title is set to the topic's
 * name; BaseQuickAdapter calls convert with the item for each bound row.
 */
package com.quick.readoflobster.ui.adapter.search;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quick.readoflobster.R;
import com.quick.readoflobster.api.response.model.PostTopicName;

import java.util.List;

public class SearchHotAdapter  extends BaseQuickAdapter<PostTopicName,BaseViewHolder>{

    public SearchHotAdapter(List<PostTopicName> list) {
        super(R.layout.item_search_hot, list);
    }
    @Override
    protected void convert(BaseViewHolder holder, PostTopicName item) {
        holder.setText(R.id.tv_hot_title,item.getName());
    }
}
