/*
 * Lists the user's reading history with title, time and a thumbnail, and supports a selection mode
 * with a checkbox per row. Checked state lives in isSelected keyed by row position. initSelected
 * creates it at construction and appends entries in setList, marking positions found in
 * hasSelected, while setShow toggles whether convert shows the checkboxes.
 */
package com.quick.readoflobster.ui.adapter.user.setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quick.readoflobster.R;
import com.quick.readoflobster.api.response.model.PostUserHistory;
import com.quick.readoflobster.widget.GlideApp;
import com.quick.readoflobster.widget.GlideRoundTransformCenterCrop;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HistoryAdapter extends BaseQuickAdapter<PostUserHistory, BaseViewHolder> {
    private Context mContext;
    public HistoryAdapter(Context context, List<PostUserHistory> l) {
        super(R.layout.item_post_user_history, l);
        this.mContext = context;
        initSelected(l.size());
    }

    public Map<Integer, Boolean> isSelected;

    public List<Integer> hasSelected = new ArrayList<>();

    /**
     * Grows the selection map by list.size() entries without changing the data shown.
     */
    public void setList(List<PostUserHistory> list) {
        initSelected(list.size());
    }

    @Override
    protected void convert(BaseViewHolder helper, PostUserHistory item) {
        helper.setText(R.id.title_text, item.getTitle());
        helper.setText(R.id.time_text, item.getCreate_time_str());
        if (TextUtils.isEmpty(item.getThumb())) {
            helper.setGone(R.id.thumb_img, false);
        } else {
            helper.setGone(R.id.thumb_img, true);
            // A comma-separated thumb holds several images and only the first is loaded, so
            // "a.jpg,b.jpg" loads "a.jpg".
            if(item.getThumb().contains(",")){
                GlideApp.with(mContext).asBitmap().load(item.getThumb().split(",")[0]).transform(new GlideRoundTransformCenterCrop(4)).into((ImageView) helper.getView(R.id.thumb_img));
            }else {
                GlideApp.with(mContext).asBitmap().load(item.getThumb()).transform(new GlideRoundTransformCenterCrop(4)).into((ImageView) helper.getView(R.id.thumb_img));
            }
        }
        if (isShow) {
            // 可见
            helper.setGone(R.id.ll_parent, true);
            // A position missing from the map counts as unchecked instead of being unboxed from
            // null.
            helper.setChecked(R.id.cb, isSelected.get(helper.getAdapterPosition()) == null ? false:isSelected.get(helper.getAdapterPosition()));
        } else {
            // 不可见
            helper.setGone(R.id.ll_parent, false);
            helper.setChecked(R.id.cb, false);
        }
    }

    @SuppressLint("UseSparseArrays")
    private void initSelected(int size) {
        if (isSelected == null) {
            isSelected = new HashMap<>();
            for (int i = 0; i < size; i++) {
                isSelected.put(i, false);
            }
        } else {
            int start = isSelected.size();
            // Keys continue from the current map size: starting with 8 entries and size 4 adds
            // keys 8 to 11, each true only if hasSelected contains it.
            for (int i = start; i < start + size; i++) {
                isSelected.put(i, false);
                for (int j = 0; j < hasSelected.size(); j++) {
                    if (i == hasSelected.get(j)) {
                        isSelected.put(i, true);
                    }
                }
            }
        }
    }

    /**
     * Selection mode flag read by convert; setShow does not rebind rows, so a change appears only
     * once rows are bound again.
     */
    private boolean isShow = false;

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

}
